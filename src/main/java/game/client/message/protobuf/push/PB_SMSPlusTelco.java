/*
 * Protostuff message and its own schema, carrying repeated int32 values in field 1 and repeated
 * nested PB_SMSPlusValue entries in field 2. It appears as the element type of PB_SMSPlus field 2,
 * which reads and writes it through the shared DEFAULT_INSTANCE. mergeFrom appends each occurrence
 * to lazily created lists, and writeTo emits one tagged entry per non-null element. readExternal
 * and writeExternal route Java serialization through the delimited graph format.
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

public final class PB_SMSPlusTelco implements Message<PB_SMSPlusTelco>, Schema<PB_SMSPlusTelco>,
        Externalizable {
    /**
     * Stays null until field 1 is read or set; there is no empty default list.
     */
    private List<Integer> telcos;

    public List<Integer> getTelcosList() {
        return telcos;
    }

    public void setTelcosList(List<Integer> telcos) {
        this.telcos = telcos;
    }

    public List<PB_SMSPlusValue> getValuesList() {
        return values;
    }

    public void setValuesList(List<PB_SMSPlusValue> values) {
        this.values = values;
    }

    private List<PB_SMSPlusValue> values;

    public static Schema<PB_SMSPlusTelco> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_SMSPlusTelco getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static final PB_SMSPlusTelco DEFAULT_INSTANCE = new PB_SMSPlusTelco();

    /**
     * The public no-argument constructor is what Externalizable deserialization and newMessage
     * both rely on.
     */
    public PB_SMSPlusTelco() {

    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_SMSPlusTelco> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_SMSPlusTelco newMessage() {
        return new PB_SMSPlusTelco();
    }

    public Class<PB_SMSPlusTelco> typeClass() {
        return PB_SMSPlusTelco.class;
    }

    public String messageName() {
        return PB_SMSPlusTelco.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_SMSPlusTelco.class.getName();
    }

    @Override
    public boolean isInitialized(PB_SMSPlusTelco message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_SMSPlusTelco message)
            throws IOException {
        // Each field 1 tag adds one int to telcos, and each field 2 tag adds one nested value.
        // Reading into a message that already holds lists appends to them rather than replacing
        // them.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            switch (number) {
                case 0:
                    return;
                case 1:
                    if (message.telcos == null)
                        message.telcos = new ArrayList<Integer>();
                    message.telcos.add(input.readInt32());
                    break;
                case 2:
                    if (message.values == null)
                        message.values = new ArrayList<PB_SMSPlusValue>();
                    // Passing null makes protostuff build the element with
                    // PB_SMSPlusValue.newMessage before merging into it, so each occurrence is a
                    // fresh object.
                    message.values.add(input.mergeObject(null,
                            PB_SMSPlusValue.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
    }

    @Override
    public void writeTo(Output output, PB_SMSPlusTelco message)
            throws IOException {
        if (null != message.telcos) {
            for (Integer telcos : message.telcos) {
                // Null boxed entries are skipped: a list of [5, null, 7] writes two field 1
                // entries, 5 and 7. The true flag marks each write as one element of a repeated
                // field.
                if (null != telcos) {
                    output.writeInt32(1, telcos.intValue(), true);
                }
            }
        }

        if (null != message.values) {
            for (PB_SMSPlusValue values : message.values) {
                if (null != values) {
                    output.writeObject(2, values, PB_SMSPlusValue.getSchema(), true);
                }
            }
        }

    }

    /**
     * Returns null for every number, and getFieldNumber returns 0 for every name, so no field
     * names are mapped in either direction.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
