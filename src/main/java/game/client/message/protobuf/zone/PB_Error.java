/*
 * Carries an error reply: a message string as field 1 and an integer code as field 2, either of
 * which may be null. The class is its own protostuff schema through a shared default instance, and
 * writeExternal and readExternal reuse that schema for Java serialization in length-prefixed form.
 * Only non-null fields are written, so an error with only a code set sends a single field 2 entry.
 */
package game.client.message.protobuf.zone;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Error implements Message<PB_Error>, Schema<PB_Error>, Externalizable
{
    public static Schema<PB_Error> getSchema() {
        return PB_Error.DEFAULT_INSTANCE;
    }
    
    public static PB_Error getDefaultInstance() {
        return PB_Error.DEFAULT_INSTANCE;
    }

    public Schema<PB_Error> cachedSchema()
    {
        return PB_Error.DEFAULT_INSTANCE;
    }
    
    static final PB_Error DEFAULT_INSTANCE;
    /**
     * Null means not sent; callers reading an error must check both fields, since either may
     * arrive alone.
     */
    private String errorMessage;
    private Integer errorCode;
    
    public PB_Error() {
    }
    
    public String getErrorMessage() {
        return this.errorMessage;
    }
    
    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }
    
    public Integer getErrorCode() {
        return this.errorCode;
    }
    
    public void setErrorCode(final Integer errorCode) {
        this.errorCode = errorCode;
    }
    
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    @Override
    public void readExternal(final ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    @Override
    public PB_Error newMessage() {
        return new PB_Error();
    }
    
    public Class<PB_Error> typeClass() {
        return PB_Error.class;
    }
    
    public String messageName() {
        return PB_Error.class.getSimpleName();
    }
    
    public String messageFullName() {
        return PB_Error.class.getName();
    }
    
    @Override
    public boolean isInitialized(final PB_Error message) {
        return true;
    }
    
    @Override
    public void mergeFrom(final Input input, final PB_Error message) throws IOException {
        // Runs until readFieldNumber returns 0; if field 2 arrives twice, the later code replaces
        // the earlier one.
        int number = input.readFieldNumber(this);
        while (true) {
            switch (number) {
                case 0: {
                    return;
                }
                case 1: {
                    message.errorMessage = input.readString();
                    break;
                }
                case 2: {
                    message.errorCode = input.readInt32();
                    break;
                }
                default: {
                    // Unlisted numbers are passed to the input's handler and the loop goes on, so
                    // extra fields do not stop the read.
                    input.handleUnknownField(number, this);
                    break;
                }
            }
            number = input.readFieldNumber(this);
        }
    }
    
    @Override
    public void writeTo(final Output output, final PB_Error message) throws IOException {
        // The message is written before the code, but mergeFrom accepts them in either order; the
        // code is unboxed only after its null check.
        if (message.errorMessage != null) {
            output.writeString(1, message.errorMessage, false);
        }
        if (message.errorCode != null) {
            output.writeInt32(2, message.errorCode.intValue(), false);
        }
    }
    
    /**
     * Returns null for any number; field handling is done by number in mergeFrom and writeTo.
     */
    public String getFieldName(final int number) {
        return null;
    }
    
    public int getFieldNumber(final String name) {
        return 0;
    }
    
    static {
        // Created at class initialisation; every getSchema and getDefaultInstance call returns
        // this one object.
        DEFAULT_INSTANCE = new PB_Error();
    }
}
