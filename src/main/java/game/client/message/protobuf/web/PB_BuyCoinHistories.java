/*
 * Protostuff message and its own schema wrapping a single repeated field 1 of PB_BuyCoinHistory
 * records. mergeFrom appends one record per field 1 tag, building each through PB_BuyCoinHistory's
 * schema. writeTo writes the list back in order, skipping null entries. readExternal and
 * writeExternal carry it through Java serialization using the delimited graph format.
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
import java.util.ArrayList;
import java.util.List;

public final class PB_BuyCoinHistories implements Message<PB_BuyCoinHistories>, Schema<PB_BuyCoinHistories>,
        Externalizable {
    /**
     * Null until field 1 is read or a list is set; reading a message with no records leaves it
     * null, not empty.
     */
    private List<PB_BuyCoinHistory> buyCoins;

    public static Schema<PB_BuyCoinHistories> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyCoinHistories getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public List<PB_BuyCoinHistory> getBuyCoinsList(){
        return buyCoins;
    }

    /**
     * Keeps the given list object itself, so later changes to that list show up in the next
     * writeTo.
     */
    public void setBuyCoinsList(List<PB_BuyCoinHistory> buyCoins){
        this.buyCoins = buyCoins;
    }

    /**
     * Shared by getSchema, getDefaultInstance and cachedSchema, which lets nested readers and
     * writers reuse one schema object.
     */
    static final PB_BuyCoinHistories DEFAULT_INSTANCE = new PB_BuyCoinHistories();

    public PB_BuyCoinHistories() {

    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this instance, so any records already in buyCoins stay and the incoming ones
        // are appended after them.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_BuyCoinHistories> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_BuyCoinHistories newMessage() {
        return new PB_BuyCoinHistories();
    }

    public Class<PB_BuyCoinHistories> typeClass() {
        return PB_BuyCoinHistories.class;
    }

    public String messageName() {
        return PB_BuyCoinHistories.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_BuyCoinHistories.class.getName();
    }

    @Override
    public boolean isInitialized(PB_BuyCoinHistories message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_BuyCoinHistories message)
            throws IOException {
        // Field 1 is the only known tag, and 0 ends the loop. Any other tag is passed to
        // handleUnknownField and the loop continues.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            switch (number) {
                case 0:
                    return;
                case 1:
                    if (message.buyCoins == null)
                        message.buyCoins = new ArrayList<PB_BuyCoinHistory>();
                    // With null as the target, protostuff creates each record through
                    // PB_BuyCoinHistory.newMessage before filling it.
                    message.buyCoins.add(input.mergeObject(null,
                            PB_BuyCoinHistory.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
    }

    @Override
    public void writeTo(Output output, PB_BuyCoinHistories message)
            throws IOException {
        if (null != message.buyCoins) {
            for (PB_BuyCoinHistory buyCoins : message.buyCoins) {
                // Null records are skipped, so three list slots with one null write two field 1
                // entries.
                if (null != buyCoins) {
                    output.writeObject(1, buyCoins, PB_BuyCoinHistory.getSchema(), true);
                }
            }
        }

    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
