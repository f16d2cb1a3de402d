/*
 * Describes a room-join request or notice with four optional 32-bit integers: room id, room
 * number, game type and room type, under field numbers 1 to 4. The class is its own protostuff
 * schema, with mergeFrom setting each value as its number appears and writeTo writing each
 * non-null value under the same number. Java serialisation reuses these methods with a
 * length-delimited graph encoding. Equality and hashing cover all four values, so two joins with
 * the same numbers and the same absent fields compare equal.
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

public final class PB_RoomJoin implements Message<PB_RoomJoin>, Schema<PB_RoomJoin>, Externalizable {
    static final PB_RoomJoin DEFAULT_INSTANCE = new PB_RoomJoin();
    public static Schema<PB_RoomJoin> getSchema() {return DEFAULT_INSTANCE;}
    public static PB_RoomJoin getDefaultInstance() {return DEFAULT_INSTANCE;}

    /**
     * Boxed so that an unset value stays null and is left out on write, while an explicit 0 is
     * still sent.
     */
    private Integer roomId;
    public Integer getRoomId() {return roomId;}
    public void setRoomId(Integer roomId) {this.roomId=roomId;}

    private Integer roomNumber;
    public Integer getRoomNumber() {return roomNumber;}
    public void setRoomNumber(Integer roomNumber) {this.roomNumber=roomNumber;}

    private Integer gameType;
    public Integer getGameType() {return gameType;}
    public void setGameType(Integer gameType) {this.gameType=gameType;}

    private Integer roomType;
    public Integer getRoomType() {return roomType;}
    public void setRoomType(Integer roomType) {this.roomType=roomType;}
    // java serialize
    @Override public boolean equals(Object o) {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;
        PB_RoomJoin result = (PB_RoomJoin)o;
        // Null-safe per-field comparison; all four must match for equality.
        return Objects.equals(roomId, result.roomId) && Objects.equals(roomNumber, result.roomNumber) && Objects.equals(gameType, result.gameType) && Objects.equals(roomType, result.roomType);
    }
    @Override public int hashCode() {
        // Built from the same four fields as equals, keeping hash codes consistent with it.
        return Objects.hash(roomId, roomNumber, gameType, roomType);
    }
    @Override public void readExternal(ObjectInput input) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }
    @Override public void writeExternal(ObjectOutput output) throws IOException {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }
    // message method
    public Schema<PB_RoomJoin> cachedSchema() {return DEFAULT_INSTANCE;}
    public PB_RoomJoin newMessage() {return new PB_RoomJoin();}
    public Class<PB_RoomJoin> typeClass() {return PB_RoomJoin.class;}
    public String messageName() {return PB_RoomJoin.class.getSimpleName();}
    public String messageFullName() {return PB_RoomJoin.class.getName();}
    public boolean isInitialized(PB_RoomJoin message) {return true;}
    public void mergeFrom(Input input, PB_RoomJoin message) throws IOException {
        // Reads numbers until 0; a field seen twice keeps its last value.
        for(int n=input.readFieldNumber(this); ; n=input.readFieldNumber(this))
            switch(n) {
                case 0: return;
                case 1: message.roomId=input.readInt32(); break;
                case 2: message.roomNumber=input.readInt32(); break;
                case 3: message.gameType=input.readInt32(); break;
                case 4: message.roomType=input.readInt32(); break;
                // Numbers other than 1 to 4 are skipped so extra fields from a sender do not stop
                // parsing.
                default:input.handleUnknownField(n, this); break;
            }
    }
    public void writeTo(Output output, PB_RoomJoin message) throws IOException {
        // Null checks keep unset fields off the wire and avoid unboxing a null Integer.
        if(message.roomId != null)
            output.writeInt32(1, message.roomId, false);
        if(message.roomNumber != null)
            output.writeInt32(2, message.roomNumber, false);
        if(message.gameType != null)
            output.writeInt32(3, message.gameType, false);
        if(message.roomType != null)
            output.writeInt32(4, message.roomType, false);
    }
    /**
     * No name lookups are supported: any number maps to null and any name to 0.
     */
    public String getFieldName(int number) {return null;}
    public int getFieldNumber(String name) {return 0;}
}
