/*
 * Wraps a list of nested value entries for protostuff encoding, with the class being both message
 * and schema through DEFAULT_INSTANCE. writeTo emits every non-null element as its own occurrence
 * of field 2, and mergeFrom appends one decoded element per occurrence until the end marker 0.
 * There is no field 1 here: a field numbered 1 in the input falls to the default branch and is
 * passed to handleUnknownField. Externalizable support runs the same two methods through
 * GraphIOUtil.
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

public final class PB_Push_TopupConfigSMSPlus implements Message<PB_Push_TopupConfigSMSPlus>, Schema<PB_Push_TopupConfigSMSPlus>, Externalizable
{
    public PB_Push_TopupConfigSMSPlus()
    {
    }
    
    public static Schema<PB_Push_TopupConfigSMSPlus> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PB_Push_TopupConfigSMSPlus getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    static final PB_Push_TopupConfigSMSPlus DEFAULT_INSTANCE = new PB_Push_TopupConfigSMSPlus();
    
    private List<PB_Push_TopupConfigSMSPlusValue> values;

    /**
     * Hands back the live list rather than a copy. It stays null when no element has been read or
     * set.
     */
    public List<PB_Push_TopupConfigSMSPlusValue> getValuesList()
    {
        return values;
    }
    public void setValuesList(List<PB_Push_TopupConfigSMSPlusValue> values)
    {
        this.values = values;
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
    
    public Schema<PB_Push_TopupConfigSMSPlus> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    // schema methods
    
    public PB_Push_TopupConfigSMSPlus newMessage()
    {
        return new PB_Push_TopupConfigSMSPlus();
    }
    
    public Class<PB_Push_TopupConfigSMSPlus> typeClass()
    {
        return PB_Push_TopupConfigSMSPlus.class;
    }
    
    public String messageName()
    {
        return PB_Push_TopupConfigSMSPlus.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return PB_Push_TopupConfigSMSPlus.class.getName();
    }
    
    public boolean isInitialized(PB_Push_TopupConfigSMSPlus message)
    {
        return true;
    }
    
    /**
     * Reading into a message that already holds elements appends to them, because nothing clears
     * the list first.
     */
    public void mergeFrom(Input input, PB_Push_TopupConfigSMSPlus message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                // Elements arrive one per field 2 occurrence, and the list is allocated only on
                // the first one.
                case 2:
                    if(message.values == null)
                        message.values = new ArrayList<PB_Push_TopupConfigSMSPlusValue>();
                    message.values.add(input.mergeObject(null, PB_Push_TopupConfigSMSPlusValue.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_Push_TopupConfigSMSPlus message) throws IOException
    {
        // A null list and an empty list both write nothing, and null elements are dropped, so
        // three entries with one null decode as two.
        if(message.values != null)
        {
            for(PB_Push_TopupConfigSMSPlusValue values : message.values)
            {
                if(values != null)
                    output.writeObject(2, values, PB_Push_TopupConfigSMSPlusValue.getSchema(), true);
            }
        }
    }

    /**
     * No names are mapped in either direction.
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
