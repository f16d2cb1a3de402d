/*
 * Holds two separate lists of PBRoom entries, encoded as repeated nested messages under numbers 1
 * and 2. mergeFrom decodes each occurrence through PBRoom's schema and appends it, creating the
 * list on first use. writeTo emits one nested entry per non-null item. A list that is null or
 * empty writes nothing and reads back as null.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PBRoomList implements Message<PBRoomList>, Schema<PBRoomList>, Externalizable {

    static final PBRoomList DEFAULT_INSTANCE = new PBRoomList();

    public static Schema<PBRoomList> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PBRoomList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    //fields
    private List<PBRoom> coinRooms;
    /**
     * Both lists stay null until a setter runs or mergeFrom meets their first entry, so callers
     * must handle null rather than expect an empty list.
     */
    private List<PBRoom> goldRooms;

    public List<PBRoom> getCoinRoomsList() {
        return coinRooms;
    }

    /**
     * Stores the caller's list reference, so a later mergeFrom appends into that same list, and
     * the getter hands back the live list.
     */
    public void setCoinRoomsList(List<PBRoom> coinRooms) {
        this.coinRooms = coinRooms;
    }

    public List<PBRoom> getGoldRoomsList() {
        return goldRooms;
    }

    public void setGoldRoomsList(List<PBRoom> goldRooms) {
        this.goldRooms = goldRooms;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        PBRoomList that = (PBRoomList) o;
        // Relies on List.equals, which needs the same size, order and element-wise PBRoom.equals;
        // a null list is not equal to an empty one.
        return Objects.equals(coinRooms, that.coinRooms) && Objects.equals(goldRooms, that.goldRooms);
    }

    @Override
    public int hashCode() {
        return Objects.hash(coinRooms, goldRooms);
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
    }

    public Schema<PBRoomList> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PBRoomList newMessage() {
        return new PBRoomList();
    }

    public Class<PBRoomList> typeClass() {
        return PBRoomList.class;
    }

    public String messageName() {
        return PBRoomList.class.getSimpleName();
    }

    public String messageFullName() {
        return PBRoomList.class.getName();
    }

    @Override
    public boolean isInitialized(PBRoomList message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PBRoomList message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Creates the list only when the first field-1 entry arrives, so decoding
                    // leaves coinRooms null when no such entry is present.
                    if(message.coinRooms == null)
                        message.coinRooms = new ArrayList<>();

                    // Passing null makes the input build a new PBRoom from the schema's
                    // newMessage. Each field-1 occurrence adds one entry in wire order, even when
                    // goldRooms entries are interleaved.
                    message.coinRooms.add(input.mergeObject(null, PBRoom.getSchema()));
                    break;
                case 2:
                    if(message.goldRooms == null)
                        message.goldRooms = new ArrayList<>();

                    // Handled exactly like case 1, but against goldRooms.
                    message.goldRooms.add(input.mergeObject(null, PBRoom.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;

            }
        }
    }

    @Override
    public void writeTo(Output output, PBRoomList message) throws IOException {
        // Entries go out in list order, coinRooms before goldRooms, with true marking a repeated
        // field. Null items are skipped: for example, [a, null, b] writes two entries and reads
        // back as [a, b].
        if(message.coinRooms != null) {
            for(PBRoom item : message.coinRooms) {
                if(item != null)
                    output.writeObject(1, item, PBRoom.getSchema(), true);
            }
        }

        if(message.goldRooms != null) {
            for(PBRoom item : message.goldRooms) {
                if(item != null)
                    output.writeObject(2, item, PBRoom.getSchema(), true);
            }
        }
    }

    public String getFieldName(int i) {
        return null;
    }

    public int getFieldNumber(String s) {
        return 0;
    }

}
