/*
 * Holds four optional integers, roomId, roomNumber, gameType and roomType, and encodes them as a
 * protostuff message whose class doubles as its schema. mergeFrom maps tags 1 to 4 onto the
 * fields, and writeTo emits them in the same tag order, leaving out any that are null.
 * readExternal and writeExternal wrap the same pair in GraphIOUtil's length-delimited format, so
 * the object also works with Java Externalizable streams.
 */
package game.client.message.protobuf.ingame.common;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_RoomJoin implements Message<PB_RoomJoin>, Schema<PB_RoomJoin>, Externalizable {

    /**
     * The class declares no constructor, so the implicit public no-argument one serves both
     * Externalizable and newMessage. This instance is the schema object that every static accessor
     * hands out.
     */
    static final PB_RoomJoin DEFAULT_INSTANCE = new PB_RoomJoin();

    static public Schema<PB_RoomJoin> getSchema() {
        return DEFAULT_INSTANCE;
    }

    static public PB_RoomJoin getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Integer roomId;
    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    private Integer roomNumber;
    public Integer getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(Integer roomNumber) {
        this.roomNumber = roomNumber;
    }

    private Integer gameType;
    public Integer getGameType() {
        return gameType;
    }

    public void setGameType(Integer gameType) {
        this.gameType = gameType;
    }

    private Integer roomType;
    public Integer getRoomType() {
        return roomType;
    }

    public void setRoomType(Integer roomType) {
        this.roomType = roomType;
    }

    /**
     * Merges into this object rather than resetting it: fields absent from the stream keep
     * whatever values they held before the call.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_RoomJoin> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_RoomJoin newMessage() {
        return new PB_RoomJoin();
    }

    public Class<PB_RoomJoin> typeClass() {
        return PB_RoomJoin.class;
    }

    public String messageName() {
        return PB_RoomJoin.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_RoomJoin.class.getName();
    }

    /**
     * Returns true for any message, since none of the four fields is required for encoding to
     * succeed.
     */
    public boolean isInitialized(PB_RoomJoin message) {
        return true;
    }

    /**
     * Returns null for every number. mergeFrom and writeTo work from tag numbers alone and never
     * look up names.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

    public void mergeFrom(Input input, PB_RoomJoin message) throws IOException {
        // Loops until readFieldNumber returns 0 at the end of the message. Repeated tags
        // overwrite, so two tag-2 entries of 5 and 9 leave roomNumber at 9.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    message.roomId = input.readInt32();
                    break;

                case 2:
                    message.roomNumber = input.readInt32();
                    break;

                case 3:
                    message.gameType = input.readInt32();
                    break;

                case 4:
                    message.roomType = input.readInt32();
                    break;

                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }


    public void writeTo(Output output, PB_RoomJoin message) throws IOException {
        if(message.roomId != null)
            output.writeInt32(1, message.roomId.intValue(), false);

        if(message.roomNumber != null)
            output.writeInt32(2, message.roomNumber.intValue(), false);

        if(message.gameType != null)
            output.writeInt32(3, message.gameType.intValue(), false);

        if(message.roomType != null)
            output.writeInt32(4, message.roomType.intValue(), false);
    }
}
