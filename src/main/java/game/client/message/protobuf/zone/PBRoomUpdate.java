/*
 * Describes a change to one room: id, stakes, whether a game is playing, user count and whether
 * the room is locked, as protobuf fields 1 to 5. The class is its own protostuff schema, returned
 * through a shared default instance, and Java serialization reuses that schema via writeExternal
 * and readExternal. Every field is a boxed type so that null can mean not sent. writeTo emits only
 * the non-null fields in ascending number order, so an update that sets just userCount to 4
 * produces a single field 4 entry. mergeFrom sets only what it reads and leaves the other fields
 * as they were.
 */
package game.client.message.protobuf.zone;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PBRoomUpdate implements Message<PBRoomUpdate>, Schema<PBRoomUpdate>, Externalizable
{
    public static Schema<PBRoomUpdate> getSchema() {
        return PBRoomUpdate.DEFAULT_INSTANCE;
    }
    
    public static PBRoomUpdate getDefaultInstance() {
        return PBRoomUpdate.DEFAULT_INSTANCE;
    }

    public Schema<PBRoomUpdate> cachedSchema()
    {
        return PBRoomUpdate.DEFAULT_INSTANCE;
    }
    
    static final PBRoomUpdate DEFAULT_INSTANCE;

    /**
     * Each field is null until set or read; readers of an update must treat null as not included
     * in this update rather than as zero or false.
     */
    private Integer roomId;
    private Integer stakes;
    private Boolean playing;
    private Integer userCount;
    private Boolean locked;
    
    public PBRoomUpdate() {
    }
    
    public Integer getRoomId() {
        return this.roomId;
    }
    
    public void setRoomId(final Integer roomId) {
        this.roomId = roomId;
    }
    
    public Integer getStakes() {
        return this.stakes;
    }
    
    public void setStakes(final Integer stakes) {
        this.stakes = stakes;
    }
    
    public Boolean getPlaying() {
        return this.playing;
    }
    
    public void setPlaying(final Boolean playing) {
        this.playing = playing;
    }
    
    public Integer getUserCount() {
        return this.userCount;
    }
    
    public void setUserCount(final Integer userCount) {
        this.userCount = userCount;
    }
    
    public Boolean getLocked() {
        return this.locked;
    }
    
    public void setLocked(final Boolean locked) {
        this.locked = locked;
    }
    
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    @Override
    public void readExternal(final ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    @Override
    public PBRoomUpdate newMessage() {
        return new PBRoomUpdate();
    }
    
    public Class<PBRoomUpdate> typeClass() {
        return PBRoomUpdate.class;
    }
    
    public String messageName() {
        return PBRoomUpdate.class.getSimpleName();
    }
    
    public String messageFullName() {
        return PBRoomUpdate.class.getName();
    }
    
    @Override
    public boolean isInitialized(final PBRoomUpdate message) {
        return true;
    }
    
    @Override
    public void mergeFrom(final Input input, final PBRoomUpdate message) throws IOException {
        // Loops until readFieldNumber returns 0 at the end of the message; a number that appears
        // twice keeps the last value read.
        int number = input.readFieldNumber(this);
        while (true) {
            switch (number) {
                case 0: {
                    return;
                }
                case 1: {
                    message.roomId = input.readInt32();
                    break;
                }
                case 2: {
                    message.stakes = input.readInt32();
                    break;
                }
                case 3: {
                    // readBool's primitive result is autoboxed, so a received false is stored as
                    // Boolean.FALSE and is told apart from an absent null.
                    message.playing = input.readBool();
                    break;
                }
                case 4: {
                    message.userCount = input.readInt32();
                    break;
                }
                case 5: {
                    message.locked = input.readBool();
                    break;
                }
                default: {
                    // Numbers other than 1 to 5 are handed to the input's handler, so the loop
                    // carries on past them.
                    input.handleUnknownField(number, this);
                    break;
                }
            }
            number = input.readFieldNumber(this);
        }
    }
    
    @Override
    public void writeTo(final Output output, final PBRoomUpdate message) throws IOException {
        // Each value is unboxed only after its null check, so a partially filled update writes
        // without a NullPointerException; false marks these as single fields.
        if (message.roomId != null) {
            output.writeInt32(1, message.roomId.intValue(), false);
        }
        if (message.stakes != null) {
            output.writeInt32(2, message.stakes.intValue(), false);
        }
        if (message.playing != null) {
            output.writeBool(3, message.playing.booleanValue(), false);
        }
        if (message.userCount != null) {
            output.writeInt32(4, message.userCount.intValue(), false);
        }
        if (message.locked != null) {
            output.writeBool(5, message.locked.booleanValue(), false);
        }
    }
    
    /**
     * Returns null for any number; field names are not used by this schema.
     */
    public String getFieldName(final int number) {
        return null;
    }
    
    public int getFieldNumber(final String name) {
        return 0;
    }
    
    static {
        // Created at class initialisation, before any static getter can return it.
        DEFAULT_INSTANCE = new PBRoomUpdate();
    }
}
