/*
 * Carries two optional second counts and a ready flag, and is its own protostuff schema through
 * the shared DEFAULT_INSTANCE. Field names map to numbers both ways, through the static __fieldMap
 * for name to number and a switch for number to name. Encoding writes only non-null fields;
 * decoding merges into the target and leaves absent fields unchanged.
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
import java.util.HashMap;
import java.util.Objects;

public final class PB_ConfigMauBinh implements Message<PB_ConfigMauBinh>, Schema<PB_ConfigMauBinh>, Externalizable {

    static final PB_ConfigMauBinh DEFAULT_INSTANCE = new PB_ConfigMauBinh();

    /**
     * Name-to-number table filled once in the static block; its entries must match the switch in
     * getFieldName and the numbers in mergeFrom and writeTo, or name lookup resolves to the wrong
     * field.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<>();
    static {
        __fieldMap.put("playSeconds", 1);
        __fieldMap.put("finishToRestartSeconds", 2);
        __fieldMap.put("enableReady", 3);
    }

    public static Schema<PB_ConfigMauBinh> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_ConfigMauBinh getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Integer playSeconds;
    private Integer finishToRestartSeconds;
    private Boolean enableReady;

    public Integer getPlaySeconds() {
        return playSeconds;
    }

    public void setPlaySeconds(Integer playSeconds) {
        this.playSeconds = playSeconds;
    }

    public Integer getFinishToRestartSeconds() {
        return finishToRestartSeconds;
    }

    public void setFinishToRestartSeconds(Integer finishToRestartSeconds) {
        this.finishToRestartSeconds = finishToRestartSeconds;
    }

    public Boolean getEnableReady() {
        return enableReady;
    }

    public void setEnableReady(Boolean enableReady) {
        this.enableReady = enableReady;
    }

    /**
     * A null field equals only null, so an instance with enableReady unset differs from one where
     * it is false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_ConfigMauBinh that = (PB_ConfigMauBinh) o;
        return Objects.equals(playSeconds, that.playSeconds) &&
            Objects.equals(finishToRestartSeconds, that.finishToRestartSeconds) &&
            Objects.equals(enableReady, that.enableReady);
    }

    @Override
    public int hashCode() {
        return Objects.hash(playSeconds, finishToRestartSeconds, enableReady);
    }

    /**
     * Prints every field, showing null for unset ones, e.g. PB_ConfigMauBinh{playSeconds=30,
     * finishToRestartSeconds=null, enableReady=true}.
     */
    @Override
    public String toString() {
        return "PB_ConfigMauBinh{" + 
            "playSeconds=" + playSeconds +
            ", finishToRestartSeconds=" + finishToRestartSeconds +
            ", enableReady=" + enableReady +
            "}";
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_ConfigMauBinh> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_ConfigMauBinh newMessage() {
        return new PB_ConfigMauBinh();
    }

    public Class<PB_ConfigMauBinh> typeClass() {
        return PB_ConfigMauBinh.class;
    }

    public String messageName() {
        return PB_ConfigMauBinh.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_ConfigMauBinh.class.getName();
    }

    @Override
    public boolean isInitialized(PB_ConfigMauBinh message) {
        return true;
    }

    /**
     * Reads until field number 0. Each case overwrites its field, so a later occurrence replaces
     * an earlier one; unknown numbers go to handleUnknownField.
     */
    @Override
    public void mergeFrom(Input input, PB_ConfigMauBinh message) throws IOException {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    message.playSeconds = input.readInt32();
                    break;

                case 2:
                    message.finishToRestartSeconds = input.readInt32();
                    break;

                case 3:
                    message.enableReady = input.readBool();
                    break;

                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    /**
     * Writes fields 1 to 3 in order, skipping nulls; the checks also keep a null from being
     * unboxed into the primitive argument of the writer.
     */
    @Override
    public void writeTo(Output output, PB_ConfigMauBinh message) throws IOException {
        if(message.playSeconds != null)
             output.writeInt32(1, message.playSeconds, false);


        if(message.finishToRestartSeconds != null)
             output.writeInt32(2, message.finishToRestartSeconds, false);


        if(message.enableReady != null)
             output.writeBool(3, message.enableReady, false);

    }

    /**
     * Reverse of __fieldMap: 2 gives "finishToRestartSeconds", and any number outside 1 to 3 gives
     * null.
     */
    public String getFieldName(int number) {
        switch(number)
        {
            case 1: return "playSeconds";
            case 2: return "finishToRestartSeconds";
            case 3: return "enableReady";
            default: return null;
        }
    }

    /**
     * Looks the name up in __fieldMap; an unknown name such as "turnSeconds" gives 0, a number no
     * field uses.
     */
    public int getFieldNumber(String name) {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

}
