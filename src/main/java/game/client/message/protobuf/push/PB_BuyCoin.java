/*
 * Carries coin purchase options: a list of gold-priced offers plus one SMS offer and one SMS-plus
 * offer, serialized with protostuff by the class acting as its own schema. Nested values are read
 * and written through each element type's getSchema. On the wire, field 1 is a repeated embedded
 * message and fields 2 and 3 are single embedded messages. readExternal and writeExternal send
 * Java serialization through the same mergeFrom and writeTo.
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
import java.util.ArrayList;
import java.util.List;

public final class PB_BuyCoin implements Message<PB_BuyCoin>, Schema<PB_BuyCoin>, Externalizable {
    static final PB_BuyCoin DEFAULT_INSTANCE = new PB_BuyCoin();

    private List<PB_BuyCoinFromGold> fromGolds;
    private PB_BuyCoinFromSMS        fromSMS;
    private PB_SMSPlus                fromSMSPlus;

    public PB_BuyCoin() {
    }

    public static Schema<PB_BuyCoin> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyCoin getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the live list, not a copy; it stays null until a field 1 record is read or a list is
     * set.
     */
    public List<PB_BuyCoinFromGold> getFromGoldsList() {
        return fromGolds;
    }

    public void setFromGoldsList(List<PB_BuyCoinFromGold> value) {
        fromGolds = value;
    }

    public PB_BuyCoinFromSMS getFromSMS() {
        return fromSMS;
    }

    public void setFromSMS(PB_BuyCoinFromSMS value) {
        fromSMS = value;
    }

    public PB_SMSPlus getFromSMSPlus() {
        return fromSMSPlus;
    }

    public void setFromSMSPlus(PB_SMSPlus value) {
        fromSMSPlus = value;
    }

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_BuyCoin> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_BuyCoin newMessage() {
        return new PB_BuyCoin();
    }

    public Class<PB_BuyCoin> typeClass() {
        return PB_BuyCoin.class;
    }

    public String messageName() {
        return PB_BuyCoin.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_BuyCoin.class.getName();
    }

    public boolean isInitialized(PB_BuyCoin message) {
        return true;
    }

    public void mergeFrom(Input input, PB_BuyCoin message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            switch (number) {
                case 0:
                    return;
                case 1:
                    // The list is created lazily, so a message with no field 1 records keeps
                    // fromGolds null rather than holding an empty list.
                    if (message.fromGolds == null)
                        message.fromGolds = new ArrayList<PB_BuyCoinFromGold>();

                    // Passing null makes protostuff build a fresh element for each record, so
                    // three field 1 records append three separate entries in stream order.
                    message.fromGolds.add(input.mergeObject(null, PB_BuyCoinFromGold.getSchema()));
                    break;
                case 2:
                    // Passing the current value makes a second field 2 record merge into the
                    // existing object instead of replacing it; field 3 below behaves the same way.
                    message.fromSMS = input.mergeObject(message.fromSMS, PB_BuyCoinFromSMS.getSchema());
                    break;
                case 3:
                    message.fromSMSPlus = input.mergeObject(message.fromSMSPlus, PB_SMSPlus.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
    }

    public void writeTo(Output output, PB_BuyCoin message) throws IOException {
        if (message.fromGolds != null) {
            // Each element is written as its own field 1 record with the repeated flag set. Null
            // entries are skipped, so a list [a, null, b] reads back as two elements.
            for (PB_BuyCoinFromGold fromGold : message.fromGolds) {
                if (fromGold != null)
                    output.writeObject(1, fromGold, PB_BuyCoinFromGold.getSchema(), true);
            }
        }

        if (message.fromSMS != null)
            output.writeObject(2, message.fromSMS, PB_BuyCoinFromSMS.getSchema(), false);

        if (message.fromSMSPlus != null)
            output.writeObject(3, message.fromSMSPlus, PB_SMSPlus.getSchema(), false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
