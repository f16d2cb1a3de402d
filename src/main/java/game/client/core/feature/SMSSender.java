package game.client.core.feature;

/**
 * 短信发送接口.
 * 
 */
public interface SMSSender {
    /**
     * 是否有短信发送功能.
     * 
     * @return true/false.
     */
    boolean hasSMSFeature();

    /**
     * 是否有付费短信发送功能.
     * 
     * @return true/false.
     */
    boolean hasSMSPlus();

    /**
     * 发送短信功能.
     * 
     * @param number 电话号码.
     * @param body 短信内容.
     * 
     * @return 是否可实现.
     */
    boolean sendSMS(String number, String body);

    /**
     * 显示短信窗口.
     * 
     * @param number 电话号码.
     * @param body 短信内容.
     */
    void showSMSWindow(String number, String body);
}
