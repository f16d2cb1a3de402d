/*
 * Describes an invitation to a room: a nested PBRoom plus the inviter's name, two 64-bit balances,
 * an avatar string and a numeric id, as protobuf tags 1 to 6. The class is its own protostuff
 * Schema. writeTo writes the set fields and hands the room to PBRoom's schema, while mergeFrom
 * reads them back and delegates tag 1 to that same schema. Java serialization wraps this encoding
 * in GraphIOUtil's length-delimited form.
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

public final class PBGameInvitation implements Message<PBGameInvitation>, Schema<PBGameInvitation>, Externalizable
{

    /**
     * Shared instance returned as both schema and default message; it must stay unmodified because
     * every caller gets the same object.
     */
    static final PBGameInvitation DEFAULT_INSTANCE = new PBGameInvitation();

    /**
     * Encoded as a nested message under tag 1; when null, no room is sent and none is read back.
     */
    private PBRoom room;
    private String inviter;
    private Long inviterGold;
    private Long inviterCoin;
    private String inviterAvatar;
    /**
     * Written as a 64-bit integer under tag 6, in the same way as the two balance fields.
     */
    private Long inviterFbId;

    public PBGameInvitation()
    {
    }

    public static Schema<PBGameInvitation> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBGameInvitation getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public PBRoom getRoom()
    {
        return room;
    }

    public void setRoom(PBRoom room)
    {
        this.room = room;
    }

    public String getInviter()
    {
        return inviter;
    }

    public void setInviter(String inviter)
    {
        this.inviter = inviter;
    }

    public Long getInviterGold()
    {
        return inviterGold;
    }

    public void setInviterGold(Long inviterGold)
    {
        this.inviterGold = inviterGold;
    }

    public Long getInviterCoin()
    {
        return inviterCoin;
    }

    public void setInviterCoin(Long inviterCoin)
    {
        this.inviterCoin = inviterCoin;
    }

    public String getInviterAvatar()
    {
        return inviterAvatar;
    }

    public void setInviterAvatar(String inviterAvatar)
    {
        this.inviterAvatar = inviterAvatar;
    }

    public Long getInviterFbId()
    {
        return inviterFbId;
    }

    public void setInviterFbId(Long inviterFbId)
    {
        this.inviterFbId = inviterFbId;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PBGameInvitation> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PBGameInvitation newMessage()
    {
        return new PBGameInvitation();
    }

    public Class<PBGameInvitation> typeClass()
    {
        return PBGameInvitation.class;
    }

    public String messageName()
    {
        return PBGameInvitation.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBGameInvitation.class.getName();
    }

    public boolean isInitialized(PBGameInvitation message)
    {
        // No field is required, so even an invitation with nothing set passes.
        return true;
    }

    public void mergeFrom(Input input, PBGameInvitation message) throws IOException
    {
        // Reads tags until 0. Scalar tags overwrite their field, so when a tag repeats in the
        // input the last value wins.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Passing the current room makes a second tag-1 entry merge into the same
                    // PBRoom instead of replacing it; when room is null, a new one is created.
                    message.room = input.mergeObject(message.room, PBRoom.getSchema());
                    break;
                case 2:
                    message.inviter = input.readString();
                    break;
                case 3:
                    message.inviterGold = input.readInt64();
                    break;
                case 4:
                    message.inviterCoin = input.readInt64();
                    break;
                case 5:
                    message.inviterAvatar = input.readString();
                    break;
                case 6:
                    message.inviterFbId = input.readInt64();
                    break;
                default:
                    // Unknown tags are skipped by the input rather than failing the read.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PBGameInvitation message) throws IOException
    {
        // The false flag marks the room as a single, not repeated, field; its contents are written
        // by PBRoom's writeTo.
        if(message.room != null)
            output.writeObject(1, message.room, PBRoom.getSchema(), false);

        if(message.inviter != null)
            output.writeString(2, message.inviter, false);

        if(message.inviterGold != null)
            output.writeInt64(3, message.inviterGold, false);

        if(message.inviterCoin != null)
            output.writeInt64(4, message.inviterCoin, false);

        if(message.inviterAvatar != null)
            output.writeString(5, message.inviterAvatar, false);

        // Example: an invitation with only inviter and inviterGold 0 set writes tags 2 and 3; a
        // zero balance is still sent because only null is skipped.
        if(message.inviterFbId != null)
            output.writeInt64(6, message.inviterFbId, false);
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
