package game.client.message.protobuf.ingame.common;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * A single position in field 1 plus a repeated list of positions in field 2.
 */
public final class PBUserReady implements v<PBUserReady>, Externalizable
{

    static final PBUserReady DEFAULT_INSTANCE = new PBUserReady();
    
    public static v<PBUserReady> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PBUserReady getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    private Integer position;
    private List<Integer> positions;

    public Integer getPosition()
    {
        return position;
    }

    public void setPosition(Integer position)
    {
        this.position = position;
    }
    
    public List<Integer> getPositionsList()
    {
        return positions;
    }

    public void setPositionsList(List<Integer> positions)
    {
        this.positions = positions;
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

    public v<PBUserReady> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PBUserReady newMessage()
    {
        return new PBUserReady();
    }

    public Class<PBUserReady> typeClass()
    {
        return PBUserReady.class;
    }

    public String messageName()
    {
        return PBUserReady.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBUserReady.class.getName();
    }
    
    
    public boolean isInitialized(PBUserReady message)
    {
        return true;
    }
    

	public void mergeFrom(m input, PBUserReady message) throws IOException
    {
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
                    // The list is created on the first field 2 only; with none received it stays
                    // null.
                    if(message.positions == null)
                        message.positions = new ArrayList<Integer>();
                    // Each occurrence adds one value in wire order; duplicates are kept.
                    message.positions.add(input.f());
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, PBUserReady message) throws IOException
    {       
        if(message.position != null)
    	{
    		output.a(1, message.position.intValue(), false);
    	}
        
        if(message.positions != null)
        for(Integer positions : message.positions)
        {
            // Null entries are skipped, so they do not survive a round trip.
            if(positions != null)
                output.a(2, positions.intValue(), true);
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
