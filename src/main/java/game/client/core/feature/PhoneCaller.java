package game.client.core.feature;

/**
 * 打电话给客服功能.
 * 
 */
public interface PhoneCaller {
    /**
     * 让客户端应用拨打电话.
     * 
     * @param phoneNumber 目标电话号码.
     */
    void call(String phoneNumber);
}
