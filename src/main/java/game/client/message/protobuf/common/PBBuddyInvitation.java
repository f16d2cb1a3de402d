/*
 * Holds one invitation record, an integer id plus three strings, and serves as its own protostuff
 * Schema so the same class maps between objects and protobuf fields numbered 1 to 4. A single
 * static DEFAULT_INSTANCE is returned by getSchema, getDefaultInstance and cachedSchema.
 * writeExternal and readExternal pass this object to GraphIOUtil as both message and schema.
 * writeTo emits only non-null fields and mergeFrom assigns only the fields it reads, so a null
 * field round-trips as absent and stays null in a fresh object.
 */
package game.client.message.protobuf.common;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PBBuddyInvitation implements Externalizable, Schema<PBBuddyInvitation> {
    /**
     * Shared by every caller of getSchema, getDefaultInstance and cachedSchema; its own fields
     * start out null.
     */
    static final PBBuddyInvitation DEFAULT_INSTANCE = new PBBuddyInvitation();
    /**
     * Boxed so that null can mean not set: writeTo skips a null field and mergeFrom assigns only
     * the fields present in the input.
     */
    private Integer id;
    private String inviter;
    private String inviterAvatar;
    private String inviterFullname;

    public static Schema<PBBuddyInvitation> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PBBuddyInvitation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getInviter() {
        return inviter;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public String getInviterAvatar() {
        return inviterAvatar;
    }

    public void setInviterAvatar(String inviterAvatar) {
        this.inviterAvatar = inviterAvatar;
    }

    public String getInviterFullname() {
        return inviterFullname;
    }

    public void setInviterFullname(String inviterFullname) {
        this.inviterFullname = inviterFullname;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this object rather than replacing it, so fields absent from the stream keep
        // whatever values they had before the call.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Writes a length prefix before the message, which the delimited read in readExternal
        // expects, so the two must stay paired.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PBBuddyInvitation> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PBBuddyInvitation newMessage() {
        return new PBBuddyInvitation();
    }

    public Class<PBBuddyInvitation> typeClass() {
        return PBBuddyInvitation.class;
    }

    public String messageName() {
        return PBBuddyInvitation.class.getSimpleName();
    }

    public String messageFullName() {
        return PBBuddyInvitation.class.getName();
    }

    @Override
    public boolean isInitialized(PBBuddyInvitation message) {
        // No field is required, so any mix of present and absent fields is accepted.
        return true;
    }

    /**
     * Reads field numbers until input.readFieldNumber(this) returns 0. A field that is absent keeps its current
     * value in message, so reading into a reused object keeps old data.
     */
    @Override
    public void mergeFrom(Input input, PBBuddyInvitation message) throws IOException {
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.id = input.readInt32();
                    break;
                case 2:
                    message.inviter = input.readString();
                    break;
                case 3:
                    message.inviterAvatar = input.readString();
                    break;
                case 4:
                    message.inviterFullname = input.readString();
                    break;
                default:
                    // Field numbers other than 1 to 4 are handed to the input, so input carrying
                    // extra fields still parses without touching any of the four fields.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PBBuddyInvitation message) throws IOException {
        if (message.id != null) {
            // The false argument marks a single, not repeated, value; the field numbers used here
            // must match the cases in mergeFrom.
            output.writeInt32(1, message.id, false);
        }
        if (message.inviter != null) {
            output.writeString(2, message.inviter, false);
        }
        if (message.inviterAvatar != null) {
            output.writeString(3, message.inviterAvatar, false);
        }
        if (message.inviterFullname != null) {
            output.writeString(4, message.inviterFullname, false);
        }
    }

    public String getFieldName(int number) {
        // Returns null for every number; the numbered read and write paths above never call it.
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
