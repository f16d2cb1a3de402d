/*
 * Holds two optional whole-second counts and converts them to and from protostuff's tagged format,
 * with the class doubling as its own schema. writeTo emits field 1 and field 2 only when they are
 * non-null, and mergeFrom assigns only the fields present in the input. Java serialization reuses
 * the same logic through GraphIOUtil.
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

public final class PB_ConfigTX implements Message<PB_ConfigTX>, Schema<PB_ConfigTX>, Externalizable
{
    /**
     * Shared instance returned as the schema. Schema calls operate on the message they are given,
     * not on this object's fields.
     */
    static final PB_ConfigTX DEFAULT_INSTANCE = new PB_ConfigTX();
    
    /**
     * Boxed so that null can mean "not set" and zero can still be sent as a real value.
     */
    private Integer startToFinishSeconds;
    private Integer finishToRestartSeconds;
    
    /**
     * Required by Externalizable, which creates the object through this constructor before calling
     * readExternal.
     */
    public PB_ConfigTX()
    {
        
    }
    
    // getters and setters
    
    public static Schema<PB_ConfigTX> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_ConfigTX getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    public Integer getStartToFinishSeconds()
    {
        return startToFinishSeconds;
    }
    
    public void setStartToFinishSeconds(Integer startToFinishSeconds)
    {
        this.startToFinishSeconds = startToFinishSeconds;
    }

    public Integer getFinishToRestartSeconds()
    {
        return finishToRestartSeconds;
    }
    
    public void setFinishToRestartSeconds(Integer finishToRestartSeconds)
    {
        this.finishToRestartSeconds = finishToRestartSeconds;
    }
    
    // java serialization
    
    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges the delimited payload into this object, keeping current values for fields the
        // stream omits.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method
    
    public Schema<PB_ConfigTX> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    // schema methods
    
    @Override
    public PB_ConfigTX newMessage()
    {
        return new PB_ConfigTX();
    }
    
    public Class<PB_ConfigTX> typeClass()
    {
        return PB_ConfigTX.class;
    }
    
    public String messageName()
    {
        return PB_ConfigTX.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return PB_ConfigTX.class.getName();
    }
    
    @Override
    public boolean isInitialized(PB_ConfigTX message)
    {
        return true;
    }
    
    @Override
    public void mergeFrom(Input input, PB_ConfigTX message) throws IOException
    {
        // A field number of 0 from readFieldNumber signals the end of the message and ends the
        // loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.startToFinishSeconds = input.readInt32();
                    break;
                case 2:
                    message.finishToRestartSeconds = input.readInt32();
                    break;
                default:
                    // Any number other than 1 or 2 is skipped through the input, so payloads with
                    // additional fields still decode.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }
    
    @Override
    public void writeTo(Output output, PB_ConfigTX message) throws IOException
    {
        // Zero is not null, so it is written. For example, startToFinishSeconds 0 with
        // finishToRestartSeconds null produces one field, number 1 with value 0, and reads back as
        // 0 rather than null.
        if(message.startToFinishSeconds != null)
            output.writeInt32(1, message.startToFinishSeconds, false);
        
        if(message.finishToRestartSeconds != null)
            output.writeInt32(2, message.finishToRestartSeconds, false);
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
        // Hashes the same two fields that equals compares, keeping equal messages in the same hash
        // bucket.
        return Objects.hash(
            startToFinishSeconds,
            finishToRestartSeconds
        );
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        
        // Exact class comparison, which is equivalent to instanceof because the class is final.
        if(obj == null || getClass() != obj.getClass())
            return false;
        
        PB_ConfigTX that = (PB_ConfigTX)obj;
        
        return 
            Objects.equals(startToFinishSeconds, that.startToFinishSeconds) &&
            Objects.equals(finishToRestartSeconds, that.finishToRestartSeconds);
    }
}
