/*
 * Holds one player's seat state as a protostuff message that doubles as its own schema. It carries
 * a nested PBPlayerPosition plus a card count, a give-up flag, a rank and a one-card flag, all
 * boxed so that null means absent. writeTo writes the non-null fields under tags 1 to 5, and
 * mergeFrom reads them back by tag until the input returns 0, handing the position to
 * PBPlayerPosition's schema. PB_Sam_RoomState uses this schema for the entries of its players
 * list. readExternal and writeExternal route Java serialization through the same schema as a
 * length-delimited graph stream.
 */
package game.client.message.protobuf.ingame.sam;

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

public final class PB_Sam_Player implements Externalizable, Schema<PB_Sam_Player>
{
    /**
     * Shared instance returned by getSchema, cachedSchema and getDefaultInstance; as a schema it
     * reads and writes only the message passed to it.
     */
    static final PB_Sam_Player DEFAULT_INSTANCE = new PB_Sam_Player();

    public static Schema<PB_Sam_Player> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_Player getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * A nested message, serialized through PBPlayerPosition's own schema rather than as a scalar.
     */
    private PBPlayerPosition position;
    private Integer cardNum;
    private Boolean giveUp;
    private Integer rank;
    private Boolean oneCard;

    public PBPlayerPosition getPosition()
    {
        return position;
    }

    /**
     * Stores the reference as given, so later changes to that object show up in what writeTo
     * emits.
     */
    public void setPosition(PBPlayerPosition position)
    {
        this.position = position;
    }

    public Integer getCardNum()
    {
        return cardNum;
    }

    public void setCardNum(Integer cardNum)
    {
        this.cardNum = cardNum;
    }

    public Boolean getGiveUp()
    {
        return giveUp;
    }

    public void setGiveUp(Boolean giveUp)
    {
        this.giveUp = giveUp;
    }

    public Integer getRank()
    {
        return rank;
    }

    public void setRank(Integer rank)
    {
        this.rank = rank;
    }

    public Boolean getOneCard()
    {
        return oneCard;
    }

    public void setOneCard(Boolean oneCard)
    {
        this.oneCard = oneCard;
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException
    {
        // Merges into this object, so reading into a reused instance leaves unchanged any field
        // the stream lacks.
        GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
    }

    public Schema<PB_Sam_Player> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Sam_Player newMessage()
    {
        return new PB_Sam_Player();
    }

    @Override
    public Class<PB_Sam_Player> typeClass()
    {
        return PB_Sam_Player.class;
    }

    @Override
    public String messageName()
    {
        return PB_Sam_Player.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return PB_Sam_Player.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Sam_Player message)
    {
        // There are no required fields, so decoding never fails on a missing one and callers must
        // expect null getters.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Sam_Player message) throws IOException
    {
        // readFieldNumber returns 0 once the message is exhausted, which ends the loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Merges into the position object already set, if any, keeping its fields that
                    // are not in the payload; with null a new one is created.
                    message.position = input.mergeObject(message.position, PBPlayerPosition.getSchema());
                    break;
                case 2:
                    // If a scalar tag appears more than once, each read overwrites the last, so
                    // the final value is kept.
                    message.cardNum = input.readInt32();
                    break;
                case 3:
                    message.giveUp = input.readBool();
                    break;
                case 4:
                    message.rank = input.readInt32();
                    break;
                case 5:
                    message.oneCard = input.readBool();
                    break;
                default:
                    // The input skips any unknown tag, so newer payloads with extra fields still
                    // decode here.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Sam_Player message) throws IOException
    {
        // Null fields are omitted, so an unset giveUp or oneCard decodes as null, not false.
        if(message.position != null)
        {
            output.writeObject(1, message.position, PBPlayerPosition.getSchema(), false);
        }

        if(message.cardNum != null)
        {
            output.writeInt32(2, message.cardNum, false);
        }

        if(message.giveUp != null)
        {
            output.writeBool(3, message.giveUp, false);
        }

        if(message.rank != null)
        {
            output.writeInt32(4, message.rank, false);
        }

        if(message.oneCard != null)
        {
            output.writeBool(5, message.oneCard, false);
        }
    }

    @Override
    public String getFieldName(int number)
    {
        return null;
    }

    @Override
    public int getFieldNumber(String name)
    {
        return 0;
    }
}
