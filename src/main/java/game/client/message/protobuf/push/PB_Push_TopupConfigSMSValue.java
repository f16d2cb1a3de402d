/*
 * Holds one element of PB_Push_TopupConfigSMS's list, a short code string and a gold integer,
 * which protostuff encodes as fields 1 and 2. The class doubles as its own schema, and the
 * enclosing message passes its DEFAULT_INSTANCE when writing and reading each element. writeTo
 * leaves out null fields, and mergeFrom assigns fields by number until the 0 end marker.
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

public final class PB_Push_TopupConfigSMSValue implements Message<PB_Push_TopupConfigSMSValue>, Schema<PB_Push_TopupConfigSMSValue>, Externalizable
{
    public PB_Push_TopupConfigSMSValue()
    {
    }
    
    public static Schema<PB_Push_TopupConfigSMSValue> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PB_Push_TopupConfigSMSValue getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Shared instance returned as both schema and default message. The schema methods use only
     * their message argument, so every element of the list is handled by this one object.
     */
    static final PB_Push_TopupConfigSMSValue DEFAULT_INSTANCE = new PB_Push_TopupConfigSMSValue();
    
    private String shortCode;
    private Integer gold;
    
    public String getShortCode()
    {
        return shortCode;
    }
    public void setShortCode(String shortCode)
    {
        this.shortCode = shortCode;
    }
    
    public Integer getGold()
    {
        return gold;
    }
    public void setGold(Integer gold)
    {
        this.gold = gold;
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
    
    public Schema<PB_Push_TopupConfigSMSValue> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    // schema methods
    
    public PB_Push_TopupConfigSMSValue newMessage()
    {
        return new PB_Push_TopupConfigSMSValue();
    }
    
    public Class<PB_Push_TopupConfigSMSValue> typeClass()
    {
        return PB_Push_TopupConfigSMSValue.class;
    }
    
    public String messageName()
    {
        return PB_Push_TopupConfigSMSValue.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return PB_Push_TopupConfigSMSValue.class.getName();
    }
    
    public boolean isInitialized(PB_Push_TopupConfigSMSValue message)
    {
        return true;
    }
    
    /**
     * Assigns each known field as it appears and leaves absent ones unchanged. A stream holding
     * only field 2 = 100 sets gold to 100 and keeps shortCode as it was.
     */
    public void mergeFrom(Input input, PB_Push_TopupConfigSMSValue message) throws IOException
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
                    message.gold = input.readInt32();
                    break;
                // Any number other than 1 or 2 is skipped through handleUnknownField instead of
                // failing the read.
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    /**
     * Emits shortCode then gold, each only when non-null, so a gold of 0 still goes out as field 2
     * holding 0.
     */
    public void writeTo(Output output, PB_Push_TopupConfigSMSValue message) throws IOException
    {
        if(message.shortCode != null)
            output.writeString(1, message.shortCode, false);
        
        if(message.gold != null)
            output.writeInt32(2, message.gold, false);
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
