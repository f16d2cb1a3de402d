/*
 * Carries one cancel message whose only field, cancelPosition, travels as int32 tag 1. The class
 * doubles as its protostuff schema through the shared DEFAULT_INSTANCE. Reading stops when the
 * input yields field number 0, and writing skips the field when it is null. The same encoding
 * backs Java serialization via GraphIOUtil.
 */
package game.client.message.protobuf.ingame.sam;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Sam_Cancel implements Message<PB_Sam_Cancel>, Schema<PB_Sam_Cancel>, Externalizable {

    /**
     * Serves as the schema for all callers; it stays empty because mergeFrom and writeTo act on
     * their message argument, not on it.
     */
    static final PB_Sam_Cancel DEFAULT_INSTANCE = new PB_Sam_Cancel();

    public static Schema<PB_Sam_Cancel> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_Cancel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Boxed, so "not sent" (null) is distinct from position 0.
     */
    private Integer cancelPosition;

    public Integer getCancelPosition() {
        return cancelPosition;
    }
    public void setCancelPosition(Integer cancelPosition) {
        this.cancelPosition = cancelPosition;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Merges a length-prefixed stream into this object, so a stream without tag 1 leaves
        // cancelPosition unchanged.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Sam_Cancel> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Sam_Cancel newMessage() {
        return new PB_Sam_Cancel();
    }

    public Class<PB_Sam_Cancel> typeClass() {
        return PB_Sam_Cancel.class;
    }

    public String messageName() {
        return PB_Sam_Cancel.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Sam_Cancel.class.getName();
    }

    public boolean isInitialized(PB_Sam_Cancel message) {
        return true;
    }

    public void mergeFrom(Input input, PB_Sam_Cancel message) throws IOException {
        // The loop's only normal exit is field 0; each tag 1 overwrites cancelPosition.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.cancelPosition = input.readInt32();
                    break;
                default:
                    // Tags other than 1 are handed to the input to skip.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_Sam_Cancel message) throws IOException {
        // Example: cancelPosition 0 still writes tag 1 with value 0; only null produces an empty
        // message.
        if(null != message.cancelPosition)
            output.writeInt32(1, message.cancelPosition, false);
    }

    /**
     * No name mapping exists here; fields are identified only by their numbers.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
