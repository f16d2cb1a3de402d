/*
 * Wraps a list of PB_ChatMessage entries as a protostuff message that is its own schema and holds
 * no other data. Reading appends one fresh PB_ChatMessage per field 1 record, each decoded by that
 * type's own mergeFrom. Writing emits every non-null entry as a repeated embedded field 1.
 * readExternal and writeExternal use the same pair of methods for Java serialization.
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

public final class PB_ChatMessages implements Message<PB_ChatMessages>, Schema<PB_ChatMessages>, Externalizable {
    static final PB_ChatMessages DEFAULT_INSTANCE = new PB_ChatMessages();

    private List<PB_ChatMessage> chatMessages;

    public PB_ChatMessages() {
    }

    public static Schema<PB_ChatMessages> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_ChatMessages getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the internal list, which is null when the message held no entries.
     */
    public List<PB_ChatMessage> getChatMessagesList() {
        return chatMessages;
    }

    public void setChatMessagesList(List<PB_ChatMessage> value) {
        chatMessages = value;
    }

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_ChatMessages> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Used by protostuff when it needs an empty instance to merge into.
     */
    public PB_ChatMessages newMessage() {
        return new PB_ChatMessages();
    }

    public Class<PB_ChatMessages> typeClass() {
        return PB_ChatMessages.class;
    }

    public String messageName() {
        return PB_ChatMessages.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_ChatMessages.class.getName();
    }

    public boolean isInitialized(PB_ChatMessages message) {
        return true;
    }

    public void mergeFrom(Input input, PB_ChatMessages message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Lazy creation keeps the field null for an empty message, so callers must
                    // handle null before iterating.
                    if (message.chatMessages == null)
                        message.chatMessages = new ArrayList<PB_ChatMessage>();

                    // Merging into null yields a new PB_ChatMessage each time, so two records for
                    // the same game number stay two separate list entries.
                    message.chatMessages.add(input.mergeObject(null, PB_ChatMessage.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
    }

    public void writeTo(Output output, PB_ChatMessages message) throws IOException {
        // A null list or null entries produce no output, and the remaining entries keep their
        // order because each is written as it is reached.
        if (message.chatMessages != null) {
            for (PB_ChatMessage chatMessage : message.chatMessages) {
                if (chatMessage != null)
                    output.writeObject(1, chatMessage, PB_ChatMessage.getSchema(), true);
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
