/*
 * Holds the session and account data of a login reply as a mutable bean. A decoder fills it
 * through the setters, and later readers get the same values back unchanged, because no accessor
 * checks or converts anything. Being both an Event and an IData, one instance can pass through the
 * event queue and also be stored as data.
 */
package game.client.core.event.login;

import game.client.api.data.IData;
import game.client.api.event.Event;

/**
 * The server's answer to a successful login: the session and the user's account. Absent numbers
 * arrive as 0 (see NullableGetter); the two feature flags stay null when not sent. LoginState also
 * keeps it in the DataStore.
 */
public class AuthResponseEvent implements Event, IData {
    private String sessionId;
    /**
     * Unlike the other numbers this one is boxed, so it is null until set, and unboxing it into an
     * int before then throws a NullPointerException.
     */
    private Integer userId;
    private String username;
    private String fullname;
    private String mobile;
    private String avatar;
    /**
     * Primitive, so it starts at 0; to readers, an id that was never set looks the same as one set
     * to 0.
     */
    private long fbId;
    /**
     * Gold and coin are two separate balances, each a long that reads 0 until its setter is
     * called.
     */
    private long gold;
    private long coin;
    private int expLevel;
    private int vipLevel;
    private int vipPercent;
    private Boolean giftCodeDisabled;
    private Boolean transferXuDisabled;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getFbId() {
        return fbId;
    }

    public void setFbId(long fbId) {
        this.fbId = fbId;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public void setExpLevel(int expLevel) {
        this.expLevel = expLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipPercent(int vipPercent) {
        this.vipPercent = vipPercent;
    }

    public Boolean getGiftCodeDisabled() {
        return giftCodeDisabled;
    }

    public void setGiftCodeDisabled(Boolean giftCodeDisabled) {
        this.giftCodeDisabled = giftCodeDisabled;
    }

    public Boolean getTransferXuDisabled() {
        return transferXuDisabled;
    }

    public void setTransferXuDisabled(Boolean transferXuDisabled) {
        this.transferXuDisabled = transferXuDisabled;
    }
}
