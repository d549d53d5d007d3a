package com.mivilia.e_tech.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.GroupAddressStatus;
import com.mivilia.e_tech.core.gateway.GWActionAndStates;
import com.mivilia.e_tech.core.utils.DataUtils;

import org.junit.Test;

import java.util.List;

/** The rules the device screens rest on: action -> role -> group address, and state values per dpt. */
public class ControlRulesTest {

    // a dimmable light (type 5) and an air conditioner (type 9), as the configuration file gives them
    private static final Device DIMMER = new Gson().fromJson("{deviceInfo:{deviceId:2102,deviceTypeId:5},gAddrs:["
            + "{gAddrId:3,gAddrRoleId:3,gAddr:'1/0/2'},{gAddrId:4,gAddrRoleId:4,gAddr:'1/1/2'},"
            + "{gAddrId:5,gAddrRoleId:6,gAddr:'1/2/2'}]}", Device.class);
    private static final Device AC = new Gson().fromJson("{deviceInfo:{deviceId:2105,deviceTypeId:9},gAddrs:["
            + "{gAddrId:11,gAddrRoleId:29,gAddr:'2/0/1'},{gAddrId:12,gAddrRoleId:30,gAddr:'2/1/1'},"
            + "{gAddrId:13,gAddrRoleId:31,gAddr:'2/0/2'},{gAddrId:14,gAddrRoleId:32,gAddr:'2/1/2'}]}", Device.class);

    @Test
    public void actionPicksTheRoleAndSoTheDevicesGroupAddress() {
        // light on (8) and off (9) share the switch address, brightness (10) has its own
        assertEquals("1/0/2", DataUtils.findGroupAddressByAction(DIMMER, 8));
        assertEquals("1/0/2", DataUtils.findGroupAddressByAction(DIMMER, 9));
        assertEquals("1/2/2", DataUtils.findGroupAddressByAction(DIMMER, 10));
        // AC set point (11) writes role 31; its state (63) is read from role 32
        assertEquals("2/0/2", DataUtils.findGroupAddressByAction(AC, 11));
        assertEquals("2/1/2", DataUtils.findGroupAddressByState(AC, 63));
        // an action the device type has no role for finds nothing
        assertNull(DataUtils.findGroupAddressByAction(AC, 36));
        assertNull(DataUtils.findGroupAddressByAction(null, 8));
    }

    @Test
    public void offCloseAndLowerSendFalseEverythingElseTrue() {
        assertFalse(GWActionAndStates.valueForDeviceAction(9));   // light off
        assertFalse(GWActionAndStates.valueForDeviceAction(38));  // curtain close
        assertTrue(GWActionAndStates.valueForDeviceAction(36));   // curtain open
        assertTrue(GWActionAndStates.valueForDeviceAction(37));   // curtain stop
    }

    @Test
    public void onlyStateAddressesArePolledAndMatchedToStatuses() {
        // the AC's states are left to its own dialog; the dimmer's on/off and brightness states are polled
        assertArrayEquals(new long[]{4, 5}, DataUtils.findStatusGAddrIdsExcludeAC(new Device[]{DIMMER, AC}));
        List<GroupAddressStatus> statuses = DataUtils.findStatusListByDeviceGroupAddress(new Device[]{DIMMER}, "1/2/2");
        assertEquals(1, statuses.size());
        assertEquals(2102, statuses.get(0).getDeviceId());
        assertEquals(5, statuses.get(0).getDpt());
        // a write address is not a state: a report on it changes nothing
        assertTrue(DataUtils.findStatusListByDeviceGroupAddress(new Device[]{DIMMER}, "1/0/2").isEmpty());
    }

    @Test
    public void gatewayHexAndCloudTextParsePerDpt() {
        GroupAddressStatus onOff = new GroupAddressStatus();
        onOff.setDpt(1);
        onOff.setValue("00");
        assertEquals(false, onOff.getValue());
        onOff.setValue("01");
        assertEquals(true, onOff.getValue());
        onOff.setValue("0", true);               // the cloud's text form
        assertEquals(false, onOff.getValue());
        onOff.setValue(null, true);              // no value yet counts as off
        assertEquals(false, onOff.getValue());

        GroupAddressStatus brightness = new GroupAddressStatus();
        brightness.setDpt(5);
        brightness.setValue("64");               // gateway hex
        assertEquals(100, brightness.getValue());
        brightness.setValue("64", true);         // cloud decimal
        assertEquals(64, brightness.getValue());

        GroupAddressStatus setPoint = new GroupAddressStatus();
        setPoint.setDpt(9);
        setPoint.setValue("23.5", true);
        assertEquals(23.5, (Double) setPoint.getValue(), 0.001);
    }
}
