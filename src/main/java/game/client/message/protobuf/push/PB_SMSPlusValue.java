/*
 * Protostuff message and its own schema with three scalar fields: a string in field 1 and int32
 * values in fields 2 and 3. It is the element type of PB_SMSPlusTelco field 2. The fields are
 * boxed so that null means absent: writeTo omits null fields, and mergeFrom sets a field only when
 * its tag appears. readExternal and writeExternal pass Java serialization through protostuff's
 * delimited graph format.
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

public final class PB_SMSPlusValue implements Message<PB_SMSPlusValue>, Schema<PB_SMSPlusValue>,
        Externalizable {
    private String command;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public Integer getSmsValue() {
        return smsValue;
    }

    public void setSmsValue(Integer smsValue) {
        this.smsValue = smsValue;
    }

    public Integer getGameValue() {
        return gameValue;
    }

    public void setGameValue(Integer gameValue) {
        this.gameValue = gameValue;
    }

    /**
     * Boxed Integer, so null and 0 differ: a null field is not written, while 0 is written and
     * read back as 0.
     */
    private Integer smsValue;
    private Integer gameValue;

    public static Schema<PB_SMSPlusValue> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_SMSPlusValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static final PB_SMSPlusValue DEFAULT_INSTANCE = new PB_SMSPlusValue();

    /**
     * Needed by Externalizable deserialization and by newMessage when a parent reads a list
     * element.
     */
    public PB_SMSPlusValue() {

    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_SMSPlusValue> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_SMSPlusValue newMessage() {
        return new PB_SMSPlusValue();
    }

    public Class<PB_SMSPlusValue> typeClass() {
        return PB_SMSPlusValue.class;
    }

    public String messageName() {
        return PB_SMSPlusValue.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_SMSPlusValue.class.getName();
    }

    @Override
    public boolean isInitialized(PB_SMSPlusValue message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_SMSPlusValue message)
            throws IOException {
        // Reads until tag 0. A repeated tag overwrites the earlier value, so the last one wins,
        // and unknown tags go to handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.command = input.readString();
                    break;
                case 2:
                    // readInt32 returns an int that is autoboxed into the Integer field.
                    message.smsValue = input.readInt32();
                    break;
                case 3:
                    message.gameValue = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
    }

    @Override
    public void writeTo(Output output, PB_SMSPlusValue message)
            throws IOException {
        if (null != message.command) {
            output.writeString(1, message.command, false);
        }

        if (null != message.smsValue) {
            // Under the protobuf int32 encoding, a negative value such as -1 takes ten bytes on
            // the wire, while small non-negative values take one.
            output.writeInt32(2, message.smsValue.intValue(), false);
        }

        if (null != message.gameValue) {
            output.writeInt32(3, message.gameValue.intValue(), false);
        }

    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
