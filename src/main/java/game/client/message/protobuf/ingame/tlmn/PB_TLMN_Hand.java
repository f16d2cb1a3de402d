/*
 * Holds one hand: a position, a cards string and a rank, each optional. The class serves as its
 * own protostuff schema. PB_TLMN_Finish writes it as a nested repeated entry and builds a fresh
 * instance for each entry it reads. writeTo and mergeFrom share the numbers 1 for position, 2 for
 * cards and 3 for rank.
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

public final class PB_TLMN_Hand implements Message<PB_TLMN_Hand>, Schema<PB_TLMN_Hand>, Externalizable
{
    static final PB_TLMN_Hand DEFAULT_INSTANCE = new PB_TLMN_Hand();

    public static Schema<PB_TLMN_Hand> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_TLMN_Hand getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }    
    /**
     * Every field is boxed; null means the field was not sent, and writeTo skips it.
     */
    private Integer position;
    private String cards;
    private Integer rank;
    
    public PB_TLMN_Hand()
    {
    }
    //value of field "position"
    public Integer getPosition()
    {
        return position;
    }
    public void setPosition(Integer value)
    {
        this.position = value;
    }

    //value of field "cards"
    public String getCards()
    {
        return cards;
    }
    public void setCards(String value)
    {
        this.cards = value;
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
    public Schema<PB_TLMN_Hand> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    //newMessage
    @Override
    public PB_TLMN_Hand newMessage()
    {
        // Called by the library when a Hand is read with no existing instance, as in the Finish
        // list, so each list entry is a separate object.
        return new PB_TLMN_Hand();
    }

    public Class<PB_TLMN_Hand> typeClass()
    {
        return PB_TLMN_Hand.class;
    }

    //message name
    public String messageName()
    {
        return PB_TLMN_Hand.class.getSimpleName();
    }
    //message full name
    public String messageFullName()
    {
        return PB_TLMN_Hand.class.getName();
    }

    //check initialized
	@Override
	public boolean isInitialized(PB_TLMN_Hand message) {
		return true;
	}

    @Override
    public void mergeFrom(Input input, PB_TLMN_Hand message) throws IOException
    {
        // The loop ends only when readFieldNumber returns 0. cards is read whole as a string, and
        // a number that repeats overwrites the earlier value.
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
            case 3:
                message.rank = input.readInt32();
                break;
            default:
                // Unknown numbers are handed to the input's handleUnknownField instead of being
                // stored, so nothing from them ends up in the message.
                input.handleUnknownField(number, this);
            }
        }
    }
    @Override
    public void writeTo(Output output, PB_TLMN_Hand message) throws IOException
    {
        // For example, position 2 with cards and rank null writes only field 1.
        if(message.position != null)
             output.writeInt32(1, message.position, false);

        if(message.cards != null)
             output.writeString(2, message.cards, false);

        if(message.rank != null)
             output.writeInt32(3, message.rank, false);

    }
}
