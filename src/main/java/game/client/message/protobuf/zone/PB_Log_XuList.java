/*
 * Wraps a repeated list of PB_Log_Xu records as protostuff tag 1, again acting as its own schema
 * through the shared DEFAULT_INSTANCE. writeTo sends each non-null entry as a nested message, and
 * mergeFrom appends one decoded record for each tag-1 occurrence.
 */
package game.client.message.protobuf.zone;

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

@SuppressWarnings("unused")
public final class PB_Log_XuList implements Message<PB_Log_XuList>, Schema<PB_Log_XuList>, Externalizable
{
    public static Schema<PB_Log_XuList> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    static final PB_Log_XuList DEFAULT_INSTANCE = new PB_Log_XuList();
    

    private List<PB_Log_Xu> logs;
    
    public PB_Log_XuList() {}
    

    public static PB_Log_XuList getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public List<PB_Log_Xu> getLogsList()
    {
        return logs;
    }
    /**
     * Stores the given list itself, so later changes the caller makes to it show up in what is
     * written.
     */
    public void setLogsList(List<PB_Log_Xu> log)
    {
        this.logs = log;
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

    public Schema<PB_Log_XuList> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Log_XuList newMessage()
    {
        return new PB_Log_XuList();
    }

    public Class<PB_Log_XuList> typeClass()
    {
        return PB_Log_XuList.class;
    }

    public String messageName()
    {
        return PB_Log_XuList.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Log_XuList.class.getName();
    }

    public boolean isInitialized(PB_Log_XuList message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Log_XuList message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The list is created only when the first record arrives, so a message with no
                    // records reads back with a null list, not an empty one.
                    if(message.logs == null)
                        message.logs = new ArrayList<PB_Log_Xu>();
                    // Passing null makes the PB_Log_Xu schema build a fresh record, so every
                    // occurrence adds a new element. Merging into a message that already has a
                    // list appends after its current entries.
                    message.logs.add(input.mergeObject(null, PB_Log_Xu.getSchema()));
                    break;
                
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_Log_XuList message) throws IOException
    {
        if(message.logs != null)
        {
            for(PB_Log_Xu log : message.logs)
            {
                // Null entries are dropped, so a list of [a, null, b] reads back as [a, b]. The
                // true flag marks the field as repeated.
                if(log != null)
                    output.writeObject(1, log, PB_Log_Xu.getSchema(), true);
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
