package game.client.core.feature;

public interface ExternalInterface {
    /**
     * desc and defaultValue describe the prompt. The entered text arrives through the callback.
     */
    void showInput(ExternalInterface$ExternalInterfaceCallBack callback, String desc, String defaultValue);
}
