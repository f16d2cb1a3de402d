/*
 * Carries an integer position and a string message and acts as its own protostuff Schema, mapping
 * them to protobuf fields 1 and 2. The static DEFAULT_INSTANCE is handed out by getSchema,
 * getDefaultInstance and cachedSchema, while newMessage supplies fresh objects to read into. Java
 * serialization goes through readExternal and writeExternal, which run mergeFrom and writeTo on a
 * length-delimited protostuff graph.
 */
package game.client.message.protobuf.common;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PBPublicMessage implements Externalizable, Schema<PBPublicMessage> {
    static final PBPublicMessage DEFAULT_INSTANCE = new PBPublicMessage();
    /**
     * Null means not set: writeTo leaves a null field out entirely, so it reads back as null
     * rather than 0 or an empty string.
     */
    private Integer position;
    private String message;

    public static Schema<PBPublicMessage> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PBPublicMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Reads the delimited graph format that writeExternal produces; fields missing from the
        // stream are left untouched.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PBPublicMessage> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PBPublicMessage newMessage() {
        return new PBPublicMessage();
    }

    public Class<PBPublicMessage> typeClass() {
        return PBPublicMessage.class;
    }

    public String messageName() {
        return PBPublicMessage.class.getSimpleName();
    }

    public String messageFullName() {
        return PBPublicMessage.class.getName();
    }

    @Override
    public boolean isInitialized(PBPublicMessage message) {
        return true;
    }

    /**
     * Stops when input.readFieldNumber(this) returns 0. Field 1 fills position and field 2 fills message. Fields
     * that are not read keep their previous values.
     */
    @Override
    public void mergeFrom(Input input, PBPublicMessage message) throws IOException {
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.position = input.readInt32();
                    break;
                case 2:
                    message.message = input.readString();
                    break;
                default:
                    // Any number other than 1 or 2 is handed to the input and never lands in
                    // either field.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PBPublicMessage message) throws IOException {
        if (message.position != null) {
            // Written as a plain, non-repeated int32 under field number 1, the same number
            // mergeFrom reads into position.
            output.writeInt32(1, message.position, false);
        }
        if (message.message != null) {
            output.writeString(2, message.message, false);
        }
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
