/*
 * Bundles a room snapshot as a protostuff message that is its own schema. It holds room data, a
 * state number, seat positions, ready players, two card strings, a user value, a countdown, a
 * countdown-seconds value, per-player PB_Sam_Player entries and pending positions. Single fields
 * are boxed and written only when non-null. The four lists are written as one field per element
 * under a shared tag, and mergeFrom rebuilds them by appending in stream order. Nested messages go
 * through the schemas of PB_RoomData, PBCountdown, PBPlayerPosition and PB_Sam_Player, and
 * readExternal and writeExternal wrap this schema in a length-delimited graph stream.
 */
package game.client.message.protobuf.ingame.sam;

import game.client.message.protobuf.ingame.common.PBCountdown;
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

public final class PB_Sam_RoomState implements Externalizable, Schema<PB_Sam_RoomState>
{
    /**
     * Shared instance that acts as the schema; its methods act on the message argument, not on
     * this object's own fields.
     */
    static final PB_Sam_RoomState DEFAULT_INSTANCE = new PB_Sam_RoomState();

    public static Schema<PB_Sam_RoomState> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_RoomState getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    private PB_RoomData roomData;
    private Integer state;
    /**
     * Null until set or until the first tag-3 entry is read; both null and an empty list serialize
     * to nothing.
     */
    private List<PBPlayerPosition> positions;
    /**
     * Integers written as one tag-4 field per element; null elements are skipped on write.
     */
    private List<Integer> readyPlayers;
    private String onHandCards;
    private String lastThrownCards;
    private Integer samUser;
    private PBCountdown countdown;
    private Integer announceSamCountdownSeconds;
    private List<PB_Sam_Player> players;
    /**
     * Decoded with the same PBPlayerPosition schema as positions but under tag 11, which keeps the
     * two lists apart.
     */
    private List<PBPlayerPosition> pendingPositions;

    public PB_RoomData getRoomData()
    {
        return roomData;
    }

    public void setRoomData(PB_RoomData roomData)
    {
        this.roomData = roomData;
    }

    public Integer getState()
    {
        return state;
    }

    public void setState(Integer state)
    {
        this.state = state;
    }

    public List<PBPlayerPosition> getPositionsList()
    {
        return positions;
    }

    /**
     * Keeps the caller's list object itself: mergeFrom later appends into it directly, and writeTo
     * reads it as it stands at write time.
     */
    public void setPositionsList(List<PBPlayerPosition> positions)
    {
        this.positions = positions;
    }

    public List<Integer> getReadyPlayersList()
    {
        return readyPlayers;
    }

    public void setReadyPlayersList(List<Integer> readyPlayers)
    {
        this.readyPlayers = readyPlayers;
    }

    public String getOnHandCards()
    {
        return onHandCards;
    }

    public void setOnHandCards(String onHandCards)
    {
        this.onHandCards = onHandCards;
    }

    public String getLastThrownCards()
    {
        return lastThrownCards;
    }

    public void setLastThrownCards(String lastThrownCards)
    {
        this.lastThrownCards = lastThrownCards;
    }

    public Integer getSamUser() {
        return samUser;
    }

    public void setSamUser(Integer samUser) {
        this.samUser = samUser;
    }

    public PBCountdown getCountdown()
    {
        return countdown;
    }

    public void setCountdown(PBCountdown countdown)
    {
        this.countdown = countdown;
    }

    public Integer getAnnounceSamCountdownSeconds() {
        return announceSamCountdownSeconds;
    }

    public void setAnnounceSamCountdownSeconds(Integer announceSamCountdownSeconds) {
        this.announceSamCountdownSeconds = announceSamCountdownSeconds;
    }

    public List<PB_Sam_Player> getPlayersList()
    {
        return players;
    }

    public void setPlayersList(List<PB_Sam_Player> players)
    {
        this.players = players;
    }

    public List<PBPlayerPosition> getPendingPositionsList() {
        return pendingPositions;
    }

