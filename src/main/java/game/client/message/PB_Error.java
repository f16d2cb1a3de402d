/*
 * Pairs an optional text message with an optional numeric code and serializes them through
 * protostuff, with the class acting as its own schema. Field 1 carries the text and field 2 the
 * code. Each is written only when non-null and assigned on read only when present. Java
 * serialization uses the same schema through GraphIOUtil.
 */
package game.client.message;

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

public final class PB_Error implements Message<PB_Error>, Schema<PB_Error>, Externalizable
{
    /**
     * Shared instance that serves as the schema. Schema methods act on the message passed in
     * rather than on this object's fields.
     */
    static final PB_Error DEFAULT_INSTANCE = new PB_Error();
    
    /**
     * Both fields may be null, meaning unset, and writeTo leaves null fields out of the output.
     */
    private String errorMessage;
    private Integer errorCode;
    
    /**
     * Public no-argument constructor required by Externalizable to instantiate the object before
     * readExternal.
     */
    public PB_Error()
    {
        
    }
    
    // getters and setters
    
    public static Schema<PB_Error> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Error getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    public String getErrorMessage()
    {
        return errorMessage;
    }
    
    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }
    
    public Integer getErrorCode()
    {
        return errorCode;
    }
    
    public void setErrorCode(Integer errorCode)
    {
        this.errorCode = errorCode;
    }
    
    // java serialization
    
    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited payload into this object. A field missing from the stream
        // keeps its current value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method
    
    public Schema<PB_Error> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    // schema methods
    
    @Override
    public PB_Error newMessage()
    {
        return new PB_Error();
    }
    
    public Class<PB_Error> typeClass()
    {
        return PB_Error.class;
    }
    
    public String messageName()
    {
        return PB_Error.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return PB_Error.class.getName();
    }
    
    @Override
    public boolean isInitialized(PB_Error message)
    {
        return true;
    }
    
    @Override
    public void mergeFrom(Input input, PB_Error message) throws IOException
    {
        // Ends when readFieldNumber returns 0. Any other number is handled as one tagged field per
        // pass.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.errorMessage = input.readString();
                    break;
                case 2:
                    message.errorCode = input.readInt32();
                    break;
                default:
                    // Field numbers other than 1 and 2 are skipped, so extra fields do not break
                    // decoding.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }
    
    @Override
    public void writeTo(Output output, PB_Error message) throws IOException
    {
        // Only non-null fields are emitted. For example, errorCode 7 with no message writes only
        // field 2 holding 7, and decoding that into a new instance leaves errorMessage null.
        if(message.errorMessage != null)
            output.writeString(1, message.errorMessage, false);
        
        if(message.errorCode != null)
            output.writeInt32(2, message.errorCode, false);
    }
    
    public String getFieldName(int number)
    {
        return null;
    }
    
    public int getFieldNumber(String name)
    {
        return 0;
    }
    
    // hashCode, equals
    
    @Override
    public int hashCode()
    {
        // Built from the same two fields equals compares, so equal errors hash the same.
        return Objects.hash(
            errorMessage,
            errorCode
        );
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        
        // Exact class check, equivalent to instanceof because the class is final.
        if(obj == null || getClass() != obj.getClass())
            return false;
        
        PB_Error that = (PB_Error)obj;
        
        return 
            Objects.equals(errorMessage, that.errorMessage) &&
            Objects.equals(errorCode, that.errorCode);
    }
}
