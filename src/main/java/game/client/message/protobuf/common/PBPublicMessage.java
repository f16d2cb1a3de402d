package game.client.message.protobuf.common;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Same singleton rule as the other messages: DEFAULT_INSTANCE is returned from getSchema,
 * getDefaultInstance and cachedSchema, so setting fields on it affects all callers.
 */
public final class PBPublicMessage implements Externalizable, v<PBPublicMessage> {
    static final PBPublicMessage DEFAULT_INSTANCE = new PBPublicMessage();
    private Integer position;
    private String message;

    public static v<PBPublicMessage> getSchema() {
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
        h.a(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }

    public v<PBPublicMessage> cachedSchema() {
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
     * Stops when input.a(this) returns 0. Field 1 fills position and field 2 fills message. Fields
     * that are not read keep their previous values.
     */
    @Override
    public void mergeFrom(m input, PBPublicMessage message) throws IOException {
        for (int number = input.a(this); ; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.position = input.f();
                    break;
                case 2:
                    message.message = input.k();
                    break;
                // Numbers other than 1 and 2 go to input.a with this schema, and no field changes.
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    /**
     * Only non-null fields are written. The numbers 1 and 2 must match the cases in mergeFrom.
     */
    @Override
    public void writeTo(p output, PBPublicMessage message) throws IOException {
        if (message.position != null) {
            output.a(1, message.position, false);
        }
        if (message.message != null) {
            output.a(2, message.message, false);
        }
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
