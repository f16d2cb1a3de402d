/*
 * Wraps one optional nested PBPlayerPosition under field number 2 and serializes it with
 * protostuff, acting as its own schema through the shared DEFAULT_INSTANCE. Both mergeFrom and
 * writeTo hand the nested record to PBPlayerPosition's schema, so the inner field layout is
 * defined entirely by PBPlayerPosition.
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

public final class PBNewPlayer implements Message<PBNewPlayer>, Schema<PBNewPlayer>, Externalizable
{

    static final PBNewPlayer DEFAULT_INSTANCE = new PBNewPlayer();
    
    public static Schema<PBNewPlayer> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PBNewPlayer getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Sent and read as field 2. No case handles field 1, so a field 1 in the input is passed to
     * handleUnknownField.
     */
    private PBPlayerPosition position;

    public PBPlayerPosition getPosition()
    {
        return position;
    }

    public void setPosition(PBPlayerPosition position)
    {
        this.position = position;
    }
        
    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PBNewPlayer> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PBNewPlayer newMessage()
    {
        return new PBNewPlayer();
    }

    public Class<PBNewPlayer> typeClass()
    {
        return PBNewPlayer.class;
    }

    public String messageName()
    {
        return PBNewPlayer.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBNewPlayer.class.getName();
    }
    
    
    /**
     * No field is required, so a message whose position is null still passes.
     */
    public boolean isInitialized(PBNewPlayer message)
    {
        return true;
    }
    

	public void mergeFrom(Input input, PBNewPlayer message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;                
                case 2:
                    // Passing the current position makes a repeated field 2 merge into the same
                    // nested object rather than replace it, so inner fields that the later
                    // occurrence lacks keep their earlier values.
                    message.position = input.mergeObject(
                            message.position, PBPlayerPosition.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PBNewPlayer message) throws IOException
    {       
        // A null position writes nothing, giving an empty message that reads back with position
        // still null.
        if(message.position != null)
    	{
    		output.writeObject(2, message.position, 
    				PBPlayerPosition.getSchema(), false);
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
