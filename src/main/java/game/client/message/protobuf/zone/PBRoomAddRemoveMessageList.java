/*
 * Carries a list of room add/remove notices as repeated field 1, with the class serving as its own
 * protostuff schema through a shared default instance. Each element is written with
 * PBRoomAddRemoveMessage's schema, and each field 1 read back builds one new element and appends
 * it. The list stays null until the first element is read, so an empty or null list writes nothing
 * and reads back as null. For example, a list of three notices with a null second entry writes two
 * field-1 entries and reads back as a list of those two.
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

public final class PBRoomAddRemoveMessageList implements Message<PBRoomAddRemoveMessageList>, Schema<PBRoomAddRemoveMessageList>, Externalizable
{
    static final PBRoomAddRemoveMessageList DEFAULT_INSTANCE;
    /**
     * Null until set or until mergeFrom sees the first field 1; the getter and setter expose it
     * directly with no copy.
     */
    private List<PBRoomAddRemoveMessage> messages;

    public Schema<PBRoomAddRemoveMessageList> cachedSchema()
    {
        return PBRoomAddRemoveMessageList.DEFAULT_INSTANCE;
    }
    
    public static Schema<PBRoomAddRemoveMessageList> getSchema() {
        return PBRoomAddRemoveMessageList.DEFAULT_INSTANCE;
    }
    
    public static PBRoomAddRemoveMessageList getDefaultInstance() {
        return PBRoomAddRemoveMessageList.DEFAULT_INSTANCE;
    }
        
    /**
     * Returns the live list, so adding to it changes what writeTo will send.
     */
    public List<PBRoomAddRemoveMessage> getMessagesList() {
        return this.messages;
    }
    
    public void setMessagesList(final List<PBRoomAddRemoveMessage> messages) {
        this.messages = messages;
    }
    
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    @Override
    public void readExternal(final ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    @Override
    public PBRoomAddRemoveMessageList newMessage() {
        return new PBRoomAddRemoveMessageList();
    }
    
    public Class<PBRoomAddRemoveMessageList> typeClass() {
        return PBRoomAddRemoveMessageList.class;
    }
    
    public String messageName() {
        return PBRoomAddRemoveMessageList.class.getSimpleName();
    }
    
    public String messageFullName() {
        return PBRoomAddRemoveMessageList.class.getName();
    }
    
    @Override
    public boolean isInitialized(final PBRoomAddRemoveMessageList message) {
        return true;
    }
    
    @Override
    public void mergeFrom(final Input input, final PBRoomAddRemoveMessageList message) throws IOException {
        int number = input.readFieldNumber(this);
        while (true) {
            switch (number) {
                case 0: {
                    return;
                }
                case 1: {
                    // Created lazily, which is why a message with no field 1 leaves the list null
                    // rather than empty.
                    if (message.messages == null) {
                        message.messages = new ArrayList<PBRoomAddRemoveMessage>();
                    }
                    // Passing null makes mergeObject build a fresh element for each occurrence, so
                    // repeated entries never merge into one another; reading into an object that
                    // already has a list appends to it.
                    message.messages.add(input.mergeObject(null, PBRoomAddRemoveMessage.getSchema()));
                    break;
                }
                default: {
                    input.handleUnknownField(number, this);
                    break;
                }
            }
            number = input.readFieldNumber(this);
        }
    }
    
    @Override
    public void writeTo(final Output output, final PBRoomAddRemoveMessageList message) throws IOException {
        if (message.messages != null) {
            // Each element goes out as its own field 1 entry with the repeated flag set; null
            // entries are skipped, so the list shrinks on a round trip.
            for (final PBRoomAddRemoveMessage messages : message.messages) {
                if (messages != null) {
                    output.writeObject(1, messages, PBRoomAddRemoveMessage.getSchema(), true);
                }
            }
        }
    }
    
    public String getFieldName(final int number) {
        return null;
    }
    
    /**
     * Always returns 0 for any name; this class maps fields by number only inside mergeFrom and
     * writeTo.
     */
    public int getFieldNumber(final String name) {
        return 0;
    }
    
    static {
        DEFAULT_INSTANCE = new PBRoomAddRemoveMessageList();
    }
}
