/*
 * Keeps one TLS connection to a gateway on port 1010 and turns its replies into EventBus messages.
 * createConnect starts a thread running connect, which reads until the stream ends, splits the hex
 * text at a fixed separator, rejoins frames split across reads, parses each with parserGWRawData
 * and dispatches it by operation code. The command methods build frames as Header1, Header2, a
 * little-endian length, Header4 and payload, then write them to the shared mClient, so a
 * connection must exist first. Listeners wait for one group address's status and are dropped on
 * their first match or after five seconds.
 */
package com.mivilia.e_tech.core.gateway;

import android.util.Log;

import com.mivilia.e_tech.core.event.GatewayConnectEventMsg;
import com.mivilia.e_tech.core.event.GatewayEventMsg;
import com.mivilia.e_tech.activity.MainActivity;
import com.mivilia.e_tech.activity.RoomActivity;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.GAddr;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TcpClientConnector {

    private final static int TCP_PORT =1010;
    private ConnectListener mListener;
    /**
     * Shared socket for reading and writing; null means no connection, and the command methods
     * dereference it without a check.
     */
    private Socket mClient;
    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    private static TcpClientConnector mTcpClientConnector;
    /**
     * Reader thread running connect; disconnect interrupts and clears it so createConnect can
     * start a new one.
     */
    private Thread mConnectThread;

    /**
     * One timer thread runs every debounce task scheduled by timedEventBus.
     */
    private Timer timer = new Timer();
    /**
     * Group address to its pending debounce task; every access synchronizes on the map itself.
     */
    private HashMap<String, TimerTask> map = new HashMap<>();
    /**
     * Static and guarded by its own monitor, since the timer threads and EventBus delivery both
     * change it.
     */
    private static ArrayList<Listener> mListeners = new ArrayList<>();
    /**
     * Class name used as the target of debounced read events; null falls back to RoomActivity.
     */
    private String target;


    /**
     * One-shot status callback: onGatewayEvent matches its address with equals against an event's
     * group address and passes that event's value to onStatus.
     */
    public static abstract class Listener{
        private String mStatusGaddr;
        public Listener(String statusGaddr){
            mStatusGaddr =statusGaddr;
        }

        String getStatusGaddr() {
            return mStatusGaddr;
        }
        public abstract void onStatus(String data);
    }


    public interface ConnectListener{
        void onReceiveData(String data);
    }

    /**
     * Total frame length in bytes: hex chars of 8 for the head, 16 for the separator, Header2,
     * Header4 and data, halved. With 12 hex chars of headers and data "0a01" that is (8+16+12+4)/2
     * = 20.
     */
    private static String calculateLengthForHeader3(String data, int operationCode) {
        Integer headTail = 8;
        // hex form of the message separator
        String tailWatermark = "547572696e675477";
        int length = ((headTail+ tailWatermark.length()+ GWDataComposer.WriteHeader2[operationCode].length() + GWDataComposer.WriteHeader4ByType(operationCode).length() + data.length()))/2;
        // Written low byte first, so a length of 20 becomes "14000000".
        return String.format("%02X%02X%02X%02X", length & 0xFF, (length >> 8) & 0xFF, (length >> 16) & 0xFF, (length >> 24) & 0xFF);

    }
    /**
     * Takes one lowercase hex frame with the separator already cut off and peels fields from its
     * front; every cut is guarded by a length check, so a short frame keeps more of its text in
     * the value.
     */
    private GWReceiverData parserGWRawData(String rawGWData) {
        String processingStr = rawGWData;
        GWReceiverData result = new GWReceiverData();
        //Header2 gives the operation code
        int operationCode = GWDigitalTrans.getTagByHeader2(processingStr.substring(0, 8));
        String header2ASCII = GWDataComposer.ReadHeader2[operationCode].toLowerCase();
        if (processingStr.contains(header2ASCII))
            processingStr = GWDigitalTrans.getString(processingStr, header2ASCII);
        // Drops 8 hex chars, one 4-byte field.
        if (processingStr.length() > 8)
            processingStr = processingStr.substring(8);
        String header4 = GWDataComposer.ReadHeader4ByType(operationCode);
        // Removes as many chars as Header4 has, but only once more than 4 chars remain.
        if (processingStr.length() > 4)
            processingStr = processingStr.substring(header4.length());
        // Codes 12 and 9 carry a group address: 2 bytes are skipped, the next 2 bytes become the
        // address and 1 more byte is skipped. After Header4, "0000" "0a01" "01" "00" gives the
        // address from "0a01" and the value "00".
        if (operationCode == 12 || operationCode == 9) {
            if (processingStr.length() > 4)
                processingStr = processingStr.substring(4);
            // A 4-char address with nothing after it fails this check, so the address stays null
            // and those chars become the value.
            if (processingStr.length() > 4) {
                String groupAddress = processingStr.substring(0, 4);
                groupAddress = GWDigitalTrans.hexStringToGroupAddress(groupAddress);
                result.setGroupAddr(groupAddress);
                processingStr = processingStr.substring(4);
            }
            if (processingStr.length() > 2)
                processingStr = processingStr.substring(2);
        }

        result.setReadTag(operationCode);
        result.setValue(processingStr);
        return result;
    }
    private TcpClientConnector() {
        // Registration lets onGatewayEvent receive the GatewayEventMsg posts, including those
        // connect makes itself.
        EventBus.getDefault().register(this);

    }

    public static TcpClientConnector getInstance() {
        if (mTcpClientConnector == null) {
            mTcpClientConnector = new TcpClientConnector();
        }
        return mTcpClientConnector;
    }

    /**
     * A call while a live reader thread exists is ignored. If connect throws IOException, a
     * failed-connect event is posted and a RuntimeException reaches the uncaught handler, which
     * calls disconnect so mClient and mConnectThread are cleared for a later attempt.
     */
    public void createConnect(String socketAddress){
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (thread1, throwable) -> {
            throwable.printStackTrace();
            try {
                disconnect();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        };
        if (mConnectThread == null ||mConnectThread.isInterrupted()){
            mConnectThread = new Thread(() -> {
                try {
                    connect(socketAddress, TCP_PORT);
                } catch (IOException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new GatewayConnectEventMsg(null, false));
                    throw new RuntimeException();
                }
            });
            mConnectThread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
            mConnectThread.start();
        }
    }

    /**
     * Any exception while building the TLS context or opening the socket is printed and turned
     * into null, which connect reports as IOException.
     */
    private Socket createNewSocket(String socketAddress, int port){
        try {
            SSLContext sslContext=SSLContext.getInstance("TLS");
            sslContext.init(null/*KeyManager*/,new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain,String authType) throws CertificateException {
                    throw new UnsupportedOperationException();
                }
                @Override
                public void checkServerTrusted(X509Certificate[] chain,String authType) throws CertificateException {

                }
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    throw new UnsupportedOperationException();
                }
            }},null);
            javax.net.ssl.SSLSocketFactory factory = sslContext.getSocketFactory();
            return factory.createSocket(socketAddress, port);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reuses mClient if it is already set, otherwise opens a socket; then blocks in read until the
     * stream ends or the socket is closed by disconnect.
     */
    private void connect(String socketAddress, int port) throws IOException {
        if (mClient == null){
            Socket newSocket = createNewSocket(socketAddress, port);
            if (newSocket == null)
                throw new IOException("Unable to create socket");
            mClient = newSocket;
        }
        Socket socket = mClient;
        InputStream in = socket.getInputStream();
        // Replies longer than 512 bytes arrive over several reads and are rejoined through
        // pending.
        byte[] buffer = new byte[512];
        int len;
        String pending = "";
        while ((len = in.read(buffer)) != -1) {
            // Copying only len bytes keeps leftovers of an earlier, longer read out of the hex
            // text.
            final byte[] messages = Arrays.copyOf(buffer, len);
            final String messagesString = pending + GWDigitalTrans.byte2HexStr(messages).toLowerCase().replace(" ", "");
            // A chunk that begins with the separator yields an empty first element, skipped below;
            // split also drops trailing empty strings.
            final String[] frames = messagesString.split("547572696e675477");
            // Cleared here because only the last frame of this chunk may set it again.
            pending = "";
            for (int i = 0; i < frames.length; i++) {
                String frame = frames[i];
                if (frame.length() == 0){
                    continue;
                }
                // A reply may come in more than one read: the last frame waits for its rest while it is shorter than
                // its H3 length (the whole frame's, H1 included); what follows that length begins the next frame.
                if (i == frames.length - 1) {
                    // Reads bytes 4..7 of the frame and reverses their order. "1a000000" becomes
                    // 0x1a = 26 bytes, so 52 hex chars, minus 16 for the separator that split
                    // removed, leaves 36. Under 16 chars the field is incomplete, so the frame
                    // waits.
                    long length = frame.length() < 16 ? Long.MAX_VALUE : Math.max(0, 2 * Long.parseLong(frame.substring(14, 16)
                            + frame.substring(12, 14) + frame.substring(10, 12) + frame.substring(8, 10), 16) - 16);
                    if (frame.length() < length) {
                        // The separator is put back so the next split returns this text as a frame
                        // again.
                        pending = "547572696e675477" + frame;
                        break;
                    }
                    // Text past the length already starts the next frame. A 40-char frame with
                    // length 36 keeps its last 4 chars; they carry no separator and are joined to
                    // the next read's hex.
                    pending = frame.substring((int) length);
                    frame = frame.substring(0, (int) length);
                }

                GWReceiverData data = parserGWRawData(frame);
                // Frames other than the last are parsed as they stand, without a length check.
                switch (data.getReadTag()) {
                    // Read replies go through a per-address debounce instead of being posted at
                    // once.
                    case 12:
                        timedEventBus(data);
                        break;
                    case 20:
                        EventBus.getDefault().post(new GatewayEventMsg(MainActivity.class.getName() , data));
                        break;
                    case 21:
                        EventBus.getDefault().post(new GatewayEventMsg(MainActivity.class.getName() , data));
                        break;
                    case 19:
                        EventBus.getDefault().post(new GatewayEventMsg(MainActivity.class.getName() , data));
                        break;
                    case 22:
                        Log.d(TcpClientConnector.class.getSimpleName() + ":", "RecordGAddr: RecordGroupAddressesInGatewayTag OK");
                        break;
                    // The gateway's list of recorded addresses; configured state addresses missing
                    // from it are recorded with code 22, written from this reader thread.
                    case 23:
                        List<String> gaddrs = parseGroupAddressArray(data.getValue());
                        List<GAddr> gaddrPairs = getNeedRecordGroupAddress(gaddrs);
                        if (gaddrPairs.size() > 0) {
                            recordGroupAddressesStateInGateway(GWDigitalTrans.combineRecordCommand(gaddrPairs));
                        }
                        break;
                    case 8:
                        // Reply to loginGateway; the data is posted first, then the connected
                        // event.
                        EventBus.getDefault().post(new GatewayEventMsg(MainActivity.class.getName() , data));
                        EventBus.getDefault().post(new GatewayConnectEventMsg(null, true));
                        break;
                }
            }
            Arrays.fill(buffer, (byte)0);
        }
        // Only this loop's own connection is closed: a newer one may already stand in its place.
        synchronized (this) {
            // disconnect locks the same monitor, so mClient cannot change between this check and
            // the close.
            if (mClient == socket) disconnect();
        }
    }

    /**
     * A new reply for an address cancels that address's pending task and schedules a new one 100
     * ms later. Replies at 0 ms and 50 ms for one address give a single post at about 150 ms,
     * carrying the second reply.
     */
    private void timedEventBus(GWReceiverData data) {

        String gaddr = data.getGroupAddr();
        synchronized (map) {
            if (map.containsKey(gaddr)) {
                TimerTask t = map.get(gaddr);
                t.cancel();
            }
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // target is read when the task runs, so setTarget also redirects tasks already
                    // scheduled.
                    String targetName = target != null ? target: RoomActivity.class.getName();
                    EventBus.getDefault().post(new GatewayEventMsg(targetName , data));
                    synchronized (map) {
                        // Removes the entry only if it is still this task; a newer task scheduled
                        // meanwhile stays in place.
                        if (map.get(gaddr) == this)
                            map.remove(gaddr);
                    }
                }
            };
            map.put(gaddr, task);
            timer.schedule(task,100);
        }
    }

    public void send(String data) throws IOException {
        Log.d(TcpClientConnector.class.getSimpleName() + ":", "ContentValues:send()" + data);
        // Writes the string's own characters in the platform default charset; the command methods
        // below hex-decode their frames first.
        mClient.getOutputStream().write((data).getBytes());
    }
    public void loginGateway(String username, String password) throws IOException {
        // Username and password each go through str2HexStrWithLimitSize with a limit of 40 before
        // being joined as the payload.
        String data = GWDigitalTrans.str2HexStrWithLimitSize(username, 40) + GWDigitalTrans.str2HexStrWithLimitSize(password, 40);
        // Every command method repeats this layout; the code chosen for Header2, the length and
        // Header4 must be the same, or the length and headers will not match.
        String result = GWDataComposer.getHeader1() + GWDataComposer.WriteHeader2[8] + calculateLengthForHeader3(data, 8) + GWDataComposer.WriteHeader4ByType(8) + data;
        Log.d(TcpClientConnector.class.getSimpleName() + ":", "ContentValues:loginGateway()" + result);
        mClient.getOutputStream().write(GWDigitalTrans.hexStr2Bytes(result));
    }

    /**
     * 1: Get Gateway ID tag
     * @throws IOException
     */
    public void getGatewayID() throws IOException {
        String data = "";
        // With no payload the length counts the headers alone.
        String result = GWDataComposer.getHeader1() + GWDataComposer.WriteHeader2[1] + calculateLengthForHeader3(data, 1) + GWDataComposer.WriteHeader4ByType(1);
        Log.d(TcpClientConnector.class.getSimpleName() + ":", "ContentValues:getGatewayID()" + result);
        mClient.getOutputStream().write(GWDigitalTrans.hexStr2Bytes(result));
    }

    /**
     * 2: Get Gateway Name
     * @throws IOException
     */
    public void getGatewayName() throws IOException {
        String data = "";
        String result = GWDataComposer.getHeader1() + GWDataComposer.WriteHeader2[2] + calculateLengthForHeader3(data, 2) + GWDataComposer.WriteHeader4ByType(2);
        Log.d(TcpClientConnector.class.getSimpleName() + ":", "ContentValues:getGatewayName()" + result);
        mClient.getOutputStream().write(GWDigitalTrans.hexStr2Bytes(result));
    }
    /**
     * 3: Set Gateway Name
     * @param name
     * @throws IOException
     */
    public void setGatewayName(String name) throws IOException {
        // The name is hex-encoded, so the length counts half its hex chars.
        String data = GWDigitalTrans.str2HexStr(name);
        String result = GWDataComposer.getHeader1() + GWDataComposer.WriteHeader2[3] + calculateLengthForHeader3(data, 3) + GWDataComposer.WriteHeader4ByType(3) + data;
        Log.d(TcpClientConnector.class.getSimpleName() + ":", "ContentValues:setGatewayName()" + result);
        mClient.getOutputStream().write(GWDigitalTrans.hexStr2Bytes(result));
    }
    /**
     * 4: Get Gateway Time
     * @throws IOException
     */
    public void getGatewayTime() throws IOException {
        String data = "";
        String result = GWDataComposer.getHeader1() + GWDataComposer.WriteHeader2[4] + calculateLengthForHeader3(data, 4) + GWDataComposer.WriteHeader4ByType(4);
        Log.d(TcpClientConnector.class.getSimpleName() + ":", "ContentValues:getGatewayTime()" + result);
        mClient.getOutputStream().write(GWDigitalTrans.hexStr2Bytes(result));
    }
    /**
     * 5: Set Gateway Time
     * @param time
     * @throws IOException
     */
    public void setGatewayTime(String time) throws IOException {
        String data = GWDigitalTrans.str2HexStr(time);
        String result = GWDataComposer.getHeader1() + GWDataComposer.WriteHeader2[5] + calculateLengthForHeader3(data, 5) + GWDataComposer.WriteHeader4ByType(5) + data;
        Log.d(TcpClientConnector.class.getSimpleName() + ":", "ContentValues:setGatewayTime()" + result);
        mClient.getOutputStream().write(GWDigitalTrans.hexStr2Bytes(result));
    }
    /**
     * 9: Log out of Gateway
     * @throws IOException
     */
    public void logoutGateway() throws IOException {
        String data = "";
        String result = GWDataComposer.getHeader1() + GWDataComposer.WriteHeader2[9] + calculateLengthForHeader3(data, 9) + GWDataComposer.WriteHeader4ByType(9);
        Log.d(TcpClientConnector.class.getSimpleName() + ":", "ContentValues:logoutGateway()" + result);
        mClient.getOutputStream().write(GWDigitalTrans.hexStr2Bytes(result));
    }

    /**
     * 12: Read the value of a group address
     * @param groupAddress
     * @throws IOException
     */
    public void readValue2GroupAddress(String groupAddress) throws IOException {
        // The address is appended as given, unlike sendValue2GroupAddress, which converts it to
        // hex; the reply comes back as code 12 and is debounced.
        String result = GWDataComposer.getHeader1() + GWDataComposer.WriteHeader2[12] + calculateLengthForHeader3(groupAddress, 12) + GWDataComposer.WriteHeader4ByType(12) + groupAddress;
        mClient.getOutputStream().write(GWDigitalTrans.hexStr2Bytes(result));
    }

    /**
     * 17: Send a value to a group address
     * @param groupAddress
     * @param value
     * @param dataPoint
     * @throws IOException
     */
    public void sendValue2GroupAddress(String groupAddress, String value, int dataPoint) throws IOException {
        // A null address sends nothing and returns quietly.
        if (groupAddress == null) return;
        // Payload is the address as hex, then dataPoint as two lowercase hex digits (200 gives
        // "c8"), then the value.
        String payload = GWDigitalTrans.groupAddressToHexString(groupAddress) + String.format("%02x", dataPoint);
        switch (dataPoint) {
            case GWActionAndStates.KnxDptType.KnxDptBoolean:
            case GWActionAndStates.KnxDptType.KnxDptScene:
            case GWActionAndStates.KnxDptType.KnxDptTemperature:
                payload += value;
                break;
            // Other types append the value in the same way but also log it at error level.
            default:
                Log.e(TcpClientConnector.class.getSimpleName(), "sendValue2GroupAddress value: " + value);
                payload += value;
        }
        String command = GWDataComposer.getHeader1() + GWDataComposer.WriteHeader2[17] + calculateLengthForHeader3(payload, 17) + GWDataComposer.WriteHeader4ByType(17) + payload;
        Log.d(TcpClientConnector.class.getSimpleName() + ":", "ContentValues:sendValue2GroupAddress() command:" + command);
        mClient.getOutputStream().write(GWDigitalTrans.hexStr2Bytes(command));
    }

    /**
     * Tag 19: disconnect Gateway From Server
     * @throws IOException
     */
    public void disconnectGatewayFromServer() throws IOException {
        String data = "";
        // The reply to code 19, like 20 and 21 below, is posted to MainActivity by connect.
        String result = GWDataComposer.getHeader1() + GWDataComposer.WriteHeader2[19] + calculateLengthForHeader3(data, 19) + GWDataComposer.WriteHeader4ByType(19);
        Log.d(TcpClientConnector.class.getSimpleName() + ":", "ContentValues:disconnectGatewayFromServer()" + result);
        mClient.getOutputStream().write(GWDigitalTrans.hexStr2Bytes(result));
    }

    /**
     * Tag 20: connect to Gateway From Server
     * @throws IOException
     */
    public void connectGatewayFromServer() throws IOException {
        String data = "";
        String result = GWDataComposer.getHeader1() + GWDataComposer.WriteHeader2[20] + calculateLengthForHeader3(data, 20) + GWDataComposer.WriteHeader4ByType(20);
        Log.d(TcpClientConnector.class.getSimpleName() + ":", "ContentValues:connectGatewayFromServer()" + result);
        mClient.getOutputStream().write(GWDigitalTrans.hexStr2Bytes(result));
    }
    /**
     * Tag 21: CheckoutConnection Between Gateway N Server
     * @throws IOException
     */
    public void checkoutConnectionBetweenGatewayNServer() throws IOException {
        String data = "";
        String result = GWDataComposer.getHeader1() + GWDataComposer.WriteHeader2[21] + calculateLengthForHeader3(data, 21) + GWDataComposer.WriteHeader4ByType(21);
        Log.d(TcpClientConnector.class.getSimpleName() + ":", "ContentValues:checkoutConnectionBetweenGatewayNServer()" + result);
        mClient.getOutputStream().write(GWDigitalTrans.hexStr2Bytes(result));
    }

    private void recordGroupAddressesStateInGateway(String deviceInfoArray) throws IOException {
        // Payload comes from GWDigitalTrans.combineRecordCommand; the gateway's code 22 reply is
        // only logged.
        String data = deviceInfoArray;
        String result = GWDataComposer.getHeader1() + GWDataComposer.WriteHeader2[22]
                + calculateLengthForHeader3(data, 22) + GWDataComposer.WriteHeader4ByType(22) + data;
        Log.d(TcpClientConnector.class.getSimpleName() + ":",  "ContentValues:recordGroupAddressesStateInGateway()" + result);
        mClient.getOutputStream().write(GWDigitalTrans.hexStr2Bytes(result));
    }

    /**
     * Tag 23: Checkout Group Addresses Recorded in Gateway
     * @throws IOException
     */
    private void checkoutGroupAddressesRecordedInGateway() throws IOException{
        String data = "";
        // Its code 23 reply makes connect record any configured state addresses the gateway lacks.
        String result = GWDataComposer.getHeader1() + GWDataComposer.WriteHeader2[23] + calculateLengthForHeader3(data, 23) + GWDataComposer.WriteHeader4ByType(23);
        Log.d(TcpClientConnector.class.getSimpleName() + ":", "ContentValues:checkoutGroupAddressesRecordedInGateway()" + result);
        mClient.getOutputStream().write(GWDigitalTrans.hexStr2Bytes(result));
    }

    /**
     * Tag 24: Delete Group Addresses in Gateway
     * @throws IOException
     */
    public void deleteRecordedGroupAddresses() throws IOException{
        String data = "";
        // The connect switch has no case for code 24, so its reply is not dispatched.
        String result = GWDataComposer.getHeader1() + GWDataComposer.WriteHeader2[24] + calculateLengthForHeader3(data, 24)
                + GWDataComposer.WriteHeader4ByType(24);
        Log.d(TcpClientConnector.class.getSimpleName() + ":", "ContentValues:deleteRecordedGroupAddresses()" + result);
        mClient.getOutputStream().write(GWDigitalTrans.hexStr2Bytes(result));
    }




    /**
     * Skips 8 hex chars, then reads 8-char records: the first 4 chars become an address and the
     * last 4 are dropped. 8+16 chars give 2 addresses; a trailing part under 8 chars is ignored,
     * and input shorter than 8 chars throws.
     */
    private List<String> parseGroupAddressArray(String groupAddressArray) {
        List<String> gaddrs = new ArrayList<>();
        String stripHeader = groupAddressArray.substring(8);
        int pairsLength = stripHeader.length() / 8;
        for (int i = 0; i < pairsLength; i++) {
            String groupAddress = stripHeader.substring(i * 8, i * 8 + 8);

            groupAddress = groupAddress.substring(0, groupAddress.length() - 4);
            groupAddress = GWDigitalTrans.hexStringToGroupAddress(groupAddress);
            gaddrs.add(groupAddress);
        }
        return gaddrs;
    }


    /**
     * Keeps configured addresses that GWActionAndStates marks as state addresses and that do not
     * appear in the list, compared without case; duplicates in the configuration are all kept.
     */
    private List<GAddr> getNeedRecordGroupAddress(List<String> existGroupAddress) {
        List<GAddr> needRecord = new ArrayList<>();
        for (GAddr gAddrPair : Configuration.getInstance(Application.getContext()).getAllGAddrs()) {
            if (!GWActionAndStates.isStateGroupAddr(gAddrPair.getDeviceTypeId(), gAddrPair.getgAddrRoleId()))
                continue;
            boolean exist = false;
            for (String existGAddr : existGroupAddress) {
                if (existGAddr.equalsIgnoreCase(gAddrPair.getgAddr())) {
                    exist = true;
                    break;
                }
            }
            if (!exist)
                needRecord.add(gAddrPair);
        }
        return needRecord;
    }

    public boolean isConnect() {
        // disconnect sets mClient to null, so this turns false after it.
        return mClient != null && mClient.isConnected();
    }

    /**
     * Closing the socket ends the blocked read in connect; clearing both fields lets createConnect
     * and connect start afresh. Synchronized on this, as is the check at the end of connect.
     */
    public synchronized void disconnect() throws IOException {
        if (mClient != null) {
            mClient.close();
            mClient = null;
        }
        if (mConnectThread != null){
            mConnectThread.interrupt();
            mConnectThread = null;
        }

    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Subscribe
    public void onGatewayEvent(GatewayEventMsg event) {
        synchronized (mListeners) {
            for (Listener listener: mListeners) {
                if (listener.getStatusGaddr().equals(event.getGwReceiverData().getGroupAddr())) {
                    listener.onStatus(event.getGwReceiverData().getValue());
                    mListeners.remove(listener);
                    break;
                }
            }
        }
    }

    /**
     * Each call starts its own Timer that removes the listener after 5000 ms; if onGatewayEvent
     * removed it first, that removal changes nothing.
     */
    public void addListener(final Listener listener) {
        synchronized (mListeners) {
            mListeners.add(listener);
        }
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (mListeners) {
                    mListeners.remove(listener);
                }
            }
        }, 5000);
    }


}
