package com.mivilia.e_tech.core.gateway;

/**
 * Header tables of the gateway frames:
 * H1 (the "TuringTw" marker) + H2 (4 bytes: the operation) + H3 (4 bytes: little-endian frame length)
 * + H4 (2 bytes: the kind of data that follows) + data. All parts are hex strings.
 * H2 is ASCII: "Q" + the 3-digit operation for a request, "A" + the 3-digit operation for a reply.
 */
public class GWDataComposer {

    /** H4 values: the kind of data after the header, little-endian. */
    public static final String DATA_NONE = "0000";
    public static final String DATA_TEXT = "0100";
    public static final String DATA_ACCOUNT = "0200";
    public static final String DATA_GROUP_ADDRESS = "0300";
    public static final String DATA_GROUP_VALUE = "0400";
    public static final String DATA_RECORD_LIST = "0500";
    public static final String DATA_STATUS = "0600";

    /** H2 of a request, by operation (1 get id ... 24 delete recorded). */
    public static final String[] WriteHeader2 = new String[25];
    /** H2 of a reply, by operation. */
    public static final String[] ReadHeader2 = new String[25];

    static {
        for (int op = 0; op < WriteHeader2.length; op++) {
            WriteHeader2[op] = GWDigitalTrans.str2HexStr(String.format("Q%03d", op));
            ReadHeader2[op] = GWDigitalTrans.str2HexStr(String.format("A%03d", op));
        }
    }

    /** H1: the frame marker "TuringTw". */
    public static String getHeader1() {
        return "547572696E675477";
    }

    public static String WriteHeader4ByType(int operationCode) {
        switch (operationCode) {
            case 3:
            case 5:
                return DATA_TEXT;
            case 8:
                return DATA_ACCOUNT;
            case 12:
                return DATA_GROUP_ADDRESS;
            case 17:
                return DATA_GROUP_VALUE;
            case 22:
                return DATA_RECORD_LIST;
            default:
                return DATA_NONE;
        }
    }

    public static String ReadHeader4ByType(int operationCode) {
        switch (operationCode) {
            case 1:
            case 2:
            case 4:
                return DATA_TEXT;
            case 12:
                return DATA_GROUP_VALUE;
            case 23:
                return DATA_RECORD_LIST;
            default:
                return DATA_STATUS;
        }
    }
}
