/*
 * Describes one room with seven optional fields (id, stakes, a playing flag, user count, size, a
 * rule-type string and a locked flag) as protobuf tags 1 to 7. It is its own protostuff Schema,
 * and PBGameInvitation embeds it through getSchema as that message's tag 1. writeTo emits set
 * fields in tag order, and mergeFrom reads them until the end marker. Java serialization wraps the
 * same encoding via GraphIOUtil.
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

public final class PBRoom implements Message<PBRoom>, Schema<PBRoom>, Externalizable
{

    /**
     * Shared instance returned as schema and default message; it must not be modified, since
     * PBGameInvitation also reaches it through getSchema.
     */
    static final PBRoom DEFAULT_INSTANCE = new PBRoom();

    private Integer roomId;
    private Integer stakes;
    /**
     * Boolean flags are boxed: null means unset, while an explicit false is still written.
     */
    private Boolean playing;
    private Integer userCount;
    private Integer size;
    private String gameRuleType;
    private Boolean locked;

    public PBRoom()
    {
    }

    public static Schema<PBRoom> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBRoom getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public Integer getRoomId()
    {
        return roomId;
    }

    public void setRoomId(Integer roomId)
    {
        this.roomId = roomId;
    }

    public Integer getStakes()
    {
        return stakes;
    }

    public void setStakes(Integer stakes)
    {
        this.stakes = stakes;
    }

    public Boolean getPlaying()
    {
        return playing;
    }

    public void setPlaying(Boolean playing)
    {
        this.playing = playing;
    }

    public Integer getUserCount()
    {
        return userCount;
    }

    public void setUserCount(Integer userCount)
    {
        this.userCount = userCount;
    }

    public Integer getSize()
    {
        return size;
    }

    public void setSize(Integer size)
    {
        this.size = size;
    }

    public String getGameRuleType()
    {
        return gameRuleType;
    }

    public void setGameRuleType(String gameRuleType)
    {
        this.gameRuleType = gameRuleType;
    }

    public Boolean getLocked()
    {
        return locked;
    }

    public void setLocked(Boolean locked)
    {
        this.locked = locked;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this instance, so fields missing from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PBRoom> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PBRoom newMessage()
    {
        return new PBRoom();
    }

    public Class<PBRoom> typeClass()
    {
        return PBRoom.class;
    }

    public String messageName()
    {
        return PBRoom.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBRoom.class.getName();
    }

    public boolean isInitialized(PBRoom message)
    {
        // No field is required, so every room counts as initialized.
        return true;
    }

    public void mergeFrom(Input input, PBRoom message) throws IOException
    {
        // Reads tags until 0. When PBGameInvitation merges a second room entry into an existing
        // room, fields absent from the new entry keep their earlier values.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.roomId = input.readInt32();
                    break;
                case 2:
                    message.stakes = input.readInt32();
                    break;
                case 3:
                    message.playing = input.readBool();
                    break;
                case 4:
                    message.userCount = input.readInt32();
                    break;
                case 5:
                    message.size = input.readInt32();
                    break;
                case 6:
                    message.gameRuleType = input.readString();
                    break;
                case 7:
                    message.locked = input.readBool();
                    break;
                default:
                    // Unknown tags are handed back to the input to skip.
                    input.handleUnknownField(number, this);
            }
        }
    }

    /**
     * Example: a room with roomId 7, userCount 3 and locked false writes tags 1, 4 and 7, and
     * stakes, playing, size and gameRuleType read back as null.
     */
    public void writeTo(Output output, PBRoom message) throws IOException
    {
        if(message.roomId != null)
            output.writeInt32(1, message.roomId, false);

        if(message.stakes != null)
            output.writeInt32(2, message.stakes, false);

        if(message.playing != null)
            output.writeBool(3, message.playing, false);

        if(message.userCount != null)
            output.writeInt32(4, message.userCount, false);

        if(message.size != null)
            output.writeInt32(5, message.size, false);

        if(message.gameRuleType != null)
            output.writeString(6, message.gameRuleType, false);

        if(message.locked != null)
            output.writeBool(7, message.locked, false);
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