    public void setPendingPositionsList(List<PBPlayerPosition> pendingPositions) {
        this.pendingPositions = pendingPositions;
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException
    {
        // Uses merge semantics, so lists that already hold entries get the decoded ones appended
        // rather than replaced; an object holding one position, read from a stream with two tag-3
        // entries, ends up with three.
        GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
    }

    public Schema<PB_Sam_RoomState> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Sam_RoomState newMessage()
    {
        return new PB_Sam_RoomState();
    }

    @Override
    public Class<PB_Sam_RoomState> typeClass()
    {
        return PB_Sam_RoomState.class;
    }

    @Override
    public String messageName()
    {
        return PB_Sam_RoomState.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return PB_Sam_RoomState.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Sam_RoomState message)
    {
        // No field is required, so every getter here may return null after decoding.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Sam_RoomState message) throws IOException
    {
        // Reads tag after tag until readFieldNumber returns 0 at the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.roomData = input.mergeObject(message.roomData, PB_RoomData.getSchema());
                    break;
                case 2:
                    message.state = input.readInt32();
                    break;
                case 3:
                    // The list is created only when its first element arrives, so a snapshot with
                    // no positions decodes with a null list, not an empty one.
                    if(message.positions == null)
                    {
                        message.positions = new ArrayList<PBPlayerPosition>();
                    }
                    // Passing null to mergeObject builds a fresh element for each entry instead of
                    // merging into a previous one.
                    message.positions.add(input.mergeObject(null, PBPlayerPosition.getSchema()));
                    break;
                case 4:
                    if(message.readyPlayers == null)
                    {
                        message.readyPlayers = new ArrayList<Integer>();
                    }
                    // Each tag-4 occurrence appends one integer, and duplicates are kept in stream
                    // order.
                    message.readyPlayers.add(input.readInt32());
                    break;
                case 5:
                    message.onHandCards = input.readString();
                    break;
                case 6:
                    message.lastThrownCards = input.readString();
                    break;
                case 7:
                    message.samUser = input.readInt32();
                    break;
                case 8:
                    // Merges into the countdown already present, if any, so its fields not in the
                    // payload are kept.
                    message.countdown = input.mergeObject(message.countdown, PBCountdown.getSchema());
                    break;
                case 9:
                    message.announceSamCountdownSeconds = input.readInt32();
                    break;
                case 10:
                    if(message.players == null)
                    {
                        message.players = new ArrayList<PB_Sam_Player>();
                    }
                    // Each tag-10 entry becomes a new PB_Sam_Player decoded by that class's schema
                    // and appended in stream order.
                    message.players.add(input.mergeObject(null, PB_Sam_Player.getSchema()));
                    break;
                case 11:
                    if (message.pendingPositions == null){
                        message.pendingPositions = new ArrayList<PBPlayerPosition>();
                    }
                    message.pendingPositions.add(input.mergeObject(null, PBPlayerPosition.getSchema()));
                    break;
                default:
                    // The input skips any tag not listed above.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Sam_RoomState message) throws IOException
    {
        if(message.roomData != null)
        {
            output.writeObject(1, message.roomData, PB_RoomData.getSchema(), false);
        }

        if(message.state != null)
        {
            output.writeInt32(2, message.state, false);
        }

        // Each non-null element is written as its own tag-3 field with repeated set to true; null
        // elements are dropped, so a list of a, null, b reads back as a, b.
        if(message.positions != null)
        {
            for(PBPlayerPosition position : message.positions)
            {
                if(position != null)
                {
                    output.writeObject(3, position, PBPlayerPosition.getSchema(), true);
                }
            }
        }

        if(message.readyPlayers != null)
        {
            for(Integer readyPlayer : message.readyPlayers)
            {
                if(readyPlayer != null)
                {
                    // Integers are written one field per element rather than packed together, and
                    // mergeFrom reads them back the same way.
                    output.writeInt32(4, readyPlayer, true);
                }
            }
        }

        if(message.onHandCards != null)
        {
            output.writeString(5, message.onHandCards, false);
        }

        if(message.lastThrownCards != null)
        {
            output.writeString(6, message.lastThrownCards, false);
        }

        if (message.samUser != null) {
            output.writeInt32(7, message.samUser, false);
        }

        if(message.countdown != null)
        {
            output.writeObject(8, message.countdown, PBCountdown.getSchema(), false);
        }

        if (message.announceSamCountdownSeconds != null) {
            output.writeInt32(9, message.announceSamCountdownSeconds, false);
        }

        if(message.players != null)
        {
            for(PB_Sam_Player player : message.players)
            {
                if(player != null)
                {
                    // Each player is embedded through PB_Sam_Player's schema under tag 10, one
                    // field per non-null element.
                    output.writeObject(10, player, PB_Sam_Player.getSchema(), true);
                }
            }
        }

        if (message.pendingPositions != null) {
            for (PBPlayerPosition pendingPosition : message.pendingPositions) {
                if (pendingPosition != null) {
                    // Pending positions are written under tag 11 so that mergeFrom sends them to
                    // pendingPositions rather than positions.
                    output.writeObject(11, pendingPosition, PBPlayerPosition.getSchema(), true);
                }
            }
        }
    }

    @Override
    public String getFieldName(int number)
    {
        return null;
    }

    @Override
    public int getFieldNumber(String name)
    {
        return 0;
    }
}
