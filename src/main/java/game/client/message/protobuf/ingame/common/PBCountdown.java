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
 * Message class that is also its own schema; the shared default instance is handed out as the
 * schema, so it must hold no per-message state.
 */
public final class PBCountdown implements v<PBCountdown>, Externalizable
{

    static final PBCountdown DEFAULT_INSTANCE = new PBCountdown();
    
    public static v<PBCountdown> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PBCountdown getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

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
        // Java serialization goes through the same schema, so both paths share the field numbers
        // below.
        h.a(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        h.a(out, this, this);
    }

    public v<PBCountdown> cachedSchema()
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
    

	public void mergeFrom(m input, PBCountdown message) throws IOException
    {
        // Reads field numbers until 0, which ends the message; each known number overwrites its
        // field, so a repeated tag keeps the last value.
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                case 0:
                    return;                
                case 1:
                    message.position = input.f();
                    break;
                case 2:
                    message.seconds = input.f();
                    break;
                default:
                    // Unknown field numbers go back to the input to be handled, so newer senders
                    // with extra fields still decode.
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, PBCountdown message) throws IOException
    {       
        // Null fields are left off the wire entirely; a reader then sees null, not zero.
        if(message.position != null)
    	{
    		output.a(1, message.position.intValue(), false);
    	}
        
        if(message.seconds != null)
    	{
    		output.a(2, message.seconds.intValue(), false);
    	}
    }
    
    /**
     * Name lookups are unsupported: null for any number and 0 for any name, so only numeric-tag
     * formats work with this schema.
     */
    public String getFieldName(int number)
    {
        return null;
    }
    
    public int getFieldNumber(String name)
    {
        return 0;
    }    
}
