/*
 * Reports one optional integer, a position, under field number 2, and serializes itself with
 * protostuff as its own schema through the shared DEFAULT_INSTANCE. A null position writes an
 * empty message, and reading merges into the target, so the position is left unchanged when the
 * stream has no field 2.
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

public final class PBPlayerExit implements Message<PBPlayerExit>, Schema<PBPlayerExit>, Externalizable
{

    static final PBPlayerExit DEFAULT_INSTANCE = new PBPlayerExit();
    
    public static Schema<PBPlayerExit> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PBPlayerExit getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Uses wire field 2, not 1; senders and receivers must agree on that number.
     */
    private Integer position;

    public Integer getPosition()
    {
        return position;
    }

    public void setPosition(Integer position)
    {
        this.position = position;
    }
        
    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Externalizable needs a public no-argument constructor; the implicit default one provides
        // it, so adding any constructor must keep one.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PBPlayerExit> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PBPlayerExit newMessage()
    {
        return new PBPlayerExit();
    }

    public Class<PBPlayerExit> typeClass()
    {
        return PBPlayerExit.class;
    }

    public String messageName()
    {
        return PBPlayerExit.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBPlayerExit.class.getName();
    }
    
    public boolean isInitialized(PBPlayerExit message)
    {
        return true;
    }
    

	public void mergeFrom(Input input, PBPlayerExit message) throws IOException
    {
        // The loop ends when readFieldNumber returns 0. Every other number without a case,
        // including 1, goes to handleUnknownField with this as the schema.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;                
                case 2:
                    // The int from readInt32 is boxed into the Integer field.
                    message.position = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PBPlayerExit message) throws IOException
    {       
    	if(message.position != null)
    	{
    		// false marks a single value, not one entry of a repeated field.
    		output.writeInt32(2, message.position.intValue(), false);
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
