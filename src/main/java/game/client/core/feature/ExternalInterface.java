/*
 * Platform hook that shows a text prompt and returns the entered string through a callback.
 */
package game.client.core.feature;

public interface ExternalInterface {
    void showInput(ExternalInterfaceCallBack callback, String desc, String defaultValue);

    interface ExternalInterfaceCallBack {
        void input(String result);
    }
}
