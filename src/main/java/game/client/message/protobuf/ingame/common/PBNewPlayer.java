package game.client.message.protobuf.ingame.common;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Wraps one player's details under field 2; field 1 is not read or written.
 */
public final class PBNewPlayer implements v<PBNewPlayer>, Externalizable
{

    static final PBNewPlayer DEFAULT_INSTANCE = new PBNewPlayer();
    
    public static v<PBNewPlayer> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PBNewPlayer getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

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
        h.a(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        h.a(out, this, this);
    }

    public v<PBNewPlayer> cachedSchema()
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
     * Always reports initialized; no field is required.
     */
    public boolean isInitialized(PBNewPlayer message)
    {
        return true;
    }
    

	public void mergeFrom(m input, PBNewPlayer message) throws IOException
    {
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                case 0:
                    return;                
                case 2:
                    // Passing the existing position merges into it when present, so a repeated
                    // field 2 combines rather than replaces.
                    message.position = input.a(
                            message.position, PBPlayerPosition.getSchema());
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, PBNewPlayer message) throws IOException
    {       
        // A null position writes nothing, leaving an empty message body.
        if(message.position != null)
    	{
    		output.a(2, message.position, 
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
