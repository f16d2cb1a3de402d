/*
 * Holds one player's in-game status: a nested position object, a card count, a give-up flag and a
 * rank. The class serves as its own protostuff schema. writeTo emits each non-null field under
 * numbers 1 to 4, and mergeFrom reads the same numbers back until the input returns field 0. The
 * position is encoded through PBPlayerPosition's own schema, and PB_TLMN_RoomState writes these
 * players as repeated entries.
 */
package game.client.message.protobuf.ingame.tlmn;

import game.client.message.protobuf.ingame.common.PBPlayerPosition;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_TLMN_Player implements Message<PB_TLMN_Player>, Schema<PB_TLMN_Player>, Externalizable
{
    /**
     * Shared instance returned by getSchema; the schema methods work only on the message argument.
     */
    static final PB_TLMN_Player DEFAULT_INSTANCE = new PB_TLMN_Player();

    public static Schema<PB_TLMN_Player> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_TLMN_Player getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }    
    /**
     * A nested message; when null it is left out entirely rather than written as an empty object.
     */
    private PBPlayerPosition position;
    private Integer cardNum;
    /**
     * Boxed so that unset differs from false; only a non-null value is written as field 3.
     */
    private Boolean giveUp;
    private Integer rank;
    
    public PB_TLMN_Player()
    {
    }
    //value of field "position"
    public PBPlayerPosition getPosition()
    {
        return position;
    }
    public void setPosition(PBPlayerPosition value)
    {
        this.position = value;
    }

    //value of field "cardNum"
    public Integer getCardNum()
    {
        return cardNum;
    }
    public void setCardNum(Integer value)
    {
        this.cardNum = value;
    }

    //value of field "giveUp"
    public Boolean getGiveUp()
    {
        return giveUp;
    }
    public void setGiveUp(Boolean value)
    {
        this.giveUp = value;
    }

    //value of field "rank"
    public Integer getRank()
    {
        return rank;
    }
    public void setRank(Integer value)
    {
        this.rank = value;
    }

    //java serialization
    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges rather than resets, so reading into an object that already has fields set keeps
        // any field the stream does not carry.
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
    public Schema<PB_TLMN_Player> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    //newMessage
    @Override
    public PB_TLMN_Player newMessage()
    {
        return new PB_TLMN_Player();
    }

    public Class<PB_TLMN_Player> typeClass()
    {
        return PB_TLMN_Player.class;
    }

    //message name
    public String messageName()
    {
        return PB_TLMN_Player.class.getSimpleName();
    }
    //message full name
    public String messageFullName()
    {
        return PB_TLMN_Player.class.getName();
    }

    //check initialized
	@Override
	public boolean isInitialized(PB_TLMN_Player message) {
		return true;
	}

    @Override
    public void mergeFrom(Input input, PB_TLMN_Player message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
            case 0:
                return;
            case 1:
                // Merges into the existing position if there is one, so position fields missing
                // from the input keep their old values. When the position is null, the schema
                // builds a new one.
                message.position = input.mergeObject(message.position, PBPlayerPosition.getSchema());
                break;
            case 2:
                // Read as int32; if the value is sent twice, the later one is kept.
                message.cardNum = input.readInt32();
                break;
            case 3:
                message.giveUp = input.readBool();
                break;
            case 4:
                message.rank = input.readInt32();
                break;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }
    @Override
    public void writeTo(Output output, PB_TLMN_Player message) throws IOException
    {
        // false here marks a single, non-repeated field, unlike the list entries that
        // PB_TLMN_RoomState writes with true.
        if(message.position != null)
             output.writeObject(1, message.position, PBPlayerPosition.getSchema(), false);

        if(message.cardNum != null)
             output.writeInt32(2, message.cardNum, false);

        if(message.giveUp != null)
             output.writeBool(3, message.giveUp, false);

        if(message.rank != null)
             output.writeInt32(4, message.rank, false);

    }
}
