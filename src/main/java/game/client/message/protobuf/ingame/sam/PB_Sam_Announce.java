/*
 * Carries one announce message with a single optional integer, announcePosition, under tag 1. The
 * class is its own protostuff schema. mergeFrom reads until field 0, and writeTo writes tag 1 only
 * when the value is non-null. Java serialization reuses the same encoding through GraphIOUtil with
 * a length prefix.
 */
package game.client.message.protobuf.ingame.sam;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Sam_Announce implements Message<PB_Sam_Announce>, Schema<PB_Sam_Announce>, Externalizable {

    /**
     * The same object is returned as schema and as default instance, so any data set on it is seen
     * by every caller.
     */
    static final PB_Sam_Announce DEFAULT_INSTANCE = new PB_Sam_Announce();

    public static Schema<PB_Sam_Announce> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_Announce getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Null means absent; a value of 0 is still written, since only null is skipped.
     */
    private Integer announcePosition;

    public Integer getAnnouncePosition() {
        return announcePosition;
    }
    public void setAnnouncePosition(Integer announcePosition) {
        this.announcePosition = announcePosition;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Length-prefixed read merged into this object; without tag 1 in the stream,
        // announcePosition keeps its current value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Sam_Announce> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Sam_Announce newMessage() {
        return new PB_Sam_Announce();
    }

    public Class<PB_Sam_Announce> typeClass() {
        return PB_Sam_Announce.class;
    }

    public String messageName() {
        return PB_Sam_Announce.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Sam_Announce.class.getName();
    }

    public boolean isInitialized(PB_Sam_Announce message) {
        return true;
    }

    public void mergeFrom(Input input, PB_Sam_Announce message) throws IOException {
        // Stops at field number 0; if tag 1 appears twice, the later value overwrites the earlier
        // one.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.announcePosition = input.readInt32();
                    break;
                default:
                    // Any other tag is skipped by the input, leaving announcePosition as it was.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_Sam_Announce message) throws IOException {
        // Example: announcePosition 2 writes one int32 field numbered 1, and null writes an empty
        // message.
        if(null != message.announcePosition)
            output.writeInt32(1, message.announcePosition, false);
    }

    /**
     * Both lookups are empty: null for any number and 0 for any name.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
