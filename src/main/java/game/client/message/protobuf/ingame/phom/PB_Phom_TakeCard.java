package game.client.message.protobuf.ingame.phom;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Message and its own schema in one class, so DEFAULT_INSTANCE also serves as the shared schema
 * object; it holds no message data that callers should fill.
 */
public final class PB_Phom_TakeCard implements v<PB_Phom_TakeCard>, Externalizable {

    static final PB_Phom_TakeCard DEFAULT_INSTANCE = new PB_Phom_TakeCard();

    public static v<PB_Phom_TakeCard> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Phom_TakeCard getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every field is a boxed type so null can mean "absent": writeTo skips null fields and
     * mergeFrom leaves a field untouched when its number never arrives.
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
        // Java serialization goes through the same schema as the wire format, so field numbers
        // here and in writeTo must stay in step.
        h.a(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }

    // message method

    public v<PB_Phom_TakeCard> cachedSchema() {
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

    public void mergeFrom(m input, PB_Phom_TakeCard message) throws IOException {
        // Reads field numbers until 0, which ends the message; a number seen twice overwrites the
        // earlier scalar value.
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Passes the current finish in, so a repeated field 1 is handed the existing
                    // object rather than always starting a fresh one.
                    message.finish = input.a(message.finish, PB_Phom_Finish.getSchema());
                    break;
                case 2:
                    message.takePosition = input.f();
                    break;
                case 3:
                    message.takeCard = input.k();
                    break;
                case 4:
                    message.moveFrom = input.f();
                    break;
                case 5:
                    message.moveTo = input.f();
                    break;
                case 6:
                    message.moveCard = input.k();
                    break;
                default:
                    // Unknown field numbers go to this call, so newer senders adding fields do not
                    // break the loop here.
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, PB_Phom_TakeCard message) throws IOException {
        // Field numbers 1 to 6 must match the cases in mergeFrom; renumbering one side alone makes
        // values land in the wrong field.
        if(null != message.finish)
            output.a(1, message.finish, PB_Phom_Finish.getSchema(), false);

        if(null != message.takePosition)
            output.a(2, message.takePosition, false);

        if(null != message.takeCard)
            output.a(3, message.takeCard, false);

        if(null != message.moveFrom)
            output.a(4, message.moveFrom, false);

        if(null != message.moveTo)
            output.a(5, message.moveTo, false);

        if(null != message.moveCard)
            output.a(6, message.moveCard, false);
    }

    public String getFieldName(int number) {
        // Name lookup is not supported: this returns null for every number, and getFieldNumber
        // returns 0 for every name.
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
