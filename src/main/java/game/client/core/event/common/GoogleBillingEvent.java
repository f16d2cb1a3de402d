package game.client.core.event.common;

/**
 * The server's answer to a Google in-app purchase: the purchase token and the product id.
 */
public class GoogleBillingEvent extends CommonServerEvent {
    /**
     * Both fields stay null until their setters are called; there is no constructor taking them.
     */
    private String token;
    private String productid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }
}
