/*
 * Holds two optional 32-bit integers and an optional string as a protostuff message that is also
 * its own schema, with writeTo and mergeFrom binding them to field numbers 1, 2 and 3. A null
 * field means absent: writeTo emits only non-null fields, and mergeFrom assigns only the numbers
 * it reads, so absent fields keep their prior value. Java serialization reuses the same encoding
 * through readExternal and writeExternal.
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

/**
 * Each message class is its own schema: the shared DEFAULT_INSTANCE serves both as the empty
 * message and as the schema handed to the protostuff calls, so it must never be mutated.
 */
public final class M_JoinTable implements Message<M_JoinTable>, Schema<M_JoinTable>, Externalizable {

    static final M_JoinTable DEFAULT_INSTANCE = new M_JoinTable();

    public static Schema<M_JoinTable> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static M_JoinTable getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    //fields
    private Integer roomId;
    private Integer roomType;
    private String password;

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public Integer getRoomType() {
        return roomType;
    }

    public void setRoomType(Integer roomType) {
        this.roomType = roomType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        M_JoinTable that = (M_JoinTable) o;
        // Two nulls count as equal here, so two messages decoded from the same bytes compare
        // equal.
        return Objects.equals(roomId, that.roomId) && Objects.equals(roomType, that.roomType) && Objects.equals(password, that.password);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals; because the setters change them, an instance
        // changed while it is held as a hash key can no longer be found.
        return Objects.hash(roomId, roomType, password);
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // Merges into this instance instead of replacing it; on the fresh object Java
        // serialization creates through the implicit public no-arg constructor, fields missing
        // from the stream stay null.
        GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
    }

    public Schema<M_JoinTable> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public M_JoinTable newMessage() {
        return new M_JoinTable();
    }

    public Class<M_JoinTable> typeClass() {
        return M_JoinTable.class;
    }

    public String messageName() {
        return M_JoinTable.class.getSimpleName();
    }

    public String messageFullName() {
        return M_JoinTable.class.getName();
    }

    @Override
    public boolean isInitialized(M_JoinTable message) {
        // No field is required, so any instance counts as complete, even one whose fields are all
        // null.
        return true;
    }

    @Override
    public void mergeFrom(Input input, M_JoinTable message) throws IOException {
        // Loops until readFieldNumber returns 0; a number seen twice overwrites the earlier value,
        // and an empty input returns at once with the message unchanged.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.roomId = input.readInt32();
                    break;
                case 2:
                    message.roomType = input.readInt32();
                    break;
                case 3:
                    message.password = input.readString();
                    break;
                default:
                    // Unrecognised numbers go back to the input so it can consume their values
                    // instead of misreading them as a later field.
                    input.handleUnknownField(number, this);
                    break;

            }
        }
    }

    @Override
    public void writeTo(Output output, M_JoinTable message) throws IOException {
        // The null check keeps the unboxing of roomId from throwing and keeps absent fields off
        // the wire; the trailing false marks a non-repeated field.
        if(message.roomId != null)
            output.writeInt32(1, message.roomId, false);

        if(message.roomType != null)
            output.writeInt32(2, message.roomType, false);

        if(message.password != null)
            output.writeString(3, message.password, false);
    }

    public String getFieldName(int i) {
        return null;
    }

    public int getFieldNumber(String s) {
        return 0;
    }

}
