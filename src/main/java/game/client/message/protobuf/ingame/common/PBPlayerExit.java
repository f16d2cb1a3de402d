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
 * Carries the exiting player's position under field number 2, not 1, unlike PBCountdown.
 */
public final class PBPlayerExit implements v<PBPlayerExit>, Externalizable
{

    static final PBPlayerExit DEFAULT_INSTANCE = new PBPlayerExit();
    
    public static v<PBPlayerExit> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PBPlayerExit getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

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
        h.a(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        h.a(out, this, this);
    }

    public v<PBPlayerExit> cachedSchema()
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
    

	public void mergeFrom(m input, PBPlayerExit message) throws IOException
    {
        // Field 0 ends the message; any field other than 2 goes back to the input.
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                case 0:
                    return;                
                case 2:
                    message.position = input.f();
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, PBPlayerExit message) throws IOException
    {       
    	// Nothing is written when position is null, so the decoded exit message has a null
    	// position.
    	if(message.position != null)
    	{
    		output.a(2, message.position.intValue(), false);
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
