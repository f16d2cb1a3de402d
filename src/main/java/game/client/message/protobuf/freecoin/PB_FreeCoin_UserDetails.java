/*
 * Records three yes/no flags as a protostuff message that acts as its own schema, with tags 1, 2
 * and 3 matching the field order. writeTo emits only the flags that are non-null. mergeFrom sets
 * each flag whose tag it reads and stops at tag 0. readExternal and writeExternal route Java
 * serialization through GraphIOUtil. Because the flags are Boolean wrappers, each has three
 * states: null when unset, true and false.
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

public final class PB_FreeCoin_UserDetails
        implements Message<PB_FreeCoin_UserDetails>, Schema<PB_FreeCoin_UserDetails>, Externalizable {


    /**
     * Shared instance returned by getSchema, cachedSchema and getDefaultInstance; being mutable, a
     * setter called on it changes what all of those callers receive.
     */
    static final PB_FreeCoin_UserDetails DEFAULT_INSTANCE = new PB_FreeCoin_UserDetails();

    private Boolean likedFb;
    private Boolean sharedFb;
    private Boolean ratedApp;

    public static Schema<PB_FreeCoin_UserDetails> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_FreeCoin_UserDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Boolean getLikedFb() {
        return likedFb;
    }

    public void setLikedFb(Boolean likedFb) {
        this.likedFb = likedFb;
    }

    public Boolean getSharedFb() {
        return sharedFb;
    }

    public void setSharedFb(Boolean sharedFb) {
        this.sharedFb = sharedFb;
    }

    public Boolean getRatedApp() {
        return ratedApp;
    }

    public void setRatedApp(Boolean ratedApp) {
        this.ratedApp = ratedApp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_FreeCoin_UserDetails PB_FreeCoin_UserDetails = (PB_FreeCoin_UserDetails) o;
        // Compares all three flags null-safely, so two objects with the same flags unset are
        // equal, matching hashCode over the same three fields.
        return Objects.equals(likedFb, PB_FreeCoin_UserDetails.likedFb) &&
                Objects.equals(sharedFb, PB_FreeCoin_UserDetails.sharedFb) &&
                Objects.equals(ratedApp, PB_FreeCoin_UserDetails.ratedApp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(likedFb, sharedFb, ratedApp);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this object without clearing it, so a flag absent from the stream keeps its
        // current value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }


    public Schema<PB_FreeCoin_UserDetails> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_FreeCoin_UserDetails newMessage() {
        return new PB_FreeCoin_UserDetails();
    }

    public Class<PB_FreeCoin_UserDetails> typeClass() {
        return PB_FreeCoin_UserDetails.class;
    }

    public String messageName() {
        return PB_FreeCoin_UserDetails.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_FreeCoin_UserDetails.class.getName();
    }

    @Override
    public boolean isInitialized(PB_FreeCoin_UserDetails message) {
        // None of the flags is required, so an object with all three null is accepted and writes
        // no fields.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_FreeCoin_UserDetails message) throws IOException {
        // The loop ends only when readFieldNumber returns 0 at the end of the message; a repeated
        // tag overwrites the earlier value.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.likedFb = input.readBool();
                    break;
                case 2:
                    message.sharedFb = input.readBool();
                    break;
                case 3:
                    message.ratedApp = input.readBool();
                    break;
                default:
                    // Tags other than 1 to 3 are handed to the input rather than stored, so extra
                    // fields in a message do not stop the known flags from being read.
                    input.handleUnknownField(number, this);
                    break;

            }
        }
    }

    @Override
    public void writeTo(Output output, PB_FreeCoin_UserDetails message) throws IOException {
        // A null flag is omitted entirely, so after a round trip it reads back as null rather than
        // false; for example, likedFb true with the others null writes only tag 1.
        if (message.likedFb != null)
            output.writeBool(1, message.likedFb, false);
        if (message.sharedFb != null)
            output.writeBool(2, message.sharedFb, false);
        if (message.ratedApp != null)
            output.writeBool(3, message.ratedApp, false);
    }

    /**
     * No name table exists: numbers map to null and names map to 0, leaving the tags in mergeFrom
     * and writeTo as the sole field mapping.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
