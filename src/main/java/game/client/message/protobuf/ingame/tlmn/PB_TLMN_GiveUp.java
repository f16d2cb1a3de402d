/*
 * Carries a give-up event: the position that gave up, whether a new round starts, and the next
 * position, all optional. The class is its own protostuff schema. writeTo emits the non-null
 * fields as numbers 1 to 3, and mergeFrom maps the same numbers back, reading until field 0 ends
 * the message.
 */
package game.client.message.protobuf.ingame.tlmn;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_TLMN_GiveUp implements Message<PB_TLMN_GiveUp>, Schema<PB_TLMN_GiveUp>, Externalizable
{
    /**
     * Shared instance used as the schema; the schema methods do not read its own fields.
     */
    static final PB_TLMN_GiveUp DEFAULT_INSTANCE = new PB_TLMN_GiveUp();

    public static Schema<PB_TLMN_GiveUp> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_TLMN_GiveUp getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }    
    private Integer giveUpPosition;
    /**
     * Boolean rather than boolean, so that false and absent differ: false is written as field 2,
     * while null writes nothing.
     */
    private Boolean newRound;
    private Integer nextPosition;
    
    /**
     * Needed by Externalizable, and by newMessage when a new instance is built while reading.
     */
    public PB_TLMN_GiveUp()
    {
    }
    //value of field "giveUpPosition"
    public Integer getGiveUpPosition()
    {
        return giveUpPosition;
    }
    public void setGiveUpPosition(Integer value)
    {
        this.giveUpPosition = value;
    }

    //value of field "newRound"
    public Boolean getNewRound()
    {
        return newRound;
    }
    public void setNewRound(Boolean value)
    {
        this.newRound = value;
    }

    //value of field "nextPosition"
    public Integer getNextPosition()
    {
        return nextPosition;
    }
    public void setNextPosition(Integer value)
    {
        this.nextPosition = value;
    }

    //java serialization
    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited protostuff graph encoding into this object, so Java
        // serialization uses the same field numbers as writeTo.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }

    //cached schema
    public Schema<PB_TLMN_GiveUp> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    //newMessage
    @Override
    public PB_TLMN_GiveUp newMessage()
    {
        return new PB_TLMN_GiveUp();
    }

    public Class<PB_TLMN_GiveUp> typeClass()
    {
        return PB_TLMN_GiveUp.class;
    }

    //message name
    public String messageName()
    {
        return PB_TLMN_GiveUp.class.getSimpleName();
    }
    //message full name
    public String messageFullName()
    {
        return PB_TLMN_GiveUp.class.getName();
    }

    //check initialized
	@Override
	public boolean isInitialized(PB_TLMN_GiveUp message) {
		return true;
	}

    @Override
    public void mergeFrom(Input input, PB_TLMN_GiveUp message) throws IOException
    {
        // Field order on the wire does not matter. A field seen twice keeps the last value, and
        // unknown numbers are passed to handleUnknownField instead of being stored.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
            case 0:
                return;
            case 1:
                message.giveUpPosition = input.readInt32();
                break;
            case 2:
                message.newRound = input.readBool();
                break;
            case 3:
                message.nextPosition = input.readInt32();
                break;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }
    @Override
    public void writeTo(Output output, PB_TLMN_GiveUp message) throws IOException
    {
        // Each field is written only when set, so a message holding only newRound=true encodes
        // just field 2.
        if(message.giveUpPosition != null)
             output.writeInt32(1, message.giveUpPosition, false);

        if(message.newRound != null)
             output.writeBool(2, message.newRound, false);

        if(message.nextPosition != null)
             output.writeInt32(3, message.nextPosition, false);

    }
}
