/*
 * Wraps a single optional int32 setting, field number 1, as a protostuff message that is its own
 * schema. Java serialization is routed through the same writeTo and mergeFrom with a length
 * prefix.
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

final public class PB_ConfigCommon implements Message<PB_ConfigCommon>, Schema<PB_ConfigCommon>, Externalizable {

    public static Schema<PB_ConfigCommon> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_ConfigCommon getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static final PB_ConfigCommon DEFAULT_INSTANCE = new PB_ConfigCommon();

    /**
     * Null means unset: writeTo then writes nothing, and a read leaves the field as it was. Zero
     * is written, so 0 and null stay distinct.
     */
    private Integer startGameCountdownSeconds;

    // getters and setters

    // startGameCountdownSeconds

    public Integer getStartGameCountdownSeconds() {
        return startGameCountdownSeconds;
    }

    public void setStartGameCountdownSeconds(Integer startGameCountdownSeconds) {
        this.startGameCountdownSeconds = startGameCountdownSeconds;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Merges a length-prefixed message into this object, using this object as the schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_ConfigCommon> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_ConfigCommon newMessage() {
        return new PB_ConfigCommon();
    }

    public Class<PB_ConfigCommon> typeClass() {
        return PB_ConfigCommon.class;
    }

    public String messageName() {
        return PB_ConfigCommon.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_ConfigCommon.class.getName();
    }

    public boolean isInitialized(PB_ConfigCommon message) {
        return true;
    }

    public void mergeFrom(Input input, PB_ConfigCommon message) throws IOException {
        // Any number other than 1 goes to handleUnknownField, so a message with extra fields can
        // still be read. If field 1 appears more than once, the last value is kept.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.startGameCountdownSeconds = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_ConfigCommon message) throws IOException {
        if (message.startGameCountdownSeconds != null)
            output.writeInt32(1, message.startGameCountdownSeconds.intValue(), false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

    // hash, equals

    public int hashCode() {
        // Hashes the one field that equals compares, so equal messages hash alike, including when
        // both are null.
        return Objects.hash(startGameCountdownSeconds);
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        final PB_ConfigCommon other = (PB_ConfigCommon) o;
        return Objects.equals(startGameCountdownSeconds, other.startGameCountdownSeconds);
    }

}
