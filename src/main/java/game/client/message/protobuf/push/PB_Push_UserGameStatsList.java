/*
 * Wraps a list of PB_Push_UserGameStats entries for protostuff encoding, writing each entry as its
 * own occurrence of field 1 with the element class's shared schema. The class is also its own
 * schema through DEFAULT_INSTANCE. mergeFrom rebuilds the list by appending one decoded entry per
 * field 1 occurrence until the 0 end marker. Java serialization reuses both methods through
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

public final class PB_Push_UserGameStatsList implements Message<PB_Push_UserGameStatsList>, Schema<PB_Push_UserGameStatsList>, Externalizable
{
    public static Schema<PB_Push_UserGameStatsList> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PB_Push_UserGameStatsList getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    static final PB_Push_UserGameStatsList DEFAULT_INSTANCE = new PB_Push_UserGameStatsList();

    private List<PB_Push_UserGameStats> stats;

    /**
     * Returns the stored list itself, not a copy. It is null until set or until a first entry is
     * decoded.
     */
    public List<PB_Push_UserGameStats> getStatsList()
    {
        return stats;
    }
    public void setStatsList(List<PB_Push_UserGameStats> stats)
    {
        this.stats = stats;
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

    public Schema<PB_Push_UserGameStatsList> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Push_UserGameStatsList newMessage()
    {
        return new PB_Push_UserGameStatsList();
    }

    public Class<PB_Push_UserGameStatsList> typeClass()
    {
        return PB_Push_UserGameStatsList.class;
    }

    public String messageName()
    {
        return PB_Push_UserGameStatsList.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Push_UserGameStatsList.class.getName();
    }

    public boolean isInitialized(PB_Push_UserGameStatsList message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Push_UserGameStatsList message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Allocated only when the first entry arrives, so a message with no entries
                    // decodes with a null list rather than an empty one.
                    if(message.stats == null)
                        message.stats = new ArrayList<PB_Push_UserGameStats>();
                    // mergeObject with null builds a new entry from the element schema's
                    // newMessage and fills it from the nested bytes, so each decoded entry is a
                    // separate object.
                    message.stats.add(input.mergeObject(null, PB_Push_UserGameStats.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_Push_UserGameStatsList message) throws IOException
    {
        if(message.stats != null)
        {
            for(PB_Push_UserGameStats stats : message.stats)
            {
                // Null entries are skipped, so [a, null, b] round-trips as [a, b]. The true flag
                // marks field 1 as repeated.
                if(stats != null)
                    output.writeObject(1, stats, PB_Push_UserGameStats.getSchema(), true);
            }
        }
    }

    public String getFieldName(int number)
    {
        return null;
    }

    /**
     * Every name maps to 0, so no name lookup is kept.
     */
    public int getFieldNumber(String name)
    {
        return 0;
    }
}
