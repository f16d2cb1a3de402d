/*
 * Holds one element of PB_Push_TopupConfigSMSPlus's list, two strings and two integers, which
 * protostuff encodes as fields 1 to 4. The class is its own schema, and the enclosing list message
 * passes this shared DEFAULT_INSTANCE to writeObject and mergeObject for every element. writeTo
 * leaves out null fields, and mergeFrom fills fields by number until the 0 end marker, so a round
 * trip keeps null fields null on a fresh instance.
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

public final class PB_Push_TopupConfigSMSPlusValue implements Message<PB_Push_TopupConfigSMSPlusValue>, Schema<PB_Push_TopupConfigSMSPlusValue>, Externalizable
{
    /**
     * Public no-argument constructor used by newMessage, by DEFAULT_INSTANCE and by Java's
     * Externalizable reading.
     */
    public PB_Push_TopupConfigSMSPlusValue()
    {
    }
    
    public static Schema<PB_Push_TopupConfigSMSPlusValue> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PB_Push_TopupConfigSMSPlusValue getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    static final PB_Push_TopupConfigSMSPlusValue DEFAULT_INSTANCE = new PB_Push_TopupConfigSMSPlusValue();
    
    /**
     * All four fields start null. Each non-null one becomes a field on the wire in declaration
     * order, from shortCode as 1 through xu as 4.
     */
    private String shortCode;
    private String command;
    private Integer value;
    private Integer xu;
    
    public String getShortCode()
    {
        return shortCode;
    }
    public void setShortCode(String shortCode)
    {
        this.shortCode = shortCode;
    }
    
    public String getCommand()
    {
        return command;
    }
    public void setCommand(String command)
    {
        this.command = command;
    }
    
    public Integer getValue()
    {
        return value;
    }
    public void setValue(Integer value)
    {
        this.value = value;
    }
    
    public Integer getXu()
    {
        return xu;
    }
    public void setXu(Integer xu)
    {
        this.xu = xu;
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
    
    public Schema<PB_Push_TopupConfigSMSPlusValue> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    // schema methods
    
    public PB_Push_TopupConfigSMSPlusValue newMessage()
    {
        return new PB_Push_TopupConfigSMSPlusValue();
    }
    
    public Class<PB_Push_TopupConfigSMSPlusValue> typeClass()
    {
        return PB_Push_TopupConfigSMSPlusValue.class;
    }
    
    public String messageName()
    {
        return PB_Push_TopupConfigSMSPlusValue.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return PB_Push_TopupConfigSMSPlusValue.class.getName();
    }
    
    public boolean isInitialized(PB_Push_TopupConfigSMSPlusValue message)
    {
        return true;
    }
    
    /**
     * Numbers 1 and 2 read strings and 3 and 4 read 32-bit integers. A number outside 1 to 4 is
     * skipped by handleUnknownField, and 0 ends the element.
     */
    public void mergeFrom(Input input, PB_Push_TopupConfigSMSPlusValue message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.shortCode = input.readString();
                    break;
                case 2:
                    message.command = input.readString();
                    break;
                // readInt32 yields a primitive that is boxed on assignment, so a decoded value is
                // never null even when it is 0.
                case 3:
                    message.value = input.readInt32();
                    break;
                case 4:
                    message.xu = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    /**
     * Fields are written in number order and only when non-null, and a value of 0 is still
     * written, so 0 and absent stay distinct after decoding. For example, with both strings null,
     * value = 0 and xu = null, only field 3 holding 0 is written.
     */
    public void writeTo(Output output, PB_Push_TopupConfigSMSPlusValue message) throws IOException
    {
        if(message.shortCode != null)
            output.writeString(1, message.shortCode, false);
        
        if(message.command != null)
            output.writeString(2, message.command, false);
        
        if(message.value != null)
            output.writeInt32(3, message.value, false);
        
        if(message.xu != null)
            output.writeInt32(4, message.xu, false);
    }
    
    /**
     * No field-name lookup is kept: every number maps to null and every name to 0.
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
