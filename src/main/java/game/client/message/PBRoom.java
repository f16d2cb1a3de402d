/*
 * Holds seven optional fields under numbers 1 to 7: four 32-bit integers, two booleans and a
 * string. The class acts as its own protostuff schema. PBRoomList decodes and encodes each of its
 * list entries through PBRoom.getSchema(), so this mergeFrom and writeTo also run for every nested
 * entry. A null field means absent and is left off the wire.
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

public final class PBRoom implements Message<PBRoom>, Schema<PBRoom>, Externalizable {

    /**
     * PBRoomList passes this object as the schema for every nested entry, so a setter call on it
     * would change the shared empty message.
     */
    static final PBRoom DEFAULT_INSTANCE = new PBRoom();

    public static Schema<PBRoom> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PBRoom getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    //fields
    private Integer roomId;
    private Integer stakes;
    /**
     * Has three states: null is not written at all, while false and true are both written, because
     * writeTo checks for null rather than for truth; a reader can therefore tell an explicit false
     * from a missing value.
     */
    private Boolean playing;
    private Integer userCount;
    private Integer size;
    private String gameRuleType;
    private Boolean locked;

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public Integer getStakes() {
        return stakes;
    }

    public void setStakes(Integer stakes) {
        this.stakes = stakes;
    }

    public Boolean getPlaying() {
        return playing;
    }

    public void setPlaying(Boolean playing) {
        this.playing = playing;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getGameRuleType() {
        return gameRuleType;
    }

    public void setGameRuleType(String gameRuleType) {
        this.gameRuleType = gameRuleType;
    }

    public Boolean getLocked() {
        return locked;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        PBRoom pbRoom = (PBRoom) o;
        // Compares all seven fields by value, with null matching only null, so an unset locked
        // differs from locked set to false.
        return Objects.equals(roomId, pbRoom.roomId) && Objects.equals(stakes, pbRoom.stakes) && Objects.equals(playing, pbRoom.playing) && Objects.equals(userCount, pbRoom.userCount) && Objects.equals(size, pbRoom.size) && Objects.equals(gameRuleType, pbRoom.gameRuleType) && Objects.equals(locked, pbRoom.locked);
    }

    @Override
    public int hashCode() {
        return Objects.hash(roomId, stakes, playing, userCount, size, gameRuleType, locked);
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // Java serialization goes through the protostuff encoding below rather than default field
        // serialization.
        GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        // Writes the message with a length prefix so readExternal, which merges into this
        // instance, stops exactly at its end.
        GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
    }

    public Schema<PBRoom> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PBRoom newMessage() {
        return new PBRoom();
    }

    public Class<PBRoom> typeClass() {
        return PBRoom.class;
    }

    public String messageName() {
        return PBRoom.class.getSimpleName();
    }

    public String messageFullName() {
        return PBRoom.class.getName();
    }

    @Override
    public boolean isInitialized(PBRoom message) {
        // No field is required, so any instance is complete, including one with every field null.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PBRoom message) throws IOException {
        // Inside a PBRoomList entry, readFieldNumber returns 0 at the end of that nested entry,
        // which hands control back to PBRoomList.mergeFrom.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.roomId = input.readInt32();
                    break;
                case 2:
                    message.stakes = input.readInt32();
                    break;
                case 3:
                    // readBool gives a primitive boolean, autoboxed, so a received field 3 always
                    // leaves playing non-null.
                    message.playing = input.readBool();
                    break;
                case 4:
                    message.userCount = input.readInt32();
                    break;
                case 5:
                    message.size = input.readInt32();
                    break;
                case 6:
                    message.gameRuleType = input.readString();
                    break;
                case 7:
                    message.locked = input.readBool();
                    break;
                // Unknown tags are passed to input.handleUnknownField(number, this) so later fields added by a
                // sender do not break this reader.
                default:
                    input.handleUnknownField(number, this);
                    break;

            }
        }
    }

    @Override
    public void writeTo(Output output, PBRoom message) throws IOException {
        // Each null check keeps unboxing from throwing and omits absent fields; false marks a
        // non-repeated field.
        if(message.roomId != null)
            output.writeInt32(1, message.roomId, false);

        if(message.stakes != null)
            output.writeInt32(2, message.stakes, false);

        if(message.playing != null)
            output.writeBool(3, message.playing, false);

        if(message.userCount != null)
            output.writeInt32(4, message.userCount, false);

        if(message.size != null)
            output.writeInt32(5, message.size, false);

        if(message.gameRuleType != null)
            output.writeString(6, message.gameRuleType, false);

        // A locked of Boolean.FALSE passes this check and is written, which keeps the
        // null-versus-false distinction through a round trip.
        if(message.locked != null)
            output.writeBool(7, message.locked, false);
    }

    public String getFieldName(int i) {
        return null;
    }

    public int getFieldNumber(String s) {
        return 0;
    }

}
