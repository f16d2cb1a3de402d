/*
 * Pairs a card amount (field 1) with a gold amount (field 2), both optional 32-bit integers, and
 * converts the pair to and from protostuff through the shared DEFAULT_INSTANCE schema. Null means
 * the value was not sent, while an explicit 0 is written and read back as 0.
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

public final class PB_Push_TopupConfigCardValue implements Message<PB_Push_TopupConfigCardValue>, Schema<PB_Push_TopupConfigCardValue>, Externalizable
{
    public static Schema<PB_Push_TopupConfigCardValue> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Push_TopupConfigCardValue getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Push_TopupConfigCardValue DEFAULT_INSTANCE = new PB_Push_TopupConfigCardValue();

    /**
     * Boxed so that absence differs from zero. Each getter returns null until its field is set or
     * read.
     */
    private Integer cardAmount;
    private Integer goldAmount;


    public Integer getCardAmount()
    {
        return cardAmount;
    }

    public void setCardAmount(Integer cardAmount)
    {
        this.cardAmount = cardAmount;
    }


    public Integer getGoldAmount()
    {
        return goldAmount;
    }

    public void setGoldAmount(Integer goldAmount)
    {
        this.goldAmount = goldAmount;
    }


    /**
     * Merges a length-delimited protostuff graph from the Java serialization stream over this
     * object's current values.
     */
    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Push_TopupConfigCardValue> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Push_TopupConfigCardValue newMessage()
    {
        return new PB_Push_TopupConfigCardValue();
    }

    public Class<PB_Push_TopupConfigCardValue> typeClass()
    {
        return PB_Push_TopupConfigCardValue.class;
    }

    public String messageName()
    {
        return PB_Push_TopupConfigCardValue.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Push_TopupConfigCardValue.class.getName();
    }

    public boolean isInitialized(PB_Push_TopupConfigCardValue message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Push_TopupConfigCardValue message) throws IOException
    {
        // Runs until readFieldNumber returns 0 at the message's end. If a number repeats, the
        // later value overwrites the earlier one.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.cardAmount = input.readInt32();
                    break;

                case 2:
                    message.goldAmount = input.readInt32();
                    break;

                default:
                    // Any number other than 1 or 2 goes to handleUnknownField, which skips it so
                    // the loop moves on to the next field.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Push_TopupConfigCardValue message) throws IOException
    {
        // The null check comes before intValue, so an unset amount is left off the wire instead of
        // unboxing null. For example, cardAmount 50 with goldAmount null writes field 1 only.
        if(message.cardAmount != null)
            output.writeInt32(1, message.cardAmount.intValue(), false);


        if(message.goldAmount != null)
            output.writeInt32(2, message.goldAmount.intValue(), false);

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
