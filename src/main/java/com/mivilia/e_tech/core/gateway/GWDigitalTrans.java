package com.mivilia.e_tech.core.gateway;

import com.mivilia.e_tech.core.domain.GAddr;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Conversions used by the gateway frames: hex and bytes, text, KNX group addresses (main/middle/sub,
 * 5/3/8 bits) and KNX values (DPT 9 two-byte float). Hex strings are written in upper case.
 */
public class GWDigitalTrans {

    public static String byte2HexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** Two hex digits a byte; a trailing odd digit is dropped. */
    public static byte[] hexStr2Bytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String str2HexStr(String str) {
        return byte2HexStr(str.getBytes(StandardCharsets.UTF_8));
    }

    /** The text's UTF-8 bytes, cut or padded with zero bytes to exactly size bytes. */
    public static String str2HexStrWithLimitSize(String str, int size) {
        byte[] src = str.getBytes(StandardCharsets.UTF_8);
        byte[] fixed = new byte[size];
        System.arraycopy(src, 0, fixed, 0, Math.min(src.length, size));
        return byte2HexStr(fixed);
    }

    /** The part of src after the first occurrence of marker, or src if it has none. */
    public static String getString(String src, String marker) {
        int at = src.indexOf(marker);
        return at < 0 ? src : src.substring(at + marker.length());
    }

    /** The operation whose reply header H2 is header2 (hex), or 0 if none is. */
    public static int getTagByHeader2(String header2) {
        for (int op = 1; op < GWDataComposer.ReadHeader2.length; op++) {
            if (GWDataComposer.ReadHeader2[op].equalsIgnoreCase(header2)) {
                return op;
            }
        }
        return 0;
    }

    /** Hex of a non-negative number, in whole bytes: 1 -> "01", 300 -> "012C". */
    public static String algorismToHEXString(int value) {
        String hex = Integer.toHexString(value).toUpperCase();
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }

    public static int hexStringToAlgorism(String hex) {
        return (int) Long.parseLong(hex, 16);
    }

    /** "main/middle/sub" (or "main/sub") to 4 hex digits. */
    public static String groupAddressToHexString(String groupAddress) {
        String[] parts = groupAddress.trim().split("/");
        int main = Integer.parseInt(parts[0]);
        int value = parts.length == 3
                ? (main << 11) | (Integer.parseInt(parts[1]) << 8) | Integer.parseInt(parts[2])
                : (main << 11) | Integer.parseInt(parts[1]);
        return String.format("%04X", value & 0xFFFF);
    }

    /** 4 hex digits to "main/middle/sub". */
    public static String hexStringToGroupAddress(String hex) {
        int value = Integer.parseInt(hex, 16);
        return ((value >> 11) & 0x1F) + "/" + ((value >> 8) & 0x07) + "/" + (value & 0xFF);
    }

    /** KNX DPT 9 two-byte float: 0.01 * M * 2^E, M 12-bit two's complement, as 4 hex digits. */
    public static String hexStringFromTemperature(float temperature) {
        double m = temperature * 100.0;
        int e = 0;
        while ((m < -2048 || m > 2047) && e < 15) {
            m /= 2;
            e++;
        }
        long mantissa = Math.round(m);
        if (mantissa > 2047 && e < 15) {
            mantissa = Math.round(m / 2);
            e++;
        }
        int raw = (mantissa < 0 ? 0x8000 : 0) | (e << 11) | (int) (mantissa & 0x7FF);
        return String.format("%04X", raw);
    }

    /** Reads a KNX DPT 9 two-byte float (4 hex digits). */
    public static double getTemperatureFromString(String hex) {
        int raw = Integer.parseInt(hex, 16) & 0xFFFF;
        int e = (raw >> 11) & 0x0F;
        int m = raw & 0x7FF;
        if ((raw & 0x8000) != 0) {
            m -= 2048;
        }
        return ((long) m << e) / 100.0;
    }

    /**
     * Data of op 22 (record group-address states in the gateway): the count as 4 little-endian bytes,
     * then per address its 2 bytes, its datapoint type (1 byte) and a zero byte.
     */
    public static String combineRecordCommand(List<GAddr> gAddrs) {
        int n = gAddrs.size();
        StringBuilder sb = new StringBuilder(String.format("%02X%02X%02X%02X",
                n & 0xFF, (n >> 8) & 0xFF, (n >> 16) & 0xFF, (n >> 24) & 0xFF));
        for (GAddr gAddr : gAddrs) {
            sb.append(groupAddressToHexString(gAddr.getgAddr()))
                    .append(String.format("%02X", GWActionAndStates.dptForRoleId(gAddr.getgAddrRoleId())))
                    .append("00");
        }
        return sb.toString();
    }
}
