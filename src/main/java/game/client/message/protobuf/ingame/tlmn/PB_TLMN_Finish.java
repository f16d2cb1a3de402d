/*
 * Wraps a list of PB_TLMN_Hand entries and serves as its own protostuff schema. Each hand is
 * written as a repeated field 1 through PB_TLMN_Hand's schema. mergeFrom rebuilds the list in wire
 * order, adding one element per occurrence, and stops when the input reports field 0.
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
import java.util.ArrayList;
import java.util.List;

public final class PB_TLMN_Finish implements Message<PB_TLMN_Finish>, Schema<PB_TLMN_Finish>, Externalizable
{
    static final PB_TLMN_Finish DEFAULT_INSTANCE = new PB_TLMN_Finish();

    public static Schema<PB_TLMN_Finish> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_TLMN_Finish getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }    
    /**
     * Null until the first hand is read or set. A null list and an empty list both write nothing,
     * so an empty list comes back as null after a round trip.
     */
    private List<PB_TLMN_Hand> hands;
    
    public PB_TLMN_Finish()
    {
    }
    //value of field "hands"
    public List<PB_TLMN_Hand> getHandsList()
    {
        return hands;
    }
    public void setHandsList(List<PB_TLMN_Hand> value)
    {
        this.hands = value;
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
    public Schema<PB_TLMN_Finish> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    //newMessage
    @Override
    public PB_TLMN_Finish newMessage()
    {
        return new PB_TLMN_Finish();
    }

    public Class<PB_TLMN_Finish> typeClass()
    {
        return PB_TLMN_Finish.class;
    }

    //message name
    public String messageName()
    {
        return PB_TLMN_Finish.class.getSimpleName();
    }
    //message full name
    public String messageFullName()
    {
        return PB_TLMN_Finish.class.getName();
    }

    //check initialized
	@Override
	public boolean isInitialized(PB_TLMN_Finish message) {
		return true;
	}

    @Override
    public void mergeFrom(Input input, PB_TLMN_Finish message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
            case 0:
                return;
            case 1:
                // The list is created lazily, so a message with no hands keeps it null. Each
                // occurrence appends, so merging into a message that already has hands adds to
                // them. For example, two field-1 entries give a list of size 2, in the order they
                // were read.
                if(message.hands == null)
                    message.hands = new ArrayList<>();
                // Passing null makes the Hand schema build a fresh Hand for each entry instead of
                // merging into an existing one.
                message.hands.add(input.mergeObject(null, PB_TLMN_Hand.getSchema()));
                break;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }
    @Override
    public void writeTo(Output output, PB_TLMN_Finish message) throws IOException
    {
        if(message.hands != null)
        {
            for(PB_TLMN_Hand hands : message.hands)
            {
                // Null elements are skipped, so a list of [hand, null, hand] is written as two
                // entries and reads back with size 2.
                if(hands != null)
                    output.writeObject(1, hands, PB_TLMN_Hand.getSchema(), true);
            }
        }

    }
}
