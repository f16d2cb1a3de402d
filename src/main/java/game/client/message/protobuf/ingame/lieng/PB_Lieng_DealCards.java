package game.client.message.protobuf.ingame.lieng;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Deal message: cards are held as a single string, along with the next position to act.
 */
public final class PB_Lieng_DealCards implements v<PB_Lieng_DealCards>, Externalizable {

    /**
     * Default instance doubles as the schema and is shared, so it must stay unchanged.
     */
    static final PB_Lieng_DealCards DEFAULT_INSTANCE = new PB_Lieng_DealCards();

    static public v<PB_Lieng_DealCards> getSchema() {
        return DEFAULT_INSTANCE;
    }

    static public PB_Lieng_DealCards getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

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
        h.a(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }

    public v<PB_Lieng_DealCards> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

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

    /**
     * Loops until field number 0; field 1 is read as a string and field 2 as an int.
     */
    public void mergeFrom(m input, PB_Lieng_DealCards message) throws IOException {
        for(int number = input.a(this);; number = input.a(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    message.cards = input.k();
                    break;

                case 2:
                    message.nextPosition = input.f();
                    break;

                // Unrecognised fields are skipped rather than rejected.
                default:
                    input.a(number, this);
                    break;
            }
        }
    }


    /**
     * Only non-null fields are written, so a reader gets null for any field that was unset here.
     */
    public void writeTo(p output, PB_Lieng_DealCards message) throws IOException {
        if(message.cards != null)
            output.a(1, message.cards, false);

        if(message.nextPosition != null)
            output.a(2, message.nextPosition.intValue(), false);
    }
}
