/*
 * Carries a token string and a list of friend ids as one protostuff message that is also its own
 * schema. writeTo puts the token under tag 1 and each non-null id under tag 2, one entry per
 * element. mergeFrom reads them back, appending every tag-2 value to the list. Java serialization
 * runs through readExternal and writeExternal via GraphIOUtil, with this object serving as both
 * message and schema.
 */
package game.client.message.protobuf.freecoin;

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

public final class PB_FreeCoin_Request
        implements Message<PB_FreeCoin_Request>, Schema<PB_FreeCoin_Request>, Externalizable {


    static final PB_FreeCoin_Request DEFAULT_INSTANCE = new PB_FreeCoin_Request();

    private String fbToken;
    /**
     * Created lazily by mergeFrom on the first tag-2 entry, so it stays null when no ids were
     * read; the setter stores the caller's list reference itself.
     */
    private List<Long> fbFriendIds;

    public static Schema<PB_FreeCoin_Request> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_FreeCoin_Request getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getFbToken() {
        return fbToken;
    }

    public void setFbToken(String fbToken) {
        this.fbToken = fbToken;
    }

    public List<Long> getFbFriendIdsList() {
        return fbFriendIds;
    }

    public void setFbFriendIdsList(List<Long> fbFriendIdsList) {
        this.fbFriendIds = fbFriendIdsList;
    }


    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges the delimited message into this object, so a token already set survives when the
        // stream lacks tag 1, and ids read from the stream are appended to any existing list.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }


    public Schema<PB_FreeCoin_Request> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_FreeCoin_Request newMessage() {
        return new PB_FreeCoin_Request();
    }

    public Class<PB_FreeCoin_Request> typeClass() {
        return PB_FreeCoin_Request.class;
    }

    public String messageName() {
        return PB_FreeCoin_Request.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_FreeCoin_Request.class.getName();
    }

    @Override
    public boolean isInitialized(PB_FreeCoin_Request message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_FreeCoin_Request message) throws IOException {
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.fbToken = input.readString();
                    break;
                case 2:
                    // Ids accumulate rather than replace: merging into a message whose list
                    // already holds [7], then reading two tag-2 entries 8 and 9, yields [7, 8, 9].
                    if (message.fbFriendIds == null)
                        message.fbFriendIds = new ArrayList<>();
                    message.fbFriendIds.add(input.readInt64());
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;

            }
        }
    }

    @Override
    public void writeTo(Output output, PB_FreeCoin_Request message) throws IOException {
        if (message.fbToken != null)
            output.writeString(1, message.fbToken, false);
        // A null list writes nothing for tag 2 and null elements are skipped; the true flag marks
        // each id as one entry of a repeated field, so [3, null, 4] goes out as two tag-2 values.
        if (message.fbFriendIds != null)
            for (Long friendIds : message.fbFriendIds)
                if (friendIds != null)
                    output.writeInt64(2, friendIds, true);
    }

    /**
     * Tag numbers map to null and names map to 0, so only the numeric tags in mergeFrom and
     * writeTo identify fields.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
