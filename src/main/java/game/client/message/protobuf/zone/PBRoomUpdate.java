package game.client.message.protobuf.zone;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Partial room state: any field left null is not sent at all, so a reader can tell a value that is
 * missing from a false or 0 value.
 */
public final class PBRoomUpdate implements v<PBRoomUpdate>, Externalizable
{
    public static v<PBRoomUpdate> getSchema() {
        return PBRoomUpdate.DEFAULT_INSTANCE;
    }
    
    public static PBRoomUpdate getDefaultInstance() {
        return PBRoomUpdate.DEFAULT_INSTANCE;
    }

    public v<PBRoomUpdate> cachedSchema()
    {
        return PBRoomUpdate.DEFAULT_INSTANCE;
    }
    
    static final PBRoomUpdate DEFAULT_INSTANCE;

    /**
     * Boxed types are used so null means not sent; unboxing a missing field would throw.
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
        h.a(out, this, this);
    }
    
    @Override
    public void readExternal(final ObjectInput in) throws IOException {
        h.a(in, this, this);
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
    
    /**
     * A repeated field number replaces the earlier value; stakes and userCount come in as ints,
     * and playing and locked as booleans.
     */
    @Override
    public void mergeFrom(final m input, final PBRoomUpdate message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0: {
                    return;
                }
                case 1: {
                    message.roomId = input.f();
                    break;
                }
                case 2: {
                    message.stakes = input.f();
                    break;
                }
                case 3: {
                    // Fields 3 and 5 are read as booleans and fields 1, 2 and 4 as ints; changing
                    // a field's type means changing both this and writeTo.
                    message.playing = input.g();
                    break;
                }
                case 4: {
                    message.userCount = input.f();
                    break;
                }
                case 5: {
                    message.locked = input.g();
                    break;
                }
                default: {
                    input.a(number, this);
                    break;
                }
            }
            number = input.a(this);
        }
    }
    
    @Override
    public void writeTo(final p output, final PBRoomUpdate message) throws IOException {
        if (message.roomId != null) {
            output.a(1, message.roomId.intValue(), false);
        }
        if (message.stakes != null) {
            output.a(2, message.stakes.intValue(), false);
        }
        if (message.playing != null) {
            // The stored Boolean is unboxed only after the null check above, so a missing flag is
            // never sent as false.
            output.a(3, message.playing.booleanValue(), false);
        }
        if (message.userCount != null) {
            output.a(4, message.userCount.intValue(), false);
        }
        if (message.locked != null) {
            output.a(5, message.locked.booleanValue(), false);
        }
    }
    
    public String getFieldName(final int number) {
        return null;
    }
    
    public int getFieldNumber(final String name) {
        return 0;
    }
    
    static {
        DEFAULT_INSTANCE = new PBRoomUpdate();
    }
}
