/*
 * Holds an announcement made of a title and a content string, serialized with protostuff by a
 * class that is both the message and its own schema. getSchema, cachedSchema and
 * getDefaultInstance all return one shared DEFAULT_INSTANCE. Its mergeFrom and writeTo act only on
 * the message passed in. readExternal and writeExternal route Java serialization through those
 * same two methods using length-delimited framing.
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

public final class PB_Announcement implements Message<PB_Announcement>, Schema<PB_Announcement>, Externalizable {
    /**
     * This is one object shared by every caller, so setters called on it change what every later
     * caller of getDefaultInstance sees.
     */
    static final PB_Announcement DEFAULT_INSTANCE = new PB_Announcement();

    private String title;
    private String content;

    public PB_Announcement() {
    }

    public static Schema<PB_Announcement> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Announcement getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        content = value;
    }

    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this instance instead of replacing it, so a field missing from the stream
        // keeps the value it already had.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Announcement> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Announcement newMessage() {
        return new PB_Announcement();
    }

    public Class<PB_Announcement> typeClass() {
        return PB_Announcement.class;
    }

    public String messageName() {
        return PB_Announcement.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Announcement.class.getName();
    }

    public boolean isInitialized(PB_Announcement message) {
        return true;
    }

    public void mergeFrom(Input input, PB_Announcement message) throws IOException {
        // readFieldNumber yields 0 at the end of the message, and that is the only way out of the
        // loop. A repeated tag overwrites the earlier value, so for tags 1, 2, 1 the title ends up
        // with the second tag-1 string.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.title = input.readString();
                    break;
                case 2:
                    message.content = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
    }

    public void writeTo(Output output, PB_Announcement message) throws IOException {
        // A null field is left out of the output, so a reader sees it as absent and its own field
        // stays null.
        if (message.title != null)
            output.writeString(1, message.title, false);

        if (message.content != null)
            output.writeString(2, message.content, false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
