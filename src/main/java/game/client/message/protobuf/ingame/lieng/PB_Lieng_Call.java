/*
 * Carries a position, a 64-bit betAmount, a nextPosition, a raiseDisabled flag and an optional
 * nested PB_Lieng_Finish as one protostuff message. mergeFrom reads tags 1 to 5, and writeTo
 * writes the non-null ones in the same order, delegating the nested finish to PB_Lieng_Finish's
 * schema. The class is its own schema through the shared default instance. The Externalizable
 * methods pass this object to GraphIOUtil for length-delimited Java serialization.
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

public final class PB_Lieng_Call implements Message<PB_Lieng_Call>, Schema<PB_Lieng_Call>, Externalizable {

    static final PB_Lieng_Call DEFAULT_INSTANCE = new PB_Lieng_Call();

    static public Schema<PB_Lieng_Call> getSchema() {
        return DEFAULT_INSTANCE;
    }

    static public PB_Lieng_Call getDefaultInstance() {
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
     * Held as Long and encoded with readInt64 and writeInt64, so amounts beyond the int range
     * survive a round trip.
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

    private Boolean raiseDisabled;
    public Boolean getRaiseDisabled() {
        return raiseDisabled;
    }

    public void setRaiseDisabled(Boolean raiseDisabled) {
        this.raiseDisabled = raiseDisabled;
    }

    /**
     * Null means there is no finish section, and writeTo then omits tag 5 entirely.
     */
    private PB_Lieng_Finish finish;
    public PB_Lieng_Finish getFinish() {
        return finish;
    }

    public void setFinish(PB_Lieng_Finish finish) {
        this.finish = finish;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Lieng_Call> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Lieng_Call newMessage() {
        return new PB_Lieng_Call();
    }

    public Class<PB_Lieng_Call> typeClass() {
        return PB_Lieng_Call.class;
    }

    public String messageName() {
        return PB_Lieng_Call.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Lieng_Call.class.getName();
    }

    public boolean isInitialized(PB_Lieng_Call message) {
        return true;
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

    public void mergeFrom(Input input, PB_Lieng_Call message) throws IOException {
        // Ends when readFieldNumber returns 0. Scalar tags seen more than once keep the last value
        // read.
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
                    // mergeObject merges into the existing finish when one is present instead of
                    // replacing it. So two tag-5 entries carrying one hand each leave finish with
                    // two hands in its list.
                    message.finish = input.mergeObject(message.finish, PB_Lieng_Finish.getSchema());
                    break;

                // Tags other than 1 to 5 are skipped by the input rather than failing the read.
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }


    public void writeTo(Output output, PB_Lieng_Call message) throws IOException {
        if(message.position != null)
            output.writeInt32(1, message.position.intValue(), false);

        if(message.betAmount != null)
            output.writeInt64(2, message.betAmount.longValue(), false);

        if(message.nextPosition != null)
            output.writeInt32(3, message.nextPosition.intValue(), false);

        if(message.raiseDisabled != null)
            output.writeBool(4, message.raiseDisabled.booleanValue(), false);

        // The nested finish is written under tag 5 through PB_Lieng_Finish's schema. The false
        // flag marks it as a single, non-repeated field.
        if(message.finish != null)
            output.writeObject(5, message.finish, PB_Lieng_Finish.getSchema(), false);
    }
}
