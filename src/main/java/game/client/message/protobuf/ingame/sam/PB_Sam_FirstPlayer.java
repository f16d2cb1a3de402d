/*
 * Carries one first-player message whose single field, firstPosition, travels as int32 tag 1. The
 * class is also its own protostuff schema through the shared DEFAULT_INSTANCE. mergeFrom reads
 * tags into the message argument until field 0, and writeTo writes tag 1 only when firstPosition
 * is non-null. Java serialization uses the same encoding with a length prefix through GraphIOUtil.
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

public final class PB_Sam_FirstPlayer implements Message<PB_Sam_FirstPlayer>, Schema<PB_Sam_FirstPlayer>, Externalizable {

    /**
     * Returned by both getSchema and getDefaultInstance; values set on it are visible to every
     * caller.
     */
    static final PB_Sam_FirstPlayer DEFAULT_INSTANCE = new PB_Sam_FirstPlayer();

    public static Schema<PB_Sam_FirstPlayer> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_FirstPlayer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Null marks a position that was not sent; any integer, including 0 or a negative, is written
     * as is.
     */
    private Integer firstPosition;

    public Integer getFirstPosition() {
        return firstPosition;
    }
    public void setFirstPosition(Integer firstPosition) {
        this.firstPosition = firstPosition;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Merges rather than resets, so an existing firstPosition survives a stream without tag 1.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Sam_FirstPlayer> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Sam_FirstPlayer newMessage() {
        return new PB_Sam_FirstPlayer();
    }

    public Class<PB_Sam_FirstPlayer> typeClass() {
        return PB_Sam_FirstPlayer.class;
    }

    public String messageName() {
        return PB_Sam_FirstPlayer.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Sam_FirstPlayer.class.getName();
    }

    public boolean isInitialized(PB_Sam_FirstPlayer message) {
        return true;
    }

    public void mergeFrom(Input input, PB_Sam_FirstPlayer message) throws IOException {
        // Ends on field number 0; if tag 1 repeats, the last value read is kept.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.firstPosition = input.readInt32();
                    break;
                default:
                    // Tags other than 1 are skipped by the input.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_Sam_FirstPlayer message) throws IOException {
        // Example: firstPosition 1 writes one int32 field numbered 1, and null leaves the output
        // empty.
        if(null != message.firstPosition)
            output.writeInt32(1, message.firstPosition, false);
    }

    /**
     * Gives null for any number, and getFieldNumber gives 0 for any name.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
