package game.client.message.protobuf.leaderboard;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

/**
 * This is a wrapper holding a list of per-game leaderboards. Equality and hash depend only on that
 * list.
 */
public final class PB_LeaderBoardGames implements v<PB_LeaderBoardGames>, Externalizable {

    /**
     * The same instance acts as both the schema and the default message, so it must not be
     * modified.
     */
    static final PB_LeaderBoardGames DEFAULT_INSTANCE = new PB_LeaderBoardGames();

    private java.util.List<PB_LeaderBoardGame> games;

    public static v<PB_LeaderBoardGames> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_LeaderBoardGames getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public java.util.List<PB_LeaderBoardGame> getGamesList() {
        return this.games;
    }

    /**
     * The given list is stored as is, and later outside changes to it are visible here.
     */
    public void setGamesList(final java.util.List<PB_LeaderBoardGame> games) {
        this.games = games;
    }

    @Override
    public boolean equals(Object obj) {
        // A null games list is not equal to an empty one, even though both write no bytes.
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
        h.a(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }

    // message method

    public v<PB_LeaderBoardGames> cachedSchema() {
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
    public void mergeFrom(m input, PB_LeaderBoardGames message) throws IOException {
        // Reading ends at field number 0. Each field 1 adds one game, so merging repeatedly
        // appends.
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                if (message.games == null)
                    message.games = new java.util.ArrayList<PB_LeaderBoardGame>();
                message.games.add(input.a(null, PB_LeaderBoardGame.getSchema()));
                break;
            default:
                // Numbers other than 1 are handed back to the input along with this schema.
                input.a(number, this);
                break;
            }
        }
    }

    @Override
    public void writeTo(p output, PB_LeaderBoardGames message) throws IOException {
        // Null entries in the list are skipped, and a null or empty list writes nothing.
        if (message.games != null) {
            for (PB_LeaderBoardGame games : message.games) {
                if (games != null)
                    output.a(1, games, PB_LeaderBoardGame.getSchema(), true);
            }
        }
    }

    public java.lang.String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(java.lang.String name) {
        return 0;
    }

}
