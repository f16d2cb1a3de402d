/*
 * Carries three optional settings, two second counts and a flag, and encodes them itself as a
 * protostuff message and schema, with the shared DEFAULT_INSTANCE acting as the schema. Null
 * fields are skipped when writing and left untouched when reading, so null stands for not sent.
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

public final class PB_ConfigLieng implements Message<PB_ConfigLieng>, Schema<PB_ConfigLieng>, Externalizable {

    static final PB_ConfigLieng DEFAULT_INSTANCE = new PB_ConfigLieng();

    public static Schema<PB_ConfigLieng> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_ConfigLieng getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Numbers 1, 2 and 3 in mergeFrom and writeTo follow this declaration order; the counts travel
     * as int32 and the flag as bool.
     */
    private Integer turnSeconds;
    private Integer finishToRestartSeconds;
    private Boolean enableContinue;

    public Integer getTurnSeconds() {
        return turnSeconds;
    }

    public void setTurnSeconds(Integer turnSeconds) {
        this.turnSeconds = turnSeconds;
    }

    public Integer getFinishToRestartSeconds() {
        return finishToRestartSeconds;
    }

    public void setFinishToRestartSeconds(Integer finishToRestartSeconds) {
        this.finishToRestartSeconds = finishToRestartSeconds;
    }

    public Boolean getEnableContinue() {
        return enableContinue;
    }

    public void setEnableContinue(Boolean enableContinue) {
        this.enableContinue = enableContinue;
    }

    /**
     * Compares the three boxed fields with Objects.equals, so null equals null but never equals a
     * set value, even 0 or false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_ConfigLieng that = (PB_ConfigLieng) o;
        return Objects.equals(turnSeconds, that.turnSeconds) &&
            Objects.equals(finishToRestartSeconds, that.finishToRestartSeconds) &&
            Objects.equals(enableContinue, that.enableContinue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(turnSeconds, finishToRestartSeconds, enableContinue);
    }

    /**
     * Merges a length-delimited message into this instance, reading the prefix that writeExternal
     * writes.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_ConfigLieng> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_ConfigLieng newMessage() {
        return new PB_ConfigLieng();
    }

    public Class<PB_ConfigLieng> typeClass() {
        return PB_ConfigLieng.class;
    }

    public String messageName() {
        return PB_ConfigLieng.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_ConfigLieng.class.getName();
    }

    /**
     * No field is required, so every instance is considered complete.
     */
    @Override
    public boolean isInitialized(PB_ConfigLieng message) {
        return true;
    }

    /**
     * Loops until readFieldNumber yields 0, the end marker. A repeated number overwrites the
     * field, so the last value wins; numbers other than 1 to 3 go to handleUnknownField. Example:
     * field 1 with 20 then field 1 with 30 leaves turnSeconds at 30.
     */
    @Override
    public void mergeFrom(Input input, PB_ConfigLieng message) throws IOException {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    message.turnSeconds = input.readInt32();
                    break;

                case 2:
                    message.finishToRestartSeconds = input.readInt32();
                    break;

                case 3:
                    message.enableContinue = input.readBool();
                    break;

                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    /**
     * The null checks matter because writeInt32 and writeBool take primitives; auto-unboxing a
     * null would throw NullPointerException.
     */
    @Override
    public void writeTo(Output output, PB_ConfigLieng message) throws IOException {
        if(message.turnSeconds != null)
             output.writeInt32(1, message.turnSeconds, false);


        if(message.finishToRestartSeconds != null)
             output.writeInt32(2, message.finishToRestartSeconds, false);


        if(message.enableContinue != null)
             output.writeBool(3, message.enableContinue, false);

    }

    /**
     * No name mapping: every number gives null and every name gives 0.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
