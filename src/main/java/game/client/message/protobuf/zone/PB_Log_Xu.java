/*
 * Holds one balance-change log record and encodes it with protostuff. The class serves as both
 * message and schema, so the shared DEFAULT_INSTANCE does the schema work for every instance.
 * writeTo emits each non-null field under tag numbers 1 to 6. mergeFrom reads tags back into the
 * matching fields until tag 0 ends the message. Java serialization goes through the same pair by
 * wrapping the protostuff encoding in a length-delimited block.
 */
package game.client.message.protobuf.zone;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

@SuppressWarnings("unused")
public final class PB_Log_Xu implements Message<PB_Log_Xu>, Schema<PB_Log_Xu>, Externalizable
{
    public static Schema<PB_Log_Xu> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * This instance is what getSchema and cachedSchema return; the schema methods read and write
     * the message argument, not this instance's own fields.
     */
    static final PB_Log_Xu DEFAULT_INSTANCE = new PB_Log_Xu();
    

    /**
     * All six fields are boxed so null can mean absent: a null field is skipped on write and stays
     * null after a read that lacks its tag.
     */
    private Long timestamp;
    private Long balanceAfter;
    private Long changeAmount;
    private Boolean positive;
    private String reason;
    private Integer game;
    
    public PB_Log_Xu() {}
    

    public static PB_Log_Xu getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public Long getTimestamp()
    {
        return timestamp;
    }
    public void setTimestamp(Long timestamp)
    {
        this.timestamp = timestamp;
    }
    public Long getBalanceAfter()
    {
        return balanceAfter;
    }
    public void setBalanceAfter(Long balanceAfter)
    {
        this.balanceAfter = balanceAfter;
    }
    public Long getChangeAmount()
    {
        return changeAmount;
    }
    public void setChangeAmount(Long changeAmount)
    {
        this.changeAmount = changeAmount;
    }
    public Boolean getPositive()
    {
        return positive;
    }
    public void setPositive(Boolean positive)
    {
        this.positive = positive;
    }
    public String getReason()
    {
        return reason;
    }
    public void setReason(String reason)
    {
        this.reason = reason;
    }
    public Integer getGame()
    {
        return game;
    }
    public void setGame(Integer game)
    {
        this.game = game;
    }
    

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object instead of replacing it, so fields already set keep their values
        // unless the stream carries their tag.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Log_Xu> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Log_Xu newMessage()
    {
        return new PB_Log_Xu();
    }

    public Class<PB_Log_Xu> typeClass()
    {
        return PB_Log_Xu.class;
    }

    public String messageName()
    {
        return PB_Log_Xu.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Log_Xu.class.getName();
    }

    public boolean isInitialized(PB_Log_Xu message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Log_Xu message) throws IOException
    {
        // Reads one tag per pass; tag 0, which the input returns at the end of the message, is the
        // only normal way out of the loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.timestamp = input.readInt64();
                    break;
                
                case 2:
                    message.balanceAfter = input.readInt64();
                    break;
                
                case 3:
                    message.changeAmount = input.readInt64();
                    break;
                
                case 4:
                    message.positive = input.readBool();
                    break;
                
                case 5:
                    message.reason = input.readString();
                    break;
                
                case 6:
                    message.game = input.readInt32();
                    break;
                
                // Tags other than 1 to 6 are handed to the input's handleUnknownField, so the
                // switch only ever assigns the six known fields.
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_Log_Xu message) throws IOException
    {
        // Example: with only timestamp and game set, just tags 1 and 6 are written, and reading
        // that back leaves balanceAfter, changeAmount, positive and reason null. The false flag
        // marks each as a single, non-repeated value.
        if(message.timestamp != null)
             output.writeInt64(1, message.timestamp.longValue(), false);

        if(message.balanceAfter != null)
             output.writeInt64(2, message.balanceAfter.longValue(), false);

        if(message.changeAmount != null)
             output.writeInt64(3, message.changeAmount.longValue(), false);

        if(message.positive != null)
             output.writeBool(4, message.positive.booleanValue(), false);

        if(message.reason != null)
             output.writeString(5, message.reason, false);

        if(message.game != null)
             output.writeInt32(6, message.game.intValue(), false);

    }

    /**
     * Name lookups map nothing here: every number gives null and every name gives 0.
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
