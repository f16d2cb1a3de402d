/*
 * Carries a send-card message: an optional finish (1), sendPosition (2), a repeated list of
 * PB_Phom_SendCardData entries (3) and pickPosition (4). Each list entry is a nested message read
 * and written through PB_Phom_SendCardData's own schema, so one message can hold any number of
 * entries. The class is its own protostuff schema through DEFAULT_INSTANCE. Java serialization
 * reuses mergeFrom and writeTo in delimited form.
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
import java.util.ArrayList;
import java.util.List;

public final class PB_Phom_SendCard implements Message<PB_Phom_SendCard>, Schema<PB_Phom_SendCard>, Externalizable
{
    
    public static Schema<PB_Phom_SendCard> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PB_Phom_SendCard getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Returned by getSchema and cachedSchema. Its own fields are never read by the schema methods,
     * which work only on the message they receive.
     */
    static final PB_Phom_SendCard DEFAULT_INSTANCE = new PB_Phom_SendCard();
    
    
    
    
    private PB_Phom_Finish finish;
    private Integer sendPosition;
    /**
     * Null until an entry is read or a list is set. An empty list writes nothing and therefore
     * reads back as null, not as an empty list.
     */
    private List<PB_Phom_SendCardData> sendCards;
    private Integer pickPosition;
    
    /**
     * The public no-arg constructor is needed by Externalizable and by newMessage.
     */
    public PB_Phom_SendCard()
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
    
    // sendPosition
    
    public Integer getSendPosition()
    {
        return sendPosition;
    }
    
    public void setSendPosition(Integer sendPosition)
    {
        this.sendPosition = sendPosition;
    }
    
    // sendCards
    
    public List<PB_Phom_SendCardData> getSendCardsList()
    {
        return sendCards;
    }
    
    /**
     * Keeps the caller's list as is, so mergeFrom appends to that same list and later outside
     * changes show in this message.
     */
    public void setSendCardsList(List<PB_Phom_SendCardData> sendCards)
    {
        this.sendCards = sendCards;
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
        // Merges from a length-delimited stream, so fields missing from the stream keep their
        // current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // schema methods
    
    public Schema<PB_Phom_SendCard> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public PB_Phom_SendCard newMessage()
    {
        return new PB_Phom_SendCard();
    }
    
    public Class<PB_Phom_SendCard> typeClass()
    {
        return PB_Phom_SendCard.class;
    }
    
    public String messageName()
    {
        return PB_Phom_SendCard.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return PB_Phom_SendCard.class.getName();
    }
    
    public boolean isInitialized(PB_Phom_SendCard message)
    {
        return true;
    }
    
    public void mergeFrom(Input input, PB_Phom_SendCard message) throws IOException
    {
        // The loop stops only when readFieldNumber returns 0 at the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Merges into any finish already set instead of replacing it.
                    message.finish = input.mergeObject(message.finish, PB_Phom_Finish.getSchema());
                    break;
                    
                case 2:
                    message.sendPosition = input.readInt32();
                    break;
                    
                case 3:
                    if(message.sendCards == null)
                        message.sendCards = new ArrayList<PB_Phom_SendCardData>();
                    
                    // Every field 3 record yields a new PB_Phom_SendCardData appended in stream
                    // order. For example, three records give a three-element list in the same
                    // order.
                    message.sendCards.add(input.mergeObject(null, PB_Phom_SendCardData.getSchema()));
                    break;
                    
                case 4:
                    message.pickPosition = input.readInt32();
                    break;
                    
                default:
                    // Field numbers other than 1 to 4 go to the input's handleUnknownField.
                    input.handleUnknownField(number, this);
                    break;
            }                
        }
    }
    
    
    public void writeTo(Output output, PB_Phom_SendCard message) throws IOException
    {
        if(message.finish != null)
            output.writeObject(1, message.finish, PB_Phom_Finish.getSchema(), false);
        
        
        if(message.sendPosition != null)
            output.writeInt32(2, message.sendPosition, false);
        
        
        if(message.sendCards != null)
        {
            // Writes each non-null entry as its own field 3 record flagged as repeated. Null
            // entries are dropped, so the list read back can be shorter.
            for(PB_Phom_SendCardData sendCards : message.sendCards)
            {
                if(sendCards != null)
                    output.writeObject(3, sendCards, PB_Phom_SendCardData.getSchema(), true);
            }
        }
        
        
        // pickPosition is sent last as field 4. Its number has to agree with the case in
        // mergeFrom.
        if(message.pickPosition != null)
            output.writeInt32(4, message.pickPosition, false);
        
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
