/*
 * Holds three optional strings under field numbers 1, 2 and 3, and serves as its own protostuff
 * schema. writeTo emits only non-null fields, and mergeFrom fills only the numbers it reads. The
 * same encoding is used for Java serialization through readExternal and writeExternal.
 */
package game.client.message;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

public final class PB_Announcement implements Message<PB_Announcement>, Schema<PB_Announcement>, Externalizable {

    /**
     * getSchema, cachedSchema and getDefaultInstance all return this one object, so calling a
     * setter on it would change the empty message seen by every caller.
     */
    static final PB_Announcement DEFAULT_INSTANCE = new PB_Announcement();

    public static Schema<PB_Announcement> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Announcement getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    //fields
    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        PB_Announcement that = (PB_Announcement) o;
        // Requires the exact same class and all three strings equal, with null matching only null.
        return Objects.equals(title, that.title) && Objects.equals(content, that.content) && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so changing one through a setter while the
        // instance sits in a hash set or map key loses it there.
        return Objects.hash(title, content, url);
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // Serialization reuses this class's protostuff mergeFrom and writeTo through the same instance.
        GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        // The length prefix lets readExternal stop at the end of this message even when more data
        // follows in the stream.
        GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
    }

    public Schema<PB_Announcement> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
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

    @Override
    public boolean isInitialized(PB_Announcement message) {
        // No field is required, so any instance is complete, including one whose three strings are
        // all null.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Announcement message) throws IOException {
        // Loops until readFieldNumber returns 0; a repeated number overwrites the earlier value,
        // and an empty input leaves all three fields as they were.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.title = input.readString();
                    break;
                case 2:
                    message.content = input.readString();
                    break;
                case 3:
                    message.url = input.readString();
                    break;
                default:
                    // Unknown numbers go back to the input so their values are consumed rather
                    // than read as title, content or url.
                    input.handleUnknownField(number, this);
                    break;

            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Announcement message) throws IOException {
        // Any non-null string is written, whatever its length, so only a null field is missing
        // after a round trip; false marks each field as non-repeated.
        if(message.title != null)
            output.writeString(1, message.title, false);

        if(message.content != null)
            output.writeString(2, message.content, false);

        if(message.url != null)
            output.writeString(3, message.url, false);
    }

    public String getFieldName(int i) {
        return null;
    }

    public int getFieldNumber(String s) {
        return 0;
    }

}
