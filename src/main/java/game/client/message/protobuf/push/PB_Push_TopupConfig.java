/*
 * Holds the top-up configuration pushed to the client as six optional sub-messages and converts it
 * to and from the protostuff wire format. The class is both message and schema: the shared
 * DEFAULT_INSTANCE serves as the schema, and its mergeFrom and writeTo act on the message passed
 * in, not on their own fields. Fields 1 to 5 and 7 carry sms, card, iapGoogle, iapApple, buyCoin
 * and smsPlus. A null field is left off the wire and stays null after reading.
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
import java.util.Objects;

public final class PB_Push_TopupConfig implements Message<PB_Push_TopupConfig>, Schema<PB_Push_TopupConfig>, Externalizable
{
    public static Schema<PB_Push_TopupConfig> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Push_TopupConfig getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returned by getSchema, getDefaultInstance and cachedSchema alike. It is also a mutable
     * message, so setting fields on it changes what every caller of getDefaultInstance sees.
     */
    static final PB_Push_TopupConfig DEFAULT_INSTANCE = new PB_Push_TopupConfig();

    private PB_Push_TopupConfigSMS sms;
    private PB_Push_TopupConfigCard card;
    private PB_Push_TopupConfigIAPGoogle iapGoogle;
    private PB_Push_TopupConfigIAPApple iapApple;
    private PB_BuyCoin buyCoin;
    private PB_SMSPlus smsPlus;


    public PB_Push_TopupConfigSMS getSms()
    {
        return sms;
    }

    public void setSms(PB_Push_TopupConfigSMS sms)
    {
        this.sms = sms;
    }


    public PB_Push_TopupConfigCard getCard()
    {
        return card;
    }

    public void setCard(PB_Push_TopupConfigCard card)
    {
        this.card = card;
    }


    public PB_Push_TopupConfigIAPGoogle getIapGoogle()
    {
        return iapGoogle;
    }

    public void setIapGoogle(PB_Push_TopupConfigIAPGoogle iapGoogle)
    {
        this.iapGoogle = iapGoogle;
    }


    public PB_Push_TopupConfigIAPApple getIapApple()
    {
        return iapApple;
    }

    public void setIapApple(PB_Push_TopupConfigIAPApple iapApple)
    {
        this.iapApple = iapApple;
    }


    public PB_BuyCoin getBuyCoin()
    {
        return buyCoin;
    }

    public void setBuyCoin(PB_BuyCoin buyCoin)
    {
        this.buyCoin = buyCoin;
    }


    public PB_SMSPlus getSmsPlus()
    {
        return smsPlus;
    }

    public void setSmsPlus(PB_SMSPlus smsPlus)
    {
        this.smsPlus = smsPlus;
    }


    /**
     * Compares all six fields with Objects.equals, so two nulls match. The card, iapGoogle and
     * iapApple classes in this package define no equals, so those three match only when they are
     * the same object.
     */
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        else if(o == null || getClass() != o.getClass())
            return false;

        PB_Push_TopupConfig that = (PB_Push_TopupConfig)o;

        if(!Objects.equals(sms, that.sms))
            return false;
        if(!Objects.equals(card, that.card))
            return false;
        if(!Objects.equals(iapGoogle, that.iapGoogle))
            return false;
        if(!Objects.equals(iapApple, that.iapApple))
            return false;
        if(!Objects.equals(buyCoin, that.buyCoin))
            return false;
        return Objects.equals(smsPlus, that.smsPlus);
    }

    public int hashCode()
    {
        return Objects.hash(sms, card, iapGoogle, iapApple, buyCoin, smsPlus);
    }

    /**
     * Merges a length-delimited protostuff graph, read from the Java serialization stream, into
     * this object, using itself as the schema. Fields the stream lacks keep their current values.
     */
    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Push_TopupConfig> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Push_TopupConfig newMessage()
    {
        return new PB_Push_TopupConfig();
    }

    public Class<PB_Push_TopupConfig> typeClass()
    {
        return PB_Push_TopupConfig.class;
    }

    public String messageName()
    {
        return PB_Push_TopupConfig.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Push_TopupConfig.class.getName();
    }

    /**
     * No field is required, so a message with every field null still counts as complete.
     */
    public boolean isInitialized(PB_Push_TopupConfig message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Push_TopupConfig message) throws IOException
    {
        // readFieldNumber returns 0 when the message ends, and case 0 is the loop's only exit.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // mergeObject merges into the sub-message already held, so a second field 1 in
                    // the input combines with the first instead of replacing it. A null sms gets a
                    // new one.
                    message.sms = input.mergeObject(message.sms, PB_Push_TopupConfigSMS.getSchema());
                    break;

                case 2:
                    message.card = input.mergeObject(message.card, PB_Push_TopupConfigCard.getSchema());
                    break;

                case 3:
                    message.iapGoogle = input.mergeObject(message.iapGoogle, PB_Push_TopupConfigIAPGoogle.getSchema());
                    break;

                case 4:
                    message.iapApple = input.mergeObject(message.iapApple, PB_Push_TopupConfigIAPApple.getSchema());
                    break;

                case 5:
                    message.buyCoin = input.mergeObject(message.buyCoin, PB_BuyCoin.getSchema());
                    break;

                // Number 6 has no case here. Like any unmatched number, it goes to
                // handleUnknownField and is skipped.
                case 7:
                    message.smsPlus = input.mergeObject(message.smsPlus, PB_SMSPlus.getSchema());
                    break;

                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Push_TopupConfig message) throws IOException
    {
        // Writes fields in ascending number order and only when they are non-null. The false flag
        // marks each as a single field, not a repeated one.
        if(message.sms != null)
             output.writeObject(1, message.sms, PB_Push_TopupConfigSMS.getSchema(), false);


        if(message.card != null)
             output.writeObject(2, message.card, PB_Push_TopupConfigCard.getSchema(), false);


        if(message.iapGoogle != null)
             output.writeObject(3, message.iapGoogle, PB_Push_TopupConfigIAPGoogle.getSchema(), false);


        if(message.iapApple != null)
             output.writeObject(4, message.iapApple, PB_Push_TopupConfigIAPApple.getSchema(), false);


        if(message.buyCoin != null)
             output.writeObject(5, message.buyCoin, PB_BuyCoin.getSchema(), false);


        if(message.smsPlus != null)
             output.writeObject(7, message.smsPlus, PB_SMSPlus.getSchema(), false);

    }

    /**
     * mergeFrom and writeTo go by number alone and never call this or getFieldNumber, so no name
     * mapping is kept.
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
