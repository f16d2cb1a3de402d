package game.client.message;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

/**
 * Announcement with three optional string fields, numbered 1 to 3 in declaration order.
 */
public final class PB_Announcement implements v<PB_Announcement>, Externalizable {

    static final PB_Announcement DEFAULT_INSTANCE = new PB_Announcement();

    public static v<PB_Announcement> getSchema() {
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
        return Objects.equals(title, that.title) && Objects.equals(content, that.content) && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, content, url);
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // Serialization reuses this class's io.b mergeFrom and writeTo through the same instance.
        h.a(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public v<PB_Announcement> cachedSchema() {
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
        return true;
    }

    @Override
    public void mergeFrom(m input, PB_Announcement message) throws IOException {
        // Reads until tag 0. Unknown numbers are skipped through input.a, and a repeated tag
        // replaces the earlier value.
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.title = input.k();
                    break;
                case 2:
                    message.content = input.k();
                    break;
                case 3:
                    message.url = input.k();
                    break;
                default:
                    input.a(number, this);
                    break;

            }
        }
    }

    @Override
    public void writeTo(p output, PB_Announcement message) throws IOException {
        // A null field is omitted, while an empty string is still written, so the reader can tell
        // unset apart from blank.
        if(message.title != null)
            output.a(1, message.title, false);

        if(message.content != null)
            output.a(2, message.content, false);

        if(message.url != null)
            output.a(3, message.url, false);
    }

    /**
     * Name and number lookups are not supported: they return null and 0 for every input.
     */
    public String getFieldName(int i) {
        return null;
    }

    public int getFieldNumber(String s) {
        return 0;
    }

}
