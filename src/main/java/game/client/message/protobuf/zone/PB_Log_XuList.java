package game.client.message.protobuf.zone;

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

@SuppressWarnings("unused")
public final class PB_Log_XuList implements v<PB_Log_XuList>, Externalizable
{
    public static v<PB_Log_XuList> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    static final PB_Log_XuList DEFAULT_INSTANCE = new PB_Log_XuList();
    

    /**
     * Stays null until a field 1 entry is read or a list is set; an empty message gives null, not
     * an empty list.
     */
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
    public void setLogsList(List<PB_Log_Xu> log)
    {
        this.logs = log;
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

    public v<PB_Log_XuList> cachedSchema()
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

    public void mergeFrom(m input, PB_Log_XuList message) throws IOException
    {
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The list is created lazily on the first entry, and each occurrence of tag 1
                    // appends one nested message.
                    if(message.logs == null)
                        message.logs = new ArrayList<PB_Log_Xu>();
                    message.logs.add(input.a(null, PB_Log_Xu.getSchema()));
                    break;
                
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, PB_Log_XuList message) throws IOException
    {
        if(message.logs != null)
        {
            for(PB_Log_Xu log : message.logs)
            {
                // Null entries are skipped, so a list holding nulls comes back shorter after a
                // round trip.
                if(log != null)
                    output.a(1, log, PB_Log_Xu.getSchema(), true);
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
