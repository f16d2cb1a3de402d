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
 * The values list is repeated field 2, so its order on the wire is the order of the list.
 */
public final class PB_Push_TopupConfigSMS implements v<PB_Push_TopupConfigSMS>, Externalizable
{
    public PB_Push_TopupConfigSMS()
    {
    }
    
    public static v<PB_Push_TopupConfigSMS> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PB_Push_TopupConfigSMS getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    static final PB_Push_TopupConfigSMS DEFAULT_INSTANCE = new PB_Push_TopupConfigSMS();
    
    private String command;
    private List<PB_Push_TopupConfigSMSValue> values;
    
    public String getCommand()
    {
        return command;
    }
    public void setCommand(String command)
    {
        this.command = command;
    }
    
    public List<PB_Push_TopupConfigSMSValue> getValuesList()
    {
        return values;
    }
    public void setValuesList(List<PB_Push_TopupConfigSMSValue> values)
    {
        this.values = values;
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
    
    // message method
    
    public v<PB_Push_TopupConfigSMS> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    // schema methods
    
    public PB_Push_TopupConfigSMS newMessage()
    {
        return new PB_Push_TopupConfigSMS();
    }
    
    public Class<PB_Push_TopupConfigSMS> typeClass()
    {
        return PB_Push_TopupConfigSMS.class;
    }
    
    public String messageName()
    {
        return PB_Push_TopupConfigSMS.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return PB_Push_TopupConfigSMS.class.getName();
    }
    
    public boolean isInitialized(PB_Push_TopupConfigSMS message)
    {
        return true;
    }
    
    /**
     * Stops when the reader returns field number 0; unknown numbers are skipped by the reader.
     */
    public void mergeFrom(m input, PB_Push_TopupConfigSMS message) throws IOException
    {
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.command = input.k();
                    break;
                case 2:
                    // The list is created on the first element only, so a message with no field 2
                    // keeps values as null, not as an empty list.
                    if(message.values == null)
                        message.values = new ArrayList<PB_Push_TopupConfigSMSValue>();
                    // Each occurrence of field 2 appends one nested value, so repeated entries add
                    // up rather than replace each other.
                    message.values.add(input.a(null, PB_Push_TopupConfigSMSValue.getSchema()));
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, PB_Push_TopupConfigSMS message) throws IOException
    {
        if(message.command != null)
            output.a(1, message.command, false);
        
        if(message.values != null)
        {
            // Null entries in the list are skipped, so a list holding nulls reads back shorter
            // than it was written.
            for(PB_Push_TopupConfigSMSValue values : message.values)
            {
                if(values != null)
                    output.a(2, values, PB_Push_TopupConfigSMSValue.getSchema(), true);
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
