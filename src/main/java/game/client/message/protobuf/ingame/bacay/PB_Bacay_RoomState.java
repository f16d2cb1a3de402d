/*
 * Holds a snapshot with eleven fields: a nested PB_RoomData under tag 1, three repeated fields
 * under tags 3 to 5, and seven optional ints under tags 2 and 6 to 11. The repeated fields are
 * PBPlayerPosition entries under tag 3, integers under tag 4 and PB_Bacay_Player entries under tag
 * 5. Like the other message classes, it is its own protostuff schema: the shared DEFAULT_INSTANCE
 * acts as the schema, and mergeFrom and writeTo work on the message passed in. Reading merges into
 * the target, so scalars are overwritten, lists are appended to, and roomData is merged into any
 * existing object. Unlike the smaller messages, it defines value equality over all eleven fields.
 */
package game.client.message.protobuf.ingame.bacay;

import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PB_RoomData;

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

public final class PB_Bacay_RoomState implements Message<PB_Bacay_RoomState>, Schema<PB_Bacay_RoomState>, Externalizable {

    /**
     * Shared by getSchema, getDefaultInstance and cachedSchema, so setting fields on it would
     * change what every caller of getDefaultInstance sees.
     */
    static final PB_Bacay_RoomState DEFAULT_INSTANCE = new PB_Bacay_RoomState();

    private PB_RoomData roomData;
    private Integer state;
    /**
     * Each of the three lists stays null until it is set or until the first matching element is
     * read; mergeFrom creates an ArrayList on first use.
     */
    private List<PBPlayerPosition> positions;
    private List<Integer> readyPlayers;
    private List<PB_Bacay_Player> players;
    private Integer chuongPosition;
    private Integer betCountdown;
    private Integer dealCardToFinishCountdown;
    private Integer selectChuongCountdown;
    private Integer finishedToRestartCountDown;
    private Integer chickens;

    public static Schema<PB_Bacay_RoomState> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Bacay_RoomState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public PB_RoomData getRoomData() {
        return roomData;
    }

