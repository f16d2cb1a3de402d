package game.client.core.feature;

public interface IAPPurchaser {
   /**
    * The boolean reports whether the purchase could be started. The result arrives through the
    * callback.
    */
   boolean purchaseItem(String platform, String productId, IAPPurchaser$PurcharseDataCallBack callBack);
   void query(IAPPurchaser$PurcharseDataCallBack callBack);
   void consumeItem(String payResultStr, String sign);
}
