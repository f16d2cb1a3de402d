/*
 * Holds one authentication reply as a protostuff message whose class is also its own schema.
 * writeTo emits each non-null field under a fixed number from 1 to 14, and mergeFrom reads those
 * numbers back into the matching field. getSchema, getDefaultInstance and cachedSchema all return
 * the shared DEFAULT_INSTANCE. Because writeTo and mergeFrom act only on their message argument,
 * that one object can serve as the schema for every instance. Java serialization goes through
 * readExternal and writeExternal, which reuse the same two methods with length-delimited framing,
 * and equals and hashCode cover all fourteen fields.
 */
package game.client.message;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

final public class PB_Auth_Response implements Message<PB_Auth_Response>, Schema<PB_Auth_Response>, Externalizable {

    public static Schema<PB_Auth_Response> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Auth_Response getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * writeTo and mergeFrom read and write only their message argument and never this object's own
     * fields, so this single instance can be the schema for every PB_Auth_Response.
     */
    static final PB_Auth_Response DEFAULT_INSTANCE = new PB_Auth_Response();

    /**
     * Every field is a boxed type so that null can mean absent. writeTo skips null fields, and a
     * field missing from the input leaves the current value as it was, so null stays distinct from
     * 0 or false.
     */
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
        // Reads a length-prefixed message from the stream and merges it into this object, which
        // also acts as the schema. Fields absent from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // The length prefix tells readExternal where this message ends inside a larger object
        // stream.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Auth_Response> cachedSchema() {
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

    public boolean isInitialized(PB_Auth_Response message) {
        // No field is required, so a message with some or all fields null still counts as
        // complete.
        return true;
    }

    public void mergeFrom(Input input, PB_Auth_Response message) throws IOException {
        // readFieldNumber returns 0 at the end of the message, and case 0 turns that into the
        // return. Any other number is dispatched, and then the loop reads the next number.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Each case assigns rather than accumulates, so the last occurrence of a
                    // number wins: field 5 sent as 100 and then as 250 leaves gold at 250.
                    message.sessionId = input.readString();
                    break;
                case 2:
                    message.userId = input.readInt32();
                    break;
                case 3:
                    message.username = input.readString();
                    break;
                case 4:
                    message.fullname = input.readString();
                    break;
                case 5:
                    message.gold = input.readInt64();
                    break;
                case 6:
                    message.coin = input.readInt64();
                    break;
                case 7:
                    message.avatar = input.readString();
                    break;
                case 8:
                    message.fbId = input.readInt64();
                    break;
                case 9:
                    message.mobile = input.readString();
                    break;
                case 10:
                    message.vipLevel = input.readInt32();
                    break;
                case 11:
                    message.expLevel = input.readInt32();
                    break;
                case 12:
                    message.vipPercent = input.readInt32();
                    break;
                case 13:
                    message.transferXuDisabled = input.readBool();
                    break;
                case 14:
                    message.giftCodeDisabled = input.readBool();
                    break;
                // Unknown field numbers are handed back to input.handleUnknownField(number, this) so that fields
                // added later do not stop the read.
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_Auth_Response message) throws IOException {
        // Fields are written in number order and only when non-null. With only sessionId and gold
        // set, the output holds just fields 1 and 5. The final false marks each field as
        // single-valued rather than repeated.
        if (message.sessionId != null)
            output.writeString(1, message.sessionId, false);
        if (message.userId != null)
            output.writeInt32(2, message.userId.intValue(), false);
        if (message.username != null)
            output.writeString(3, message.username, false);
        if (message.fullname != null)
            output.writeString(4, message.fullname, false);
        if (message.gold != null)
            output.writeInt64(5, message.gold.longValue(), false);
        if (message.coin != null)
            output.writeInt64(6, message.coin.longValue(), false);
        if (message.avatar != null)
            output.writeString(7, message.avatar, false);
        if (message.fbId != null)
            output.writeInt64(8, message.fbId.longValue(), false);
        if (message.mobile != null)
            output.writeString(9, message.mobile, false);
        if (message.vipLevel != null)
            output.writeInt32(10, message.vipLevel.intValue(), false);
        if (message.expLevel != null)
            output.writeInt32(11, message.expLevel.intValue(), false);
        if (message.vipPercent != null)
            output.writeInt32(12, message.vipPercent.intValue(), false);
        if (message.transferXuDisabled != null)
            output.writeBool(13, message.transferXuDisabled.booleanValue(), false);
        if (message.giftCodeDisabled != null)
            output.writeBool(14, message.giftCodeDisabled.booleanValue(), false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

    // hash, equals

    public int hashCode() {
        // Hashes the same fourteen fields that equals compares, so equal messages get equal
        // hashes. Objects.hash accepts null fields.
        return Objects.hash(sessionId, userId, username, fullname, gold, coin, avatar, fbId, mobile, vipLevel, expLevel,
                vipPercent, transferXuDisabled, giftCodeDisabled);
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Requires the exact class, so an object of any other type is never equal to this one.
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
