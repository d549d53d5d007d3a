/*
 * Stand-in for the home gateway, a device that can't be had here (not rebuilt from anything). Written from the
 * app's own gateway code: BaseActivity.tryConnectGateway (UDP discovery) and core.gateway.TcpClientConnector /
 * GWIntentService (TLS frames). It frames with the project's core.gateway.GWDataComposer and GWDigitalTrans,
 * keeps its state in memory and listens on loopback only, with a certificate it makes itself at start. The house's
 * devices and values come from the cloud stand-in's seed (the house whose gatewayId is this gateway's; rooms' and
 * house-wide devices): as the installation's actuators do, a write to a device's command address is also reported on
 * the device's state address.
 * Start: java -cp target/classes:target/test-classes stubs.gateway.StandInGateway GATEWAY_ID USER PASSWORD [TLS_PORT [UDP_PORT [SEED]]]
 */
package stubs.gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivilia.e_tech.core.gateway.GWActionAndStates;
import com.mivilia.e_tech.core.gateway.GWDataComposer;
import com.mivilia.e_tech.core.gateway.GWDigitalTrans;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public class StandInGateway implements Closeable {
    public static final int DISCOVERY_PORT = 6070;
    public static final int TLS_PORT = 1010;
    /** The gateway's own bus address, sent before the group address in its status messages. */
    private static final String OWN_ADDRESS = "1001";
    private static final String OK = "01000000";
    private static final String FAILED = "00000000";
    public static final String SEED = "stubs/cloud-seed.json";

    private final String gatewayId;
    private final String username;
    private final String password;
    /** group address hex (4 digits) -> {dpt hex (2 digits), value hex} */
    private final Map<String, String[]> values = new ConcurrentHashMap<>();
    /** group addresses whose states the app asked the gateway to record: hex -> dpt hex */
    private final Map<String, String> recorded = new ConcurrentHashMap<>();
    /** command group address hex -> the state group addresses (hex) of its device that report it */
    private final Map<String, List<String>> stateAddresses = new HashMap<>();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private volatile boolean cloudLinked = true;
    private DatagramSocket udp;
    private SSLServerSocket server;

    public StandInGateway(String gatewayId, String username, String password) throws IOException {
        this(gatewayId, username, password, Paths.get(SEED));
    }

    /** A gateway whose house's devices are read from the seed file, if it has the house. */
    public StandInGateway(String gatewayId, String username, String password, Path seed) throws IOException {
        this.gatewayId = gatewayId;
        this.username = username;
        this.password = password;
        if (!Files.exists(seed)) return;
        for (JsonElement h : JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("houses")) {
            JsonObject conf = h.getAsJsonObject().getAsJsonObject("configuration");
            if (!gatewayId.equals(h.getAsJsonObject().get("gatewayId").getAsString()) || conf == null) continue;
            List<JsonElement> devices = new ArrayList<>();
            for (JsonElement r : conf.getAsJsonArray("rooms")) r.getAsJsonObject().getAsJsonArray("devices").forEach(devices::add);
            conf.getAsJsonArray("houseDevices").forEach(devices::add);
            Map<String, Integer> roles = new HashMap<>();
            for (JsonElement d : devices) {
                Map<Integer, List<String>> byRole = new HashMap<>();
                for (JsonElement g : d.getAsJsonObject().getAsJsonArray("gAddrs")) {
                    String address = GWDigitalTrans.groupAddressToHexString(g.getAsJsonObject().get("gAddr").getAsString()).toUpperCase();
                    byRole.computeIfAbsent(g.getAsJsonObject().get("gAddrRoleId").getAsInt(), k -> new ArrayList<>()).add(address);
                    roles.putIfAbsent(address, g.getAsJsonObject().get("gAddrRoleId").getAsInt());
                }
                // a state role reports the command role the app's table pairs it with (GWActionAndStates.actionRoleId);
                // fresh air, which the table leaves out, pairs odd command roles 71-77 with the even state role after each
                for (Map.Entry<Integer, List<String>> state : byRole.entrySet()) {
                    int role = state.getKey();
                    int commandRole = role >= 72 && role <= 78 && role % 2 == 0 ? role - 1 : GWActionAndStates.actionRoleId(role);
                    for (String command : byRole.getOrDefault(commandRole, new ArrayList<>())) {
                        stateAddresses.computeIfAbsent(command, k -> new ArrayList<>()).addAll(state.getValue());
                    }
                }
            }
            // the bus holds the seed's values from the start, each in its role's datapoint type
            JsonObject seeded = h.getAsJsonObject().getAsJsonObject("values");
            if (seeded != null) {
                for (Map.Entry<String, JsonElement> e : seeded.entrySet()) {
                    String address = GWDigitalTrans.groupAddressToHexString(e.getKey()).toUpperCase();
                    if (roles.containsKey(address)) values.put(address, encode(roles.get(address), e.getValue().getAsString()));
                }
            }
        }
    }

    /**
     * {dpt, value} (hex) of a seed value (the cloud's form) as the bus carries it for the role: boolean 1 byte, 1-byte
     * and 2-byte unsigned, KNX 2-byte float for temperatures; a character-set value (AC mode, fan speed) is hex in
     * the cloud's form too (GroupAddressStatus reads it so).
     */
    static String[] encode(int role, String value) {
        int dpt = GWActionAndStates.dptForRoleId(role);
        String hex;
        switch (dpt) {
            case GWActionAndStates.KnxDptType.KnxDptBoolean:
                hex = "1".equals(value) || "true".equals(value) ? "01" : "00";
                break;
            case GWActionAndStates.KnxDptType.KnxDptTemperature:
                hex = GWDigitalTrans.hexStringFromTemperature(Float.parseFloat(value));
                break;
            case GWActionAndStates.KnxDptType.KnxDptUnsignedValue2Bytes:
                hex = String.format("%04X", Integer.parseInt(value));
                break;
            case GWActionAndStates.KnxDptType.KnxDptCharacterSet:
                hex = String.format("%02X", Integer.parseInt(value, 16));
                break;
            default:
                hex = String.format("%02X", Integer.parseInt(value));
        }
        return new String[]{String.format("%02X", dpt), hex};
    }

    public StandInGateway start(int tlsPort, int discoveryPort) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = (SSLServerSocket) selfSignedContext().getServerSocketFactory().createServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(loopback, tlsPort));
        udp = new DatagramSocket(null);
        udp.setReuseAddress(true);
        udp.bind(new InetSocketAddress(loopback, discoveryPort));
        daemon(this::answerDiscovery, "gateway-udp");
        daemon(this::accept, "gateway-tls");
        return this;
    }

    /** The value (hex) the gateway holds for a group address such as "1/0/1", or null. */
    public String value(String groupAddress) {
        String[] v = values.get(GWDigitalTrans.groupAddressToHexString(groupAddress));
        return v == null ? null : v[1];
    }

    /** Privacy mode on: the gateway's link to the cloud is cut. */
    public boolean isPrivacyOn() {
        return !cloudLinked;
    }

    @Override
    public void close() {
        try { if (udp != null) udp.close(); } catch (Exception ignored) { }
        try { if (server != null) server.close(); } catch (IOException ignored) { }
        for (Session s : sessions) s.close();
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    public static SSLContext selfSignedContext() throws Exception {
        File store = File.createTempFile("gateway", ".p12");
        store.delete();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "gateway", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=gateway", "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "gateway", "-keypass", "gateway").redirectErrorStream(true).start();
        p.getInputStream().close();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) { ks.load(in, "gateway".toCharArray()); }
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "gateway".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void answerDiscovery() {
        byte[] buf = new byte[1024];
        while (!udp.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                udp.receive(in);
                String text = new String(in.getData(), in.getOffset(), in.getLength(), StandardCharsets.US_ASCII);
                if (text.equals("GTWCBRDC" + gatewayId)) {
                    byte[] reply = gatewayId.getBytes(StandardCharsets.US_ASCII);
                    udp.send(new DatagramPacket(reply, reply.length, in.getSocketAddress()));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Session s = new Session(server.accept());
                sessions.add(s);
                daemon(s, "gateway-session");
            } catch (IOException e) {
                return;
            }
        }
    }

    static String frame(int op, String data) {
        String h4 = GWDataComposer.ReadHeader4ByType(op);
        int n = (GWDataComposer.getHeader1().length() + GWDataComposer.ReadHeader2[op].length() + 8 + h4.length() + data.length()) / 2;
        String h3 = String.format("%02X%02X%02X%02X", n & 0xFF, (n >> 8) & 0xFF, (n >> 16) & 0xFF, (n >> 24) & 0xFF);
        return GWDataComposer.getHeader1() + GWDataComposer.ReadHeader2[op] + h3 + h4 + data;
    }

    private static String text(String hex) {
        String s = new String(GWDigitalTrans.hexStr2Bytes(hex), StandardCharsets.UTF_8);
        int end = s.indexOf('\0');
        return end < 0 ? s : s.substring(0, end);
    }

    private class Session implements Runnable {
        private final Socket socket;
        private volatile boolean loggedIn;

        Session(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (InputStream in = socket.getInputStream()) {
                byte[] buf = new byte[4096];
                StringBuilder pending = new StringBuilder();
                int len;
                while ((len = in.read(buf)) != -1) {
                    pending.append(GWDigitalTrans.byte2HexStr(java.util.Arrays.copyOf(buf, len)));
                    // a frame: H1 (8 bytes), H2 (4), H3 = length in 4 little-endian bytes, H4, data
                    while (pending.length() >= 32) {
                        String h3 = pending.substring(24, 32);
                        int n = Integer.parseInt(h3.substring(6, 8) + h3.substring(4, 6) + h3.substring(2, 4) + h3.substring(0, 2), 16);
                        if (pending.length() < n * 2) break;
                        String f = pending.substring(0, n * 2);
                        pending.delete(0, n * 2);
                        if (f.startsWith(GWDataComposer.getHeader1())) handle(f);
                    }
                }
            } catch (IOException ignored) {
            } finally {
                close();
            }
        }

        void close() {
            sessions.remove(this);
            try { socket.close(); } catch (IOException ignored) { }
        }

        void send(int op, String data) throws IOException {
            OutputStream out = socket.getOutputStream();
            synchronized (this) {
                out.write(GWDigitalTrans.hexStr2Bytes(frame(op, data)));
                out.flush();
            }
        }

        private void handle(String f) throws IOException {
            String h2 = f.substring(16, 24);
            int op = -1;
            for (int i = 1; i < GWDataComposer.WriteHeader2.length; i++) {
                if (GWDataComposer.WriteHeader2[i].equalsIgnoreCase(h2)) op = i;
            }
            if (op < 0) return;
            String data = f.substring(32 + GWDataComposer.WriteHeader4ByType(op).length());
            if (op == 8) {
                loggedIn = data.length() >= 160 && username.equals(text(data.substring(0, 80)))
                        && password.equals(text(data.substring(80, 160)));
                send(8, loggedIn ? OK : FAILED);
                if (!loggedIn) close();
                return;
            }
            if (!loggedIn) return; // nothing is answered before a good login
            switch (op) {
                case 9:
                    send(9, OK);
                    loggedIn = false;
                    break;
                case 12: {
                    String ga = data.substring(0, 4).toUpperCase();
                    String[] v = values.get(ga);
                    send(12, OWN_ADDRESS + ga + (v == null ? "00" + "00" : v[0] + v[1]));
                    break;
                }
                case 17: {
                    String ga = data.substring(0, 4).toUpperCase();
                    String[] v = {data.substring(4, 6).toUpperCase(), data.substring(6).toUpperCase()};
                    // the bus reports the new value, and the device's actuator its new state: every logged-in
                    // client gets the status messages
                    List<String> reported = new ArrayList<>();
                    reported.add(ga);
                    reported.addAll(stateAddresses.getOrDefault(ga, new ArrayList<>()));
                    for (String address : reported) {
                        values.put(address, v);
                        for (Session s : sessions) {
                            if (s.loggedIn) s.send(12, OWN_ADDRESS + address + v[0] + v[1]);
                        }
                    }
                    break;
                }
                case 19:
                    cloudLinked = false;
                    send(19, OK);
                    break;
                case 20:
                    cloudLinked = true;
                    send(20, OK);
                    break;
                case 21:
                    send(21, cloudLinked ? OK : FAILED);
                    break;
                case 22: {
                    for (int i = 8; i + 8 <= data.length(); i += 8) {
                        recorded.put(data.substring(i, i + 4).toUpperCase(), data.substring(i + 4, i + 6).toUpperCase());
                    }
                    send(22, OK);
                    break;
                }
                case 23: {
                    int n = recorded.size();
                    StringBuilder sb = new StringBuilder(String.format("%02X%02X%02X%02X",
                            n & 0xFF, (n >> 8) & 0xFF, (n >> 16) & 0xFF, (n >> 24) & 0xFF));
                    for (Map.Entry<String, String> e : recorded.entrySet()) sb.append(e.getKey()).append(e.getValue()).append("00");
                    send(23, sb.toString());
                    break;
                }
                case 24:
                    recorded.clear();
                    send(24, OK);
                    break;
                default:
                    break; // ops this gateway does not serve get no answer
            }
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: StandInGateway GATEWAY_ID USER PASSWORD [TLS_PORT [UDP_PORT [SEED]]]");
            System.exit(2);
        }
        int tls = args.length > 3 ? Integer.parseInt(args[3]) : TLS_PORT;
        int udpPort = args.length > 4 ? Integer.parseInt(args[4]) : DISCOVERY_PORT;
        new StandInGateway(args[0], args[1], args[2], Paths.get(args.length > 5 ? args[5] : SEED)).start(tls, udpPort);
        System.out.println("gateway " + args[0] + ": TLS on 127.0.0.1:" + tls + ", discovery on 127.0.0.1:" + udpPort);
        Thread.currentThread().join();
    }
}
