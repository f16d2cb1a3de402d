/*
 * Holds the reply to a login: session id, user id and name, full name, gold and coin balances,
 * avatar, fbId, mobile, vip and experience levels, vip percentage and two disable flags, as
 * protobuf fields 1 to 14. The class is its own protostuff schema, handed out as a shared default
 * instance by getSchema, getDefaultInstance and cachedSchema. mergeFrom reads fields in any order
 * and sets only those it sees, while writeTo emits the non-null ones in ascending number order.
 * Java serialization goes through writeExternal and readExternal, which reuse the same schema in
 * length-prefixed graph form. Every field is a boxed type, so null marks a value not sent.
 */
package game.client.message.protobuf.zone;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Auth_Response implements Message<PB_Auth_Response>, Schema<PB_Auth_Response>, Externalizable
{
    public static Schema<PB_Auth_Response> getSchema() {
        return PB_Auth_Response.DEFAULT_INSTANCE;
    }
    
    public static PB_Auth_Response getDefaultInstance() {
        return PB_Auth_Response.DEFAULT_INSTANCE;
    }

    public Schema<PB_Auth_Response> cachedSchema()
    {
        return PB_Auth_Response.DEFAULT_INSTANCE;
    }
    
    static final PB_Auth_Response DEFAULT_INSTANCE;

    /**
     * All fourteen fields start null; a reply that carries only sessionId and userId leaves the
     * other twelve null, so readers must check each one before unboxing.
     */
    private String sessionId;
    private Integer userId;
    private String username;
    private String fullname;
    /**
     * gold, coin and fbId are Long and travel as 64-bit integers, so values beyond the int range
     * survive the round trip.
     */
    private Long gold;
    private Long coin;
    private String avatar;
    private Long fbId;
    private String mobile;
    private Integer vipLevel;
    private Integer expLevel;
    private Integer vipPercent;
    /**
     * Both flags are Boolean rather than boolean, which keeps three states: true, false, and null
     * when the field was not sent.
     */
    private Boolean transferXuDisabled;
    private Boolean giftCodeDisabled;    
    
    public PB_Auth_Response() {
    }
    
    public String getSessionId() {
        return this.sessionId;
    }
    
    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }
    
    public Integer getUserId() {
        return this.userId;
    }
    
    public void setUserId(final Integer userId) {
        this.userId = userId;
    }
    
    public String getUsername() {
        return this.username;
    }
    
    public void setUsername(final String username) {
        this.username = username;
    }
    
    public String getFullname() {
        return this.fullname;
    }
    
    public void setFullname(final String fullname) {
        this.fullname = fullname;
    }
    
    public Long getGold() {
        return this.gold;
    }
    
    public void setGold(final Long gold) {
        this.gold = gold;
    }
    
    public Long getCoin() {
        return this.coin;
    }
    
    public void setCoin(final Long coin) {
        this.coin = coin;
    }
    
    public String getAvatar() {
        return this.avatar;
    }
    
    public void setAvatar(final String avatar) {
        this.avatar = avatar;
    }
    
    public Long getFbId() {
        return this.fbId;
    }
    
    public void setFbId(final Long fbId) {
        this.fbId = fbId;
    }
    
    public String getMobile() {
        return this.mobile;
    }
    
    public void setMobile(final String mobile) {
        this.mobile = mobile;
    }
    
    public Integer getVipLevel() {
        return this.vipLevel;
    }
    
    public void setVipLevel(final Integer vipLevel) {
        this.vipLevel = vipLevel;
    }
    
    public Integer getExpLevel() {
        return this.expLevel;
    }
    
    public void setExpLevel(final Integer expLevel) {
        this.expLevel = expLevel;
    }
    
    public Integer getVipPercent() {
        return this.vipPercent;
    }
    
    public void setVipPercent(final Integer vipPercent) {
        this.vipPercent = vipPercent;
    }
    
    public Boolean getTransferXuDisabled() {
        return this.transferXuDisabled;
    }
    
    public void setTransferXuDisabled(final Boolean transferXuDisabled) {
        this.transferXuDisabled = transferXuDisabled;
    }
    
    public Boolean getGiftCodeDisabled() {
        return this.giftCodeDisabled;
    }
    
    public void setGiftCodeDisabled(final Boolean giftCodeDisabled) {
        this.giftCodeDisabled = giftCodeDisabled;
    }
    
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        // The length prefix lets readExternal read exactly this object back from a stream that
        // holds other data after it.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    @Override
    public void readExternal(final ObjectInput in) throws IOException {
        // Merges into this existing instance, so fields already set and missing from the stream
        // keep their old values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    @Override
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
    
    @Override
    public boolean isInitialized(final PB_Auth_Response message) {
        return true;
    }
    
    @Override
    public void mergeFrom(final Input input, final PB_Auth_Response message) throws IOException {
        // Reads field numbers until 0 marks the end; a number seen twice keeps the last value, so
        // two field 5 entries of 100 and 250 leave gold at 250.
        int number = input.readFieldNumber(this);
        while (true) {
            switch (number) {
                case 0: {
                    return;
                }
                case 1: {
                    // Field 1 holds the session id as a string; strings are stored as read, with
                    // no trimming or check.
                    message.sessionId = input.readString();
                    break;
                }
                case 2: {
                    message.userId = input.readInt32();
                    break;
                }
                case 3: {
                    message.username = input.readString();
                    break;
                }
                case 4: {
                    message.fullname = input.readString();
                    break;
                }
                case 5: {
                    // readInt64's primitive long is autoboxed into the Long field, so a received 0
                    // is stored as 0 and not confused with absent.
                    message.gold = input.readInt64();
                    break;
                }
                case 6: {
                    message.coin = input.readInt64();
                    break;
                }
                case 7: {
                    message.avatar = input.readString();
                    break;
                }
                case 8: {
                    // fbId also travels as int64, which matches its Long field type.
                    message.fbId = input.readInt64();
                    break;
                }
                case 9: {
                    message.mobile = input.readString();
                    break;
                }
                case 10: {
                    message.vipLevel = input.readInt32();
                    break;
                }
                case 11: {
                    message.expLevel = input.readInt32();
                    break;
                }
                case 12: {
                    message.vipPercent = input.readInt32();
                    break;
                }
                case 13: {
                    // Fields 13 and 14 are read as booleans; as with the others, a flag that is
                    // never sent stays null rather than false.
                    message.transferXuDisabled = input.readBool();
                    break;
                }
                case 14: {
                    message.giftCodeDisabled = input.readBool();
                    break;
                }
                default: {
                    // Numbers above 14, or any other unlisted number, go to the input's handler so
                    // that reading moves on to the next field.
                    input.handleUnknownField(number, this);
                    break;
                }
            }
            number = input.readFieldNumber(this);
        }
    }
    
    @Override
    public void writeTo(final Output output, final PB_Auth_Response message) throws IOException {
        // Each write follows a null check, so only set fields are sent and no unboxing can fail;
        // false marks every field here as single, not repeated.
        if (message.sessionId != null) {
            output.writeString(1, message.sessionId, false);
        }
        if (message.userId != null) {
            output.writeInt32(2, message.userId.intValue(), false);
        }
        if (message.username != null) {
            output.writeString(3, message.username, false);
        }
        if (message.fullname != null) {
            output.writeString(4, message.fullname, false);
        }
        if (message.gold != null) {
            // gold and coin are unboxed with longValue and written as int64 under numbers 5 and 6,
            // mirroring mergeFrom.
            output.writeInt64(5, message.gold.longValue(), false);
        }
        if (message.coin != null) {
            output.writeInt64(6, message.coin.longValue(), false);
        }
        if (message.avatar != null) {
            output.writeString(7, message.avatar, false);
        }
        if (message.fbId != null) {
            output.writeInt64(8, message.fbId.longValue(), false);
        }
        if (message.mobile != null) {
            output.writeString(9, message.mobile, false);
        }
        if (message.vipLevel != null) {
            output.writeInt32(10, message.vipLevel.intValue(), false);
        }
        if (message.expLevel != null) {
            output.writeInt32(11, message.expLevel.intValue(), false);
        }
        if (message.vipPercent != null) {
            output.writeInt32(12, message.vipPercent.intValue(), false);
        }
        if (message.transferXuDisabled != null) {
            // Booleans are unboxed only after the null check; a Boolean.FALSE is still written, so
            // the reader sees false rather than absent.
            output.writeBool(13, message.transferXuDisabled.booleanValue(), false);
        }
        if (message.giftCodeDisabled != null) {
            output.writeBool(14, message.giftCodeDisabled.booleanValue(), false);
        }
    }
    
    /**
     * Returns null for every number; this schema does no name lookup and relies only on the
     * numbers in mergeFrom and writeTo.
     */
    public String getFieldName(final int number) {
        return null;
    }
    
    public int getFieldNumber(final String name) {
        return 0;
    }
    
    static {
        // Built once when the class is initialised and shared by all three static-style accessors.
        DEFAULT_INSTANCE = new PB_Auth_Response();
    }
}
