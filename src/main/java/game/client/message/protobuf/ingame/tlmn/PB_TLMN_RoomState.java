/*
 * Carries a room's state: nested room data and a countdown, a state number, two card strings, and
 * four repeated lists for positions, ready players, players and pending positions. The class is
 * its own protostuff schema. writeTo emits the non-null fields in number order 1 to 9, writing
 * each list element as a separate repeated entry. mergeFrom reads until field 0 and appends list
 * elements in wire order. Nested values go through the schemas of PB_RoomData, PBPlayerPosition,
 * PBCountdown and PB_TLMN_Player.
 */
package game.client.message.protobuf.ingame.tlmn;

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

public final class PB_TLMN_RoomState implements Message<PB_TLMN_RoomState>, Schema<PB_TLMN_RoomState>, Externalizable
{
    /**
     * Used as the schema object; mergeFrom and writeTo fill and read the message argument, not
     * this instance.
     */
    static final PB_TLMN_RoomState DEFAULT_INSTANCE = new PB_TLMN_RoomState();

    public static Schema<PB_TLMN_RoomState> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_TLMN_RoomState getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }    
    private PB_RoomData roomData;
    /**
     * The state is kept as a raw integer, and its value is not checked while reading or writing.
     */
    private Integer state;
    /**
     * Each list stays null until its first element is read or set. A null or empty list writes
     * nothing, so an empty list reads back as null.
     */
    private List<PBPlayerPosition> positions;
    /**
     * Ready players are plain int32 values, written as one field-4 entry per element.
     */
    private List<Integer> readyPlayers;
    private String onHandCards;
    private String lastThrownCards;
    private PBCountdown countdown;
    private List<PB_TLMN_Player> players;
    private List<PBPlayerPosition> pendingPositions;
    
    public PB_TLMN_RoomState()
    {
    }
    //value of field "roomData"
    public PB_RoomData getRoomData()
    {
        return roomData;
    }
    public void setRoomData(PB_RoomData value)
    {
        this.roomData = value;
    }

    //value of field "state"
    public Integer getState()
    {
        return state;
    }
    public void setState(Integer value)
    {
        this.state = value;
    }

    //value of field "positions"
    public List<PBPlayerPosition> getPositionsList()
    {
        return positions;
    }
    public void setPositionsList(List<PBPlayerPosition> value)
    {
        this.positions = value;
    }

    //value of field "readyPlayers"
    public List<Integer> getReadyPlayersList()
    {
        return readyPlayers;
    }
    public void setReadyPlayersList(List<Integer> value)
    {
        this.readyPlayers = value;
    }

    //value of field "onHandCards"
    public String getOnHandCards()
    {
        return onHandCards;
    }
    public void setOnHandCards(String value)
    {
        this.onHandCards = value;
    }

    //value of field "lastThrownCards"
    public String getLastThrownCards()
    {
        return lastThrownCards;
    }
    public void setLastThrownCards(String value)
    {
        this.lastThrownCards = value;
    }

    //value of field "countdown"
    public PBCountdown getCountdown()
    {
        return countdown;
    }
    public void setCountdown(PBCountdown value)
    {
        this.countdown = value;
    }

    //value of field "players"
    public List<PB_TLMN_Player> getPlayersList()
    {
        return players;
    }
    public void setPlayersList(List<PB_TLMN_Player> value)
    {
        this.players = value;
    }

    //value of field "pendingPositions"
    public List<PBPlayerPosition> getPendingPositionsList()
    {
        return pendingPositions;
    }
    public void setPendingPositionsList(List<PBPlayerPosition> value)
    {
        this.pendingPositions = value;
    }

    //java serialization
    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    /**
     * Writes a length-delimited graph encoding through writeTo, so Java serialization and the wire
     * encoding share the same field numbers.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }

    //cached schema
    public Schema<PB_TLMN_RoomState> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    //newMessage
    @Override
    public PB_TLMN_RoomState newMessage()
    {
        return new PB_TLMN_RoomState();
    }

    public Class<PB_TLMN_RoomState> typeClass()
    {
        return PB_TLMN_RoomState.class;
    }

    //message name
    public String messageName()
    {
        return PB_TLMN_RoomState.class.getSimpleName();
    }
    //message full name
    public String messageFullName()
    {
        return PB_TLMN_RoomState.class.getName();
    }

    //check initialized
	@Override
	public boolean isInitialized(PB_TLMN_RoomState message) {
		return true;
	}

    @Override
    public void mergeFrom(Input input, PB_TLMN_RoomState message) throws IOException
    {
        // Single scalar fields take the last occurrence, and nested single fields merge into their
        // existing value. The four lists grow by one element per occurrence. For example, field 4
        // sent with 1 and then 3 gives readyPlayers [1, 3].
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
                // Creating the list lazily keeps an absent list null. Merging into a message that
                // already holds positions appends to them rather than replacing them.
                if(message.positions == null)
                    message.positions = new ArrayList<>();
                // null tells the nested schema to create a new position, so each element is a
                // distinct object.
                message.positions.add(input.mergeObject(null, PBPlayerPosition.getSchema()));
                break;
            case 4:
                if(message.readyPlayers == null)
                    message.readyPlayers = new ArrayList<>();
                message.readyPlayers.add(input.readInt32());
                break;
            case 5:
                message.onHandCards = input.readString();
                break;
            case 6:
                message.lastThrownCards = input.readString();
                break;
            case 7:
                // The countdown merges into any existing value, unlike list entries, which always
                // start from null.
                message.countdown = input.mergeObject(message.countdown, PBCountdown.getSchema());
                break;
            case 8:
                if(message.players == null)
                    message.players = new ArrayList<>();
                message.players.add(input.mergeObject(null, PB_TLMN_Player.getSchema()));
                break;
            case 9:
                if(message.pendingPositions == null)
                    message.pendingPositions = new ArrayList<>();
                message.pendingPositions.add(input.mergeObject(null, PBPlayerPosition.getSchema()));
                break;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }
    @Override
    public void writeTo(Output output, PB_TLMN_RoomState message) throws IOException
    {
        if(message.roomData != null)
             output.writeObject(1, message.roomData, PB_RoomData.getSchema(), false);

        if(message.state != null)
             output.writeInt32(2, message.state, false);

        // Null elements are skipped, so a list can shrink after a round trip: [p, null] reads back
        // as one element.
        if(message.positions != null)
        {
            for(PBPlayerPosition positions : message.positions)
            {
                if(positions != null)
                    output.writeObject(3, positions, PBPlayerPosition.getSchema(), true);
            }
        }
        // Null Integer elements are dropped the same way; true marks the value as a repeated
        // entry.
        if(message.readyPlayers != null)
        {
            for(Integer readyPlayers : message.readyPlayers)
            {
                if(readyPlayers != null)
                    output.writeInt32(4, readyPlayers, true);
            }
        }
        if(message.onHandCards != null)
             output.writeString(5, message.onHandCards, false);

        if(message.lastThrownCards != null)
             output.writeString(6, message.lastThrownCards, false);

        if(message.countdown != null)
             output.writeObject(7, message.countdown, PBCountdown.getSchema(), false);

        // Each player is written with its own schema as a repeated field-8 entry, in list order,
        // and mergeFrom restores that order.
        if(message.players != null)
        {
            for(PB_TLMN_Player players : message.players)
            {
                if(players != null)
                    output.writeObject(8, players, PB_TLMN_Player.getSchema(), true);
            }
        }
        // pendingPositions uses the same element schema as positions but a separate number, 9, so
        // the two lists stay apart when read.
        if(message.pendingPositions != null)
        {
            for(PBPlayerPosition pendingPositions : message.pendingPositions)
            {
                if(pendingPositions != null)
                    output.writeObject(9, pendingPositions, PBPlayerPosition.getSchema(), true);
            }
        }
    }
}
