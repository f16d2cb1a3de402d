/*
 * Protostuff message and its own schema holding one repeated field 1 of PB_BuyGoldHistory records.
 * mergeFrom appends one record per tag, each built by PB_BuyGoldHistory's schema, and writeTo
 * writes them back in list order without null entries. readExternal and writeExternal route Java
 * serialization through the delimited graph format, merging into or writing from this instance.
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

public final class PB_BuyGoldHistories implements Message<PB_BuyGoldHistories>, Schema<PB_BuyGoldHistories>,
        Externalizable {
    /**
     * Remains null when no field 1 tag was read, so callers of getBuyGoldsList must handle null as
     * well as an empty list.
     */
    private List<PB_BuyGoldHistory> buyGolds;

    public static Schema<PB_BuyGoldHistories> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyGoldHistories getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Serves as the schema returned by getSchema and cachedSchema; schema calls act only on the
     * message argument.
     */
    static final PB_BuyGoldHistories DEFAULT_INSTANCE = new PB_BuyGoldHistories();

    public List<PB_BuyGoldHistory> getBuyGoldsList() {
        return buyGolds;
    }

    /**
     * Stores the caller's list directly; it is not copied.
     */
    public void setBuyGoldsList(List<PB_BuyGoldHistory> buyGolds) {
        this.buyGolds = buyGolds;
    }

    /**
     * Public no-argument constructor, required by Externalizable and used by newMessage.
     */
    public PB_BuyGoldHistories() {

    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_BuyGoldHistories> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_BuyGoldHistories newMessage() {
        return new PB_BuyGoldHistories();
    }

    public Class<PB_BuyGoldHistories> typeClass() {
        return PB_BuyGoldHistories.class;
    }

    public String messageName() {
        return PB_BuyGoldHistories.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_BuyGoldHistories.class.getName();
    }

    @Override
    public boolean isInitialized(PB_BuyGoldHistories message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_BuyGoldHistories message)
            throws IOException {
        // Stops at tag 0. Field 1 appends and every other number goes to handleUnknownField, so
        // merging twice into one instance doubles the records.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            switch (number) {
                case 0:
                    return;
                case 1:
                    if (message.buyGolds == null)
                        message.buyGolds = new ArrayList<PB_BuyGoldHistory>();
                    // A null target makes protostuff call PB_BuyGoldHistory.newMessage for every
                    // element.
                    message.buyGolds.add(input.mergeObject(null,
                            PB_BuyGoldHistory.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
    }

    @Override
    public void writeTo(Output output, PB_BuyGoldHistories message)
            throws IOException {
        if (null != message.buyGolds) {
            for (PB_BuyGoldHistory buyGolds : message.buyGolds) {
                // Null entries are left out; a list of [r1, null, r2] is written as two field 1
                // entries.
                if (null != buyGolds) {
                    output.writeObject(1, buyGolds, PB_BuyGoldHistory.getSchema(), true);
                }
            }
        }

    }

    /**
     * Gives no name for any number, and getFieldNumber gives 0 for any name.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
