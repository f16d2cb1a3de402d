/*
 * Describes a room's full state. It holds a PB_RoomData (1), a state int (2), positions (3),
 * readyPlayers ints (4), PB_PhomPlayer entries (5), a PBCountdown (6), turnType (7), a
 * canSendCards string (8), pendingPositions (9), chicken (10) and nocSize (11). The room data,
 * position and countdown messages come from the common package and are nested through their own
 * getSchema() schemas. mergeFrom and writeTo are the only places that map fields to numbers, and
 * Java serialization goes through the same pair. DEFAULT_INSTANCE serves as both the default
 * message and the schema handed to protostuff.
 */
package game.client.message.protobuf.ingame.phom;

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

public final class PB_Phom_RoomState implements Message<PB_Phom_RoomState>, Schema<PB_Phom_RoomState>, Externalizable
{
    
    public static Schema<PB_Phom_RoomState> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PB_Phom_RoomState getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Used as the schema for all instances. writeTo and mergeFrom act only on their message
     * argument, so this instance's own fields never take part.
     */
    static final PB_Phom_RoomState DEFAULT_INSTANCE = new PB_Phom_RoomState();
    
    
    
    
    /**
     * Every field is a nullable reference, and null means not sent. writeTo skips a null field and
     * mergeFrom leaves it null when the number is absent.
     */
    private PB_RoomData roomData;
    private Integer state;
    /**
     * positions and pendingPositions share the PBPlayerPosition type. Only their field numbers, 3
     * and 9, keep them apart on the wire, so swapping those numbers would silently swap the lists.
     */
    private List<PBPlayerPosition> positions;
    /**
     * Holds boxed ints, so the list may contain null entries. Those entries are dropped on write
     * rather than sent.
     */
    private List<Integer> readyPlayers;
    private List<PB_PhomPlayer> players;
    private PBCountdown countDown;
    private Integer turnType;
    private String canSendCards;
    private List<PBPlayerPosition> pendingPositions;
    private Integer chicken;
    private Integer nocSize;
    
    /**
     * The public no-arg constructor is required by Externalizable and used by newMessage.
     */
    public PB_Phom_RoomState()
    {
        
    }
    
    // getters and setters
    
    // roomData
    
    public PB_RoomData getRoomData()
    {
        return roomData;
    }
    
    public void setRoomData(PB_RoomData roomData)
    {
        this.roomData = roomData;
    }
    
    // state
    
    public Integer getState()
    {
        return state;
    }
    
    public void setState(Integer state)
    {
        this.state = state;
    }
    
    // positions
    
    public List<PBPlayerPosition> getPositionsList()
    {
        return positions;
    }
    
    /**
     * Stores the given list reference directly. The same list is returned by the getter and is
     * appended to by mergeFrom if a stream is later merged in.
     */
    public void setPositionsList(List<PBPlayerPosition> positions)
    {
        this.positions = positions;
    }
    
    // readyPlayers
    
    public List<Integer> getReadyPlayersList()
    {
        return readyPlayers;
    }
    
    public void setReadyPlayersList(List<Integer> readyPlayers)
    {
        this.readyPlayers = readyPlayers;
    }
    
    // players
    
    public List<PB_PhomPlayer> getPlayersList()
    {
        return players;
    }
    
    public void setPlayersList(List<PB_PhomPlayer> players)
    {
        this.players = players;
    }
    
    // countDown
    
    public PBCountdown getCountDown()
    {
        return countDown;
    }
    
    public void setCountDown(PBCountdown countDown)
    {
        this.countDown = countDown;
    }
    
    // turnType
    
    public Integer getTurnType()
    {
        return turnType;
    }
    
    public void setTurnType(Integer turnType)
    {
        this.turnType = turnType;
    }
    
    // canSendCards
    
    public String getCanSendCards()
    {
        return canSendCards;
    }
    
    public void setCanSendCards(String canSendCards)
    {
        this.canSendCards = canSendCards;
    }
    
    // pendingPositions
    
    public List<PBPlayerPosition> getPendingPositionsList()
    {
        return pendingPositions;
    }
    
    public void setPendingPositionsList(List<PBPlayerPosition> pendingPositions)
    {
        this.pendingPositions = pendingPositions;
    }
    
    // chicken
    
    public Integer getChicken()
    {
        return chicken;
    }
    
    public void setChicken(Integer chicken)
    {
        this.chicken = chicken;
    }
    
    // nocSize
    
    public Integer getNocSize()
    {
        return nocSize;
    }
    
    public void setNocSize(Integer nocSize)
    {
        this.nocSize = nocSize;
    }
    
    // java serialization
    
    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited encoding and merges it into the current contents instead of
        // clearing them first.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // schema methods
    
    public Schema<PB_Phom_RoomState> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public PB_Phom_RoomState newMessage()
    {
        return new PB_Phom_RoomState();
    }
    
    public Class<PB_Phom_RoomState> typeClass()
    {
        return PB_Phom_RoomState.class;
    }
    
    public String messageName()
    {
        return PB_Phom_RoomState.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        // Returns the package-qualified name,
        // game.client.message.protobuf.ingame.phom.PB_Phom_RoomState, while messageName returns
        // only PB_Phom_RoomState.
        return PB_Phom_RoomState.class.getName();
    }
    
