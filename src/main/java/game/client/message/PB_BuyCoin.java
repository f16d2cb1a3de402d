/*
 * Holds three nested messages: a repeated list of PB_BuyCoinFromGold under number 1, one
 * PB_BuyCoinFromSMS under 2 and one PB_SMSPlus under 4. Each part is written and read through its
 * own type's getSchema. The class is its own schema, the shared DEFAULT_INSTANCE serves every
 * instance, and Java serialization reuses writeTo and mergeFrom with length-delimited framing.
 */
package game.client.message;

import game.client.message.protobuf.push.PB_BuyCoinFromGold;
import game.client.message.protobuf.push.PB_BuyCoinFromSMS;
import game.client.message.protobuf.push.PB_SMSPlus;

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
import java.util.Objects;

final public class PB_BuyCoin implements Message<PB_BuyCoin>, Schema<PB_BuyCoin>, Externalizable {

    public static Schema<PB_BuyCoin> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyCoin getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static final PB_BuyCoin DEFAULT_INSTANCE = new PB_BuyCoin();

    /**
     * Stays null until mergeFrom meets a field 1 or a caller sets a list. setFromGoldsList stores
     * the reference it is given.
     */
    private List<PB_BuyCoinFromGold> fromGolds;
    private PB_BuyCoinFromSMS fromSMS;
    private PB_SMSPlus fromSMSPlus;

    // getters and setters

    // fromGolds

    public List<PB_BuyCoinFromGold> getFromGoldsList() {
        return fromGolds;
    }

    public void setFromGoldsList(List<PB_BuyCoinFromGold> fromGolds) {
        this.fromGolds = fromGolds;
    }

    // fromSMS

    public PB_BuyCoinFromSMS getFromSMS() {
        return fromSMS;
    }

    public void setFromSMS(PB_BuyCoinFromSMS fromSMS) {
        this.fromSMS = fromSMS;
    }

    // fromSMSPlus
    public PB_SMSPlus getFromSMSPlus() {
        return fromSMSPlus;
    }

    public void setFromSMSPlus(PB_SMSPlus fromSMSPlus) {
        this.fromSMSPlus = fromSMSPlus;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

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
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // The list is created only on the first entry, so a message with no field 1
                    // keeps fromGolds null rather than empty. Each entry is read into a fresh
                    // object (null target) and appended, so merging into a message that already
                    // has entries extends its list.
                    if (message.fromGolds == null)
                        message.fromGolds = new ArrayList<PB_BuyCoinFromGold>();
                    message.fromGolds.add(input.mergeObject(null, PB_BuyCoinFromGold.getSchema()));
                    break;
                case 2:
                    // Passing the current fromSMS means a later field 2 merges into the existing
                    // object instead of replacing it. When fromSMS is null, a new object is built.
                    message.fromSMS = input.mergeObject(message.fromSMS, PB_BuyCoinFromSMS.getSchema());
                    break;
                // There is no case 3, so field number 3 falls to default like any other unknown
                // number.
                case 4:
                    message.fromSMSPlus = input.mergeObject(message.fromSMSPlus, PB_SMSPlus.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_BuyCoin message) throws IOException {
        if (message.fromGolds != null) {
            // Each non-null entry is written as its own field 1 with the repeated flag set to
            // true. Null entries are skipped, so [a, null, b] is written as two entries and reads
            // back as [a, b].
            for (PB_BuyCoinFromGold ver : message.fromGolds) {
                if (ver != null)
                    output.writeObject(1, ver, PB_BuyCoinFromGold.getSchema(), true);
            }
        }
        if (message.fromSMS != null)
            output.writeObject(2, message.fromSMS, PB_BuyCoinFromSMS.getSchema(), false);
        if (message.fromSMSPlus != null)
            output.writeObject(4, message.fromSMSPlus, PB_SMSPlus.getSchema(), false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

    // hash, equals

    public int hashCode() {
        return Objects.hash(fromGolds, fromSMS, fromSMSPlus);
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        final PB_BuyCoin other = (PB_BuyCoin) o;
        return Objects.equals(fromGolds, other.fromGolds)
                && Objects.equals(fromSMS, other.fromSMS)
                && Objects.equals(fromSMSPlus, other.fromSMSPlus);
    }

}
