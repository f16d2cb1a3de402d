package game.client.message.protobuf.ingame.phom;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Nested record inside PB_Phom_SendCard, with no nested messages of its own, so every field is a
 * plain overwrite.
 */
public final class PB_Phom_SendCardData implements v<PB_Phom_SendCardData>, Externalizable
{
    
    public static v<PB_Phom_SendCardData> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PB_Phom_SendCardData getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    static final PB_Phom_SendCardData DEFAULT_INSTANCE = new PB_Phom_SendCardData();
    
    
    
    
    private String cards;
    private Integer toPlayer;
    private Integer toPhom;
    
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
        h.a(in, this, this);
    }
    
    public void writeExternal(ObjectOutput out) throws IOException
    {
        h.a(out, this, this);
    }
    
    // schema methods
    
    public v<PB_Phom_SendCardData> cachedSchema()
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
        return true;
    }
    
    /**
     * Reading stops at field number 0; a later duplicate of a field replaces the earlier value.
     */
    public void mergeFrom(m input, PB_Phom_SendCardData message) throws IOException
    {
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.cards = input.k();
                    break;
                    
                case 2:
                    message.toPlayer = input.f();
                    break;
                    
                case 3:
                    message.toPhom = input.f();
                    break;
                    
                default:
                    input.a(number, this);
                    break;
            }                
        }
    }
    
    
    /**
     * Only non-null fields are written, so an all-null instance encodes to no bytes at all.
     */
    public void writeTo(p output, PB_Phom_SendCardData message) throws IOException
    {
        if(message.cards != null)
            output.a(1, message.cards, false);
        
        
        if(message.toPlayer != null)
            output.a(2, message.toPlayer, false);
        
        
        if(message.toPhom != null)
            output.a(3, message.toPhom, false);
        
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
