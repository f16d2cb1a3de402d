/*
 * Holds one pick-card message for protostuff: an optional nested PB_Phom_Finish as field 1, a
 * pickCard string as field 2 and a pickPosition int as field 3. The class is both the data holder
 * and its own schema, and the shared DEFAULT_INSTANCE is what getSchema and cachedSchema hand out.
 * writeTo sends the non-null fields to an Output by number, and mergeFrom reads them back from an
 * Input. Java serialization goes through that same pair in delimited form.
 */
package game.client.message.protobuf.ingame.phom;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Phom_PickCard implements Message<PB_Phom_PickCard>, Schema<PB_Phom_PickCard>, Externalizable
{
    
    public static Schema<PB_Phom_PickCard> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PB_Phom_PickCard getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Acts as the schema for every instance. The schema methods read and write only the message
     * passed to them, so this object's own fields play no part in that role.
     */
    static final PB_Phom_PickCard DEFAULT_INSTANCE = new PB_Phom_PickCard();
    
    
    
    
    /**
     * All three fields are nullable reference types, and null means absent. writeTo leaves a null
     * field out, so a null value reads back as null after a round trip.
     */
    private PB_Phom_Finish finish;
    private String pickCard;
    private Integer pickPosition;
    
    /**
     * A public no-arg constructor is required by Externalizable, and newMessage uses it too.
     */
    public PB_Phom_PickCard()
    {
        
    }
    
    // getters and setters
    
    // finish
    
    public PB_Phom_Finish getFinish()
    {
        return finish;
    }
    
    public void setFinish(PB_Phom_Finish finish)
    {
        this.finish = finish;
    }
    
    // pickCard
    
    public String getPickCard()
    {
        return pickCard;
    }
    
    public void setPickCard(String pickCard)
    {
        this.pickCard = pickCard;
    }
    
    // pickPosition
    
    public Integer getPickPosition()
    {
        return pickPosition;
    }
    
    public void setPickPosition(Integer pickPosition)
    {
        this.pickPosition = pickPosition;
    }
    
    // java serialization
    
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited encoding into this object, so a field the stream does not
        // carry keeps its current value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // schema methods
    
    public Schema<PB_Phom_PickCard> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public PB_Phom_PickCard newMessage()
    {
        return new PB_Phom_PickCard();
    }
    
    public Class<PB_Phom_PickCard> typeClass()
    {
        return PB_Phom_PickCard.class;
    }
    
    public String messageName()
    {
        return PB_Phom_PickCard.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return PB_Phom_PickCard.class.getName();
    }
    
    /**
     * No field is required, so every message counts as complete.
     */
    public boolean isInitialized(PB_Phom_PickCard message)
    {
        return true;
    }
    
    public void mergeFrom(Input input, PB_Phom_PickCard message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, which is the only way out of this
        // loop. Any other number is handled and then the next one is read.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Merges into an existing finish rather than replacing it, so two field 1
                    // records in one stream combine into a single object.
                    message.finish = input.mergeObject(message.finish, PB_Phom_Finish.getSchema());
                    break;
                    
                case 2:
                    message.pickCard = input.readString();
                    break;
                    
                case 3:
                    // Scalar fields simply overwrite, so if field 3 appears twice the last value
                    // read wins.
                    message.pickPosition = input.readInt32();
                    break;
                    
                default:
                    input.handleUnknownField(number, this);
                    break;
            }                
        }
    }
    
    
    public void writeTo(Output output, PB_Phom_PickCard message) throws IOException
    {
        // Fields go out as numbers 1 to 3. These numbers must match mergeFrom and the peer's
        // definition, or values land in the wrong fields.
        if(message.finish != null)
            output.writeObject(1, message.finish, PB_Phom_Finish.getSchema(), false);
        
        
        if(message.pickCard != null)
            output.writeString(2, message.pickCard, false);
        
        
        if(message.pickPosition != null)
            output.writeInt32(3, message.pickPosition, false);
        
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
