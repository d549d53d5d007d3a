package com.mivilia.e_tech.core.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.mivilia.e_tech.core.domain.GAddr;

import java.util.Arrays;

import org.junit.Test;

/** Rules of the gateway frames and KNX values that the gateway jobs rest on. */
public class GWDigitalTransTest {

    @Test
    public void temperatureIsKnxTwoByteFloat() {
        assertEquals("0C1A", GWDigitalTrans.hexStringFromTemperature(21f));
        assertEquals("8A24", GWDigitalTrans.hexStringFromTemperature(-30f));
        // the exponent grows until the mantissa fits 12 bits: 21.5 needs E=1
        assertEquals("0C33", GWDigitalTrans.hexStringFromTemperature(21.5f));
        assertEquals(21.5, GWDigitalTrans.getTemperatureFromString("0c33"), 0);
        assertEquals(-1.0, GWDigitalTrans.getTemperatureFromString("879C"), 0);
    }

    @Test
    public void groupAddressIsFiveThreeEightBits() {
        assertEquals("0A03", GWDigitalTrans.groupAddressToHexString("1/2/3"));
        assertEquals("FFFF", GWDigitalTrans.groupAddressToHexString("31/7/255"));
        assertEquals("1/2/3", GWDigitalTrans.hexStringToGroupAddress("0a03"));
    }

    @Test
    public void valuesAreWholeBytesOfHex() {
        assertEquals("01", GWDigitalTrans.algorismToHEXString(1));
        assertEquals("012C", GWDigitalTrans.algorismToHEXString(300));
        assertEquals(300, GWDigitalTrans.hexStringToAlgorism("012c"));
        // login fields are fixed size: padded with zero bytes, or cut
        assertEquals("6574656368000000", GWDigitalTrans.str2HexStrWithLimitSize("etech", 8));
        assertEquals("6574", GWDigitalTrans.str2HexStrWithLimitSize("etech", 2));
    }

    @Test
    public void replyHeaderTellsTheOperation() {
        for (int op : new int[]{8, 12, 19, 20, 21, 22, 23}) {
            String h2 = GWDataComposer.ReadHeader2[op].toLowerCase();
            assertEquals(op, GWDigitalTrans.getTagByHeader2(h2));
            assertNotEquals(GWDataComposer.WriteHeader2[op], GWDataComposer.ReadHeader2[op]);
            // the parser cuts a received piece after its H2
            assertEquals("12000000", GWDigitalTrans.getString(h2 + "12000000", h2));
        }
        // a request header, or anything unknown, is no reply
        assertEquals(0, GWDigitalTrans.getTagByHeader2(GWDataComposer.WriteHeader2[12]));
        // H1 is the "TuringTw" marker the parser splits on
        assertEquals("547572696e675477", GWDataComposer.getHeader1().toLowerCase());
        String frame = GWDataComposer.getHeader1() + GWDataComposer.WriteHeader2[12] + "12000000"
                + GWDataComposer.WriteHeader4ByType(12) + "0A03";
        assertEquals(frame, GWDigitalTrans.byte2HexStr(GWDigitalTrans.hexStr2Bytes(frame)));
    }

    @Test
    public void recordCommandCountsLittleEndianThenAddressAndDpt() {
        GAddr light = new GAddr();
        light.setgAddr("1/0/2");
        light.setgAddrRoleId(2);
        GAddr temperature = new GAddr();
        temperature.setgAddr("2/1/5");
        temperature.setgAddrRoleId(32);
        assertEquals("02000000" + "080201" + "00" + "110509" + "00",
                GWDigitalTrans.combineRecordCommand(Arrays.asList(light, temperature)));
    }
}
