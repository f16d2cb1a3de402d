/*
 * Holds one entry of a send-card list: a cards string (1), a toPlayer int (2) and a toPhom int
 * (3). PB_Phom_SendCard nests it as field 3 and reaches its mergeFrom and writeTo through
 * getSchema(). The class is its own protostuff schema, and Java serialization runs through the
 * same methods in delimited form.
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

public final class PB_Phom_SendCardData implements Message<PB_Phom_SendCardData>, Schema<PB_Phom_SendCardData>, Externalizable
{
    
    public static Schema<PB_Phom_SendCardData> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PB_Phom_SendCardData getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Shared as the schema by getSchema and cachedSchema. The schema methods act on their message
     * argument, not on this instance's fields.
     */
    static final PB_Phom_SendCardData DEFAULT_INSTANCE = new PB_Phom_SendCardData();
    
    
    
    
    /**
     * Each field is nullable. A null field is left out of the output and stays null when read
     * back.
     */
    private String cards;
    private Integer toPlayer;
    private Integer toPhom;
    
    /**
     * The public no-arg constructor is needed for Externalizable and for newMessage, which
     * PB_Phom_SendCard's reading path relies on to create entries.
     */
    public PB_Phom_SendCardData()
    {
        
    }
    
    // getters and setters
    
    // cards
    
    public String getCards()
    {
        return cards;
    }
    
    public void setCards(String cards)
    {
        this.cards = cards;
    }
    
    // toPlayer
    
    public Integer getToPlayer()
    {
        return toPlayer;
    }
    
    public void setToPlayer(Integer toPlayer)
    {
        this.toPlayer = toPlayer;
    }
    
    // toPhom
    
    public Integer getToPhom()
    {
        return toPhom;
    }
    
    public void setToPhom(Integer toPhom)
    {
        this.toPhom = toPhom;
    }
    
    // java serialization
    
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges the stream into this object, so fields absent from the stream are kept.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes a length-delimited encoding, so the reader can tell where this message ends
        // within the object stream.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // schema methods
    
    public Schema<PB_Phom_SendCardData> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public PB_Phom_SendCardData newMessage()
    {
        return new PB_Phom_SendCardData();
    }
    
    public Class<PB_Phom_SendCardData> typeClass()
    {
        return PB_Phom_SendCardData.class;
    }
    
    public String messageName()
    {
        return PB_Phom_SendCardData.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return PB_Phom_SendCardData.class.getName();
    }
    
    public boolean isInitialized(PB_Phom_SendCardData message)
    {
        // No field is required, so an entry with every field null is still accepted.
        return true;
    }
    
    public void mergeFrom(Input input, PB_Phom_SendCardData message) throws IOException
    {
        // readFieldNumber returns 0 when the nested message ends. That hands control back to the
        // enclosing PB_Phom_SendCard read.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.cards = input.readString();
                    break;
                    
                case 2:
                    // If toPlayer or toPhom repeats within one entry, the later value overwrites
                    // the earlier one.
                    message.toPlayer = input.readInt32();
                    break;
                    
                case 3:
                    message.toPhom = input.readInt32();
                    break;
                    
                default:
                    // Numbers other than 1 to 3 go to the input's handleUnknownField.
                    input.handleUnknownField(number, this);
                    break;
            }                
        }
    }
    
    
    public void writeTo(Output output, PB_Phom_SendCardData message) throws IOException
    {
        // Writes the fields as numbers 1 to 3. These must match mergeFrom and the definition the
        // peer uses for this message.
        if(message.cards != null)
            output.writeString(1, message.cards, false);
        
        
        if(message.toPlayer != null)
            output.writeInt32(2, message.toPlayer, false);
        
        
        if(message.toPhom != null)
            output.writeInt32(3, message.toPhom, false);
        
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
