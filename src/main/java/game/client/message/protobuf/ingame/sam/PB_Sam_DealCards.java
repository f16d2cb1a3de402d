/*
 * Carries one deal-cards message: a card string under tag 1 and an optional nested PB_Sam_Finish
 * under tag 2. The class is its own protostuff schema. mergeFrom reads into the message passed in
 * until field 0, and writeTo writes only the non-null fields, in tag order. Java serialization
 * goes through the same methods, wrapped by GraphIOUtil in a length-prefixed form.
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

public final class PB_Sam_DealCards implements Message<PB_Sam_DealCards>, Schema<PB_Sam_DealCards>, Externalizable {

    /**
     * The instance returned both as schema and as default message; setting fields on it affects
     * every caller.
     */
    static final PB_Sam_DealCards DEFAULT_INSTANCE = new PB_Sam_DealCards();

    public static Schema<PB_Sam_DealCards> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_DealCards getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Kept as one string; this class neither splits nor checks its contents, and only passes it
     * through as tag 1.
     */
    private String cards;
    private PB_Sam_Finish finish;

    public String getCards() {
        return cards;
    }
    public void setCards(String cards) {
        this.cards = cards;
    }

    public PB_Sam_Finish getFinish() {
        return finish;
    }
    public void setFinish(PB_Sam_Finish finish) {
        this.finish = finish;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this object, so cards or finish stay as they are when the stream lacks their
        // tag.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Sam_DealCards> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Sam_DealCards newMessage() {
        return new PB_Sam_DealCards();
    }

    public Class<PB_Sam_DealCards> typeClass() {
        return PB_Sam_DealCards.class;
    }

    public String messageName() {
        return PB_Sam_DealCards.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Sam_DealCards.class.getName();
    }

    public boolean isInitialized(PB_Sam_DealCards message) {
        return true;
    }

    public void mergeFrom(Input input, PB_Sam_DealCards message) throws IOException {
        // Reads tags until the input reports 0; a repeated tag 1 replaces the cards string.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.cards = input.readString();
                    break;
                case 2:
                    // Merging into the existing finish means a second tag 2 adds its hands to
                    // those already read, because PB_Sam_Finish appends each hand it reads.
                    message.finish = input.mergeObject(message.finish, PB_Sam_Finish.getSchema());
                    break;
                default:
                    // Unknown tags are skipped by the input, so the two known fields still parse.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_Sam_DealCards message) throws IOException {
        // Example: cards set and finish null writes only tag 1; with both set, the string is
        // written first, then the nested finish.
        if(null != message.cards)
            output.writeString(1, message.cards, false);

        if(null != message.finish)
            output.writeObject(2, message.finish, PB_Sam_Finish.getSchema(), false);
    }

    /**
     * Returns null for any number; getFieldNumber returns 0 for any name.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
