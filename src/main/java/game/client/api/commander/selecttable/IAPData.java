/*
 * Mutable holder that pairs a receipt string with a sign string; both stay null until set.
 */
package game.client.api.commander.selecttable;

public class IAPData {
    private String receipt;
    private String sign;

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