    public void setRoomData(PB_RoomData roomData) {
        this.roomData = roomData;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public List<PBPlayerPosition> getPositionsList() {
        return positions;
    }

    /**
     * The list is stored as given and not copied, so a later mergeFrom into this message calls add
     * on the caller's list, which must then accept additions.
     */
    public void setPositionsList(List<PBPlayerPosition> positions) {
        this.positions = positions;
    }

    public List<Integer> getReadyPlayersList() {
        return readyPlayers;
    }

    public void setReadyPlayersList(List<Integer> readyPlayers) {
        this.readyPlayers = readyPlayers;
    }

    public List<PB_Bacay_Player> getPlayersList() {
        return players;
    }

    public void setPlayersList(List<PB_Bacay_Player> players) {
        this.players = players;
    }

    public Integer getChuongPosition() {
        return chuongPosition;
    }

    public void setChuongPosition(Integer chuongPosition) {
        this.chuongPosition = chuongPosition;
    }

    public Integer getBetCountdown() {
        return betCountdown;
    }

    public void setBetCountdown(Integer betCountdown) {
        this.betCountdown = betCountdown;
    }

    public Integer getDealCardToFinishCountdown() {
        return dealCardToFinishCountdown;
    }

    public void setDealCardToFinishCountdown(Integer dealCardToFinishCountdown) {
        this.dealCardToFinishCountdown = dealCardToFinishCountdown;
    }

    public Integer getSelectChuongCountdown() {
        return selectChuongCountdown;
    }

    public void setSelectChuongCountdown(Integer selectChuongCountdown) {
        this.selectChuongCountdown = selectChuongCountdown;
    }

    public Integer getFinishedToRestartCountDown() {
        return finishedToRestartCountDown;
    }

    public void setFinishedToRestartCountDown(Integer finishedToRestartCountDown) {
        this.finishedToRestartCountDown = finishedToRestartCountDown;
    }

    public Integer getChickens() {
        return chickens;
    }

    public void setChickens(Integer chickens) {
        this.chickens = chickens;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_Bacay_RoomState that = (PB_Bacay_RoomState) o;
        // Every field takes part, and lists are compared through List.equals, so two states with
        // the same players in a different order are unequal; two messages with all fields null are
        // equal.
        return Objects.equals(roomData, that.roomData) &&
                Objects.equals(state, that.state) &&
                Objects.equals(positions, that.positions) &&
                Objects.equals(readyPlayers, that.readyPlayers) &&
                Objects.equals(players, that.players) &&
                Objects.equals(chuongPosition, that.chuongPosition) &&
                Objects.equals(betCountdown, that.betCountdown) &&
                Objects.equals(dealCardToFinishCountdown, that.dealCardToFinishCountdown) &&
                Objects.equals(selectChuongCountdown, that.selectChuongCountdown) &&
                Objects.equals(finishedToRestartCountDown, that.finishedToRestartCountDown) &&
                Objects.equals(chickens, that.chickens);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal objects get equal hashes;
        // changing a list after the message is used as a hash key changes its hash.
        return Objects.hash(roomData, state, positions, readyPlayers, players, chuongPosition, betCountdown,
                dealCardToFinishCountdown, selectChuongCountdown, finishedToRestartCountDown, chickens);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Reads a length-delimited message from the stream and merges it into this object, so
        // calling it on a populated object appends to its lists instead of replacing them.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Bacay_RoomState> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Bacay_RoomState newMessage() {
        return new PB_Bacay_RoomState();
    }

    public Class<PB_Bacay_RoomState> typeClass() {
        return PB_Bacay_RoomState.class;
    }

    public String messageName() {
        return PB_Bacay_RoomState.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Bacay_RoomState.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Bacay_RoomState message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Bacay_RoomState message) throws IOException {
        // Loops until readFieldNumber yields 0, the end-of-message marker; each pass handles one
        // tag, so a repeated field arrives over many passes.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Passes the current roomData so incoming fields are merged into it rather
                    // than replacing it; when it is null, a new PB_RoomData is made through its
                    // schema.
                    message.roomData = input.mergeObject(message.roomData, PB_RoomData.getSchema());
                    break;
                case 2:
                    message.state = input.readInt32();
                    break;
                case 3:
                    if (message.positions == null)
                        message.positions = new ArrayList<>();

                    // Passing null makes each element a fresh object, so every tag 3 adds one
                    // entry; two tag 3 fields in the input give a list of two.
                    message.positions.add(input.mergeObject(null, PBPlayerPosition.getSchema()));
                    break;
                case 4:
                    if (message.readyPlayers == null)
                        message.readyPlayers = new ArrayList<>();

                    // Each tag 4 carries one integer that is boxed and appended; reading 3, 5, 5
                    // yields [3, 5, 5], with duplicates kept.
                    message.readyPlayers.add(input.readInt32());
                    break;
                case 5:
                    if (message.players == null)
                        message.players = new ArrayList<>();

                    message.players.add(input.mergeObject(null, PB_Bacay_Player.getSchema()));
                    break;
                case 6:
                    // A singular int keeps only the last value if its tag repeats: tag 6 holding 1
                    // and then 4 leaves chuongPosition at 4.
                    message.chuongPosition = input.readInt32();
                    break;
                case 7:
                    message.betCountdown = input.readInt32();
                    break;
                case 8:
                    message.dealCardToFinishCountdown = input.readInt32();
                    break;
                case 9:
                    message.selectChuongCountdown = input.readInt32();
                    break;
                case 10:
                    message.finishedToRestartCountDown = input.readInt32();
                    break;
                case 11:
                    message.chickens = input.readInt32();
                    break;
                default:
                    // Tags outside 1 to 11 go to handleUnknownField, which is not given the
                    // message, so no field here changes.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Bacay_RoomState message) throws IOException {
        // Fields are written in tag order and only when non-null, so an all-null state writes
        // nothing and reads back with every field null.
        if (message.roomData != null)
            output.writeObject(1, message.roomData, PB_RoomData.getSchema(), false);

        if (message.state != null)
            output.writeInt32(2, message.state.intValue(), false);

        if (message.positions != null) {
            // Null elements are skipped, so the list [a, null, b] is written as two tag 3 entries
            // and reads back as [a, b]; the true flag marks the field as repeated.
            for (PBPlayerPosition positions : message.positions) {
                if (positions != null)
                    output.writeObject(3, positions, PBPlayerPosition.getSchema(), true);
            }
        }

        if (message.readyPlayers != null) {
            for (Integer readyPlayers : message.readyPlayers) {
                // The same null skipping applies to the integers: [7, null, 2] reads back as [7,
                // 2].
                if (readyPlayers != null)
                    output.writeInt32(4, readyPlayers.intValue(), true);
            }
        }

        if (message.players != null) {
            for (PB_Bacay_Player players : message.players) {
                if (players != null)
                    output.writeObject(5, players, PB_Bacay_Player.getSchema(), true);
            }
        }

        if (message.chuongPosition != null)
            output.writeInt32(6, message.chuongPosition.intValue(), false);

        if (message.betCountdown != null)
            output.writeInt32(7, message.betCountdown.intValue(), false);

        if (message.dealCardToFinishCountdown != null)
            output.writeInt32(8, message.dealCardToFinishCountdown.intValue(), false);

        if (message.selectChuongCountdown != null)
            output.writeInt32(9, message.selectChuongCountdown.intValue(), false);

        if (message.finishedToRestartCountDown != null)
            output.writeInt32(10, message.finishedToRestartCountDown.intValue(), false);

        if (message.chickens != null)
            output.writeInt32(11, message.chickens.intValue(), false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
