/*
 * Carries two optional strings, shorcode under tag 1 and command under tag 2, and implements its
 * own protostuff schema. writeTo skips null values. mergeFrom copies tags into the target until
 * readFieldNumber returns 0. Java serialization wraps the same encoding in a length-delimited
 * frame through GraphIOUtil.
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
import java.util.Objects;

public final class PB_SMSInfo implements Message<PB_SMSInfo>, Schema<PB_SMSInfo>, Externalizable {
    /**
     * The schema methods work only on the message argument they receive, never on this object's
     * fields, so this one shared instance is what getSchema and cachedSchema return for every
     * PB_SMSInfo.
     */
    static final PB_SMSInfo DEFAULT_INSTANCE = new PB_SMSInfo();
    private String command;
    /**
     * It is declared after command but uses tag 1 on the wire; the order of fields in the class
     * has no effect on encoding.
     */
    private String shorcode;

    public static Schema<PB_SMSInfo> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_SMSInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getShorcode() {
        return shorcode;
    }

    public void setShorcode(String shorcode) {
        this.shorcode = shorcode;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_SMSInfo pb_smsInfo = (PB_SMSInfo) o;
        // Null-safe comparison, so two instances with the same fields unset are equal and have the
        // same hashCode.
        return Objects.equals(shorcode, pb_smsInfo.shorcode) &&
                Objects.equals(command, pb_smsInfo.command);
    }

    @Override
    public int hashCode() {
        return Objects.hash(shorcode, command);
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // Merges rather than replaces, so a field absent from the stream keeps whatever this
        // object already held.
        GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
    }

    public Schema<PB_SMSInfo> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_SMSInfo newMessage() {
        return new PB_SMSInfo();
    }

    public Class<PB_SMSInfo> typeClass() {
        return PB_SMSInfo.class;
    }

    public String messageName() {
        return PB_SMSInfo.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_SMSInfo.class.getName();
    }

    @Override
    public boolean isInitialized(PB_SMSInfo pb_smsInfo) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_SMSInfo pb_smsInfo) throws IOException {
        // Each pass reads the next tag. A 0 ends the message and returns, a repeated tag
        // overwrites the earlier value, and any number other than 1 or 2 goes to
        // handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    pb_smsInfo.shorcode = input.readString();
                    break;
                case 2:
                    pb_smsInfo.command = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_SMSInfo pb_smsInfo) throws IOException {
        // Writes in tag order, 1 then 2. A null value is left out, so after a round trip it
        // decodes as null again.
        if (pb_smsInfo.shorcode != null)
            output.writeString(1, pb_smsInfo.shorcode, false);

        if (pb_smsInfo.command != null)
            output.writeString(2, pb_smsInfo.command, false);
    }

    public String getFieldName(int i) {
        return null;
    }

    public int getFieldNumber(String s) {
        return 0;
    }
}
