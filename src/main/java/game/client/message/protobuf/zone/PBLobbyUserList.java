/*
 * Wraps a list of PBLobbyUser entries as one message whose single field, tag 1, repeats once per
 * user, with each entry encoded by PBLobbyUser's schema. The class acts as its own protostuff
 * Schema. writeTo walks the list, and mergeFrom appends one fresh user per tag-1 entry. Java
 * serialization reuses the encoding via GraphIOUtil.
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
import java.util.ArrayList;
import java.util.List;

public final class PBLobbyUserList implements Message<PBLobbyUserList>, Schema<PBLobbyUserList>, Externalizable
{

    static final PBLobbyUserList DEFAULT_INSTANCE = new PBLobbyUserList();

    /**
     * Null until set or until the first tag-1 entry is read; an empty list writes nothing and so
     * reads back as null.
     */
    private List<PBLobbyUser> users;

    public PBLobbyUserList()
    {
    }

    public static Schema<PBLobbyUserList> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBLobbyUserList getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public List<PBLobbyUser> getUsersList()
    {
        return users;
    }

    public void setUsersList(List<PBLobbyUser> users)
    {
        this.users = users;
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

    public Schema<PBLobbyUserList> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PBLobbyUserList newMessage()
    {
        return new PBLobbyUserList();
    }

    public Class<PBLobbyUserList> typeClass()
    {
        return PBLobbyUserList.class;
    }

    public String messageName()
    {
        return PBLobbyUserList.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBLobbyUserList.class.getName();
    }

    public boolean isInitialized(PBLobbyUserList message)
    {
        return true;
    }

    public void mergeFrom(Input input, PBLobbyUserList message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Created lazily and then appended to, so merging into a message that already
                    // holds users adds to the existing list.
                    if(message.users == null)
                        message.users = new ArrayList<>();

                    // A null target makes the input create a new PBLobbyUser for every entry.
                    message.users.add(input.mergeObject(null, PBLobbyUser.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PBLobbyUserList message) throws IOException
    {
        if(message.users != null)
        {
            for(PBLobbyUser user : message.users)
            {
                // Null users are skipped, so [a, null, b] reads back as [a, b]; the true flag
                // marks tag 1 as repeated.
                if(user != null)
                    output.writeObject(1, user, PBLobbyUser.getSchema(), true);
            }
        }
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
