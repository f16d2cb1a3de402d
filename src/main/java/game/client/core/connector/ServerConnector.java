package game.client.core.connector;

import game.client.api.cfg.Configuration;
import game.client.api.event.Event;
import game.client.api.event.EventDecoders;
import game.client.api.event.EventQueue;
import game.client.api.net.ConnectionListener;
import game.client.api.net.Connector;
import game.client.core.event.connect.ServerConnectEvent;
import game.client.core.event.connect.ServerDisconnectEvent;

import java.nio.ByteBuffer;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Joins the connector to the event queue: connection changes become ServerConnectEvent and
 * ServerDisconnectEvent, and each incoming frame (a big-endian short command id followed by its
 * payload, the layout Commander.prepareData writes) is decoded into events through the registered
 * EventDecoders. The callbacks run on the connector's network thread.
 */
public class ServerConnector implements ConnectionListener {

    /**
     * Shared by every instance for logging.
     */
    static final Logger logger = LoggerFactory.getLogger(ServerConnector.class);

    private final Connector connector;

    private final EventQueue eventQueue;

    private final EventDecoders eventDecoders;

    /**
     * The connector, event queue and decoders are looked up from the configuration, so they must be
     * registered there before this is built.
     */
    public ServerConnector(Configuration configuration) {
        // Looked up once and kept in final fields, so replacing an entry in the configuration
        // later is not seen here.
        this.connector = configuration.get(Connector.class);
        this.eventQueue = configuration.get(EventQueue.class);
        this.eventDecoders = configuration.get(EventDecoders.class);
    }

    /**
     * The outcome arrives later as a ServerConnectEvent.
     */
    public void connect(String host, int port) {
        logger.info("Connect to {}:{}", host, Integer.valueOf(port));
        // This object is the listener, so every callback below is driven by this connect call.
        connector.connect(host, port, this);
    }

    public void disconnect() {
        connector.disconnect();
    }

    public boolean isConnected() {
        return connector.isConnected();
    }

    @Override
    public void onConnectSuccess() {
        eventQueue.putEvent(new ServerConnectEvent(true));
    }

    @Override
    public void onConnectFail(Throwable t) {
        logger.warn("Connect failed: {}", String.valueOf(t));
        eventQueue.putEvent(new ServerConnectEvent(false));
    }

    @Override
    public void onDisconnect() {
        eventQueue.putEvent(new ServerDisconnectEvent());
    }

    /**
     * Only logged; the connector closes the channel afterwards, which reports onDisconnect.
     */
    @Override
    public void onThrowable(Throwable t) {
        logger.error("Connection error", t);
    }

    /**
     * Decoders return null for an id nobody registered, and some return lists holding null; neither
     * is queued. A frame that fails to decode is dropped, so the connection stays up.
     */
    @Override
    public void onMessage(byte[] bytes) {
        // A frame needs the two id bytes; a shorter one would make getShort throw
        // BufferUnderflowException on the network thread, so it is dropped instead.
        if (bytes.length < 2) {
            logger.warn("Frame without command id: {} bytes", Integer.valueOf(bytes.length));
            return;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        // ByteBuffer reads big-endian by default, matching the frame layout: bytes 0x01 0x2C give
        // command 300.
        short cmd = byteBuffer.getShort();
        // A frame of exactly two bytes yields an empty payload, which still goes to the decoder.
        byte[] data = new byte[byteBuffer.remaining()];
        byteBuffer.get(data);

        List<Event> events;
        try {
            events = eventDecoders.decodeEvent(cmd, data);
        } catch (RuntimeException e) {
            logger.error("Cannot decode command " + cmd, e);
            return;
        }
        if (events == null) {
            logger.debug("No decoder for command {}", Short.valueOf(cmd));
            return;
        }
        for (Event event : events) {
            if (event != null) {
                eventQueue.putEvent(event);
            }
        }
    }
}
