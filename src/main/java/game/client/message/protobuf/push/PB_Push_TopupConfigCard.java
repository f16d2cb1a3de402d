/*
 * Holds a repeated list of PB_Push_TopupConfigCardValue entries under field 1 and converts it to
 * and from protostuff, with the shared DEFAULT_INSTANCE serving as the schema for every message.
 * Reading appends each decoded entry to the list. Writing emits one field-1 entry per non-null
 * element, in list order.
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

public final class PB_Push_TopupConfigCard implements Message<PB_Push_TopupConfigCard>, Schema<PB_Push_TopupConfigCard>, Externalizable
{
    public static Schema<PB_Push_TopupConfigCard> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Push_TopupConfigCard getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Push_TopupConfigCard DEFAULT_INSTANCE = new PB_Push_TopupConfigCard();

    /**
     * Stays null until an entry is read or a list is set. An empty list writes nothing, so it
     * reads back as null, not empty.
     */
    private List<PB_Push_TopupConfigCardValue> values;

    public List<PB_Push_TopupConfigCardValue> getValuesList()
    {
        return values;
    }

    public void setValuesList(List<PB_Push_TopupConfigCardValue> values)
    {
        this.values = values;
    }


    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Push_TopupConfigCard> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Push_TopupConfigCard newMessage()
    {
        return new PB_Push_TopupConfigCard();
    }

    public Class<PB_Push_TopupConfigCard> typeClass()
    {
        return PB_Push_TopupConfigCard.class;
    }

    public String messageName()
    {
        return PB_Push_TopupConfigCard.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Push_TopupConfigCard.class.getName();
    }

    public boolean isInitialized(PB_Push_TopupConfigCard message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Push_TopupConfigCard message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Created only on the first entry, so an input with none leaves the list null.
                    // Merging a second input into the same message appends to the list already
                    // there.
                    if(message.values == null)
                        message.values = new ArrayList<>();

                    // Passing null makes mergeObject build a fresh value for each occurrence, so
                    // every entry becomes its own element.
                    message.values.add(input.mergeObject(null, PB_Push_TopupConfigCardValue.getSchema()));
                    break;

                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Push_TopupConfigCard message) throws IOException
    {
        if(message.values != null)
        {
            for(PB_Push_TopupConfigCardValue values : message.values)
            {
                // Null elements are dropped: a list [a, null, b] writes two entries and reads back
                // as [a, b]. The true flag marks field 1 as repeated.
                if(values != null)
                    output.writeObject(1, values, PB_Push_TopupConfigCardValue.getSchema(), true);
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
