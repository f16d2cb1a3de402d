/*
 * Holds one optional position under field 1 and a list of integer positions under repeated field
 * 2, the same wire layout as PBUserReady, and serializes itself with protostuff as its own schema
 * through the shared DEFAULT_INSTANCE. Because the encoded bytes are identical in shape, nothing
 * in them tells the two types apart; the code that reads them has to know which class to decode
 * into.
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
import java.util.ArrayList;
import java.util.List;

public final class PBUserUnReady implements Message<PBUserUnReady>, Schema<PBUserUnReady>, Externalizable
{

    static final PBUserUnReady DEFAULT_INSTANCE = new PBUserUnReady();
    
    public static Schema<PBUserUnReady> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PBUserUnReady getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    private Integer position;
    /**
     * Stays null until the first field-2 value is read or a list is set, so an empty list and an
     * absent list both read back as null.
     */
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

    /**
     * Stores the reference as given; writeTo iterates it as it stands when called.
     */
    public void setPositionsList(List<Integer> positions)
    {
        this.positions = positions;
    }
        
    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited protostuff graph into this object, so list values already
        // present are kept and new ones are appended.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PBUserUnReady> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PBUserUnReady newMessage()
    {
        return new PBUserUnReady();
    }

    public Class<PBUserUnReady> typeClass()
    {
        return PBUserUnReady.class;
    }

    public String messageName()
    {
        return PBUserUnReady.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBUserUnReady.class.getName();
    }
    
    
    /**
     * No field is required; an empty message is accepted.
     */
    public boolean isInitialized(PBUserUnReady message)
    {
        return true;
    }
    

	public void mergeFrom(Input input, PBUserUnReady message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;                
                case 1:
                    message.position = input.readInt32();
                    break;
                case 2:
                    // The list is created on first use; each later field-2 value is appended. For
                    // example, input 2, 5 gives [2, 5].
                    if(message.positions == null)
                        message.positions = new ArrayList<Integer>();
                    message.positions.add(input.readInt32());
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PBUserUnReady message) throws IOException
    {       
        if(message.position != null)
    	{
    		output.writeInt32(1, message.position.intValue(), false);
    	}
        
        // Each non-null element becomes its own field-2 entry with the repeated flag set; nulls
        // are skipped and do not come back on read.
        if(message.positions != null)
        for(Integer positions : message.positions)
        {
            if(positions != null)
                output.writeInt32(2, positions.intValue(), true);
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
