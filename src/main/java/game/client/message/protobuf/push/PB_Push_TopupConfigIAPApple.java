/*
 * Holds a repeated list of PB_Push_TopupConfigIAPAppleItem entries under field 1 and converts it
 * to and from protostuff, with the shared DEFAULT_INSTANCE acting as the schema. mergeFrom appends
 * each decoded item, and writeTo emits one entry per non-null item in list order.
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
import java.util.ArrayList;
import java.util.List;

public final class PB_Push_TopupConfigIAPApple implements Message<PB_Push_TopupConfigIAPApple>, Schema<PB_Push_TopupConfigIAPApple>, Externalizable
{
    public static Schema<PB_Push_TopupConfigIAPApple> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Push_TopupConfigIAPApple getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Push_TopupConfigIAPApple DEFAULT_INSTANCE = new PB_Push_TopupConfigIAPApple();

    /**
     * Null until an item is read or a list is set. The getter returns this same list, so changes
     * made through it alter the message.
     */
    private List<PB_Push_TopupConfigIAPAppleItem> items;

    public List<PB_Push_TopupConfigIAPAppleItem> getItemsList()
    {
        return items;
    }

    public void setItemsList(List<PB_Push_TopupConfigIAPAppleItem> items)
    {
        this.items = items;
    }


    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Push_TopupConfigIAPApple> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Push_TopupConfigIAPApple newMessage()
    {
        return new PB_Push_TopupConfigIAPApple();
    }

    public Class<PB_Push_TopupConfigIAPApple> typeClass()
    {
        return PB_Push_TopupConfigIAPApple.class;
    }

    public String messageName()
    {
        return PB_Push_TopupConfigIAPApple.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Push_TopupConfigIAPApple.class.getName();
    }

    public boolean isInitialized(PB_Push_TopupConfigIAPApple message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Push_TopupConfigIAPApple message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The list is made on the first item only, so zero items leave it null. A
                    // second merge into the same message adds to the existing items rather than
                    // replacing them.
                    if(message.items == null)
                        message.items = new ArrayList<>();

                    // A null target makes mergeObject decode each occurrence into a new item.
                    message.items.add(input.mergeObject(null, PB_Push_TopupConfigIAPAppleItem.getSchema()));
                    break;

                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Push_TopupConfigIAPApple message) throws IOException
    {
        if(message.items != null)
        {
            for(PB_Push_TopupConfigIAPAppleItem items : message.items)
            {
                // Nulls are skipped: items [x, null, y] write two entries and decode as [x, y]. An
                // empty list writes none and decodes as null. The true flag marks the field as
                // repeated.
                if(items != null)
                    output.writeObject(1, items, PB_Push_TopupConfigIAPAppleItem.getSchema(), true);
            }
        }

    }

    /**
     * Never consulted by mergeFrom or writeTo, which work by field number alone.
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
