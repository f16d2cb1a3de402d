/*
 * Platform hook for in-app purchases that buys, queries and consumes items, delivering result
 * strings and signatures through a callback.
 */
package game.client.core.feature;

public interface IAPPurchaser {
   boolean purchaseItem(String platform, String productId, PurcharseDataCallBack callBack);
   void query(PurcharseDataCallBack callBack);
   void consumeItem(String payResultStr, String sign);

   interface PurcharseDataCallBack {
        void getData(String result, String sign);
    }
}
