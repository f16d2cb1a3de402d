/*
 * Holds a message with two optional fields, an int position under tag 2 and a cards string under
 * tag 3, and is also its own protostuff schema. The shared DEFAULT_INSTANCE is returned as the
 * schema, while mergeFrom and writeTo act on the message passed to them. Java serialization goes
 * through readExternal and writeExternal, which route to the same mergeFrom and writeTo using a
 * length-delimited form. A null field is left off the wire, and a field absent from the input
 * stays null after reading.
 */
package game.client.message.protobuf.ingame.bacay;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Bacay_Reveal implements Message<PB_Bacay_Reveal>, Schema<PB_Bacay_Reveal>, Externalizable {

    /**
     * Shared by getSchema, getDefaultInstance and cachedSchema, so setting fields on it would
     * change what every caller of getDefaultInstance sees.
     */
    static final PB_Bacay_Reveal DEFAULT_INSTANCE = new PB_Bacay_Reveal();

    private Integer position;
    private String cards;

    public static Schema<PB_Bacay_Reveal> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Bacay_Reveal getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this object rather than replacing it, so fields absent from the stream keep
        // their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Bacay_Reveal> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Bacay_Reveal newMessage() {
        return new PB_Bacay_Reveal();
    }

    public Class<PB_Bacay_Reveal> typeClass() {
        return PB_Bacay_Reveal.class;
    }

    public String messageName() {
        return PB_Bacay_Reveal.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Bacay_Reveal.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Bacay_Reveal message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Bacay_Reveal message) throws IOException {
        // A field number of 0 marks the end of the message and ends the loop.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 2:
                    message.position = input.readInt32();
                    break;
                case 3:
                    message.cards = input.readString();
                    break;
                // No tag 1 exists, so a field 1 in the input lands here and goes to
                // handleUnknownField along with any other unlisted number.
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Bacay_Reveal message) throws IOException {
        if (message.position != null)
            output.writeInt32(2, message.position.intValue(), false);

        if (message.cards != null)
            output.writeString(3, message.cards, false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
