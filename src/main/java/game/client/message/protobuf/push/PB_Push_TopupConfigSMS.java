/*
 * Carries a command string plus a list of nested value entries and encodes them with protostuff,
 * with the class acting as its own schema through the shared DEFAULT_INSTANCE. Each list element
 * travels as a separate occurrence of field 2, written with PB_Push_TopupConfigSMSValue's schema.
 * mergeFrom rebuilds the list by appending one decoded element per occurrence. Java serialization
 * reuses writeTo and mergeFrom through GraphIOUtil's length-delimited format.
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

public final class PB_Push_TopupConfigSMS implements Message<PB_Push_TopupConfigSMS>, Schema<PB_Push_TopupConfigSMS>, Externalizable
{
    public PB_Push_TopupConfigSMS()
    {
    }
    
    public static Schema<PB_Push_TopupConfigSMS> getSchema()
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
    
    /**
     * Returns the stored list itself, so changes a caller makes to it show up in the next writeTo.
     * It stays null until set or until a field 2 is read.
     */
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
        // Merges into this instance, so entries already in the list are kept and decoded entries
        // are appended after them.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method
    
    public Schema<PB_Push_TopupConfigSMS> cachedSchema()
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
    
    public void mergeFrom(Input input, PB_Push_TopupConfigSMS message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.command = input.readString();
                    break;
                case 2:
                    // The list is created on the first element, so a message with no field 2 keeps
                    // values null rather than empty.
                    if(message.values == null)
                        message.values = new ArrayList<PB_Push_TopupConfigSMSValue>();
                    // Passing null asks the input to build a fresh element through the element
                    // schema's newMessage and fill it from the nested field.
                    message.values.add(input.mergeObject(null, PB_Push_TopupConfigSMSValue.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_Push_TopupConfigSMS message) throws IOException
    {
        if(message.command != null)
            output.writeString(1, message.command, false);
        
        if(message.values != null)
        {
            for(PB_Push_TopupConfigSMSValue values : message.values)
            {
                // Null entries are skipped, so a list [a, null, b] reads back as [a, b]. An empty
                // list writes nothing and decodes to a null list. The true flag marks field 2 as
                // repeated.
                if(values != null)
                    output.writeObject(2, values, PB_Push_TopupConfigSMSValue.getSchema(), true);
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
