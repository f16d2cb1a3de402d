package game.client.core.feature;

public interface ExternalInterface$ExternalInterfaceCallBack {
    /**
     * Receives the text the user entered.
     */
    void input(String result);
}
