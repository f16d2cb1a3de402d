/*
 * Carries one take-card message and serializes it with protostuff; the class is both the data
 * object and its own schema. mergeFrom reads tagged fields 1 to 6 into the message passed in until
 * the input reports field 0. writeTo writes only the fields that are non-null, so null stands for
 * "absent". Java serialization goes through those same two methods via GraphIOUtil. The nested
 * finish field uses the PB_Phom_Finish schema.
 */
package game.client.message.protobuf.ingame.phom;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Phom_TakeCard implements Message<PB_Phom_TakeCard>, Schema<PB_Phom_TakeCard>, Externalizable {

    /**
     * One shared instance is returned by getSchema, cachedSchema and getDefaultInstance, so
     * setters called on it change the object all those callers receive. As a schema it keeps no
     * per-call state, because mergeFrom and writeTo work only on their message argument.
     */
    static final PB_Phom_TakeCard DEFAULT_INSTANCE = new PB_Phom_TakeCard();

    public static Schema<PB_Phom_TakeCard> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Phom_TakeCard getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every field is a reference type, so null can mean "never set or not read" and is distinct
     * from 0 or an empty string.
     */
    private PB_Phom_Finish finish;
    private Integer takePosition;
    private String takeCard;
    private Integer moveFrom;
    private Integer moveTo;
    private String moveCard;

    public PB_Phom_Finish getFinish() {
        return finish;
    }
    public void setFinish(PB_Phom_Finish finish) {
        this.finish = finish;
    }

    public Integer getTakePosition() {
        return takePosition;
    }
    public void setTakePosition(Integer takePosition) {
        this.takePosition = takePosition;
    }

    public String getTakeCard() {
        return takeCard;
    }
    public void setTakeCard(String takeCard) {
        this.takeCard = takeCard;
    }

    public Integer getMoveFrom() {
        return moveFrom;
    }
    public void setMoveFrom(Integer moveFrom) {
        this.moveFrom = moveFrom;
    }

    public Integer getMoveTo() {
        return moveTo;
    }
    public void setMoveTo(Integer moveTo) {
        this.moveTo = moveTo;
    }

    public String getMoveCard() {
        return moveCard;
    }
    public void setMoveCard(String moveCard) {
        this.moveCard = moveCard;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Reads a length-prefixed protostuff graph and merges it into this object, so fields
        // missing from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Phom_TakeCard> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Phom_TakeCard newMessage() {
        return new PB_Phom_TakeCard();
    }

    public Class<PB_Phom_TakeCard> typeClass() {
        return PB_Phom_TakeCard.class;
    }

    public String messageName() {
        return PB_Phom_TakeCard.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Phom_TakeCard.class.getName();
    }

    public boolean isInitialized(PB_Phom_TakeCard message) {
        return true;
    }

    public void mergeFrom(Input input, PB_Phom_TakeCard message) throws IOException {
        // Field number 0 ends the message; apart from an exception thrown by the input, it is the
        // loop's only exit.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Passing the current finish merges into it, so a repeated tag 1 combines with
                    // earlier data, while the scalar cases below simply overwrite.
                    message.finish = input.mergeObject(message.finish, PB_Phom_Finish.getSchema());
                    break;
                case 2:
                    message.takePosition = input.readInt32();
                    break;
                case 3:
                    message.takeCard = input.readString();
                    break;
                case 4:
                    message.moveFrom = input.readInt32();
                    break;
                case 5:
                    message.moveTo = input.readInt32();
                    break;
                case 6:
                    message.moveCard = input.readString();
                    break;
                default:
                    // Unknown tags go to the input to skip, so known fields still parse when extra
                    // ones are present.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_Phom_TakeCard message) throws IOException {
        // Example: with takePosition 3 and takeCard set and the rest null, only tags 2 and 3 are
        // written, and reading them back leaves the other four fields null.
        if(null != message.finish)
            output.writeObject(1, message.finish, PB_Phom_Finish.getSchema(), false);

        if(null != message.takePosition)
            output.writeInt32(2, message.takePosition, false);

        if(null != message.takeCard)
            output.writeString(3, message.takeCard, false);

        if(null != message.moveFrom)
            output.writeInt32(4, message.moveFrom, false);

        if(null != message.moveTo)
            output.writeInt32(5, message.moveTo, false);

        if(null != message.moveCard)
            output.writeString(6, message.moveCard, false);
    }

    /**
     * Answers null for every number, and getFieldNumber answers 0 for every name; fields are
     * identified only by the numbers in mergeFrom and writeTo.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
