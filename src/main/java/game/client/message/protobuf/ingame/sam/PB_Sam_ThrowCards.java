/*
 * Carries a card throw as a protostuff message that is its own schema. It holds the throwing
 * position, the thrown cards as a string, the next position, an optional nested PB_Sam_Finish and
 * a one-card flag. All fields are boxed with null meaning absent; writeTo emits the non-null ones
 * under tags 1 to 5, and mergeFrom reads them back by tag until the input returns 0. Tags 1, 3 and
 * 4 line up with PB_Sam_GiveUp's position, next position and finish, while tag 2 holds a string
 * here instead of a boolean. readExternal and writeExternal wrap the same schema in a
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

public final class PB_Sam_ThrowCards implements Externalizable, Schema<PB_Sam_ThrowCards>
{
    /**
     * Shared instance returned as the schema and default instance; the schema methods act only on
     * their message argument.
     */
    static final PB_Sam_ThrowCards DEFAULT_INSTANCE = new PB_Sam_ThrowCards();

    public static Schema<PB_Sam_ThrowCards> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_ThrowCards getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    private Integer throwPosition;
    /**
     * Kept as a single string that this class neither splits nor checks.
     */
    private String throwCards;
    private Integer nextPosition;
    /**
     * A nested message handled by PB_Sam_Finish's schema; it stays null when the payload has no
     * tag 4.
     */
    private PB_Sam_Finish finish;
    private Boolean oneCard;

    public Integer getThrowPosition()
    {
        return throwPosition;
    }

    public void setThrowPosition(Integer throwPosition)
    {
        this.throwPosition = throwPosition;
    }

    public String getThrowCards()
    {
        return throwCards;
    }

    public void setThrowCards(String throwCards)
    {
        this.throwCards = throwCards;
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

    public Boolean getOneCard() {
        return oneCard;
    }

    public void setOneCard(Boolean oneCard) {
        this.oneCard = oneCard;
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException
    {
        // Merges the decoded payload into this object, so a field absent from the stream keeps its
        // current value.
        GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
    }

    public Schema<PB_Sam_ThrowCards> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Sam_ThrowCards newMessage()
    {
        return new PB_Sam_ThrowCards();
    }

    @Override
    public Class<PB_Sam_ThrowCards> typeClass()
    {
        return PB_Sam_ThrowCards.class;
    }

    @Override
    public String messageName()
    {
        return PB_Sam_ThrowCards.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return PB_Sam_ThrowCards.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Sam_ThrowCards message)
    {
        // No field is required, so a decoded throw may have any getter return null.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Sam_ThrowCards message) throws IOException
    {
        // The loop ends only when readFieldNumber returns 0 at the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.throwPosition = input.readInt32();
                    break;
                case 2:
                    // If the tag appears twice, the later string replaces the earlier one.
                    message.throwCards = input.readString();
                    break;
                case 3:
                    message.nextPosition = input.readInt32();
                    break;
                case 4:
                    // Merges into the finish already set, if any; otherwise mergeObject creates a
                    // new PB_Sam_Finish.
                    message.finish = input.mergeObject(message.finish, PB_Sam_Finish.getSchema());
                    break;
                case 5:
                    message.oneCard = input.readBool();
                    break;
                default:
                    // The input skips unknown tags, so a payload with extra fields still decodes.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Sam_ThrowCards message) throws IOException
    {
        // Only non-null fields are written, so an unset oneCard decodes as null rather than false.
        if(message.throwPosition != null)
        {
            output.writeInt32(1, message.throwPosition, false);
        }

        if(message.throwCards != null)
        {
            output.writeString(2, message.throwCards, false);
        }

        if(message.nextPosition != null)
        {
            output.writeInt32(3, message.nextPosition, false);
        }

        if(message.finish != null)
        {
            // The finish is written as one embedded message through its own schema, not as a
            // repeated field.
            output.writeObject(4, message.finish, PB_Sam_Finish.getSchema(), false);
        }

        if(message.oneCard != null) {
            output.writeBool(5, message.oneCard, false);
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
