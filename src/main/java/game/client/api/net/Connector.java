/*
 * Contract for a byte-oriented connection: connect with a listener, send, disconnect, and query
 * state.
 */
package game.client.api.net;

public interface Connector {

    void connect(final String host, final int port, final ConnectionListener listener);

    void send(byte[] data);

    void disconnect();

    boolean isConnected();
}
