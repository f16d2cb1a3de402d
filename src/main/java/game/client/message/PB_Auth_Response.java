package game.client.message;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

/**
 * Message for the authentication reply. The class is its own schema: DEFAULT_INSTANCE is returned
 * as the schema, and mergeFrom and writeTo always act on the message argument, never on this.
 */
final public class PB_Auth_Response implements v<PB_Auth_Response>, Externalizable {

    public static v<PB_Auth_Response> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Auth_Response getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance used as the schema. Setting fields on it would change what
     * getDefaultInstance returns to every caller.
     */
    static final PB_Auth_Response DEFAULT_INSTANCE = new PB_Auth_Response();

    private String sessionId;
    private Integer userId;
    private String username;
    private String fullname;
    private Long gold;
    private Long coin;
    private String avatar;
    private Long fbId;
    private String mobile;
    private Integer vipLevel;
    private Integer expLevel;
    private Integer vipPercent;
    private Boolean transferXuDisabled;
    private Boolean giftCodeDisabled;

    // getters and setters

    // sessionId
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    // userId
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    // username
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    // fullname
    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    // gold
    public Long getGold() {
        return gold;
    }

    public void setGold(Long gold) {
        this.gold = gold;
    }

    // coin
    public Long getCoin() {
        return coin;
    }

    public void setCoin(Long coin) {
        this.coin = coin;
    }

    // avatar
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    // fbId
    public Long getFbId() {
        return fbId;
    }

    public void setFbId(Long fbId) {
        this.fbId = fbId;
    }

    // mobile
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    // vipLevel
    public Integer getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    // expLevel
    public Integer getExpLevel() {
        return expLevel;
    }

    public void setExpLevel(Integer expLevel) {
        this.expLevel = expLevel;
    }

    // vipPercent
    public Integer getVipPercent() {
        return vipPercent;
    }

    public void setVipPercent(Integer vipPercent) {
        this.vipPercent = vipPercent;
    }

    // transferXuDisabled
    public Boolean getTransferXuDisabled() {
        return transferXuDisabled;
    }

    public void setTransferXuDisabled(Boolean transferXuDisabled) {
        this.transferXuDisabled = transferXuDisabled;
    }

    // giftCodeDisabled
    public Boolean getGiftCodeDisabled() {
        return giftCodeDisabled;
    }

    public void setGiftCodeDisabled(Boolean giftCodeDisabled) {
        this.giftCodeDisabled = giftCodeDisabled;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Java serialization goes through the same mergeFrom and writeTo as the wire format.
        h.a(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }

    // message method

    public v<PB_Auth_Response> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Auth_Response newMessage() {
        return new PB_Auth_Response();
    }

    public Class<PB_Auth_Response> typeClass() {
        return PB_Auth_Response.class;
    }

    public String messageName() {
        return PB_Auth_Response.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Auth_Response.class.getName();
    }

    /**
     * No field is required, so any message, even an empty one, counts as initialized.
     */
    public boolean isInitialized(PB_Auth_Response message) {
        return true;
    }

    public void mergeFrom(m input, PB_Auth_Response message) throws IOException {
        // The loop reads field numbers until input.a returns 0, which ends the message. Values
        // already set on the message stay unless the stream carries that field again.
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.sessionId = input.k();
                    break;
                case 2:
                    // A field number repeated in the stream overwrites the earlier value, so the
                    // last occurrence wins.
                    message.userId = input.f();
                    break;
                case 3:
                    message.username = input.k();
                    break;
                case 4:
                    message.fullname = input.k();
                    break;
                case 5:
                    message.gold = input.e();
                    break;
                case 6:
                    message.coin = input.e();
                    break;
                case 7:
                    message.avatar = input.k();
                    break;
                case 8:
                    message.fbId = input.e();
                    break;
                case 9:
                    message.mobile = input.k();
                    break;
                case 10:
                    message.vipLevel = input.f();
                    break;
                case 11:
                    message.expLevel = input.f();
                    break;
                case 12:
                    message.vipPercent = input.f();
                    break;
                case 13:
                    message.transferXuDisabled = input.g();
                    break;
                case 14:
                    message.giftCodeDisabled = input.g();
                    break;
                // Unknown field numbers are handed back to input.a(number, this) so that fields
                // added later do not stop the read.
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, PB_Auth_Response message) throws IOException {
        // Only non-null fields are written, so null means "absent" on the wire. A decoded message
        // keeps null for every field the sender left unset.
        if (message.sessionId != null)
            output.a(1, message.sessionId, false);
        if (message.userId != null)
            output.a(2, message.userId.intValue(), false);
        if (message.username != null)
            output.a(3, message.username, false);
        if (message.fullname != null)
            output.a(4, message.fullname, false);
        if (message.gold != null)
            output.a(5, message.gold.longValue(), false);
        if (message.coin != null)
            output.a(6, message.coin.longValue(), false);
        if (message.avatar != null)
            output.a(7, message.avatar, false);
        if (message.fbId != null)
            output.a(8, message.fbId.longValue(), false);
        if (message.mobile != null)
            output.a(9, message.mobile, false);
        if (message.vipLevel != null)
            output.a(10, message.vipLevel.intValue(), false);
        if (message.expLevel != null)
            output.a(11, message.expLevel.intValue(), false);
        if (message.vipPercent != null)
            output.a(12, message.vipPercent.intValue(), false);
        if (message.transferXuDisabled != null)
            output.a(13, message.transferXuDisabled.booleanValue(), false);
        if (message.giftCodeDisabled != null)
            output.a(14, message.giftCodeDisabled.booleanValue(), false);
    }

    /**
     * Field names are not mapped: this returns null for every number, and getFieldNumber returns 0
     * for every name.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

    // hash, equals

    public int hashCode() {
        // Every field takes part, so two messages with the same values hash alike, nulls included.
        return Objects.hash(sessionId, userId, username, fullname, gold, coin, avatar, fbId, mobile, vipLevel, expLevel,
                vipPercent, transferXuDisabled, giftCodeDisabled);
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        final PB_Auth_Response other = (PB_Auth_Response) o;
        return Objects.equals(sessionId, other.sessionId) && Objects.equals(userId, other.userId)
                && Objects.equals(username, other.username) && Objects.equals(fullname, other.fullname)
                && Objects.equals(gold, other.gold) && Objects.equals(coin, other.coin)
                && Objects.equals(avatar, other.avatar) && Objects.equals(fbId, other.fbId)
                && Objects.equals(mobile, other.mobile) && Objects.equals(vipLevel, other.vipLevel)
                && Objects.equals(expLevel, other.expLevel) && Objects.equals(vipPercent, other.vipPercent)
                && Objects.equals(transferXuDisabled, other.transferXuDisabled)
                && Objects.equals(giftCodeDisabled, other.giftCodeDisabled);
    }

}
