/*
 * Carries the same five fields as PB_Lieng_Call under the same tags: a position, a 64-bit
 * betAmount, a nextPosition, a raiseDisabled flag and an optional nested PB_Lieng_Finish.
 * mergeFrom reads them by tag, and writeTo writes every non-null one in tag order, leaving the
 * nested finish to PB_Lieng_Finish's schema. The shared default instance is the schema, and
 * readExternal and writeExternal route Java serialization through GraphIOUtil.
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

public final class PB_Lieng_Fold implements Message<PB_Lieng_Fold>, Schema<PB_Lieng_Fold>, Externalizable {

    static final PB_Lieng_Fold DEFAULT_INSTANCE = new PB_Lieng_Fold();

    static public Schema<PB_Lieng_Fold> getSchema() {
        return DEFAULT_INSTANCE;
    }

    static public PB_Lieng_Fold getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Integer position;
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * A Long, so values above the int range are kept; writeTo sends it with writeInt64 under tag
     * 2.
     */
    private Long betAmount;
    public Long getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(Long betAmount) {
        this.betAmount = betAmount;
    }

    private Integer nextPosition;
    public Integer getNextPosition() {
        return nextPosition;
    }

    public void setNextPosition(Integer nextPosition) {
        this.nextPosition = nextPosition;
    }

    /**
     * A Boolean rather than boolean, so null can mean the flag was never sent, and writeTo omits
     * tag 4 in that case.
     */
    private Boolean raiseDisabled;
    public Boolean getRaiseDisabled() {
        return raiseDisabled;
    }

    public void setRaiseDisabled(Boolean raiseDisabled) {
        this.raiseDisabled = raiseDisabled;
    }

    private PB_Lieng_Finish finish;
    public PB_Lieng_Finish getFinish() {
        return finish;
    }

    public void setFinish(PB_Lieng_Finish finish) {
        this.finish = finish;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges the stream into this instance's current values. Reusing one object across reads
        // keeps any fields the newer stream does not mention.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Lieng_Fold> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Lieng_Fold newMessage() {
        return new PB_Lieng_Fold();
    }

    public Class<PB_Lieng_Fold> typeClass() {
        return PB_Lieng_Fold.class;
    }

    public String messageName() {
        return PB_Lieng_Fold.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Lieng_Fold.class.getName();
    }

    public boolean isInitialized(PB_Lieng_Fold message) {
        return true;
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

    public void mergeFrom(Input input, PB_Lieng_Fold message) throws IOException {
        // Each pass reads the next tag. A 0 signals the end of the message and returns, leaving
        // unseen fields untouched.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    message.position = input.readInt32();
                    break;

                case 2:
                    message.betAmount = input.readInt64();
                    break;

                case 3:
                    message.nextPosition = input.readInt32();
                    break;

                case 4:
                    message.raiseDisabled = input.readBool();
                    break;

                case 5:
                    // Merges into any finish already held, so hands from several tag-5 entries
                    // accumulate in one list rather than replacing one another.
                    message.finish = input.mergeObject(message.finish, PB_Lieng_Finish.getSchema());
                    break;

                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }


    /**
     * Example: position 2, betAmount 500 and finish null write tags 1 and 2 only, and the receiver
     * sees nextPosition, raiseDisabled and finish as null.
     */
    public void writeTo(Output output, PB_Lieng_Fold message) throws IOException {
        if(message.position != null)
            output.writeInt32(1, message.position.intValue(), false);

        if(message.betAmount != null)
            output.writeInt64(2, message.betAmount.longValue(), false);

        if(message.nextPosition != null)
            output.writeInt32(3, message.nextPosition.intValue(), false);

        if(message.raiseDisabled != null)
            output.writeBool(4, message.raiseDisabled.booleanValue(), false);

        if(message.finish != null)
            output.writeObject(5, message.finish, PB_Lieng_Finish.getSchema(), false);
    }
}
