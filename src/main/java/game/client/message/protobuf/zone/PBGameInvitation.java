package game.client.message.protobuf.zone;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * An invitation message: the room plus details about the inviter. It is its own schema, and every
 * field is a nullable wrapper.
 */
public final class PBGameInvitation implements v<PBGameInvitation>, Externalizable
{

    /**
     * Shared as both schema and default message. Setting fields on it would leak into every user
     * of the default.
     */
    static final PBGameInvitation DEFAULT_INSTANCE = new PBGameInvitation();

    private PBRoom room;
    private String inviter;
    private Long inviterGold;
    private Long inviterCoin;
    private String inviterAvatar;
    private Long inviterFbId;

    public PBGameInvitation()
    {
    }

    public static v<PBGameInvitation> getSchema()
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
        h.a(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        h.a(out, this, this);
    }

    // message method

    public v<PBGameInvitation> cachedSchema()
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
        return true;
    }

    /**
     * Reading stops at number 0. Numbers 1 to 6 must stay in step with writeTo.
     */
    public void mergeFrom(m input, PBGameInvitation message) throws IOException
    {
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The existing room is passed in, so a repeated room field can build on the
                    // current room rather than always starting a new one. This differs from the
                    // list classes, which pass null for each entry.
                    message.room = input.a(message.room, PBRoom.getSchema());
                    break;
                case 2:
                    message.inviter = input.k();
                    break;
                case 3:
                    message.inviterGold = input.e();
                    break;
                case 4:
                    message.inviterCoin = input.e();
                    break;
                case 5:
                    message.inviterAvatar = input.k();
                    break;
                case 6:
                    message.inviterFbId = input.e();
                    break;
                default:
                    // Numbers other than 1 to 6 go here and set no field.
                    input.a(number, this);
            }
        }
    }

    /**
     * Null fields are left out. The room is written through PBRoom's schema with the final flag
     * false, whereas list entries pass true.
     */
    public void writeTo(p output, PBGameInvitation message) throws IOException
    {
        if(message.room != null)
            output.a(1, message.room, PBRoom.getSchema(), false);

        if(message.inviter != null)
            output.a(2, message.inviter, false);

        if(message.inviterGold != null)
            output.a(3, message.inviterGold, false);

        if(message.inviterCoin != null)
            output.a(4, message.inviterCoin, false);

        if(message.inviterAvatar != null)
            output.a(5, message.inviterAvatar, false);

        if(message.inviterFbId != null)
            output.a(6, message.inviterFbId, false);
    }

    public String getFieldName(int number)
    {
        // Returns null for every number.
        return null;
    }

    public int getFieldNumber(String name)
    {
        // Returns 0 for every name, the same value that ends reading.
        return 0;
    }


}
