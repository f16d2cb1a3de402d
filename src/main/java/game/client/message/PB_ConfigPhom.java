/*
 * Carries five optional second counts and two optional flags, and serves as its own protostuff
 * schema via the shared DEFAULT_INSTANCE, so getSchema and cachedSchema return the same object.
 * writeTo sends the non-null fields as numbers 1 to 7, mergeFrom reads them back into a given
 * instance, and readExternal and writeExternal wrap the same pair in length-delimited framing for
 * Java serialization. Null throughout means unset rather than zero or false.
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

public final class PB_ConfigPhom implements Message<PB_ConfigPhom>, Schema<PB_ConfigPhom>, Externalizable {

    /**
     * Returned by getSchema, cachedSchema and getDefaultInstance; the schema methods act on their
     * message argument, not on this object's fields.
     */
    static final PB_ConfigPhom DEFAULT_INSTANCE = new PB_ConfigPhom();

    public static Schema<PB_ConfigPhom> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_ConfigPhom getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Numbers follow declaration order: the five Integer counts are 1 to 5 as int32 and the two
     * flags 6 and 7 as bool; changing a number breaks reading of data already written.
     */
    private Integer pickOrTakeTurnSeconds;
    private Integer throwTurnSeconds;
    private Integer revealPhomTurnSeconds;
    private Integer sendCardSeconds;
    private Integer restartSeconds;
    private Boolean enableContinue;
    private Boolean enableReady;

    public Integer getPickOrTakeTurnSeconds() {
        return pickOrTakeTurnSeconds;
    }

    public void setPickOrTakeTurnSeconds(Integer pickOrTakeTurnSeconds) {
        this.pickOrTakeTurnSeconds = pickOrTakeTurnSeconds;
    }

    public Integer getThrowTurnSeconds() {
        return throwTurnSeconds;
    }

    public void setThrowTurnSeconds(Integer throwTurnSeconds) {
        this.throwTurnSeconds = throwTurnSeconds;
    }

    public Integer getRevealPhomTurnSeconds() {
        return revealPhomTurnSeconds;
    }

    public void setRevealPhomTurnSeconds(Integer revealPhomTurnSeconds) {
        this.revealPhomTurnSeconds = revealPhomTurnSeconds;
    }

    public Integer getSendCardSeconds() {
        return sendCardSeconds;
    }

    public void setSendCardSeconds(Integer sendCardSeconds) {
        this.sendCardSeconds = sendCardSeconds;
    }

    public Integer getRestartSeconds() {
        return restartSeconds;
    }

    public void setRestartSeconds(Integer restartSeconds) {
        this.restartSeconds = restartSeconds;
    }

    public Boolean getEnableContinue() {
        return enableContinue;
    }

    public void setEnableContinue(Boolean enableContinue) {
        this.enableContinue = enableContinue;
    }

    public Boolean getEnableReady() {
        return enableReady;
    }

    public void setEnableReady(Boolean enableReady) {
        this.enableReady = enableReady;
    }

    /**
     * Compares all seven fields with Objects.equals; null matches only null, so an unset
     * restartSeconds differs from restartSeconds equal to 0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_ConfigPhom that = (PB_ConfigPhom) o;
        return Objects.equals(pickOrTakeTurnSeconds, that.pickOrTakeTurnSeconds) &&
            Objects.equals(throwTurnSeconds, that.throwTurnSeconds) &&
            Objects.equals(revealPhomTurnSeconds, that.revealPhomTurnSeconds) &&
            Objects.equals(sendCardSeconds, that.sendCardSeconds) &&
            Objects.equals(restartSeconds, that.restartSeconds) &&
            Objects.equals(enableContinue, that.enableContinue) &&
            Objects.equals(enableReady, that.enableReady);
    }

    /**
     * Hashes the same seven fields as equals, keeping equal instances' hashes equal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(pickOrTakeTurnSeconds, throwTurnSeconds, revealPhomTurnSeconds, sendCardSeconds, restartSeconds, enableContinue, enableReady);
    }

    @Override
    public String toString() {
        return "PB_ConfigPhom{" + 
            "pickOrTakeTurnSeconds=" + pickOrTakeTurnSeconds +
            ", throwTurnSeconds=" + throwTurnSeconds +
            ", revealPhomTurnSeconds=" + revealPhomTurnSeconds +
            ", sendCardSeconds=" + sendCardSeconds +
            ", restartSeconds=" + restartSeconds +
            ", enableContinue=" + enableContinue +
            ", enableReady=" + enableReady +
            "}";
    }

    /**
     * Merges into this instance, so values already set survive when the incoming data lacks that
     * field.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_ConfigPhom> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_ConfigPhom newMessage() {
        return new PB_ConfigPhom();
    }

    public Class<PB_ConfigPhom> typeClass() {
        return PB_ConfigPhom.class;
    }

    public String messageName() {
        return PB_ConfigPhom.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_ConfigPhom.class.getName();
    }

    /**
     * No field is required, so this check never fails.
     */
    @Override
    public boolean isInitialized(PB_ConfigPhom message) {
        return true;
    }

    /**
     * Reads field numbers until 0, the end marker, and assigns each int32 or bool to its field,
     * overwriting any earlier value. Example: data with field 2 as 15 and field 7 as true sets
     * throwTurnSeconds to 15 and enableReady to true and leaves the other five as they were.
     * Numbers other than 1 to 7 go to handleUnknownField.
     */
    @Override
    public void mergeFrom(Input input, PB_ConfigPhom message) throws IOException {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    message.pickOrTakeTurnSeconds = input.readInt32();
                    break;

                case 2:
                    message.throwTurnSeconds = input.readInt32();
                    break;

                case 3:
                    message.revealPhomTurnSeconds = input.readInt32();
                    break;

                case 4:
                    message.sendCardSeconds = input.readInt32();
                    break;

                case 5:
                    message.restartSeconds = input.readInt32();
                    break;

                case 6:
                    message.enableContinue = input.readBool();
                    break;

                case 7:
                    message.enableReady = input.readBool();
                    break;

                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    /**
     * Each null check skips an unset field and also keeps a null from being unboxed into the
     * primitive argument of writeInt32 or writeBool, which would throw NullPointerException.
     * Fields come out in number order.
     */
    @Override
    public void writeTo(Output output, PB_ConfigPhom message) throws IOException {
        if(message.pickOrTakeTurnSeconds != null)
             output.writeInt32(1, message.pickOrTakeTurnSeconds, false);


        if(message.throwTurnSeconds != null)
             output.writeInt32(2, message.throwTurnSeconds, false);


        if(message.revealPhomTurnSeconds != null)
             output.writeInt32(3, message.revealPhomTurnSeconds, false);


        if(message.sendCardSeconds != null)
             output.writeInt32(4, message.sendCardSeconds, false);


        if(message.restartSeconds != null)
             output.writeInt32(5, message.restartSeconds, false);


        if(message.enableContinue != null)
             output.writeBool(6, message.enableContinue, false);


        if(message.enableReady != null)
             output.writeBool(7, message.enableReady, false);

    }

    /**
     * No name mapping: every number yields null and every name yields 0, a number no field uses.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
