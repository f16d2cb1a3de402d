/*
 * Tests ServerConnector end to end over a loopback TCP socket. Each test builds a configuration
 * with a ConnectorNetty, a lock-based event queue and a decoder table that has one entry, then
 * opens a server socket on a free port to act as the peer. Events are drained by await, which
 * keeps every event it takes in received, so a later check can count them. One test writes raw
 * frames from the accepted socket and then closes it; the other closes the listener first, so the
 * connect is refused.
 */
package game.client.core.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.client.api.ConnectorNetty;
import game.client.api.cfg.ClientConfiguration;
import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.api.event.EventDecoders;
import game.client.api.event.EventQueue;
import game.client.api.net.Connector;
import game.client.api.queue.LockBasedEventQueue;
import game.client.core.event.connect.ServerConnectEvent;
import game.client.core.event.connect.ServerDisconnectEvent;

import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs ServerConnector over the real ConnectorNetty against a socket on 127.0.0.1.
 */
public class ServerConnectorTest {

    /**
     * Keeps the id and bytes the decoder was handed, so the test can check that both reach the
     * queue unchanged.
     */
    static class Payload implements Event {
        final short id;
        final byte[] data;

        Payload(short id, byte[] data) {
            this.id = id;
            this.data = data;
        }
    }

    final EventQueue queue = new LockBasedEventQueue();
    final List<Event> received = new ArrayList<>();
    ServerConnector serverConnector;
    ServerSocket serverSocket;

    @Before
    public void setUp() throws Exception {
        EventDecoders decoders = new EventDecoders();
        // Only id 0x0102 has a decoder, so any other id sent by the test has nothing to turn it
        // into an event.
        decoders.putEventDecoder("payload", (short) 0x0102, new EventDecoder() {
            @Override
            public List<Event> decodeEvent(short id, byte[] eventData) {
                // A null in the list must not reach the queue.
                return Arrays.<Event>asList(new Payload(id, eventData), null);
            }
        });
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.set(Connector.class, new ConnectorNetty());
        configuration.set(EventQueue.class, queue);
        configuration.set(EventDecoders.class, decoders);
        serverConnector = new ServerConnector(configuration);
        // Port 0 lets the system choose a free port, and a backlog of 1 is enough for the single
        // client; the socket listens on loopback only.
        serverSocket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    }

    @After
    public void tearDown() throws Exception {
        serverConnector.disconnect();
        serverSocket.close();
    }

    /** Takes events until one of the class arrives or 60 s pass (a loaded machine). */
    private <T extends Event> T await(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            for (Event event : queue.takeEvents()) {
                received.add(event);
            }
            // Scans all of received, not just the batch just taken, so an event drained during an
            // earlier wait still counts; a second call for the same class returns that same
            // earlier event.
            for (Event event : received) {
                if (type.isInstance(event)) {
                    return type.cast(event);
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + received);
    }

    private static void writeFrame(DataOutputStream out, int id, byte[] payload) throws Exception {
        // The length counts the 2-byte id plus the payload, and DataOutputStream writes
        // big-endian: id 0x0102 with {7, 8} goes out as 00 04 01 02 07 08.
        out.writeShort(2 + payload.length);
        out.writeShort(id);
        out.write(payload);
    }

    @Test
    public void framesBecomeEventsAndAClosedChannelBecomesServerDisconnectEvent() throws Exception {
        // Connect is called before accept; the listener's backlog holds the incoming connection
        // until accept takes it.
        serverConnector.connect("127.0.0.1", serverSocket.getLocalPort());
        try (Socket socket = serverSocket.accept()) {
            assertTrue(await(ServerConnectEvent.class).isSuccess());
            assertTrue(serverConnector.isConnected());

            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            // Sent before the known frame, so the known frame is read only after the unknown one's
            // 5 bytes have been consumed.
            writeFrame(out, 0x0999, new byte[] {9});
            writeFrame(out, 0x0102, new byte[] {7, 8});
            out.flush();

            Payload payload = await(Payload.class);
            assertEquals(0x0102, payload.id);
            assertTrue(Arrays.equals(new byte[] {7, 8}, payload.data));
        }
        // Leaving the try block closes the accepted socket; that close is what should reach the
        // queue as the disconnect event.
        await(ServerDisconnectEvent.class);
        assertFalse(serverConnector.isConnected());
        // connect success, the one known frame, disconnect: the unknown id and the null add nothing
        assertEquals(3, received.size());
    }

    @Test
    public void aRefusedConnectionBecomesAFailedServerConnectEvent() throws Exception {
        int port = serverSocket.getLocalPort();
        // Closing the listener before connecting leaves nothing on that port, so the attempt is
        // refused and must come back as an unsuccessful ServerConnectEvent.
        serverSocket.close();
        serverConnector.connect("127.0.0.1", port);
        assertFalse(await(ServerConnectEvent.class).isSuccess());
    }
}
