/*
 * Carries a deal: a cards string, an Integer first position and a nested PB_Phom_Finish,
 * serialized with protostuff as field 1 (finish), field 2 (cards) and field 3 (firstPosition). The
 * static DEFAULT_INSTANCE serves as the schema and acts only on the message passed to writeTo and
 * mergeFrom; the nested finish is handled through PB_Phom_Finish.getSchema(). writeExternal and
 * readExternal put the same encoding inside a length-delimited frame for Java serialization.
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

public final class PB_Phom_DealCards implements Message<PB_Phom_DealCards>, Schema<PB_Phom_DealCards>, Externalizable {
    static final PB_Phom_DealCards DEFAULT_INSTANCE = new PB_Phom_DealCards();
    /**
     * Optional nested value; it is null when absent and is then skipped on write.
     */
    private PB_Phom_Finish finish;
    private String cards;
    private Integer firstPosition;

    public static Schema<PB_Phom_DealCards> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Phom_DealCards getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public PB_Phom_Finish getFinish() {
        return finish;
    }

    public void setFinish(PB_Phom_Finish finish) {
        this.finish = finish;
    }

    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public Integer getFirstPosition() {
        return firstPosition;
    }

    public void setFirstPosition(Integer firstPosition) {
        this.firstPosition = firstPosition;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Phom_DealCards> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Phom_DealCards newMessage() {
        return new PB_Phom_DealCards();
    }

    public Class<PB_Phom_DealCards> typeClass() {
        return PB_Phom_DealCards.class;
    }

    public String messageName() {
        return PB_Phom_DealCards.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Phom_DealCards.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Phom_DealCards message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Phom_DealCards message) throws IOException {
        // Reads field numbers until 0 ends the message; unknown numbers are handed to
        // handleUnknownField, and the loop goes on.
        f : for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    break f;
                case 1:
                    // The existing finish is merged into, so a second field-1 record adds its
                    // players to the first record's list rather than replacing it.
                    message.finish = input.mergeObject(message.finish, PB_Phom_Finish.getSchema());
                    break;
                case 2:
                    message.cards = input.readString();
                    break;
                case 3:
                    message.firstPosition = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this) ;
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Phom_DealCards message) throws IOException {
        if(message.finish != null) {
            // Written as a single nested message with the repeated flag false and encoded by
            // PB_Phom_Finish.writeTo.
            output.writeObject(1, message.finish, PB_Phom_Finish.getSchema(), false);
        }

        if(message.cards != null) {
            output.writeString(2, message.cards, false);
        }

        // Null fields are omitted, so cards and firstPosition read back as null when unset.
        if(message.firstPosition != null) {
            output.writeInt32(3, message.firstPosition, false);
        }
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
