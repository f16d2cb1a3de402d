/*
 * Carries one hand as a protostuff message that is its own schema: a position, a string of cards
 * and a rank, each boxed so that null means absent. writeTo emits the non-null fields under tags
 * 1, 2 and 4, and mergeFrom reads them back by the same tags until the input reports 0. Tag 3 has
 * no field, so a payload carrying it is skipped as unknown. readExternal and writeExternal wrap
 * the same schema in a length-delimited graph stream, and the shared DEFAULT_INSTANCE serves as
 * the schema for getSchema and cachedSchema.
 */
package game.client.message.protobuf.ingame.sam;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Sam_Hand implements Externalizable, Schema<PB_Sam_Hand>
{
    /**
     * Shared instance returned as the schema; the schema methods work only on the message passed
     * to them.
     */
    static final PB_Sam_Hand DEFAULT_INSTANCE = new PB_Sam_Hand();

    public static Schema<PB_Sam_Hand> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_Hand getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    private Integer position;
    /**
     * Stored as one string; this class neither parses nor checks its content.
     */
    private String cards;
    private Integer rank;

    public Integer getPosition()
    {
        return position;
    }

    public void setPosition(Integer position)
    {
        this.position = position;
    }

    public String getCards()
    {
        return cards;
    }

    public void setCards(String cards)
    {
        this.cards = cards;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException
    {
        // Merges rather than replaces: a field missing from the stream keeps its current value on
        // this object.
        GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
    }

    public Schema<PB_Sam_Hand> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Sam_Hand newMessage()
    {
        return new PB_Sam_Hand();
    }

    @Override
    public Class<PB_Sam_Hand> typeClass()
    {
        return PB_Sam_Hand.class;
    }

    @Override
    public String messageName()
    {
        return PB_Sam_Hand.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return PB_Sam_Hand.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Sam_Hand message)
    {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Sam_Hand message) throws IOException
    {
        // Loops until readFieldNumber returns 0 at the end of the message; a repeated tag
        // overwrites the earlier value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.position = input.readInt32();
                    break;
                case 2:
                    message.cards = input.readString();
                    break;
                // rank is carried under tag 4, not 3, and writeTo uses the same number, so the two
                // must change together.
                case 4:
                    message.rank = input.readInt32();
                    break;
                default:
                    // Any other tag, including 3, is handed to the input to skip.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Sam_Hand message) throws IOException
    {
        // Only non-null fields are written, each as a single value, so an unset rank decodes as
        // null rather than 0.
        if(message.position != null)
        {
            output.writeInt32(1, message.position, false);
        }

        if(message.cards != null)
        {
            output.writeString(2, message.cards, false);
        }

        if (message.rank != null) {
            output.writeInt32(4, message.rank, false);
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
