/*
 * Describes an SMS way to buy coins: one command string and a list of value entries, serialized
 * with protostuff by the class acting as its own schema. mergeFrom fills the list by asking
 * PB_BuyCoinFromSMSValue's schema for one new element per field 2 record. writeTo emits each
 * non-null element back as a repeated field 2. PB_BuyCoin embeds one instance as its field 2.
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

public final class PB_BuyCoinFromSMS implements Message<PB_BuyCoinFromSMS>, Schema<PB_BuyCoinFromSMS>, Externalizable {
    static final PB_BuyCoinFromSMS DEFAULT_INSTANCE = new PB_BuyCoinFromSMS();

    private String command;
    private List<PB_BuyCoinFromSMSValue> values;

    public PB_BuyCoinFromSMS() {
    }

    public static Schema<PB_BuyCoinFromSMS> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyCoinFromSMS getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String value) {
        command = value;
    }

    /**
     * Hands back the stored list itself, so changes to it alter what writeTo emits; it is null
     * when nothing was set or read.
     */
    public List<PB_BuyCoinFromSMSValue> getValuesList() {
        return values;
    }

    public void setValuesList(List<PB_BuyCoinFromSMSValue> value) {
        values = value;
    }

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_BuyCoinFromSMS> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_BuyCoinFromSMS newMessage() {
        return new PB_BuyCoinFromSMS();
    }

    public Class<PB_BuyCoinFromSMS> typeClass() {
        return PB_BuyCoinFromSMS.class;
    }

    public String messageName() {
        return PB_BuyCoinFromSMS.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_BuyCoinFromSMS.class.getName();
    }

    public boolean isInitialized(PB_BuyCoinFromSMS message) {
        return true;
    }

    public void mergeFrom(Input input, PB_BuyCoinFromSMS message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            switch (number) {
                case 0:
                    return;
                case 1:
                    // If the stream carries field 1 twice, the later string replaces the earlier
                    // one.
                    message.command = input.readString();
                    break;
                case 2:
                    // The list is created on the first field 2 record only, so zero records leave
                    // values null rather than empty.
                    if (message.values == null)
                        message.values = new ArrayList<PB_BuyCoinFromSMSValue>();

                    message.values.add(input.mergeObject(null, PB_BuyCoinFromSMSValue.getSchema()));
                    break;
                default:
                    // Tags other than 0, 1 and 2 are passed to handleUnknownField instead of being
                    // stored on the message.
                    input.handleUnknownField(number, this);
            }
    }

    public void writeTo(Output output, PB_BuyCoinFromSMS message) throws IOException {
        if (message.command != null)
            output.writeString(1, message.command, false);

        // A null list writes nothing, and so does an empty list, so both read back as null.
        if (message.values != null) {
            for (PB_BuyCoinFromSMSValue value : message.values) {
                if (value != null)
                    output.writeObject(2, value, PB_BuyCoinFromSMSValue.getSchema(), true);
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
