/*
 * Carries a reveal message: an optional finish (1), revealPosition (2), a repeated list of PB_Phom
 * (3), a sendCardTurn flag (4), a sendCards string (5) and pickPosition (6). One class serves as
 * both the message and its protostuff schema, and DEFAULT_INSTANCE is shared as that schema.
 * mergeFrom fills the fields from an Input by field number, writeTo emits only the non-null ones,
 * and readExternal and writeExternal wrap the same pair for Java serialization.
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

public final class PB_Phom_Reveal implements Message<PB_Phom_Reveal>, Schema<PB_Phom_Reveal>, Externalizable
{
    
    public static Schema<PB_Phom_Reveal> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PB_Phom_Reveal getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * This shared instance is returned as the schema. Schema methods work on their message
     * argument, so its own fields stay unused there.
     */
    static final PB_Phom_Reveal DEFAULT_INSTANCE = new PB_Phom_Reveal();
    
    
    
    
    private PB_Phom_Finish finish;
    private Integer revealPosition;
    /**
     * Stays null until a field 3 entry is read or a list is set. An empty list and null both write
     * nothing, so both read back as null.
     */
    private List<PB_Phom> phoms;
    private Boolean sendCardTurn;
    private String sendCards;
    private Integer pickPosition;
    
    /**
     * The public no-arg constructor is needed for Externalizable and for newMessage.
     */
    public PB_Phom_Reveal()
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
    
    // revealPosition
    
    public Integer getRevealPosition()
    {
        return revealPosition;
    }
    
    public void setRevealPosition(Integer revealPosition)
    {
        this.revealPosition = revealPosition;
    }
    
    // phoms
    
    public List<PB_Phom> getPhomsList()
    {
        return phoms;
    }
    
    /**
     * Keeps the caller's list reference itself. Later changes to that list, and entries that
     * mergeFrom appends to it, are visible through both references.
     */
    public void setPhomsList(List<PB_Phom> phoms)
    {
        this.phoms = phoms;
    }
    
    // sendCardTurn
    
    public Boolean getSendCardTurn()
    {
        return sendCardTurn;
    }
    
    public void setSendCardTurn(Boolean sendCardTurn)
    {
        this.sendCardTurn = sendCardTurn;
    }
    
    // sendCards
    
    public String getSendCards()
    {
        return sendCards;
    }
    
    public void setSendCards(String sendCards)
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
        // Merges the delimited stream into this object rather than starting from a fresh one.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // schema methods
    
    public Schema<PB_Phom_Reveal> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public PB_Phom_Reveal newMessage()
    {
        return new PB_Phom_Reveal();
    }
    
    public Class<PB_Phom_Reveal> typeClass()
    {
        return PB_Phom_Reveal.class;
    }
    
    public String messageName()
    {
        return PB_Phom_Reveal.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return PB_Phom_Reveal.class.getName();
    }
    
    public boolean isInitialized(PB_Phom_Reveal message)
    {
        return true;
    }
    
    public void mergeFrom(Input input, PB_Phom_Reveal message) throws IOException
    {
        // The loop ends only when readFieldNumber returns 0 at the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.finish = input.mergeObject(message.finish, PB_Phom_Finish.getSchema());
                    break;
                    
                case 2:
                    message.revealPosition = input.readInt32();
                    break;
                    
                case 3:
                    // The list is created on the first phoms entry, so when field 3 is absent the
                    // list stays null.
                    if(message.phoms == null)
                        message.phoms = new ArrayList<PB_Phom>();
                    
                    // Each entry is a fresh object from mergeObject(null, ...) and is appended in
                    // stream order. Repeated records therefore accumulate instead of overwriting.
                    message.phoms.add(input.mergeObject(null, PB_Phom.getSchema()));
                    break;
                    
                case 4:
                    message.sendCardTurn = input.readBool();
                    break;
                    
                case 5:
                    message.sendCards = input.readString();
                    break;
                    
                case 6:
                    message.pickPosition = input.readInt32();
                    break;
                    
                default:
                    // Any field number not listed above is handed to the input's
                    // handleUnknownField, and the loop then carries on.
                    input.handleUnknownField(number, this);
                    break;
            }                
        }
    }
    
    
    public void writeTo(Output output, PB_Phom_Reveal message) throws IOException
    {
        if(message.finish != null)
            output.writeObject(1, message.finish, PB_Phom_Finish.getSchema(), false);
        
        
        if(message.revealPosition != null)
            output.writeInt32(2, message.revealPosition, false);
        
        
        if(message.phoms != null)
        {
            // Writes one field 3 record per element, flagged as repeated. Null elements are
            // skipped, so a list [a, null, b] reads back as [a, b].
            for(PB_Phom phom : message.phoms)
            {
                if(phom != null)
                    output.writeObject(3, phom, PB_Phom.getSchema(), true);
            }
        }
        
        
        // Boolean.FALSE is written just like TRUE, and only null is left out, so false and absent
        // stay distinct after reading.
        if(message.sendCardTurn != null)
            output.writeBool(4, message.sendCardTurn, false);
        
        
        if(message.sendCards != null)
            output.writeString(5, message.sendCards, false);
        
        
        if(message.pickPosition != null)
            output.writeInt32(6, message.pickPosition, false);
        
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
