/*
 * Holds a repeated list of PB_Push_TopupConfigIAPGoogleItem entries under field 1 and converts it
 * to and from protostuff. The shared DEFAULT_INSTANCE is the schema handed out for every message.
 * Decoding appends items to the list, and encoding writes one entry per non-null item in list
 * order.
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

public final class PB_Push_TopupConfigIAPGoogle implements Message<PB_Push_TopupConfigIAPGoogle>, Schema<PB_Push_TopupConfigIAPGoogle>, Externalizable
{
    public static Schema<PB_Push_TopupConfigIAPGoogle> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Push_TopupConfigIAPGoogle getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Push_TopupConfigIAPGoogle DEFAULT_INSTANCE = new PB_Push_TopupConfigIAPGoogle();

    /**
     * Null until the first item is decoded or a list is set. The getter returns this very list,
     * not a copy.
     */
    private List<PB_Push_TopupConfigIAPGoogleItem> items;

    public List<PB_Push_TopupConfigIAPGoogleItem> getItemsList()
    {
        return items;
    }

    public void setItemsList(List<PB_Push_TopupConfigIAPGoogleItem> items)
    {
        this.items = items;
    }


    /**
     * Merges a length-delimited protostuff graph from the Java serialization stream into this
     * message. Because decoding appends, items already in the list are kept ahead of the new ones.
     */
    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Push_TopupConfigIAPGoogle> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Push_TopupConfigIAPGoogle newMessage()
    {
        return new PB_Push_TopupConfigIAPGoogle();
    }

    public Class<PB_Push_TopupConfigIAPGoogle> typeClass()
    {
        return PB_Push_TopupConfigIAPGoogle.class;
    }

    public String messageName()
    {
        return PB_Push_TopupConfigIAPGoogle.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Push_TopupConfigIAPGoogle.class.getName();
    }

    public boolean isInitialized(PB_Push_TopupConfigIAPGoogle message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Push_TopupConfigIAPGoogle message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Made on the first item only, so input with no items leaves the list null
                    // rather than empty.
                    if(message.items == null)
                        message.items = new ArrayList<>();

                    // Passing null makes mergeObject decode each occurrence into a new item
                    // instead of merging into an earlier one.
                    message.items.add(input.mergeObject(null, PB_Push_TopupConfigIAPGoogleItem.getSchema()));
                    break;

                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Push_TopupConfigIAPGoogle message) throws IOException
    {
        if(message.items != null)
        {
            for(PB_Push_TopupConfigIAPGoogleItem items : message.items)
            {
                // Null entries are left out: [g1, null, g2] writes two entries and decodes as [g1,
                // g2]. The true flag marks field 1 as repeated.
                if(items != null)
                    output.writeObject(1, items, PB_Push_TopupConfigIAPGoogleItem.getSchema(), true);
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
