/*
 * Pairs a coin amount with its gold cost as a protostuff message that is also its own schema. Both
 * values are boxed Integers where null means never set, and only non-null values reach the wire,
 * as int32 fields 1 and 2. PB_BuyCoin appends one instance of this type per field 1 record,
 * reading it through getSchema.
 */
package game.client.message.protobuf.push;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_BuyCoinFromGold implements Message<PB_BuyCoinFromGold>, Schema<PB_BuyCoinFromGold>, Externalizable {
    static final PB_BuyCoinFromGold DEFAULT_INSTANCE = new PB_BuyCoinFromGold();

    /**
     * Null until set or read, and getCoin returns it boxed, so a caller that unboxes an unset
     * value gets a NullPointerException.
     */
    private Integer coin;
    private Integer goldCost;

    public PB_BuyCoinFromGold() {
    }

    public static Schema<PB_BuyCoinFromGold> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyCoinFromGold getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Integer getCoin() {
        return coin;
    }

    public void setCoin(Integer value) {
        coin = value;
    }

    public Integer getGoldCost() {
        return goldCost;
    }

    public void setGoldCost(Integer value) {
        goldCost = value;
    }

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_BuyCoinFromGold> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Supplies the fresh instance protostuff fills when a caller merges into null, as PB_BuyCoin
     * does for each list element.
     */
    public PB_BuyCoinFromGold newMessage() {
        return new PB_BuyCoinFromGold();
    }

    public Class<PB_BuyCoinFromGold> typeClass() {
        return PB_BuyCoinFromGold.class;
    }

    public String messageName() {
        return PB_BuyCoinFromGold.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_BuyCoinFromGold.class.getName();
    }

    public boolean isInitialized(PB_BuyCoinFromGold message) {
        // No field is required, so every message, even one with both fields null, counts as
        // complete.
        return true;
    }

    public void mergeFrom(Input input, PB_BuyCoinFromGold message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            switch (number) {
                case 0:
                    return;
                case 1:
                    // readInt32 returns a primitive that is boxed here, so a 0 read from the
                    // stream is stored as 0, which stays distinct from null.
                    message.coin = input.readInt32();
                    break;
                case 2:
                    message.goldCost = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
    }

    public void writeTo(Output output, PB_BuyCoinFromGold message) throws IOException {
        if (message.coin != null)
            output.writeInt32(1, message.coin, false);

        if (message.goldCost != null)
            output.writeInt32(2, message.goldCost, false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
