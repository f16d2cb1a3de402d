/*
 * Carries a game number and its list of chat strings as a protostuff message that is its own
 * schema. Each field 2 record adds one string to the list. On writing, the strings go back one
 * record each in list order. PB_ChatMessages nests these in a list of its own.
 */
package game.client.message.protobuf.push;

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

public final class PB_ChatMessage implements Message<PB_ChatMessage>, Schema<PB_ChatMessage>, Externalizable {
    static final PB_ChatMessage DEFAULT_INSTANCE = new PB_ChatMessage();

    /**
     * Boxed so that null can mark a message with no game number; writeTo leaves it out in that
     * case.
     */
    private Integer game;
    private List<String> messages;

    public PB_ChatMessage() {
    }

    public static Schema<PB_ChatMessage> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_ChatMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Integer getGame() {
        return game;
    }

    public void setGame(Integer value) {
        game = value;
    }

    public List<String> getMessagesList() {
        return messages;
    }

    public void setMessagesList(List<String> value) {
        messages = value;
    }

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // Writes a length prefix before the fields so that readExternal knows where this message
        // ends in the object stream.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_ChatMessage> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_ChatMessage newMessage() {
        return new PB_ChatMessage();
    }

    public Class<PB_ChatMessage> typeClass() {
        return PB_ChatMessage.class;
    }

    public String messageName() {
        return PB_ChatMessage.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_ChatMessage.class.getName();
    }

    public boolean isInitialized(PB_ChatMessage message) {
        return true;
    }

    public void mergeFrom(Input input, PB_ChatMessage message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.game = input.readInt32();
                    break;
                case 2:
                    // The list is created on the first field 2 string, so a chat message with no
                    // strings keeps messages null.
                    if (message.messages == null)
                        message.messages = new ArrayList<String>();

                    // Strings are appended in arrival order, so records "a" then "b" give the list
                    // ["a", "b"]; duplicates are kept.
                    message.messages.add(input.readString());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
    }

    public void writeTo(Output output, PB_ChatMessage message) throws IOException {
        if (message.game != null)
            output.writeInt32(1, message.game, false);

        if (message.messages != null) {
            // Null strings in the list are skipped, so a list of three with one null is sent as
            // two records and read back with two entries.
            for (String value : message.messages) {
                if (value != null)
                    output.writeString(2, value, true);
            }
        }
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
