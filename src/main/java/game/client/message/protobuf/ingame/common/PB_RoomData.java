/*
 * Carries three optional integers, ownerPosition, roomStakes and gameRule, as a protostuff message
 * whose class is also its own schema. writeTo emits only the non-null fields under tags 1 to 3,
 * and mergeFrom reads them back by tag. A field that was null on write therefore comes back null
 * rather than zero. Java serialization goes through readExternal and writeExternal, which hand
 * this same object to GraphIOUtil as both message and schema.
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

public final class PB_RoomData implements Message<PB_RoomData>, Schema<PB_RoomData>, Externalizable {

    /**
     * Shared instance returned by getSchema, getDefaultInstance and cachedSchema. The schema
     * methods act only on their message argument, so this instance's own fields play no part in
     * encoding.
     */
    static final PB_RoomData DEFAULT_INSTANCE = new PB_RoomData();

    static public Schema<PB_RoomData> getSchema() {
        return DEFAULT_INSTANCE;
    }

    static public PB_RoomData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Integer ownerPosition;
    public Integer getOwnerPosition() {
        return ownerPosition;
    }

    public void setOwnerPosition(Integer ownerPosition) {
        this.ownerPosition = ownerPosition;
    }

    private Integer roomStakes;
    public Integer getRoomStakes() {
        return roomStakes;
    }

    public void setRoomStakes(Integer roomStakes) {
        this.roomStakes = roomStakes;
    }

    private Integer gameRule;
    public Integer getGameRule() {
        return gameRule;
    }

    public void setGameRule(Integer gameRule) {
        this.gameRule = gameRule;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_RoomData> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_RoomData newMessage() {
        return new PB_RoomData();
    }

    public Class<PB_RoomData> typeClass() {
        return PB_RoomData.class;
    }

    public String messageName() {
        return PB_RoomData.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_RoomData.class.getName();
    }

    public boolean isInitialized(PB_RoomData message) {
        return true;
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

    public void mergeFrom(Input input, PB_RoomData message) throws IOException {
        // readFieldNumber yields 0 at the end of the message, which ends the loop. A tag seen
        // twice overwrites the earlier value, so the last one wins.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    message.ownerPosition = input.readInt32();
                    break;

                case 2:
                    message.roomStakes = input.readInt32();
                    break;

                case 3:
                    message.gameRule = input.readInt32();
                    break;

                // Unknown tags are skipped through the input instead of failing the read.
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }


    public void writeTo(Output output, PB_RoomData message) throws IOException {
        // Example: ownerPosition 3, roomStakes null and gameRule 1 write only tags 1 and 3. The
        // false flag marks each as a single, non-repeated value.
        if(message.ownerPosition != null)
            output.writeInt32(1, message.ownerPosition.intValue(), false);

        if(message.roomStakes != null)
            output.writeInt32(2, message.roomStakes.intValue(), false);

        if(message.gameRule != null)
            output.writeInt32(3, message.gameRule.intValue(), false);
    }
}
