/*
 * Holds a position and a cards string as a protostuff message that is its own schema.
 * PB_Lieng_Finish nests instances of it under its repeated tag. Here writeTo emits position as tag
 * 1 and cards as tag 2 when non-null, while mergeFrom restores them by tag.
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

public final class PB_Lieng_Hand implements Message<PB_Lieng_Hand>, Schema<PB_Lieng_Hand>, Externalizable {

    /**
     * Returned by getSchema, which PB_Lieng_Finish uses both to read and to write its nested
     * hands.
     */
    static final PB_Lieng_Hand DEFAULT_INSTANCE = new PB_Lieng_Hand();

    static public Schema<PB_Lieng_Hand> getSchema() {
        return DEFAULT_INSTANCE;
    }

    static public PB_Lieng_Hand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Integer position;
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    private String cards;
    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Lieng_Hand> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    /**
     * When PB_Lieng_Finish passes null to mergeObject, protostuff obtains each new hand from this
     * method before merging into it.
     */
    public PB_Lieng_Hand newMessage() {
        return new PB_Lieng_Hand();
    }

    public Class<PB_Lieng_Hand> typeClass() {
        return PB_Lieng_Hand.class;
    }

    public String messageName() {
        return PB_Lieng_Hand.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Lieng_Hand.class.getName();
    }

    public boolean isInitialized(PB_Lieng_Hand message) {
        return true;
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

    public void mergeFrom(Input input, PB_Lieng_Hand message) throws IOException {
        // Stops when readFieldNumber returns 0. A repeated tag 2 keeps only the last cards string,
        // and unknown tags are skipped.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    message.position = input.readInt32();
                    break;

                case 2:
                    message.cards = input.readString();
                    break;

                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }


    /**
     * Both fields are optional on the wire: a hand with cards null is sent as position alone and
     * decodes with cards null.
     */
    public void writeTo(Output output, PB_Lieng_Hand message) throws IOException {
        if(message.position != null)
            output.writeInt32(1, message.position.intValue(), false);

        if(message.cards != null)
            output.writeString(2, message.cards, false);
    }
}
