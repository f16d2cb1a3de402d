/*
 * Holds one room add/remove notice: an optional nested room and an optional integer room id, both
 * of which are null until set or read. The class acts as its own protostuff schema, so the shared
 * default instance is what getSchema hands out, and mergeFrom and writeTo map field 1 to the room
 * and field 2 to the id. Java serialization goes through writeExternal and readExternal, which
 * reuse the same schema in length-prefixed graph form. Only non-null fields are written. Reading
 * fills whichever fields arrive, in any order.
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

public final class PBRoomAddRemoveMessage implements Message<PBRoomAddRemoveMessage>, Schema<PBRoomAddRemoveMessage>, Externalizable
{
    /**
     * Returns the shared default instance as the schema; no new object is created per call, so
     * callers that set fields on it change the object every getSchema caller shares.
     */
    public static Schema<PBRoomAddRemoveMessage> getSchema() {
        return PBRoomAddRemoveMessage.DEFAULT_INSTANCE;
    }
    
    public static PBRoomAddRemoveMessage getDefaultInstance() {
        return PBRoomAddRemoveMessage.DEFAULT_INSTANCE;
    }

    public Schema<PBRoomAddRemoveMessage> cachedSchema()
    {
        return PBRoomAddRemoveMessage.DEFAULT_INSTANCE;
    }
    
    static final PBRoomAddRemoveMessage DEFAULT_INSTANCE;
    /**
     * Null means the field is absent; writeTo skips it and mergeFrom only sets it when field 1
     * arrives.
     */
    private PBRoom room;
    private Integer roomId;
    
    public PBRoomAddRemoveMessage() {
    }
    
    public PBRoom getRoom() {
        return this.room;
    }
    
    public void setRoom(final PBRoom room) {
        this.room = room;
    }
    
    public Integer getRoomId() {
        return this.roomId;
    }
    
    public void setRoomId(final Integer roomId) {
        this.roomId = roomId;
    }
    
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        // Writes a length prefix before the body, which lets readExternal stop at the end of this
        // object inside a larger ObjectOutput stream.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    @Override
    public void readExternal(final ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    @Override
    public PBRoomAddRemoveMessage newMessage() {
        return new PBRoomAddRemoveMessage();
    }
    
    public Class<PBRoomAddRemoveMessage> typeClass() {
        return PBRoomAddRemoveMessage.class;
    }
    
    public String messageName() {
        return PBRoomAddRemoveMessage.class.getSimpleName();
    }
    
    public String messageFullName() {
        return PBRoomAddRemoveMessage.class.getName();
    }
    
    @Override
    public boolean isInitialized(final PBRoomAddRemoveMessage message) {
        return true;
    }
    
    @Override
    public void mergeFrom(final Input input, final PBRoomAddRemoveMessage message) throws IOException {
        // Field number 0 marks the end of input, so the loop runs until readFieldNumber returns
        // it; a field that repeats overwrites the earlier value, except the room, which is merged.
        int number = input.readFieldNumber(this);
        while (true) {
            switch (number) {
                case 0: {
                    return;
                }
                case 1: {
                    // Passing the current room lets a second field 1 merge into the existing
                    // object instead of replacing it; on the first read it is null and a new room
                    // is built.
                    message.room = input.mergeObject(message.room, PBRoom.getSchema());
                    break;
                }
                case 2: {
                    message.roomId = input.readInt32();
                    break;
                }
                default: {
                    // Unrecognised numbers go to the input's own handler, and the loop then
                    // carries on with the next field instead of failing.
                    input.handleUnknownField(number, this);
                    break;
                }
            }
            number = input.readFieldNumber(this);
        }
    }
    
    @Override
    public void writeTo(final Output output, final PBRoomAddRemoveMessage message) throws IOException {
        // The false flag marks these as single, non-repeated fields; the id is unboxed only after
        // the null check, so an unset id causes no NullPointerException.
        if (message.room != null) {
            output.writeObject(1, message.room, PBRoom.getSchema(), false);
        }
        if (message.roomId != null) {
            output.writeInt32(2, message.roomId.intValue(), false);
        }
    }
    
    /**
     * Always returns null; mergeFrom and writeTo use field numbers directly and never consult this
     * lookup.
     */
    public String getFieldName(final int number) {
        return null;
    }
    
    public int getFieldNumber(final String name) {
        return 0;
    }
    
    static {
        DEFAULT_INSTANCE = new PBRoomAddRemoveMessage();
    }
}
