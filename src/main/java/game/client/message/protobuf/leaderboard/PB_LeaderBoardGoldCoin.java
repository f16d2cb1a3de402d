/*
 * Holds two leaderboard lists that share one item type, kept apart only by field number: coins
 * under 1 and golds under 2. The class is its own protostuff schema. mergeFrom sends each entry to
 * the matching list, and writeTo emits all coins and then all golds. Both lists take part in
 * equals and hashCode, and Java serialization is delegated to GraphIOUtil with this schema.
 */
package game.client.message.protobuf.leaderboard;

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

public final class PB_LeaderBoardGoldCoin implements Message<PB_LeaderBoardGoldCoin>, Schema<PB_LeaderBoardGoldCoin>, Externalizable {

    static final PB_LeaderBoardGoldCoin DEFAULT_INSTANCE = new PB_LeaderBoardGoldCoin();

    /**
     * Field 1. The element type matches golds, so only the field number tells the two lists apart
     * on the wire.
     */
    private java.util.List<PB_LeaderBoardGoldCoinItem> coins;

    /**
     * Field 2. Null until its first entry is read or the setter is called.
     */
    private java.util.List<PB_LeaderBoardGoldCoinItem> golds;

    public static Schema<PB_LeaderBoardGoldCoin> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_LeaderBoardGoldCoin getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public java.util.List<PB_LeaderBoardGoldCoinItem> getCoinsList() {
        return this.coins;
    }

    public void setCoinsList(final java.util.List<PB_LeaderBoardGoldCoinItem> coins) {
        this.coins = coins;
    }

    public java.util.List<PB_LeaderBoardGoldCoinItem> getGoldsList() {
        return this.golds;
    }

    public void setGoldsList(final java.util.List<PB_LeaderBoardGoldCoinItem> golds) {
        this.golds = golds;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final PB_LeaderBoardGoldCoin other = (PB_LeaderBoardGoldCoin) obj;
        // Both lists must match in content and order. For example, swapping two items in coins
        // makes the objects unequal.
        return Objects.equals(this.coins, other.coins) && Objects.equals(this.golds, other.golds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.coins, this.golds);
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges a length-delimited graph message into this object. Entries are appended to any
        // lists already present.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_LeaderBoardGoldCoin> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_LeaderBoardGoldCoin newMessage() {
        return new PB_LeaderBoardGoldCoin();
    }

    public Class<PB_LeaderBoardGoldCoin> typeClass() {
        return PB_LeaderBoardGoldCoin.class;
    }

    public java.lang.String messageName() {
        return PB_LeaderBoardGoldCoin.class.getSimpleName();
    }

    public java.lang.String messageFullName() {
        return PB_LeaderBoardGoldCoin.class.getName();
    }

    @Override
    public boolean isInitialized(PB_LeaderBoardGoldCoin message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_LeaderBoardGoldCoin message) throws IOException {
        // Loops until the 0 end marker. Because dispatch is by number, coin and gold entries may
        // be interleaved on input.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                if (message.coins == null)
                    message.coins = new java.util.ArrayList<PB_LeaderBoardGoldCoinItem>();
                // Each field-1 entry is decoded into a new item and appended, keeping wire order.
                message.coins.add(input.mergeObject(null, PB_LeaderBoardGoldCoinItem.getSchema()));
                break;
            case 2:
                if (message.golds == null)
                    message.golds = new java.util.ArrayList<PB_LeaderBoardGoldCoinItem>();
                // Same as the coins case, but for field 2. A message with only golds leaves coins
                // null.
                message.golds.add(input.mergeObject(null, PB_LeaderBoardGoldCoinItem.getSchema()));
                break;
            default:
                input.handleUnknownField(number, this);
                break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_LeaderBoardGoldCoin message) throws IOException {
        if (message.coins != null) {
            for (PB_LeaderBoardGoldCoinItem coins : message.coins) {
                // Null coins are skipped, so they do not survive a round trip.
                if (coins != null)
                    output.writeObject(1, coins, PB_LeaderBoardGoldCoinItem.getSchema(), true);
            }
        }

        if (message.golds != null) {
            for (PB_LeaderBoardGoldCoinItem golds : message.golds) {
                // Written after every coin, but the reader does not depend on that order.
                if (golds != null)
                    output.writeObject(2, golds, PB_LeaderBoardGoldCoinItem.getSchema(), true);
            }
        }
    }

    public java.lang.String getFieldName(int number) {
        return null;
    }

    /**
     * Returns 0 for every name, so this schema offers no lookup of numbers.
     */
    public int getFieldNumber(java.lang.String name) {
        return 0;
    }

}