    /**
     * No field is required, so any combination of present and absent fields is accepted as
     * complete.
     */
    public boolean isInitialized(PB_Phom_RoomState message)
    {
        return true;
    }
    
    public void mergeFrom(Input input, PB_Phom_RoomState message) throws IOException
    {
        // Reads field numbers until readFieldNumber returns 0, which marks the end of this message
        // and is the only exit.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Merges into an existing roomData if one is set, so two field 1 records
                    // combine into one object rather than the second replacing the first.
                    message.roomData = input.mergeObject(message.roomData, PB_RoomData.getSchema());
                    break;
                    
                case 2:
                    message.state = input.readInt32();
                    break;
                    
                case 3:
                    if(message.positions == null)
                        message.positions = new ArrayList<PBPlayerPosition>();
                    
                    // Each position record becomes a new object appended in stream order. The list
                    // is created on first use, so with no field 3 records it stays null.
                    message.positions.add(input.mergeObject(null, PBPlayerPosition.getSchema()));
                    break;
                    
                case 4:
                {
                    if(message.readyPlayers == null)
                        message.readyPlayers = new ArrayList<Integer>();
                    
                    // Adds one boxed int per field 4 record. This matches writeTo, which writes
                    // each element as its own record.
                    message.readyPlayers.add(Integer.valueOf(input.readInt32()));
                    break;
                }
                    
                case 5:
                    if(message.players == null)
                        message.players = new ArrayList<PB_PhomPlayer>();
                    
                    // Each player record is read into a fresh PB_PhomPlayer through its schema and
                    // appended, so the player order follows the stream.
                    message.players.add(input.mergeObject(null, PB_PhomPlayer.getSchema()));
                    break;
                    
                case 6:
                    // Like roomData, the countdown merges into any existing object instead of
                    // replacing it.
                    message.countDown = input.mergeObject(message.countDown, PBCountdown.getSchema());
                    break;
                    
                case 7:
                    // Scalar ints such as turnType, chicken and nocSize overwrite on repeat, so
                    // the last value in the stream wins.
                    message.turnType = input.readInt32();
                    break;
                    
                case 8:
                    message.canSendCards = input.readString();
                    break;
                    
                case 9:
                    if(message.pendingPositions == null)
                        message.pendingPositions = new ArrayList<PBPlayerPosition>();
                    
                    // Mirrors field 3, but fills pendingPositions instead, again lazily creating
                    // the list.
                    message.pendingPositions.add(input.mergeObject(null, PBPlayerPosition.getSchema()));
                    break;
                    
                case 10:
                    message.chicken = input.readInt32();
                    break;
                    
                case 11:
                    message.nocSize = input.readInt32();
                    break;
                    
                default:
                    // Any number outside 1 to 11 goes to the input's handleUnknownField so the
                    // loop can continue with the next field.
                    input.handleUnknownField(number, this);
                    break;
            }                
        }
    }
    
    
    public void writeTo(Output output, PB_Phom_RoomState message) throws IOException
    {
        // Writes fields in number order 1 to 11. The numbers here must match the cases in
        // mergeFrom exactly, or a value read back lands in a different field.
        if(message.roomData != null)
            output.writeObject(1, message.roomData, PB_RoomData.getSchema(), false);
        
        
        if(message.state != null)
            output.writeInt32(2, message.state, false);
        
        
        if(message.positions != null)
        {
            for(PBPlayerPosition positions : message.positions)
            {
                if(positions != null)
                    output.writeObject(3, positions, PBPlayerPosition.getSchema(), true);
            }
        }
        
        
        if(message.readyPlayers != null)
        {
            // Each element is unboxed for writeInt32. The null check before the call keeps a null
            // entry from throwing NullPointerException.
            for(Integer readyPlayers : message.readyPlayers)
            {
                if(readyPlayers != null)
                    output.writeInt32(4, readyPlayers, true);
            }
        }
        
        
        if(message.players != null)
        {
            for(PB_PhomPlayer players : message.players)
            {
                // Null players are skipped, so a list [p1, null, p2] is read back as [p1, p2] and
                // the indexes after the gap shift down by one.
                if(players != null)
                    output.writeObject(5, players, PB_PhomPlayer.getSchema(), true);
            }
        }
        
        
        if(message.countDown != null)
            output.writeObject(6, message.countDown, PBCountdown.getSchema(), false);
        
        
        if(message.turnType != null)
            output.writeInt32(7, message.turnType, false);
        
        
        if(message.canSendCards != null)
            output.writeString(8, message.canSendCards, false);
        
        
        if(message.pendingPositions != null)
        {
            for(PBPlayerPosition pendingPositions : message.pendingPositions)
            {
                if(pendingPositions != null)
                    output.writeObject(9, pendingPositions, PBPlayerPosition.getSchema(), true);
            }
        }
        
        
        if(message.chicken != null)
            output.writeInt32(10, message.chicken, false);
        
        
        if(message.nocSize != null)
            output.writeInt32(11, message.nocSize, false);
        
    }
    
    public String getFieldName(int number)
    {
        return null;
    }
    
    public int getFieldNumber(String name)
    {
        return 0;
    }

}
