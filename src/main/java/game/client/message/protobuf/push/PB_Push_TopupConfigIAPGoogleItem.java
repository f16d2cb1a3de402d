/*
 * Carries one top-up purchase entry, a string plus two integer amounts, and encodes it with
 * protostuff, with the class serving as both message and schema. getSchema and cachedSchema hand
 * out the static DEFAULT_INSTANCE, and its schema methods touch only the message passed in, so
 * that one instance can serve all calls. writeTo emits fields 1 to 3 when they are non-null.
 * mergeFrom reads them back by number until it sees 0, and the Externalizable methods route Java
 * serialization through the same pair using GraphIOUtil's length-delimited format.
 */
package game.client.message.protobuf.push;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Push_TopupConfigIAPGoogleItem implements Message<PB_Push_TopupConfigIAPGoogleItem>, Schema<PB_Push_TopupConfigIAPGoogleItem>, Externalizable
{
    /**
     * Public no-argument constructor, needed by Externalizable and by newMessage to create each
     * decoded instance.
     */
    public PB_Push_TopupConfigIAPGoogleItem()
    {
    }
    
    public static Schema<PB_Push_TopupConfigIAPGoogleItem> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PB_Push_TopupConfigIAPGoogleItem getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    static final PB_Push_TopupConfigIAPGoogleItem DEFAULT_INSTANCE = new PB_Push_TopupConfigIAPGoogleItem();
    
    /**
     * Boxed types let null mean absent, so writeTo can leave the field off the wire instead of
     * writing a default.
     */
    private String item;
    private Integer itemCost;
    private Integer goldAmount;
    
    public String getItem()
    {
        return item;
    }
    public void setItem(String item)
    {
        this.item = item;
    }
    
    public Integer getItemCost()
    {
        return itemCost;
    }
    public void setItemCost(Integer itemCost)
    {
        this.itemCost = itemCost;
    }
    
    public Integer getGoldAmount()
    {
        return goldAmount;
    }
    public void setGoldAmount(Integer goldAmount)
    {
        this.goldAmount = goldAmount;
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
    
    // message method
    
    public Schema<PB_Push_TopupConfigIAPGoogleItem> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    // schema methods
    
    public PB_Push_TopupConfigIAPGoogleItem newMessage()
    {
        return new PB_Push_TopupConfigIAPGoogleItem();
    }
    
    public Class<PB_Push_TopupConfigIAPGoogleItem> typeClass()
    {
        return PB_Push_TopupConfigIAPGoogleItem.class;
    }
    
    public String messageName()
    {
        return PB_Push_TopupConfigIAPGoogleItem.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return PB_Push_TopupConfigIAPGoogleItem.class.getName();
    }
    
    public boolean isInitialized(PB_Push_TopupConfigIAPGoogleItem message)
    {
        return true;
    }
    
    /**
     * Merges instead of resetting. A field not in the input keeps its old value, and a repeated
     * number overwrites, so field 2 = 5 followed by field 2 = 7 leaves itemCost at 7 and item
     * untouched.
     */
    public void mergeFrom(Input input, PB_Push_TopupConfigIAPGoogleItem message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                // Protostuff returns 0 once the message ends, which is the only way out of this
                // loop.
                case 0:
                    return;
                case 1:
                    message.item = input.readString();
                    break;
                case 2:
                    message.itemCost = input.readInt32();
                    break;
                case 3:
                    message.goldAmount = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    /**
     * Checks are for null, not zero: itemCost 0 is written as field 2 with value 0, while a null
     * itemCost writes nothing. The false argument marks each field as not repeated.
     */
    public void writeTo(Output output, PB_Push_TopupConfigIAPGoogleItem message) throws IOException
    {
        if(message.item != null)
            output.writeString(1, message.item, false);
        
        if(message.itemCost != null)
            output.writeInt32(2, message.itemCost, false);
        
        if(message.goldAmount != null)
            output.writeInt32(3, message.goldAmount, false);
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
