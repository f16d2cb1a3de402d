/*
 * Supplies the framing and integer helpers shared by command senders, plus ready, unready and
 * continue, which carry no payload. Every send goes through prepareData, which writes the command
 * id big-endian ahead of the payload.
 */
package game.client.core.commander;

import game.client.ClientCommands.ClientToServer;
import game.client.api.net.Connector;

import java.nio.ByteBuffer;

/**
 * Base class of the command senders. It holds the connector and sends each command
 * as a short command id followed by its payload.
 */
public abstract class Commander {

    protected final Connector connector;

    protected static final byte[] emptyBytes = new byte[0];

    public Commander(Connector connector) {

        this.connector = connector;

    }

    protected byte[] prepareData(short cmd, byte[] data) {

        // ByteBuffer is big-endian by default, so a cmd of 0x0102 becomes bytes 01 02, followed by
        // data copied unchanged.
        ByteBuffer byteBuffer = ByteBuffer.allocate(2 + data.length);

        byteBuffer.putShort(cmd);

        byteBuffer.put(data);
        return byteBuffer.array();

    }

    /**
     * Fills from the last index backwards to give big-endian order, matching prepareData: 0x0102L
     * becomes 00 00 00 00 00 00 01 02.
     */
    protected byte[] longToBytes(long data) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) (data & 0xFFL);
            data >>= 8;
        }
        return bytes;
    }

    protected byte[] intToBytes(int data) {
        byte[] bytes = new byte[4];
        for (int i = 3; i >= 0; i--) {
            bytes[i] = (byte) (data & 0xFF);
            data >>= 8;
        }
        return bytes;
    }

    public final void ready() {
        connector.send(prepareData(ClientToServer.R_READY_CMD.getShortValue(), emptyBytes));
    }

    public final void unready() {
        connector.send(prepareData(ClientToServer.R_UNREADY_CMD.getShortValue(), emptyBytes));
    }

    public final void continues() {
        connector.send(prepareData(ClientToServer.R_CONTINUE_CMD.getShortValue(), emptyBytes));
    }
}
