/*
 * Holds one lobby user's name, full name and two 64-bit balances as optional protobuf tags 1 to 4.
 * The class is its own protostuff Schema, reached through the shared DEFAULT_INSTANCE, so writeTo
 * and mergeFrom both live here and must agree on each field's tag. Java serialization uses the
 * same encoding through GraphIOUtil.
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

public final class PBLobbyUser implements Message<PBLobbyUser>, Schema<PBLobbyUser>, Externalizable
{

    /**
     * Shared default and schema instance; changing its fields would affect every caller that
     * receives it.
     */
    static final PBLobbyUser DEFAULT_INSTANCE = new PBLobbyUser();

    private String username;
    private String fullname;
    /**
     * Boxed so that null means not sent; a zero balance is still written, because only null is
     * skipped.
     */
    private Long gold;
    private Long coin;

    public PBLobbyUser()
    {
    }

    public static Schema<PBLobbyUser> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBLobbyUser getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getFullname()
    {
        return fullname;
    }

    public void setFullname(String fullname)
    {
        this.fullname = fullname;
    }

    public Long getGold()
    {
        return gold;
    }

    public void setGold(Long gold)
    {
        this.gold = gold;
    }

    public Long getCoin()
    {
        return coin;
    }

    public void setCoin(Long coin)
    {
        this.coin = coin;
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

    public Schema<PBLobbyUser> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PBLobbyUser newMessage()
    {
        return new PBLobbyUser();
    }

    public Class<PBLobbyUser> typeClass()
    {
        return PBLobbyUser.class;
    }

    public String messageName()
    {
        return PBLobbyUser.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBLobbyUser.class.getName();
    }

    public boolean isInitialized(PBLobbyUser message)
    {
        // No field is required, so every instance counts as initialized.
        return true;
    }

    public void mergeFrom(Input input, PBLobbyUser message) throws IOException
    {
        // Reads tags until the input reports 0; a field whose tag is absent keeps whatever value
        // message already had.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.username = input.readString();
                    break;
                case 2:
                    message.fullname = input.readString();
                    break;
                case 3:
                    message.gold = input.readInt64();
                    break;
                case 4:
                    message.coin = input.readInt64();
                    break;
                default:
                    // Unknown tags are skipped, so extra fields in the input do not break the
                    // read.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PBLobbyUser message) throws IOException
    {
        // Example: a user with username and gold 0 set writes tags 1 and 3, and fullname and coin
        // read back as null.
        if(message.username != null)
            output.writeString(1, message.username, false);

        if(message.fullname != null)
            output.writeString(2, message.fullname, false);

        if(message.gold != null)
            output.writeInt64(3, message.gold, false);

        if(message.coin != null)
            output.writeInt64(4, message.coin, false);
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
