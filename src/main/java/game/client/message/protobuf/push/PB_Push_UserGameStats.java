/*
 * Carries four integer counters and encodes them with protostuff as fields 1 to 4, with the class
 * serving as message and schema at once. It is the element type of PB_Push_UserGameStatsList,
 * which uses DEFAULT_INSTANCE as the schema for each entry. writeTo skips null counters, and
 * mergeFrom assigns counters by field number until the 0 end marker. Java serialization runs both
 * methods through GraphIOUtil.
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

/**
 * No constructor is declared, so Java's implicit public no-argument one serves newMessage,
 * DEFAULT_INSTANCE and Externalizable reading.
 */
public final class PB_Push_UserGameStats implements Message<PB_Push_UserGameStats>, Schema<PB_Push_UserGameStats>, Externalizable
{
    public static Schema<PB_Push_UserGameStats> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PB_Push_UserGameStats getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    static final PB_Push_UserGameStats DEFAULT_INSTANCE = new PB_Push_UserGameStats();

    /**
     * Counters are boxed so that null can mark one as not sent, and writeTo drops null counters.
     */
    private Integer game;
    private Integer level;
    private Integer win;
    private Integer lose;

    public Integer getGame()
    {
        return game;
    }
    public void setGame(Integer game)
    {
        this.game = game;
    }
    
    public Integer getLevel()
    {
        return level;
    }
    public void setLevel(Integer level)
    {
        this.level = level;
    }

    public Integer getWin()
    {
        return win;
    }
    public void setWin(Integer win)
    {
        this.win = win;
    }

    public Integer getLose()
    {
        return lose;
    }
    public void setLose(Integer lose)
    {
        this.lose = lose;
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

    public Schema<PB_Push_UserGameStats> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Push_UserGameStats newMessage()
    {
        return new PB_Push_UserGameStats();
    }

    public Class<PB_Push_UserGameStats> typeClass()
    {
        return PB_Push_UserGameStats.class;
    }

    public String messageName()
    {
        return PB_Push_UserGameStats.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Push_UserGameStats.class.getName();
    }

    public boolean isInitialized(PB_Push_UserGameStats message)
    {
        return true;
    }

    /**
     * Each field number assigns one counter, numbers outside 1 to 4 go to handleUnknownField, and
     * 0 ends the loop. Reading merges, so a win of 3 that is already set survives a stream
     * carrying only field 4.
     */
    public void mergeFrom(Input input, PB_Push_UserGameStats message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.game = input.readInt32();
                    break;
                case 2:
                    message.level = input.readInt32();
                    break;
                case 3:
                    message.win = input.readInt32();
                    break;
                case 4:
                    message.lose = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    /**
     * Writes counters in field order and only when non-null. A counter of 0 is still sent, so a
     * zero and an absent counter decode differently on a fresh instance.
     */
    public void writeTo(Output output, PB_Push_UserGameStats message) throws IOException
    {
        if(message.game != null)
            output.writeInt32(1, message.game, false);

        if(message.level != null)
            output.writeInt32(2, message.level, false);

        if(message.win != null)
            output.writeInt32(3, message.win, false);

        if(message.lose != null)
            output.writeInt32(4, message.lose, false);
    }

    /**
     * No names are mapped, and every number yields null.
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
