/*
 * Holds one top-up record with four optional fields (type, date, amount, balance) and acts as its
 * own protostuff Schema, so the shared DEFAULT_INSTANCE is also the schema handed to the library.
 * writeTo emits each non-null field under tags 1 to 4, and mergeFrom reads the same tags back, so
 * the two methods must keep the same pairing of numbers and fields. Java serialization goes
 * through readExternal and writeExternal, which wrap that protobuf encoding in GraphIOUtil's
 * length-delimited form.
 */
package game.client.message.protobuf.web;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Topup implements Message<PB_Topup>, Schema<PB_Topup>, Externalizable
{

    /**
     * Shared instance returned by getSchema, getDefaultInstance and cachedSchema; this class never
     * sets its fields, and setting them would change the object every caller receives.
     */
    static final PB_Topup DEFAULT_INSTANCE = new PB_Topup();

    /**
     * Fields are boxed so that null can mean absent: writeTo skips null fields, and mergeFrom
     * leaves a field untouched when its tag is not in the input.
     */
    private Integer type;
    private Long date;
    private Integer amount;
    private Long balance;

    public PB_Topup()
    {
    }

    public static Schema<PB_Topup> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Topup getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public Integer getType()
    {
        return type;
    }

    public void setType(Integer type)
    {
        this.type = type;
    }

    public Long getDate()
    {
        return date;
    }

    public void setDate(Long date)
    {
        this.date = date;
    }

    public Integer getAmount()
    {
        return amount;
    }

    public void setAmount(Integer amount)
    {
        this.amount = amount;
    }

    public Long getBalance()
    {
        return balance;
    }

    public void setBalance(Long balance)
    {
        this.balance = balance;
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

    public Schema<PB_Topup> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Topup newMessage()
    {
        return new PB_Topup();
    }

    public Class<PB_Topup> typeClass()
    {
        return PB_Topup.class;
    }

    public String messageName()
    {
        return PB_Topup.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Topup.class.getName();
    }

    public boolean isInitialized(PB_Topup message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Topup message) throws IOException
    {
        // Reads tag numbers until the input reports 0 at the end of the message; a tag seen twice
        // keeps its last value, and fields already set on message stay unless the input overwrites
        // them.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.type = input.readInt32();
                    break;
                case 2:
                    message.date = input.readInt64();
                    break;
                case 3:
                    message.amount = input.readInt32();
                    break;
                case 4:
                    message.balance = input.readInt64();
                    break;
                default:
                    // Unknown tag numbers are passed back to the input to skip, so data carrying
                    // extra fields still reads.
                    input.handleUnknownField(number, this);
            }
        }
    }

    /**
     * Example: with type 2 and balance 500 set and the others null, only tags 1 and 4 are written,
     * and reading them back gives null date and amount.
     */
    public void writeTo(Output output, PB_Topup message) throws IOException
    {
        if(message.type != null)
            output.writeInt32(1, message.type, false);

        if(message.date != null)
            output.writeInt64(2, message.date, false);

        if(message.amount != null)
            output.writeInt32(3, message.amount, false);

        if(message.balance != null)
            output.writeInt64(4, message.balance, false);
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
