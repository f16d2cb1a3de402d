/*
 * Protostuff message and its own schema for one record of seven optional scalars. Field 4 uses the
 * unsigned 32-bit wire type, fields 3, 5 and 6 are int64, and the rest are int32. It is the
 * element type of PB_BuyCoinHistories field 1, which reads and writes it through DEFAULT_INSTANCE.
 * Each field is boxed, so writeTo skips nulls and mergeFrom sets only the tags it sees.
 * readExternal and writeExternal pass Java serialization through protostuff's delimited graph
 * format.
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

public final class PB_BuyCoinHistory implements Message<PB_BuyCoinHistory>, Schema<PB_BuyCoinHistory>,
        Externalizable {
    /**
     * Field 1; every Integer field here maps to a 32-bit wire type and every Long field to int64,
     * matching the read and write calls below.
     */
    private Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(Integer coinAmount) {
        this.coinAmount = coinAmount;
    }

    public Long getCoin() {
        return coin;
    }

    public void setCoin(Long coin) {
        this.coin = coin;
    }

    public Integer getGoldAmount() {
        return goldAmount;
    }

    public void setGoldAmount(Integer goldAmount) {
        this.goldAmount = goldAmount;
    }

    public Long getGold() {
        return gold;
    }

    public void setGold(Long gold) {
        this.gold = gold;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    /**
     * Boxed types let null mean absent: a null field is left out of writeTo, while 0 is written.
     */
    private Integer coinAmount;
    private Long coin;
    private Integer goldAmount;
    private Long gold;
    private Long timestamp;
    private Integer value;

    public static Schema<PB_BuyCoinHistory> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyCoinHistory getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returned by getSchema for nested use by PB_BuyCoinHistories; its own fields are mutable and
     * shared by every caller.
     */
    static final PB_BuyCoinHistory DEFAULT_INSTANCE = new PB_BuyCoinHistory();

    /**
     * The public no-argument constructor is required for Externalizable and used by newMessage.
     */
    public PB_BuyCoinHistory() {

    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_BuyCoinHistory> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_BuyCoinHistory newMessage() {
        return new PB_BuyCoinHistory();
    }

    public Class<PB_BuyCoinHistory> typeClass() {
        return PB_BuyCoinHistory.class;
    }

    public String messageName() {
        return PB_BuyCoinHistory.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_BuyCoinHistory.class.getName();
    }

    @Override
    public boolean isInitialized(PB_BuyCoinHistory message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_BuyCoinHistory message)
            throws IOException {
        // Reads until tag 0. Each known tag overwrites its field, so with two field 6 tags only
        // the later timestamp is kept, and unknown tags go to handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.type = input.readInt32();
                    break;
                case 2:
                    message.coinAmount = input.readInt32();
                    break;
                case 3:
                    message.coin = input.readInt64();
                    break;
                case 4:
                    // Read as unsigned 32-bit but stored in a signed Integer. A wire value of
                    // 3000000000 therefore reads back as -1294967296, and writing that Integer
                    // with writeUInt32 restores 3000000000.
                    message.goldAmount = input.readUInt32();
                    break;
                case 5:
                    message.gold = input.readInt64();
                    break;
                case 6:
                    message.timestamp = input.readInt64();
                    break;
                case 7:
                    message.value = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
    }

    @Override
    public void writeTo(Output output, PB_BuyCoinHistory message)
            throws IOException {
        if (null != message.type) {
            output.writeInt32(1, message.type.intValue(), false);
        }

        if (null != message.coinAmount) {
            output.writeInt32(2, message.coinAmount.intValue(), false);
        }

        if (null != message.coin) {
            // The false flag writes a single value, not an element of a repeated field.
            output.writeInt64(3, message.coin.longValue(), false);
        }

        if (null != message.goldAmount) {
            // Must stay writeUInt32 to match readUInt32 in mergeFrom; if the two wire types
            // disagree, the value will not read back as written.
            output.writeUInt32(4, message.goldAmount.intValue(), false);
        }

        if (null != message.gold) {
            output.writeInt64(5, message.gold.longValue(), false);
        }

        if (null != message.timestamp) {
            output.writeInt64(6, message.timestamp.longValue(), false);
        }

        if (null != message.value) {
            output.writeInt32(7, message.value.intValue(), false);
        }

    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
