/*
 * Drives GWIntentService and TcpClientConnector against a StandInGateway over TLS on loopback.
 * Static start methods only queue a service intent. runStartedService pulls that intent and runs
 * the service's handleIntent synchronously. GatewayConnectEventMsg and GatewayEventMsg arrive on
 * EventBus, get put into a blocking queue and are taken out by type with a five-second deadline.
 * TcpClientConnector is a singleton, so every test disconnects it in tearDown.
 */
package com.mivilia.e_tech.core.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.mivilia.e_tech.core.event.GatewayConnectEventMsg;
import com.mivilia.e_tech.core.event.GatewayEventMsg;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.gateway.StandInGateway;

/**
 * The gateway job through GWIntentService and TcpClientConnector, against the stand-in gateway on loopback:
 * connect, log in, write a light's group address, and see the gateway's value and the GatewayEventMsg.
 */
@RunWith(RobolectricTestRunner.class)
public class GWIntentServiceGatewayTest {
    /**
     * Rebuilt for each test, and closed in tearDown or earlier by tests that need the port free.
     */
    private StandInGateway gateway;
    /**
     * EventBus may post from the connector's threads. A blocking queue lets the test thread wait
     * for those events.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    /**
     * Both subscribers only queue the event. next() sorts them by type.
     */
    @Subscribe
    public void onConnect(GatewayConnectEventMsg msg) {
        events.add(msg);
    }

    @Subscribe
    public void onGateway(GatewayEventMsg msg) {
        events.add(msg);
    }

    @Before
    public void setUp() throws Exception {
        // The name, user and password given here are the ones the tests log in with. Ports come
        // from StandInGateway's constants.
        gateway = new StandInGateway("GW-TEST", "owner", "secret")
                .start(StandInGateway.TLS_PORT, StandInGateway.DISCOVERY_PORT);
        // Registered after the gateway is up, so no event from an earlier test is queued before
        // this test starts.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // Unregistering comes first so teardown events are not queued. The connector is
        // disconnected before the gateway closes.
        EventBus.getDefault().unregister(this);
        TcpClientConnector.getInstance().disconnect();
        gateway.close();
    }

    /**
     * Under Robolectric, starting a service only records the intent. The intent is taken here and
     * its handleIntent runs on the test thread.
     */
    private void runStartedService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
        // Fails if the start method queued nothing.
        assertNotNull(intent);
        Robolectric.buildIntentService(GWIntentService.class, intent).create().handleIntent();
    }

    /**
     * Waits until one shared five-second deadline for an event of the given type. Events of other
     * types are thrown away, not put back. Once the time is up, poll gets a timeout of zero or
     * less, returns null, and the test fails.
     */
    private <T> T next(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        for (Object e; (e = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            if (type.isInstance(e)) return type.cast(e);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void loginThenLightSwitchReachesGatewayAndComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The login runs only when runStartedService executes the queued intent.
        GWIntentService.startLogin(app, "127.0.0.1", "owner", "secret");
        runStartedService();
        assertTrue(next(GatewayConnectEventMsg.class).isConnected());

        // Writes true to group address 1/0/1.
        GWIntentService.sendValue2Device(app, "1/0/1", true, 1);
        runStartedService();
        GWReceiverData status;
        // Gateway events with other read tags are skipped until one with read tag 12 arrives.
        do {
            status = next(GatewayEventMsg.class).getGwReceiverData();
        } while (status.getReadTag() != 12);
        // The event carries the address and "01". The gateway itself also holds "01" for that
        // address, so the value went both ways.
        assertEquals("1/0/1", status.getGroupAddr());
        assertEquals("01", status.getValue());
        assertEquals("01", gateway.value("1/0/1"));
    }

    @Test
    public void loginWithNoGatewayToReachReportsNoConnection() throws Exception {
        // With the gateway closed, nothing listens on the port, so the login reports a connection
        // that is not made.
        gateway.close();
        GWIntentService.startLogin(RuntimeEnvironment.getApplication(), "127.0.0.1", "owner", "secret");
        runStartedService();
        assertFalse(next(GatewayConnectEventMsg.class).isConnected());
    }

    /** After a disconnect and a new login, a status listener (as RoomActivity's light uses) still hears the gateway. */
    @Test
    public void statusListenerHearsTheGatewayAfterAReconnect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GWIntentService.startLogin(app, "127.0.0.1", "owner", "secret");
        runStartedService();
        assertTrue(next(GatewayConnectEventMsg.class).isConnected());
        // Disconnects the singleton and logs in again. Reports of no connection from the drop are
        // skipped until a connected one arrives.
        TcpClientConnector.getInstance().disconnect();
        GWIntentService.startLogin(app, "127.0.0.1", "owner", "secret");
        runStartedService();
        while (!next(GatewayConnectEventMsg.class).isConnected()) ;

        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        // The listener is tied to address 1/0/1. Its onStatus should get the gateway's value over
        // the new connection.
        GWIntentService.sendValue2Device(app, "1/0/1", true, 1, new TcpClientConnector.Listener("1/0/1") {
            @Override
            public void onStatus(String value) {
                heard.add(value);
            }
        });
        runStartedService();
        // Null after five seconds fails the assertEquals.
        assertEquals("01", heard.poll(5, TimeUnit.SECONDS));
    }

    /** A reply that comes in two reads, as TCP may cut it, is read whole: the login still connects. */
    @Test
    public void loginReplyInTwoPiecesStillConnects() throws Exception {
        // The usual gateway is closed to free its port. A bare TLS server socket with the
        // self-signed context binds the same port, and SO_REUSEADDR lets it bind right after the
        // close.
        gateway.close();
        javax.net.ssl.SSLServerSocket server = (javax.net.ssl.SSLServerSocket)
                StandInGateway.selfSignedContext().getServerSocketFactory().createServerSocket();
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress("127.0.0.1", StandInGateway.TLS_PORT));
        new Thread(() -> {
            try (java.net.Socket socket = server.accept()) {
                // Reads the login request once. Its content is not checked.
                socket.getInputStream().read(new byte[512]);
                // A login reply frame: header 1, the read header 2 of operation 8, length field,
                // header 4 for type 8, then the payload.
                byte[] ok = GWDigitalTrans.hexStr2Bytes(GWDataComposer.getHeader1() + GWDataComposer.ReadHeader2[8]
                        + "16000000" + GWDataComposer.ReadHeader4ByType(8) + "01000000");
                // The first 10 bytes are sent and flushed, then the rest after 300 ms. This makes
                // the client get the reply in two reads.
                socket.getOutputStream().write(ok, 0, 10);
                socket.getOutputStream().flush();
                Thread.sleep(300);
                socket.getOutputStream().write(ok, 10, ok.length - 10);
                socket.getOutputStream().flush();
                // Keeps the socket open for a while, so the client never sees the connection end
                // early. Errors in this thread are swallowed.
                Thread.sleep(2000);
            } catch (Exception ignored) {
            }
        }).start();
        try {
            GWIntentService.startLogin(RuntimeEnvironment.getApplication(), "127.0.0.1", "owner", "secret");
            runStartedService();
            assertTrue(next(GatewayConnectEventMsg.class).isConnected());
        } finally {
            // The server socket is closed even when the assertion fails, so the port is free for
            // the next test.
            server.close();
        }
    }
}
