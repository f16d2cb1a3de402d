/*
 * Callbacks for connection outcomes, errors and each received message as raw bytes.
 */
package game.client.api.net;

public interface ConnectionListener {

    void onDisconnect();

    void onConnectSuccess();

    void onConnectFail(Throwable t);

    void onThrowable(Throwable t);

    void onMessage(byte[] bytes);

}
