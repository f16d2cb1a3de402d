package game.client.message.protobuf.push;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a repeated list of card values under field number 1; the list stays null until the first
 * value is read or one is set.
 */
public final class PB_Push_TopupConfigCard implements v<PB_Push_TopupConfigCard>, Externalizable
{
    public static v<PB_Push_TopupConfigCard> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Push_TopupConfigCard getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Push_TopupConfigCard DEFAULT_INSTANCE = new PB_Push_TopupConfigCard();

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
        h.a(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        h.a(out, this, this);
    }

    public v<PB_Push_TopupConfigCard> cachedSchema()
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

    public void mergeFrom(m input, PB_Push_TopupConfigCard message) throws IOException
    {
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                case 0:
                    return;
                // Each occurrence of field 1 appends a freshly read element, passing null so no
                // earlier element is reused; the list is created lazily on the first one.
                case 1:
                    if(message.values == null)
                        message.values = new ArrayList<>();

                    message.values.add(input.a(null, PB_Push_TopupConfigCardValue.getSchema()));
                    break;

                default:
                    input.a(number, this);
            }
        }
    }

    /**
     * Null elements inside the list are silently dropped on write, so a list of three with one
     * null reads back as two. The true flag marks the field as repeated.
     */
    public void writeTo(p output, PB_Push_TopupConfigCard message) throws IOException
    {
        if(message.values != null)
        {
            for(PB_Push_TopupConfigCardValue values : message.values)
            {
                if(values != null)
                    output.a(1, values, PB_Push_TopupConfigCardValue.getSchema(), true);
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
