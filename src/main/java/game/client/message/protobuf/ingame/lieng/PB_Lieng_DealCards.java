/*
 * Pairs a cards string with a nextPosition integer in a protostuff message whose class is also its
 * schema. writeTo puts cards under tag 1 and nextPosition under tag 2, skipping nulls. mergeFrom
 * restores them by tag, leaving absent fields null. The Externalizable methods delegate to
 * GraphIOUtil with this object as both message and schema.
 */
package game.client.message.protobuf.ingame.lieng;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Lieng_DealCards implements Message<PB_Lieng_DealCards>, Schema<PB_Lieng_DealCards>, Externalizable {

    static final PB_Lieng_DealCards DEFAULT_INSTANCE = new PB_Lieng_DealCards();

    static public Schema<PB_Lieng_DealCards> getSchema() {
        return DEFAULT_INSTANCE;
    }

    static public PB_Lieng_DealCards getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Passed through as an opaque string that this class neither checks nor parses. An empty
     * string is still written, because only null is skipped.
     */
    private String cards;
    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    private Integer nextPosition;
    public Integer getNextPosition() {
        return nextPosition;
    }

    public void setNextPosition(Integer nextPosition) {
        this.nextPosition = nextPosition;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Lieng_DealCards> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Lets protostuff create a fresh instance when decoding a message of this type.
     */
    public PB_Lieng_DealCards newMessage() {
        return new PB_Lieng_DealCards();
    }

    public Class<PB_Lieng_DealCards> typeClass() {
        return PB_Lieng_DealCards.class;
    }

    public String messageName() {
        return PB_Lieng_DealCards.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Lieng_DealCards.class.getName();
    }

    public boolean isInitialized(PB_Lieng_DealCards message) {
        return true;
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

    public void mergeFrom(Input input, PB_Lieng_DealCards message) throws IOException {
        // readFieldNumber returning 0 marks the end of the message and exits the loop. Unknown
        // tags fall to handleUnknownField and are skipped.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    message.cards = input.readString();
                    break;

                case 2:
                    message.nextPosition = input.readInt32();
                    break;

                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }


    /**
     * Example: cards set and nextPosition null produce a message with tag 1 only, which mergeFrom
     * reads back with nextPosition still null.
     */
    public void writeTo(Output output, PB_Lieng_DealCards message) throws IOException {
        if(message.cards != null)
            output.writeString(1, message.cards, false);

        if(message.nextPosition != null)
            output.writeInt32(2, message.nextPosition.intValue(), false);
    }
}
