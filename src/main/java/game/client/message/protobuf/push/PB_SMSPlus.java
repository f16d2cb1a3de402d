/*
 * Protostuff message whose instances act as their own schema, holding a string in field 1 and
 * repeated nested PB_SMSPlusTelco entries in field 2. mergeFrom reads tags until 0 and fills the
 * message it is given, and writeTo emits each non-null value under the same numbers. Nested
 * entries are read and written through PB_SMSPlusTelco's shared schema instance. Java
 * serialization in readExternal and writeExternal hands the stream to protostuff's delimited graph
 * format, with this object as both message and schema.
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

public final class PB_SMSPlus implements Message<PB_SMSPlus>, Schema<PB_SMSPlus>,
        Externalizable {
    private String shortcode;

    public String getShortcode() {
        return shortcode;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }

    public List<PB_SMSPlusTelco> getTelcosList() {
        return telcos;
    }

    public void setTelcosList(List<PB_SMSPlusTelco> telcos) {
        this.telcos = telcos;
    }

    /**
     * Stays null until field 2 is read or set, because mergeFrom never creates an empty list. A
     * message with no field 2 entries therefore returns null from getTelcosList.
     */
    private List<PB_SMSPlusTelco> telcos;

    public static Schema<PB_SMSPlus> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_SMSPlus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Backs getSchema, getDefaultInstance and cachedSchema. The schema methods work only on the
     * message passed to them, but this instance's own fields can still be set and are then seen by
     * every caller.
     */
    static final PB_SMSPlus DEFAULT_INSTANCE = new PB_SMSPlus();

    public PB_SMSPlus() {

    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_SMSPlus> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_SMSPlus newMessage() {
        return new PB_SMSPlus();
    }

    public Class<PB_SMSPlus> typeClass() {
        return PB_SMSPlus.class;
    }

    public String messageName() {
        return PB_SMSPlus.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_SMSPlus.class.getName();
    }

    @Override
    public boolean isInitialized(PB_SMSPlus message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_SMSPlus message) throws IOException {
        // Loops until readFieldNumber gives 0, the end of the message. Field 1 overwrites, so the
        // last value read wins. Field 2 appends one element per occurrence, and any other number
        // goes to handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.shortcode = input.readString();
                    break;
                case 2:
                    if (message.telcos == null)
                        message.telcos = new ArrayList<PB_SMSPlusTelco>();
                    message.telcos.add(input.mergeObject(null,
                            PB_SMSPlusTelco.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
    }

    @Override
    public void writeTo(Output output, PB_SMSPlus message) throws IOException {
        if (null != message.shortcode) {
            output.writeString(1, message.shortcode, false);
        }

        if (null != message.telcos) {
            for (PB_SMSPlusTelco telcos : message.telcos) {
                // Null elements are skipped, so a list of [a, null, b] writes two field 2 entries
                // and reads back as a two-element list.
                if (null != telcos) {
                    output.writeObject(2, telcos, PB_SMSPlusTelco.getSchema(), true);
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
