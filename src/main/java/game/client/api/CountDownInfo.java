/*
 * Holds a position and a remaining-seconds count fixed at construction, plus a nonce byte array
 * that can be set afterwards.
 */
package game.client.api;

import java.io.Serializable;

public class CountDownInfo implements Serializable {
    /**
     * The constructor does not set it, so it stays null until setNonce.
     */
    private byte[] nonce;

    private final Integer position;
    private final Integer remainSeconds;
    public CountDownInfo(Integer position, Integer remainSeconds) {
        this.position =position;
        this.remainSeconds = remainSeconds;
    }

    public byte[] getNonce() {
        return nonce;
    }

    public void setNonce(byte[] nonce) {
        this.nonce = nonce;
    }

    public Integer getPosition() {
        return position;
    }

    public Integer getRemainSeconds() {
        return remainSeconds;
    }

    @Override
    public String toString() {
        return "";
    }
}
