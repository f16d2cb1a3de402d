/*
 * Stores an int32 userId, two int64 values gold and coin, two uint64 values coinAmount and
 * goldAmount, and an int32 sequence, and serves as its own protostuff Schema with protobuf fields
 * 1 through 6. getSchema, getDefaultInstance and cachedSchema all return the static
 * DEFAULT_INSTANCE, which PBReceiptList uses to read and write each element of its list. writeTo
 * writes non-null fields in number order, and mergeFrom assigns whichever fields arrive and leaves
 * the rest unchanged. readExternal and writeExternal route Java serialization through these same
 * two methods in length-delimited form.
 */
package game.client.message.protobuf.common;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PBReceipt implements Externalizable, Schema<PBReceipt> {
    static final PBReceipt DEFAULT_INSTANCE = new PBReceipt();

    public static Schema<PBReceipt> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PBReceipt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    /**
     * Every field is boxed so null marks it as not set; a zero value is still written, because
     * writeTo checks only for null.
     */
    private Integer userId;
    private Long gold;
    private Long coin;
    /**
     * Carried on the wire as uint64 but held in a signed long, so a wire value above
     * Long.MAX_VALUE shows up here as negative; for example 2^63 reads as -9223372036854775808.
     */
    private Long coinAmount;
    private Long goldAmount;
    private Integer sequence;


    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Long getGold() {
        return gold;
    }

    public void setGold(Long gold) {
        this.gold = gold;
    }

    public Long getCoin() {
        return coin;
    }

    public void setCoin(Long coin) {
        this.coin = coin;
    }

    public Long getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(Long coinAmount) {
        this.coinAmount = coinAmount;
    }

    public Long getGoldAmount() {
        return goldAmount;
    }

    public void setGoldAmount(Long goldAmount) {
        this.goldAmount = goldAmount;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }


    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this object, so fields absent from the stream keep their previous values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PBReceipt> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PBReceipt newMessage() {
        return new PBReceipt();
    }

    public Class<PBReceipt> typeClass() {
        return PBReceipt.class;
    }

    public String messageName() {
        return PBReceipt.class.getSimpleName();
    }

    public String messageFullName() {
        return PBReceipt.class.getName();
    }

    @Override
    public boolean isInitialized(PBReceipt message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PBReceipt message) throws IOException {
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.userId = input.readInt32();
                    break;
                case 2:
                    message.gold = input.readInt64();
                    break;
                case 3:
                    message.coin = input.readInt64();
                    break;
                case 4:
                    // readUInt64 yields the raw 64 bits, so a negative long written by writeUInt64
                    // at field 4 reads back as the same negative long.
                    message.coinAmount = input.readUInt64();
                    break;
                case 5:
                    message.goldAmount = input.readUInt64();
                    break;
                case 6:
                    message.sequence = input.readInt32();
                    break;
                default:
                    // Unknown numbers, such as 7, are skipped by the input and leave every field
                    // as it was.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PBReceipt message) throws IOException {
        // Field numbers 1 to 6 here must match the cases in mergeFrom one to one.
        if (message.userId != null) {
            output.writeInt32(1, message.userId, false);
        }
        if (message.gold != null) {
            output.writeInt64(2, message.gold, false);
        }
        if (message.coin != null) {
            output.writeInt64(3, message.coin, false);
        }
        if (message.coinAmount != null) {
            output.writeUInt64(4, message.coinAmount, false);
        }
        if (message.goldAmount != null) {
            output.writeUInt64(5, message.goldAmount, false);
        }
        if (message.sequence != null) {
            output.writeInt32(6, message.sequence, false);
        }
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
