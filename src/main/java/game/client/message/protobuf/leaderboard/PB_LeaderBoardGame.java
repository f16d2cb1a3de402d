/*
 * Holds a game number together with a list of leaderboard items, and is its own protostuff schema.
 * mergeFrom reads field 1 as a 32-bit int and each field-2 entry as one item decoded by the item's
 * schema. writeTo emits the same numbers. equals and hashCode compare both fields by value, and
 * the Externalizable methods route Java serialization through this schema.
 */
package game.client.message.protobuf.leaderboard;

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

public final class PB_LeaderBoardGame implements Message<PB_LeaderBoardGame>, Schema<PB_LeaderBoardGame>, Externalizable {

    /**
     * Shared as the schema and the default instance. The schema methods touch only the message
     * passed to them.
     */
    static final PB_LeaderBoardGame DEFAULT_INSTANCE = new PB_LeaderBoardGame();

    private Integer game;

    /**
     * Field 2, repeated. Null until the first entry is read or the setter is called.
     */
    private java.util.List<PB_LeaderBoardGameItem> items;

    public static Schema<PB_LeaderBoardGame> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_LeaderBoardGame getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public java.lang.Integer getGame() {
        return this.game;
    }

    public void setGame(java.lang.Integer game) {
        this.game = game;
    }

    public java.util.List<PB_LeaderBoardGameItem> getItemsList() {
        return this.items;
    }

    public void setItemsList(final java.util.List<PB_LeaderBoardGameItem> items) {
        this.items = items;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final PB_LeaderBoardGame other = (PB_LeaderBoardGame) obj;
        // Uses value equality on both fields. A null list and an empty list are not equal, so an
        // object holding an empty list does not equal its own decoded copy, which holds null.
        return Objects.equals(this.game, other.game) && Objects.equals(this.items, other.items);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal objects hash alike. The list part
        // depends on each item's hashCode.
        return Objects.hash(this.game, this.items);
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges one length-delimited graph message from the stream into this object.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_LeaderBoardGame> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_LeaderBoardGame newMessage() {
        return new PB_LeaderBoardGame();
    }

    public Class<PB_LeaderBoardGame> typeClass() {
        return PB_LeaderBoardGame.class;
    }

    public java.lang.String messageName() {
        return PB_LeaderBoardGame.class.getSimpleName();
    }

    public java.lang.String messageFullName() {
        return PB_LeaderBoardGame.class.getName();
    }

    @Override
    public boolean isInitialized(PB_LeaderBoardGame message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_LeaderBoardGame message) throws IOException {
        // Reads field numbers until the 0 end marker. Unknown numbers go to handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                message.game = input.readInt32();
                break;
            case 2:
                if (message.items == null)
                    message.items = new java.util.ArrayList<PB_LeaderBoardGameItem>();
                // Each entry becomes a new item appended in wire order. Merging into an object
                // that already has items adds to the list.
                message.items.add(input.mergeObject(null, PB_LeaderBoardGameItem.getSchema()));
                break;
            default:
                input.handleUnknownField(number, this);
                break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_LeaderBoardGame message) throws IOException {
        if (message.game != null)
            output.writeInt32(1, message.game, false);

        if (message.items != null) {
            for (PB_LeaderBoardGameItem items : message.items) {
                // Null items are not written, so they are absent after decoding.
                if (items != null)
                    output.writeObject(2, items, PB_LeaderBoardGameItem.getSchema(), true);
            }
        }
    }

    public java.lang.String getFieldName(int number) {
        return null;
    }

    /**
     * Returns 0 for every name, so this schema offers no lookup of numbers.
     */
    public int getFieldNumber(java.lang.String name) {
        return 0;
    }

}
