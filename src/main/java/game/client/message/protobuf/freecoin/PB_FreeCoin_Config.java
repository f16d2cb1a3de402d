/*
 * Holds the free-coin reward settings as one protostuff message that also acts as its own schema.
 * writeTo emits each non-null field under a tag from 1 to 11, in declaration order, and mergeFrom
 * reads those tags back into the same fields. DEFAULT_INSTANCE is the schema object handed out by
 * getSchema and cachedSchema. Java serialization goes through readExternal and writeExternal,
 * which delegate to GraphIOUtil with this object as both message and schema. Every field is a
 * nullable wrapper, so null marks a value that was never sent rather than zero, empty or false.
 */
package game.client.message.protobuf.freecoin;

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

public final class PB_FreeCoin_Config
        implements Message<PB_FreeCoin_Config>, Schema<PB_FreeCoin_Config>, Externalizable {


    /**
     * Shared instance returned by getSchema, cachedSchema and getDefaultInstance alike; it is
     * mutable, so calling a setter on it changes what every one of those callers sees.
     */
    static final PB_FreeCoin_Config DEFAULT_INSTANCE = new PB_FreeCoin_Config();

    /**
     * Tags 1 through 11 follow the declaration order of these fields; a null here is left out by
     * writeTo, which keeps it distinct from an explicit 0 after a round trip.
     */
    private Integer fbLikeCoinAmount;
    private Integer fbLikeGoldAmount;
    private Integer fbShareCoinAmount;
    private Integer fbShareGoldAmount;
    private String fbShareCaption;
    private String fbShareDesciption;
    private String fbShareLink;
    private Integer rateAppGoldAmount;
    private Integer rateAppCoinAmount;
    /**
     * Tags 10 and 11 are Boolean wrappers, so each flag has three states: null when unset, true
     * and false.
     */
    private Boolean disableGiftCode;
    private Boolean disableRateApp;

    public static Schema<PB_FreeCoin_Config> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_FreeCoin_Config getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Integer getFbLikeCoinAmount() {
        return fbLikeCoinAmount;
    }

    public void setFbLikeCoinAmount(Integer fbLikeCoinAmount) {
        this.fbLikeCoinAmount = fbLikeCoinAmount;
    }

    public Integer getFbLikeGoldAmount() {
        return fbLikeGoldAmount;
    }

    public void setFbLikeGoldAmount(Integer fbLikeGoldAmount) {
        this.fbLikeGoldAmount = fbLikeGoldAmount;
    }

    public Integer getFbShareCoinAmount() {
        return fbShareCoinAmount;
    }

    public void setFbShareCoinAmount(Integer fbShareCoinAmount) {
        this.fbShareCoinAmount = fbShareCoinAmount;
    }

    public Integer getFbShareGoldAmount() {
        return fbShareGoldAmount;
    }

    public void setFbShareGoldAmount(Integer fbShareGoldAmount) {
        this.fbShareGoldAmount = fbShareGoldAmount;
    }

    public String getFbShareCaption() {
        return fbShareCaption;
    }

    public void setFbShareCaption(String fbShareCaption) {
        this.fbShareCaption = fbShareCaption;
    }

    public String getFbShareDesciption() {
        return fbShareDesciption;
    }

    public void setFbShareDesciption(String fbShareDesciption) {
        this.fbShareDesciption = fbShareDesciption;
    }

    public String getFbShareLink() {
        return fbShareLink;
    }

    public void setFbShareLink(String fbShareLink) {
        this.fbShareLink = fbShareLink;
    }

    public Integer getRateAppGoldAmount() {
        return rateAppGoldAmount;
    }

    public void setRateAppGoldAmount(Integer rateAppGoldAmount) {
        this.rateAppGoldAmount = rateAppGoldAmount;
    }

    public Integer getRateAppCoinAmount() {
        return rateAppCoinAmount;
    }

    public void setRateAppCoinAmount(Integer rateAppCoinAmount) {
        this.rateAppCoinAmount = rateAppCoinAmount;
    }

    public Boolean getDisableGiftCode() {
        return disableGiftCode;
    }

    public void setDisableGiftCode(Boolean disableGiftCode) {
        this.disableGiftCode = disableGiftCode;
    }

    public Boolean getDisableRateApp() {
        return disableRateApp;
    }

    public void setDisableRateApp(Boolean disableRateApp) {
        this.disableRateApp = disableRateApp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_FreeCoin_Config PB_FreeCoin_Config = (PB_FreeCoin_Config) o;
        // Objects.equals treats two nulls as equal, so two configs with the same fields unset
        // compare equal; hashCode hashes the same eleven fields, which keeps the two methods
        // consistent.
        return Objects.equals(fbLikeCoinAmount, PB_FreeCoin_Config.fbLikeCoinAmount) &&
                Objects.equals(fbLikeGoldAmount, PB_FreeCoin_Config.fbLikeGoldAmount) &&
                Objects.equals(fbShareCoinAmount, PB_FreeCoin_Config.fbShareCoinAmount) &&
                Objects.equals(fbShareGoldAmount, PB_FreeCoin_Config.fbShareGoldAmount) &&
                Objects.equals(fbShareCaption, PB_FreeCoin_Config.fbShareCaption) &&
                Objects.equals(fbShareDesciption, PB_FreeCoin_Config.fbShareDesciption) &&
                Objects.equals(fbShareLink, PB_FreeCoin_Config.fbShareLink) &&
                Objects.equals(rateAppGoldAmount, PB_FreeCoin_Config.rateAppGoldAmount) &&
                Objects.equals(rateAppCoinAmount, PB_FreeCoin_Config.rateAppCoinAmount) &&
                Objects.equals(disableGiftCode, PB_FreeCoin_Config.disableGiftCode) &&
                Objects.equals(disableRateApp, PB_FreeCoin_Config.disableRateApp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fbLikeCoinAmount, fbLikeGoldAmount, fbShareCoinAmount, fbShareGoldAmount, fbShareCaption, fbShareDesciption, fbShareLink, rateAppGoldAmount, rateAppCoinAmount, disableGiftCode, disableRateApp);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this object instead of clearing it first, so fields already set and absent
        // from the stream keep their values; the stream is expected to hold one length-delimited
        // message as written by writeExternal.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }


    public Schema<PB_FreeCoin_Config> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_FreeCoin_Config newMessage() {
        return new PB_FreeCoin_Config();
    }

    public Class<PB_FreeCoin_Config> typeClass() {
        return PB_FreeCoin_Config.class;
    }

    public String messageName() {
        return PB_FreeCoin_Config.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_FreeCoin_Config.class.getName();
    }

    @Override
    public boolean isInitialized(PB_FreeCoin_Config message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_FreeCoin_Config message) throws IOException {
        // readFieldNumber returns 0 once the message ends, and that is the only exit from this
        // loop; every other tag is dispatched and then the next tag is read.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Each tag assigns rather than accumulates, so if a tag occurs twice the later
                    // value wins, and fields whose tags are absent keep whatever the target
                    // already held.
                    message.fbLikeCoinAmount = input.readInt32();
                    break;
                case 2:
                    message.fbLikeGoldAmount = input.readInt32();
                    break;
                case 3:
                    message.fbShareCoinAmount = input.readInt32();
                    break;
                case 4:
                    message.fbShareGoldAmount = input.readInt32();
                    break;
                case 5:
                    message.fbShareCaption = input.readString();
                    break;
                case 6:
                    message.fbShareDesciption = input.readString();
                    break;
                case 7:
                    message.fbShareLink = input.readString();
                    break;
                case 8:
                    message.rateAppGoldAmount = input.readInt32();
                    break;
                case 9:
                    message.rateAppCoinAmount = input.readInt32();
                    break;
                case 10:
                    message.disableGiftCode = input.readBool();
                    break;
                case 11:
                    message.disableRateApp = input.readBool();
                    break;
                default:
                    // Tags outside 1 to 11 go to the input's handleUnknownField instead of being
                    // stored, so a message carrying extra fields still parses its known ones.
                    input.handleUnknownField(number, this);
                    break;

            }
        }
    }

    @Override
    public void writeTo(Output output, PB_FreeCoin_Config message) throws IOException {
        // Only non-null fields are written, and the false flag marks each as a single value rather
        // than a repeated one; for example fbLikeCoinAmount 5 with everything else null writes
        // just tag 1 with value 5, and mergeFrom reads that back into an equal config.
        if (message.fbLikeCoinAmount != null)
            output.writeInt32(1, message.fbLikeCoinAmount, false);
        if (message.fbLikeGoldAmount != null)
            output.writeInt32(2, message.fbLikeGoldAmount, false);
        if (message.fbShareCoinAmount != null)
            output.writeInt32(3, message.fbShareCoinAmount, false);
        if (message.fbShareGoldAmount != null)
            output.writeInt32(4, message.fbShareGoldAmount, false);
        if (message.fbShareCaption != null)
            output.writeString(5, message.fbShareCaption, false);
        if (message.fbShareDesciption != null)
            output.writeString(6, message.fbShareDesciption, false);
        if (message.fbShareLink != null)
            output.writeString(7, message.fbShareLink, false);
        if (message.rateAppGoldAmount != null)
            output.writeInt32(8, message.rateAppGoldAmount, false);
        if (message.rateAppCoinAmount != null)
            output.writeInt32(9, message.rateAppCoinAmount, false);
        if (message.disableGiftCode != null)
            output.writeBool(10, message.disableGiftCode, false);
        if (message.disableRateApp != null)
            output.writeBool(11, message.disableRateApp, false);
    }

    /**
     * Every tag number maps to null here and every name maps to 0 below, so fields are identified
     * only by the numeric tags used in mergeFrom and writeTo.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
