/*
 * Carries a give-up event as a protostuff message that is also its own schema. The shared
 * DEFAULT_INSTANCE is handed out by getSchema and cachedSchema, and its mergeFrom and writeTo read
 * or write the fields of the message passed to them. Every field is boxed, and null means absent:
 * writeTo emits only non-null fields under tags 1 to 4, and mergeFrom restores them by tag until
 * the input reports 0. The nested finish field goes through PB_Sam_Finish's schema. Java
 * serialization runs through readExternal and writeExternal, which wrap the same schema in a
 * length-delimited graph stream.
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

public final class PB_Sam_GiveUp implements Externalizable, Schema<PB_Sam_GiveUp>
{
    /**
     * Shared instance used as the schema; mergeFrom and writeTo act only on their message
     * argument, never on this object's own fields unless it is passed in as that argument.
     */
    static final PB_Sam_GiveUp DEFAULT_INSTANCE = new PB_Sam_GiveUp();

    public static Schema<PB_Sam_GiveUp> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_GiveUp getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    private Integer giveUpPosition;
    private Boolean newRound;
    private Integer nextPosition;
    private PB_Sam_Finish finish;

    public Integer getGiveUpPosition()
    {
        return giveUpPosition;
    }

    public void setGiveUpPosition(Integer giveUpPosition)
    {
        this.giveUpPosition = giveUpPosition;
    }

    public Boolean getNewRound()
    {
        return newRound;
    }

    public void setNewRound(Boolean newRound)
    {
        this.newRound = newRound;
    }

    public Integer getNextPosition()
    {
        return nextPosition;
    }

    public void setNextPosition(Integer nextPosition)
    {
        this.nextPosition = nextPosition;
    }

    public PB_Sam_Finish getFinish()
    {
        return finish;
    }

    public void setFinish(PB_Sam_Finish finish)
    {
        this.finish = finish;
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException
    {
        // Reads a length-prefixed protostuff graph payload and merges it into this object, which
        // also acts as the schema; fields absent from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException
    {
        // Writes this object as a length-prefixed protostuff graph payload, with the object
        // serving as both message and schema.
        GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
    }

    public Schema<PB_Sam_GiveUp> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Sam_GiveUp newMessage()
    {
        return new PB_Sam_GiveUp();
    }

    @Override
    public Class<PB_Sam_GiveUp> typeClass()
    {
        return PB_Sam_GiveUp.class;
    }

    @Override
    public String messageName()
    {
        return PB_Sam_GiveUp.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return PB_Sam_GiveUp.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Sam_GiveUp message)
    {
        // No field is required, so decoding never fails on a missing field and any getter may
        // return null afterwards.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Sam_GiveUp message) throws IOException
    {
        // readFieldNumber yields the next tag, and 0 when the message ends, which is this loop's
        // only exit.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // If a scalar tag appears twice, the later value overwrites the earlier one,
                    // so the last value in the stream wins.
                    message.giveUpPosition = input.readInt32();
                    break;
                case 2:
                    message.newRound = input.readBool();
                    break;
                case 3:
                    message.nextPosition = input.readInt32();
                    break;
                 case 4:
                    // mergeObject fills the existing finish object when one is set, so its fields
                    // not in this payload survive; with null it builds a new one.
                    message.finish = input.mergeObject(message.finish, PB_Sam_Finish.getSchema());
                    break;
                default:
                    // The input skips any other tag, so a payload with extra fields still decodes.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_Sam_GiveUp message) throws IOException
    {
        // The false argument marks a single, non-repeated field; null fields are left out, so they
        // decode as null rather than as 0 or false.
        if(message.giveUpPosition != null)
        {
            output.writeInt32(1, message.giveUpPosition, false);
        }

        if(message.newRound != null)
        {
            output.writeBool(2, message.newRound, false);
        }

        if(message.nextPosition != null)
        {
            output.writeInt32(3, message.nextPosition, false);
        }

        if(message.finish != null)
        {
            output.writeObject(4, message.finish, PB_Sam_Finish.getSchema(), false);
        }
    }

    /**
     * With null here and 0 below, this schema supplies no field names, only the numeric tags used
     * in mergeFrom and writeTo.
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
