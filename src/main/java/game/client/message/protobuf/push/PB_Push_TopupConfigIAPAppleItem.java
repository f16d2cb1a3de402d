/*
 * Describes one purchasable entry: a string item (field 1) and two integers, itemCost (field 2)
 * and goldAmount (field 3). Each is optional and is converted to and from protostuff through the
 * shared DEFAULT_INSTANCE schema. A null field is skipped on write and stays null on read.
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

public final class PB_Push_TopupConfigIAPAppleItem implements Message<PB_Push_TopupConfigIAPAppleItem>, Schema<PB_Push_TopupConfigIAPAppleItem>, Externalizable
{
    public static Schema<PB_Push_TopupConfigIAPAppleItem> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Push_TopupConfigIAPAppleItem getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Push_TopupConfigIAPAppleItem DEFAULT_INSTANCE = new PB_Push_TopupConfigIAPAppleItem();

    /**
     * Reference types, so null can mark a field that was never sent or set.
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


    /**
     * Merges a length-delimited protostuff graph from the Java serialization stream into this
     * entry, leaving fields the stream lacks as they were.
     */
    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Push_TopupConfigIAPAppleItem> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Push_TopupConfigIAPAppleItem newMessage()
    {
        return new PB_Push_TopupConfigIAPAppleItem();
    }

    public Class<PB_Push_TopupConfigIAPAppleItem> typeClass()
    {
        return PB_Push_TopupConfigIAPAppleItem.class;
    }

    public String messageName()
    {
        return PB_Push_TopupConfigIAPAppleItem.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Push_TopupConfigIAPAppleItem.class.getName();
    }

    /**
     * No field is required, so an entry with all three fields null is still accepted.
     */
    public boolean isInitialized(PB_Push_TopupConfigIAPAppleItem message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Push_TopupConfigIAPAppleItem message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // If field 1 appears twice, the later string replaces the earlier one, as the
                    // two integer cases below also do.
                    message.item = input.readString();
                    break;

                case 2:
                    message.itemCost = input.readInt32();
                    break;

                case 3:
                    message.goldAmount = input.readInt32();
                    break;

                default:
                    // Any number other than 1, 2 or 3 is skipped by handleUnknownField, and
                    // reading goes on.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Push_TopupConfigIAPAppleItem message) throws IOException
    {
        // Writes fields 1, 2 and 3 in order, skipping nulls. An entry with only itemCost 99 set
        // writes just field 2 and reads back with item and goldAmount null.
        if(message.item != null)
            output.writeString(1, message.item, false);


        if(message.itemCost != null)
            output.writeInt32(2, message.itemCost.intValue(), false);


        if(message.goldAmount != null)
            output.writeInt32(3, message.goldAmount.intValue(), false);

    }

    /**
     * mergeFrom and writeTo match fields by number only, so they never use this name lookup.
     */
    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }
}
