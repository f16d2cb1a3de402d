/*
 * Carries the result of one card throw: the thrown cards as a string, the throwing and next
 * positions, a new-round flag, the hands that have finished, and an optional nested finish
 * message. The class is also its own protostuff schema. mergeFrom fills the fields from tagged
 * input and writeTo emits them under field numbers 1 to 6. The nested Hand and Finish messages go
 * through their own schemas. Java serialization goes through readExternal and writeExternal, which
 * reuse that same schema in graph form, so both paths share one encoding.
 */
package game.client.message.protobuf.ingame.tlmn;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_TLMN_ThrowCards implements Message<PB_TLMN_ThrowCards>, Schema<PB_TLMN_ThrowCards>, Externalizable {

    /**
     * Serves as both the shared schema, returned by getSchema and cachedSchema, and the default
     * instance. The schema methods read and write only the message argument, so this object's own
     * fields play no part in serialization.
     */
    static final PB_TLMN_ThrowCards DEFAULT_INSTANCE = new PB_TLMN_ThrowCards();

    private String throwCards;

    private Integer throwPosition;

    private Boolean newRound;

    private Integer nextPosition;

    /**
     * Stays null until a field-5 entry is read or the setter is called. An empty list writes
     * nothing, so after a round trip it comes back as null rather than empty.
     */
    private java.util.List<PB_TLMN_Hand> finishedHands;

    /**
     * Field 6 appears at most once on output. On input it is merged into any existing object
     * rather than replaced.
     */
    private PB_TLMN_Finish finish;

    public static Schema<PB_TLMN_ThrowCards> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_TLMN_ThrowCards getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public java.lang.String getThrowCards() {
        return this.throwCards;
    }

    public void setThrowCards(java.lang.String throwCards) {
        this.throwCards = throwCards;
    }

    public java.lang.Integer getThrowPosition() {
        return this.throwPosition;
    }

    public void setThrowPosition(java.lang.Integer throwPosition) {
        this.throwPosition = throwPosition;
    }

    public java.lang.Boolean getNewRound() {
        return this.newRound;
    }

    public void setNewRound(java.lang.Boolean newRound) {
        this.newRound = newRound;
    }

    public java.lang.Integer getNextPosition() {
        return this.nextPosition;
    }

    public void setNextPosition(java.lang.Integer nextPosition) {
        this.nextPosition = nextPosition;
    }

    /**
     * Returns the held list itself, so changes made through it show up in the next writeTo.
     */
    public java.util.List<PB_TLMN_Hand> getFinishedHandsList() {
        return this.finishedHands;
    }

    public void setFinishedHandsList(final java.util.List<PB_TLMN_Hand> finishedHands) {
        this.finishedHands = finishedHands;
    }

    public PB_TLMN_Finish getFinish() {
        return this.finish;
    }

    public void setFinish(PB_TLMN_Finish finish) {
        this.finish = finish;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Reads one length-delimited, graph-encoded message and merges it into this object. Fields
        // the stream does not carry keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_TLMN_ThrowCards> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_TLMN_ThrowCards newMessage() {
        return new PB_TLMN_ThrowCards();
    }

    public Class<PB_TLMN_ThrowCards> typeClass() {
        return PB_TLMN_ThrowCards.class;
    }

    public java.lang.String messageName() {
        return PB_TLMN_ThrowCards.class.getSimpleName();
    }

    public java.lang.String messageFullName() {
        return PB_TLMN_ThrowCards.class.getName();
    }

    @Override
    public boolean isInitialized(PB_TLMN_ThrowCards message) {
        // No field is required, so a message with every field null is accepted and encodes to an
        // empty body.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_TLMN_ThrowCards message) throws IOException {
        // readFieldNumber returns 0 at the end of the message. That is the only way out of this
        // loop.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                // For the scalar cases, if a number appears more than once, the last value read
                // wins.
                message.throwCards = input.readString();
                break;
            case 2:
                message.throwPosition = input.readInt32();
                break;
            case 3:
                message.newRound = input.readBool();
                break;
            case 4:
                message.nextPosition = input.readInt32();
                break;
            case 5:
                if (message.finishedHands == null)
                    message.finishedHands = new java.util.ArrayList<PB_TLMN_Hand>();
                // Each field-5 entry is decoded into a new Hand and appended. Three entries give a
                // list of three in wire order. Merging into a message that already holds a list
                // adds to it rather than replacing it.
                message.finishedHands.add(input.mergeObject(null, PB_TLMN_Hand.getSchema()));
                break;
            case 6:
                // Passing the current finish lets a second field-6 entry merge into the same
                // object instead of discarding the first.
                message.finish = input.mergeObject(message.finish, PB_TLMN_Finish.getSchema());
                break;
            default:
                // Numbers this schema does not know are passed back to the input to handle. Extra
                // fields from a sender therefore do not stop decoding.
                input.handleUnknownField(number, this);
                break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_TLMN_ThrowCards message) throws IOException {
        // Each scalar is written only when non-null. The false flag marks it as a single,
        // non-repeated field.
        if (message.throwCards != null)
            output.writeString(1, message.throwCards, false);

        if (message.throwPosition != null)
            output.writeInt32(2, message.throwPosition, false);

        if (message.newRound != null)
            output.writeBool(3, message.newRound, false);

        if (message.nextPosition != null)
            output.writeInt32(4, message.nextPosition, false);

        if (message.finishedHands != null) {
            for (PB_TLMN_Hand finishedHands : message.finishedHands) {
                // Null elements are skipped, so a list [a, null, b] writes two entries and decodes
                // as [a, b].
                if (finishedHands != null)
                    output.writeObject(5, finishedHands, PB_TLMN_Hand.getSchema(), true);
            }
        }

        if (message.finish != null)
            output.writeObject(6, message.finish, PB_TLMN_Finish.getSchema(), false);
    }

    /**
     * Returns null for every number, so this schema offers no lookup of names.
     */
    public java.lang.String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(java.lang.String name) {
        return 0;
    }

}
