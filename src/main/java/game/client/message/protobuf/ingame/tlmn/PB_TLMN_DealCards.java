/*
 * Holds the data of a deal-cards message: a cards string, the next position and an optional nested
 * finish result. The class also serves as its own protostuff schema. writeTo emits each non-null
 * field under numbers 1 to 3, and mergeFrom reads the same numbers back until the input reports
 * field 0, so both methods must keep the same numbering. The nested finish is encoded through
 * PB_TLMN_Finish's schema, and Java serialization goes through these same schema methods.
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

public final class PB_TLMN_DealCards implements Message<PB_TLMN_DealCards>, Schema<PB_TLMN_DealCards>, Externalizable
{
    /**
     * Shared instance returned as the schema; mergeFrom and writeTo act on the message passed in,
     * not on this object's own fields.
     */
    static final PB_TLMN_DealCards DEFAULT_INSTANCE = new PB_TLMN_DealCards();

    public static Schema<PB_TLMN_DealCards> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_TLMN_DealCards getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }    
    /**
     * Boxed types let null mean absent: writeTo skips null fields, and a field missing from the
     * input stays null after mergeFrom.
     */
    private String cards;
    private Integer nextPosition;
    private PB_TLMN_Finish finish;
    
    /**
     * A public no-argument constructor is required by Externalizable and is used by newMessage.
     */
    public PB_TLMN_DealCards()
    {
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

    //value of field "nextPosition"
    public Integer getNextPosition()
    {
        return nextPosition;
    }
    public void setNextPosition(Integer value)
    {
        this.nextPosition = value;
    }

    //value of field "finish"
    public PB_TLMN_Finish getFinish()
    {
        return finish;
    }
    public void setFinish(PB_TLMN_Finish value)
    {
        this.finish = value;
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
    public Schema<PB_TLMN_DealCards> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    //newMessage
    @Override
    public PB_TLMN_DealCards newMessage()
    {
        return new PB_TLMN_DealCards();
    }

    public Class<PB_TLMN_DealCards> typeClass()
    {
        return PB_TLMN_DealCards.class;
    }

    //message name
    public String messageName()
    {
        return PB_TLMN_DealCards.class.getSimpleName();
    }
    //message full name
    public String messageFullName()
    {
        return PB_TLMN_DealCards.class.getName();
    }

    //check initialized
	@Override
	public boolean isInitialized(PB_TLMN_DealCards message) {
		return true;
	}

    @Override
    public void mergeFrom(Input input, PB_TLMN_DealCards message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, which ends the loop. A scalar field
        // sent twice is overwritten, so the last value read wins.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
            case 0:
                return;
            case 1:
                message.cards = input.readString();
                break;
            case 2:
                message.nextPosition = input.readInt32();
                break;
            case 3:
                // Merges into any finish already present rather than replacing it, so reading into
                // a reused message adds the new hands to the old hand list.
                message.finish = input.mergeObject(message.finish, PB_TLMN_Finish.getSchema());
                break;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }
    @Override
    public void writeTo(Output output, PB_TLMN_DealCards message) throws IOException
    {
        if(message.cards != null)
             output.writeString(1, message.cards, false);

        if(message.nextPosition != null)
             output.writeInt32(2, message.nextPosition, false);

        if(message.finish != null)
             output.writeObject(3, message.finish, PB_TLMN_Finish.getSchema(), false);

    }
}
