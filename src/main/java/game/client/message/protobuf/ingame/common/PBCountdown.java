/*
 * Carries a countdown as two optional integers, a position and a number of seconds, and serializes
 * itself with protostuff by acting as its own schema. The static DEFAULT_INSTANCE is handed out as
 * the schema, so mergeFrom and writeTo run on that shared object while the data is read from or
 * written to the message argument. Java serialization goes through readExternal and writeExternal,
 * which wrap the same protobuf fields in a length-delimited graph stream.
 */
package game.client.message.protobuf.ingame.common;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PBCountdown implements Message<PBCountdown>, Schema<PBCountdown>, Externalizable
{

    /**
     * Shared object returned by getSchema, getDefaultInstance and cachedSchema; schema calls made
     * on it act on their message argument, not on its own fields.
     */
    static final PBCountdown DEFAULT_INSTANCE = new PBCountdown();
    
    public static Schema<PBCountdown> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PBCountdown getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Null means the field is absent: writeTo skips it and mergeFrom sets it only when field 1
     * appears in the input.
     */
    private Integer position;
    private Integer seconds;

    public Integer getPosition()
    {
        return position;
    }

    public void setPosition(Integer position)
    {
        this.position = position;
    }
    
    public Integer getSeconds()
    {
        return seconds;
    }

    public void setSeconds(Integer seconds)
    {
        this.seconds = seconds;
    }
        
    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so a field missing from the stream keeps the value it already
        // had.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PBCountdown> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PBCountdown newMessage()
    {
        return new PBCountdown();
    }

    public Class<PBCountdown> typeClass()
    {
        return PBCountdown.class;
    }

    public String messageName()
    {
        return PBCountdown.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBCountdown.class.getName();
    }
    
    
    public boolean isInitialized(PBCountdown message)
    {
        return true;
    }
    

	public void mergeFrom(Input input, PBCountdown message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, and case 0 uses that as the only
        // exit from the loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;                
                case 1:
                    message.position = input.readInt32();
                    break;
                // A field 2 that appears twice is overwritten, so the last value read is kept.
                case 2:
                    message.seconds = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PBCountdown message) throws IOException
    {       
        // Fields go out in number order, 1 then 2; with position null and seconds 10 only field 2
        // is written.
        if(message.position != null)
    	{
    		output.writeInt32(1, message.position.intValue(), false);
    	}
        
        if(message.seconds != null)
    	{
    		output.writeInt32(2, message.seconds.intValue(), false);
    	}
    }
    
    public String getFieldName(int number)
    {
        return null;
    }
    
    public int getFieldNumber(String name)
    {
        return 0;
    }    
}
