/*
 * Wraps a list of per-game leaderboards under field 1 and acts as its own protostuff schema. Each
 * entry is encoded and decoded through the game schema, which in turn handles that game's items,
 * so one call covers the whole nested structure. Equality is value-based on the list, and Java
 * serialization reuses this schema through GraphIOUtil.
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

public final class PB_LeaderBoardGames implements Message<PB_LeaderBoardGames>, Schema<PB_LeaderBoardGames>, Externalizable {

    static final PB_LeaderBoardGames DEFAULT_INSTANCE = new PB_LeaderBoardGames();

    /**
     * Null until a field-1 entry is read or the setter is called. An empty list is written as
     * nothing and decodes to null.
     */
    private java.util.List<PB_LeaderBoardGame> games;

    public static Schema<PB_LeaderBoardGames> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_LeaderBoardGames getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public java.util.List<PB_LeaderBoardGame> getGamesList() {
        return this.games;
    }

    public void setGamesList(final java.util.List<PB_LeaderBoardGame> games) {
        this.games = games;
    }

    @Override
    public boolean equals(Object obj) {
        // True for the same object, or for one of the same class whose list is equal element by
        // element in order. Both lists being null also counts as equal.
        return obj == this
                || (obj != null && getClass() == obj.getClass() && Objects.equals(this.games, ((PB_LeaderBoardGames) obj).games));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.games);
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_LeaderBoardGames> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_LeaderBoardGames newMessage() {
        return new PB_LeaderBoardGames();
    }

    public Class<PB_LeaderBoardGames> typeClass() {
        return PB_LeaderBoardGames.class;
    }

    public java.lang.String messageName() {
        return PB_LeaderBoardGames.class.getSimpleName();
    }

    public java.lang.String messageFullName() {
        return PB_LeaderBoardGames.class.getName();
    }

    @Override
    public boolean isInitialized(PB_LeaderBoardGames message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_LeaderBoardGames message) throws IOException {
        // Ends when readFieldNumber yields 0. Field 1 is the only number this schema handles
        // itself.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                if (message.games == null)
                    message.games = new java.util.ArrayList<PB_LeaderBoardGame>();
                // Each entry is decoded into a new game, with its nested items included, and
                // appended in wire order.
                message.games.add(input.mergeObject(null, PB_LeaderBoardGame.getSchema()));
                break;
            default:
                input.handleUnknownField(number, this);
                break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_LeaderBoardGames message) throws IOException {
        if (message.games != null) {
            for (PB_LeaderBoardGame games : message.games) {
                // Null games are skipped. Each remaining game is written as a separate field-1
                // entry, with the repeated flag set.
                if (games != null)
                    output.writeObject(1, games, PB_LeaderBoardGame.getSchema(), true);
            }
        }
    }

    /**
     * Returns null for every number, so this schema offers no lookup of names.
     */
    public java.lang.String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(java.lang.String name) {
        return 0;
    }

}
