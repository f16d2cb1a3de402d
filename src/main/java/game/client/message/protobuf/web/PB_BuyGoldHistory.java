/*
 * Protostuff message and its own schema for one record of five optional scalars: int32 in fields 1
 * and 5, and int64 in fields 2 to 4. It is the element type of PB_BuyGoldHistories field 1, read
 * and written through its shared DEFAULT_INSTANCE. Each field is boxed: writeTo omits nulls, and
 * mergeFrom assigns only the tags that appear. readExternal and writeExternal send Java
 * serialization through protostuff's delimited graph format.
 */
package game.client.message.protobuf.web;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_BuyGoldHistory implements Message<PB_BuyGoldHistory>, Schema<PB_BuyGoldHistory>,
        Externalizable {
    /**
     * Field 1. The numbering differs from PB_BuyCoinHistory: here gold is field 4 and value is
     * field 5, so the two record types cannot be read as each other.
     */
    private Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Long getGoldAmount() {
        return goldAmount;
    }

    public void setGoldAmount(Long goldAmount) {
        this.goldAmount = goldAmount;
    }

    public Long getGold() {
        return gold;
    }

    public void setGold(Long gold) {
        this.gold = gold;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    private Long date;
    /**
     * Long with int64 encoding, unlike the Integer unsigned-32-bit goldAmount in
     * PB_BuyCoinHistory, so values beyond the 32-bit range fit here.
     */
    private Long goldAmount;
    private Long gold;
    private Integer value;

    public static Schema<PB_BuyGoldHistory> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyGoldHistory getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared schema and default object; setting fields on it changes what every getDefaultInstance
     * caller sees.
     */
    static final PB_BuyGoldHistory DEFAULT_INSTANCE = new PB_BuyGoldHistory();

    /**
     * Public no-argument constructor required by Externalizable and by newMessage.
     */
    public PB_BuyGoldHistory() {

    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_BuyGoldHistory> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_BuyGoldHistory newMessage() {
        return new PB_BuyGoldHistory();
    }

    public Class<PB_BuyGoldHistory> typeClass() {
        return PB_BuyGoldHistory.class;
    }

    public String messageName() {
        return PB_BuyGoldHistory.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_BuyGoldHistory.class.getName();
    }

    /**
     * No field is required, so a record with all fields null is complete and writes nothing.
     */
    @Override
    public boolean isInitialized(PB_BuyGoldHistory message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_BuyGoldHistory message)
            throws IOException {
        // Loops until tag 0 and overwrites a field each time its tag appears, so the last value
        // wins. Tags other than 1 to 5 go to handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.type = input.readInt32();
                    break;
                case 2:
                    // readInt64 returns a long that is autoboxed into the Long field.
                    message.date = input.readInt64();
                    break;
                case 3:
                    message.goldAmount = input.readInt64();
                    break;
                case 4:
                    message.gold = input.readInt64();
                    break;
                case 5:
                    message.value = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
    }

    @Override
    public void writeTo(Output output, PB_BuyGoldHistory message)
            throws IOException {
        if (null != message.type) {
            output.writeInt32(1, message.type.intValue(), false);
        }

        // Field numbers in writeTo must equal the cases in mergeFrom; swapping 2 and 3 here would
        // read date into goldAmount.
        if (null != message.date) {
            output.writeInt64(2, message.date.longValue(), false);
        }

        if (null != message.goldAmount) {
            output.writeInt64(3, message.goldAmount.longValue(), false);
        }

        if (null != message.gold) {
            output.writeInt64(4, message.gold.longValue(), false);
        }

        if (null != message.value) {
            // A negative int32 such as -5 still encodes as a ten-byte varint under the protobuf
            // int32 rules.
            output.writeInt32(5, message.value.intValue(), false);
        }

    }

    /**
     * Returns null for every number, and getFieldNumber returns 0 for every name.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
