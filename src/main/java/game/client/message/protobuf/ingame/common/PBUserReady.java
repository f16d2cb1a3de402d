/*
 * Carries one optional position under field 1 and a list of integer positions under repeated field
 * 2, and serializes both with protostuff as its own schema through the shared DEFAULT_INSTANCE.
 * mergeFrom overwrites the single position and appends each field-2 value to the list. writeTo
 * sends the single value first, then one field-2 entry for each non-null list element.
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

public final class PBUserReady implements Message<PBUserReady>, Schema<PBUserReady>, Externalizable
{

    static final PBUserReady DEFAULT_INSTANCE = new PBUserReady();
    
    public static Schema<PBUserReady> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PBUserReady getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    private Integer position;
    /**
     * Built as an ArrayList on the first field-2 value read; with no field-2 values it stays null.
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
     * Keeps the caller's list reference; later changes to that list show up in the next writeTo.
     */
    public void setPositionsList(List<Integer> positions)
    {
        this.positions = positions;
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

    public Schema<PBUserReady> cachedSchema()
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
    

	public void mergeFrom(Input input, PBUserReady message) throws IOException
    {
        // Runs until readFieldNumber returns 0 at the end of the message; each pass consumes
        // exactly one field.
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
                    // Appends rather than replaces. Field-2 values 1, 3 and 4, in that order, give
                    // [1, 3, 4], and a second merge into the same message adds its values after
                    // them.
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

    public void writeTo(Output output, PBUserReady message) throws IOException
    {       
        // The single position goes first as field 1 and is skipped when null.
        if(message.position != null)
    	{
    		output.writeInt32(1, message.position.intValue(), false);
    	}
        
        // Null elements are dropped on write, so [0, null, 2] reads back as [0, 2] and every
        // element after the null moves down one index.
        if(message.positions != null)
        for(Integer positions : message.positions)
        {
            if(positions != null)
                output.writeInt32(2, positions.intValue(), true);
        }
    }
    
    public String getFieldName(int number)
    {
        // Returns null for any number; no field number has a name here.
        return null;
    }
    
    public int getFieldNumber(String name)
    {
        return 0;
    }    
}
