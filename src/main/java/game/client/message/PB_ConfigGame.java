/*
 * Holds one optional sub-configuration per game type, each itself a protostuff message, and
 * encodes or decodes them as one message whose fields 1 to 9 carry the nested configs. The class
 * is its own protostuff Schema: the shared DEFAULT_INSTANCE is returned by getSchema and
 * cachedSchema, and writeTo and mergeFrom work only on the message passed to them. Java
 * serialization goes through readExternal and writeExternal, which hand this object to GraphIOUtil
 * as both message and schema. A null field means absent: it is skipped on write and left untouched
 * on read.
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

public final class PB_ConfigGame implements Message<PB_ConfigGame>, Schema<PB_ConfigGame>, Externalizable {

    /**
     * Shared object returned by getSchema, cachedSchema and getDefaultInstance; its own fields
     * play no part in encoding, because writeTo and mergeFrom read and write their message
     * argument.
     */
    static final PB_ConfigGame DEFAULT_INSTANCE = new PB_ConfigGame();

    public static Schema<PB_ConfigGame> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_ConfigGame getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each field holds a nested message or null. The number used for it in mergeFrom and writeTo
     * (1 for commonConfig through 9 for mbConfig, in declaration order) is what ties the Java
     * field to the encoded data, so renumbering breaks reading of data written earlier.
     */
    private PB_ConfigCommon commonConfig;
    private PB_ConfigPhom phomConfig;
    private PB_ConfigTL tlConfig;
    private PB_ConfigLieng liengConfig;
    private PB_ConfigSam samConfig;
    private PB_ConfigBacay bacayConfig;
    private PB_ConfigTX txConfig;
    private PB_ConfigXD xdConfig;
    private PB_ConfigMauBinh mbConfig;

    public PB_ConfigCommon getCommonConfig() {
        return commonConfig;
    }

    public void setCommonConfig(PB_ConfigCommon commonConfig) {
        this.commonConfig = commonConfig;
    }

    public PB_ConfigPhom getPhomConfig() {
        return phomConfig;
    }

    public void setPhomConfig(PB_ConfigPhom phomConfig) {
        this.phomConfig = phomConfig;
    }

    public PB_ConfigTL getTlConfig() {
        return tlConfig;
    }

    public void setTlConfig(PB_ConfigTL tlConfig) {
        this.tlConfig = tlConfig;
    }

    public PB_ConfigLieng getLiengConfig() {
        return liengConfig;
    }

    public void setLiengConfig(PB_ConfigLieng liengConfig) {
        this.liengConfig = liengConfig;
    }

    public PB_ConfigSam getSamConfig() {
        return samConfig;
    }

    public void setSamConfig(PB_ConfigSam samConfig) {
        this.samConfig = samConfig;
    }

    public PB_ConfigBacay getBacayConfig() {
        return bacayConfig;
    }

    public void setBacayConfig(PB_ConfigBacay bacayConfig) {
        this.bacayConfig = bacayConfig;
    }

    public PB_ConfigTX getTxConfig() {
        return txConfig;
    }

    public void setTxConfig(PB_ConfigTX txConfig) {
        this.txConfig = txConfig;
    }

    public PB_ConfigXD getXdConfig() {
        return xdConfig;
    }

    public void setXdConfig(PB_ConfigXD xdConfig) {
        this.xdConfig = xdConfig;
    }

    public PB_ConfigMauBinh getMbConfig() {
        return mbConfig;
    }

    public void setMbConfig(PB_ConfigMauBinh mbConfig) {
        this.mbConfig = mbConfig;
    }

    /**
     * Equal when all nine sub-configs are pairwise equal by their own equals; Objects.equals
     * treats two nulls as equal, so two empty instances compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_ConfigGame that = (PB_ConfigGame) o;
        return Objects.equals(commonConfig, that.commonConfig) &&
            Objects.equals(phomConfig, that.phomConfig) &&
            Objects.equals(tlConfig, that.tlConfig) &&
            Objects.equals(liengConfig, that.liengConfig) &&
            Objects.equals(samConfig, that.samConfig) &&
            Objects.equals(bacayConfig, that.bacayConfig) &&
            Objects.equals(txConfig, that.txConfig) &&
            Objects.equals(xdConfig, that.xdConfig) &&
            Objects.equals(mbConfig, that.mbConfig);
    }

    /**
     * Built from the same nine fields as equals, so equal objects get equal hashes; a null field
     * contributes 0.
     */
    @Override
    public int hashCode() {
        return Objects.hash(commonConfig, phomConfig, tlConfig, liengConfig, samConfig, bacayConfig, txConfig, xdConfig, mbConfig);
    }

    @Override
    public String toString() {
        return "PB_ConfigGame{" + 
            "commonConfig=" + commonConfig +
            ", phomConfig=" + phomConfig +
            ", tlConfig=" + tlConfig +
            ", liengConfig=" + liengConfig +
            ", samConfig=" + samConfig +
            ", bacayConfig=" + bacayConfig +
            ", txConfig=" + txConfig +
            ", xdConfig=" + xdConfig +
            ", mbConfig=" + mbConfig +
            "}";
    }

    /**
     * Merges a length-delimited message from the stream into this instance, so fields absent from
     * the data keep their current values.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    /**
     * Writes a length prefix before the body, which mergeDelimitedFrom in readExternal reads back,
     * so the two calls must stay paired.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_ConfigGame> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_ConfigGame newMessage() {
        return new PB_ConfigGame();
    }

    public Class<PB_ConfigGame> typeClass() {
        return PB_ConfigGame.class;
    }

    public String messageName() {
        return PB_ConfigGame.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_ConfigGame.class.getName();
    }

    /**
     * No field is required, so any message, even one with every field null, counts as complete.
     */
    @Override
    public boolean isInitialized(PB_ConfigGame message) {
        return true;
    }

    /**
     * Reads field numbers until readFieldNumber returns 0, the end-of-message marker. Nested
     * fields go through mergeObject with the current value, so an existing sub-config is merged
     * into rather than replaced, and a null one is created from the sub-schema; any other number
     * goes to handleUnknownField instead of failing the read. Example: data holding only field 3
     * sets tlConfig and leaves the other eight as they were.
     */
    @Override
    public void mergeFrom(Input input, PB_ConfigGame message) throws IOException {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    message.commonConfig = input.mergeObject(message.commonConfig, PB_ConfigCommon.getSchema());
                    break;

                case 2:
                    message.phomConfig = input.mergeObject(message.phomConfig, PB_ConfigPhom.getSchema());
                    break;

                case 3:
                    message.tlConfig = input.mergeObject(message.tlConfig, PB_ConfigTL.getSchema());
                    break;

                case 4:
                    message.liengConfig = input.mergeObject(message.liengConfig, PB_ConfigLieng.getSchema());
                    break;

                case 5:
                    message.samConfig = input.mergeObject(message.samConfig, PB_ConfigSam.getSchema());
                    break;

                case 6:
                    message.bacayConfig = input.mergeObject(message.bacayConfig, PB_ConfigBacay.getSchema());
                    break;

                case 7:
                    message.txConfig = input.mergeObject(message.txConfig, PB_ConfigTX.getSchema());
                    break;

                case 8:
                    message.xdConfig = input.mergeObject(message.xdConfig, PB_ConfigXD.getSchema());
                    break;

                case 9:
                    message.mbConfig = input.mergeObject(message.mbConfig, PB_ConfigMauBinh.getSchema());
                    break;

                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    /**
     * Emits fields in ascending number order and only when non-null, so an instance with only
     * commonConfig set produces a single field 1; the final false is the repeated flag, as each
     * field occurs once.
     */
    @Override
    public void writeTo(Output output, PB_ConfigGame message) throws IOException {
        if(message.commonConfig != null)
             output.writeObject(1, message.commonConfig, PB_ConfigCommon.getSchema(), false);


        if(message.phomConfig != null)
             output.writeObject(2, message.phomConfig, PB_ConfigPhom.getSchema(), false);


        if(message.tlConfig != null)
             output.writeObject(3, message.tlConfig, PB_ConfigTL.getSchema(), false);


        if(message.liengConfig != null)
             output.writeObject(4, message.liengConfig, PB_ConfigLieng.getSchema(), false);


        if(message.samConfig != null)
             output.writeObject(5, message.samConfig, PB_ConfigSam.getSchema(), false);


        if(message.bacayConfig != null)
             output.writeObject(6, message.bacayConfig, PB_ConfigBacay.getSchema(), false);


        if(message.txConfig != null)
             output.writeObject(7, message.txConfig, PB_ConfigTX.getSchema(), false);


        if(message.xdConfig != null)
             output.writeObject(8, message.xdConfig, PB_ConfigXD.getSchema(), false);


        if(message.mbConfig != null)
             output.writeObject(9, message.mbConfig, PB_ConfigMauBinh.getSchema(), false);

    }

    /**
     * No name mapping here: every number gives null, and getFieldNumber below gives 0 for every
     * name, so fields are addressed only by number.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
