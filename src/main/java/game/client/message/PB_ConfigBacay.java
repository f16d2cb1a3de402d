/*
 * Holds five optional settings as a protostuff message that is its own schema: four int32 values
 * under numbers 1 to 4 and a boolean under 5. writeTo emits only the non-null fields, and
 * mergeFrom copies numbered fields back until the end marker 0. readExternal and writeExternal
 * wrap the same pair with a length prefix for Java serialization. getSchema, getDefaultInstance
 * and cachedSchema return the shared DEFAULT_INSTANCE, and equals and hashCode use all five
 * fields.
 */
package game.client.message;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

final public class PB_ConfigBacay implements Message<PB_ConfigBacay>, Schema<PB_ConfigBacay>, Externalizable {

    public static Schema<PB_ConfigBacay> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_ConfigBacay getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Serves as the schema for every instance; this works because writeTo and mergeFrom touch only
     * the message passed to them.
     */
    static final PB_ConfigBacay DEFAULT_INSTANCE = new PB_ConfigBacay();

    /**
     * Boxed types let null mean "not sent". A null field is left out by writeTo and stays null
     * after a read into a fresh object, while 0 is written and read back as 0.
     */
    private Integer dealToFinishSeconds;
    private Integer betToDealSeconds;
    private Integer finishToRestartSeconds;
    private Integer selectChuongSeconds;
    private Boolean enableContinue;

    // getters and setters

    // dealToFinishSeconds

    public Integer getDealToFinishSeconds() {
        return dealToFinishSeconds;
    }

    public void setDealToFinishSeconds(Integer dealToFinishSeconds) {
        this.dealToFinishSeconds = dealToFinishSeconds;
    }

    // betToDealSeconds

    public Integer getBetToDealSeconds() {
        return betToDealSeconds;
    }

    public void setBetToDealSeconds(Integer betToDealSeconds) {
        this.betToDealSeconds = betToDealSeconds;
    }

    public Integer getFinishToRestartSeconds() {
        return finishToRestartSeconds;
    }

    public void setFinishToRestartSeconds(Integer finishToRestartSeconds) {
        this.finishToRestartSeconds = finishToRestartSeconds;
    }

    // selectChuongSeconds

    public Integer getSelectChuongSeconds() {
        return selectChuongSeconds;
    }

    public void setSelectChuongSeconds(Integer selectChuongSeconds) {
        this.selectChuongSeconds = selectChuongSeconds;
    }

    // enableContinue

    public Boolean getEnableContinue() {
        return enableContinue;
    }

    public void setEnableContinue(Boolean enableContinue) {
        this.enableContinue = enableContinue;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Merges a length-prefixed message into this object. Fields the stream lacks keep their
        // current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_ConfigBacay> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_ConfigBacay newMessage() {
        return new PB_ConfigBacay();
    }

    public Class<PB_ConfigBacay> typeClass() {
        return PB_ConfigBacay.class;
    }

    public String messageName() {
        return PB_ConfigBacay.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_ConfigBacay.class.getName();
    }

    public boolean isInitialized(PB_ConfigBacay message) {
        // No field is required, so any combination of null fields is accepted as complete.
        return true;
    }

    public void mergeFrom(Input input, PB_ConfigBacay message) throws IOException {
        // The loop ends when readFieldNumber returns 0. A number that repeats overwrites the
        // earlier value: field 2 sent as 10 and then as 15 leaves betToDealSeconds at 15.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.dealToFinishSeconds = input.readInt32();
                    break;
                case 2:
                    message.betToDealSeconds = input.readInt32();
                    break;
                case 3:
                    message.finishToRestartSeconds = input.readInt32();
                    break;
                case 4:
                    message.selectChuongSeconds = input.readInt32();
                    break;
                case 5:
                    message.enableContinue = input.readBool();
                    break;
                // Unrecognised numbers go to input.handleUnknownField(number, this), so a newer sender's extra
                // fields do not break this reader.
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_ConfigBacay message) throws IOException {
        // Only non-null fields are written. With just enableContinue set to false, only field 5
        // goes out, because false is a value and not null. A null enableContinue writes nothing.
        if (message.dealToFinishSeconds != null)
            output.writeInt32(1, message.dealToFinishSeconds.intValue(), false);
        if (message.betToDealSeconds != null)
            output.writeInt32(2, message.betToDealSeconds.intValue(), false);
        if (message.finishToRestartSeconds != null)
            output.writeInt32(3, message.finishToRestartSeconds.intValue(), false);
        if (message.selectChuongSeconds != null)
            output.writeInt32(4, message.selectChuongSeconds.intValue(), false);
        if (message.enableContinue != null)
            output.writeBool(5, message.enableContinue.booleanValue(), false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

    // hash, equals

    public int hashCode() {
        // Uses the same five fields as equals, so equal messages always hash alike.
        return Objects.hash(dealToFinishSeconds, betToDealSeconds, finishToRestartSeconds, selectChuongSeconds,
                enableContinue);
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        final PB_ConfigBacay other = (PB_ConfigBacay) o;
        return Objects.equals(dealToFinishSeconds, other.dealToFinishSeconds)
                && Objects.equals(betToDealSeconds, other.betToDealSeconds)
                && Objects.equals(finishToRestartSeconds, other.finishToRestartSeconds)
                && Objects.equals(selectChuongSeconds, other.selectChuongSeconds)
                && Objects.equals(enableContinue, other.enableContinue);
    }

}
