package game.client.core.feature;

public interface IAPPurchaser$PurcharseDataCallBack {
    /**
     * Receives the purchase result string and its signature.
     */
    void getData(String result, String sign);
}
