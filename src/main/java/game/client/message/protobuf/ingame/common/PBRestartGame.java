/*
 * Carries a list of PBPlayerPosition records as repeated field 2 and serializes it with
 * protostuff, acting as its own schema through the shared DEFAULT_INSTANCE. writeTo emits each
 * non-null entry as its own field-2 occurrence in list order. mergeFrom appends a newly created
 * PBPlayerPosition for each occurrence, so entries keep the order in which they were sent.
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

public final class PBRestartGame implements Message<PBRestartGame>, Schema<PBRestartGame>, Externalizable
{

    static final PBRestartGame DEFAULT_INSTANCE = new PBRestartGame();
    
    public static Schema<PBRestartGame> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PBRestartGame getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until a field 2 is read or a list is set, so a message sent with no entries reads
     * back with null rather than an empty list.
     */
    private List<PBPlayerPosition> positions;

    public List<PBPlayerPosition> getPositionsList()
    {
        return positions;
    }

    /**
     * Stores the given list reference itself; writeTo later iterates whatever that list contains
     * at write time.
     */
    public void setPositionsList(List<PBPlayerPosition> positions)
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

    public Schema<PBRestartGame> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PBRestartGame newMessage()
    {
        return new PBRestartGame();
    }

    public Class<PBRestartGame> typeClass()
    {
        return PBRestartGame.class;
    }

    public String messageName()
    {
        return PBRestartGame.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBRestartGame.class.getName();
    }
    
    
    public boolean isInitialized(PBRestartGame message)
    {
        return true;
    }
    

	public void mergeFrom(Input input, PBRestartGame message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;                
                // Passing null to mergeObject makes protostuff build a new PBPlayerPosition
                // through newMessage for every occurrence, so three field-2 entries yield three
                // separate list items.
                case 2:

                    // The list is created on the first entry and then appended to, so merging into
                    // a message that already has entries adds after them.
                    if(message.positions == null)
                        message.positions = new ArrayList<PBPlayerPosition>();
                    message.positions.add(input.mergeObject(null, 
                            PBPlayerPosition.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PBRestartGame message) throws IOException
    {       
        // A null list writes nothing. Null entries are skipped, so [a, null, b] is sent and read
        // back as [a, b].
        if(message.positions != null)
        for(PBPlayerPosition positions : message.positions)
        {
            if(positions != null)
            {
                // true marks this as one value of a repeated field.
                output.writeObject(2, positions, PBPlayerPosition.getSchema(), true);
            }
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
