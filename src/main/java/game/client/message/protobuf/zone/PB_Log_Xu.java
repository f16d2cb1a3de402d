package game.client.message.protobuf.zone;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

@SuppressWarnings("unused")
public final class PB_Log_Xu implements v<PB_Log_Xu>, Externalizable
{
    public static v<PB_Log_Xu> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    static final PB_Log_Xu DEFAULT_INSTANCE = new PB_Log_Xu();
    

    /**
     * Every field is a boxed type so null can mean "not sent"; writeTo skips null fields and
     * mergeFrom leaves absent ones null.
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
        h.a(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        h.a(out, this, this);
    }

    // message method

    public v<PB_Log_Xu> cachedSchema()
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
        // No field is required, so any message, even an empty one, counts as initialized.
        return true;
    }

    public void mergeFrom(m input, PB_Log_Xu message) throws IOException
    {
        // Reads field tags until tag 0, which ends the message; each known tag overwrites the
        // field, so a repeated tag keeps the last value.
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.timestamp = input.e();
                    break;
                
                case 2:
                    message.balanceAfter = input.e();
                    break;
                
                case 3:
                    message.changeAmount = input.e();
                    break;
                
                case 4:
                    message.positive = input.g();
                    break;
                
                case 5:
                    message.reason = input.k();
                    break;
                
                case 6:
                    message.game = input.f();
                    break;
                
                // Unknown tags are handed back to the input to be skipped, so newer senders with
                // extra fields can still be read.
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    /**
     * Field numbers 1 to 6 must match the cases in mergeFrom; renumbering either side alone breaks
     * reading older data.
     */
    public void writeTo(p output, PB_Log_Xu message) throws IOException
    {
        if(message.timestamp != null)
             output.a(1, message.timestamp.longValue(), false);

        if(message.balanceAfter != null)
             output.a(2, message.balanceAfter.longValue(), false);

        if(message.changeAmount != null)
             output.a(3, message.changeAmount.longValue(), false);

        if(message.positive != null)
             output.a(4, message.positive.booleanValue(), false);

        if(message.reason != null)
             output.a(5, message.reason, false);

        if(message.game != null)
             output.a(6, message.game.intValue(), false);

    }

    /**
     * Name lookups are not supported: this returns null for every number, and getFieldNumber
     * returns 0 for every name.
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
