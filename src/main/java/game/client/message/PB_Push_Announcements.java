/*
 * Carries a server push made of a repeated list of announcement messages and one marquee string,
 * serialised in protobuf form through protostuff. The class is both the message and its own
 * schema: mergeFrom fills a message from an Input and writeTo emits one to an Output. Java
 * serialisation (readExternal/writeExternal) routes through the same two methods using a
 * length-delimited graph encoding. Fields stay null until set or read, and null means "absent on
 * the wire".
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PB_Push_Announcements implements Message<PB_Push_Announcements>, Schema<PB_Push_Announcements>, Externalizable {
    /**
     * Shared singleton returned as the schema and as the default instance; setting fields on it
     * would change what every caller of getDefaultInstance sees.
     */
    static final PB_Push_Announcements DEFAULT_INSTANCE = new PB_Push_Announcements();
    public static Schema<PB_Push_Announcements> getSchema() {return DEFAULT_INSTANCE;}
    public static PB_Push_Announcements getDefaultInstance() {return DEFAULT_INSTANCE;}

    /**
     * Null until a first element arrives or a list is set; mergeFrom appends to whatever list is
     * already here.
     */
    private List<PB_Announcement> announcements;
    public List<PB_Announcement> getAnnouncementsList() {return announcements;}
    public void setAnnouncementsList(List<PB_Announcement> announcements) {this.announcements=announcements;}

    private String marquees;
    public String getMarquees() {return marquees;}
    public void setMarquees(String marquees) {this.marquees=marquees;}
    // java serialize
    @Override public boolean equals(Object o) {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;
        PB_Push_Announcements result = (PB_Push_Announcements)o;
        return Objects.equals(announcements, result.announcements) && Objects.equals(marquees, result.marquees);
    }
    @Override public int hashCode() {
        return Objects.hash(announcements, marquees);
    }
    @Override public void readExternal(ObjectInput input) throws IOException {
        // Merges into this instance rather than replacing it, so it relies on the public no-arg
        // constructor Externalizable needs.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }
    @Override public void writeExternal(ObjectOutput output) throws IOException {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }
    // message method
    public Schema<PB_Push_Announcements> cachedSchema() {return DEFAULT_INSTANCE;}
    public PB_Push_Announcements newMessage() {return new PB_Push_Announcements();}
    public Class<PB_Push_Announcements> typeClass() {return PB_Push_Announcements.class;}
    public String messageName() {return PB_Push_Announcements.class.getSimpleName();}
    public String messageFullName() {return PB_Push_Announcements.class.getName();}
    public boolean isInitialized(PB_Push_Announcements message) {return true;}
    public void mergeFrom(Input input, PB_Push_Announcements message) throws IOException {
        // Reads field numbers until the end marker 0; each number is handled by the switch and the
        // loop then fetches the next.
        for(int n=input.readFieldNumber(this); ; n=input.readFieldNumber(this))
            switch(n) {
                case 0: return;
                // Each tag-1 occurrence adds one new element, so a stream holding tag 1 three
                // times yields a list of three in stream order.
                case 1:
                    if(message.announcements == null)
                        message.announcements = new ArrayList<>();
                    message.announcements.add(input.mergeObject(null, PB_Announcement.getSchema()));
                    break;
                case 2: message.marquees=input.readString(); break;
                // Unrecognised numbers are passed back to the input to skip, keeping newer senders
                // readable.
                default:input.handleUnknownField(n, this); break;
            }
    }
    public void writeTo(Output output, PB_Push_Announcements message) throws IOException {
        // Null elements are skipped, so the written count can be smaller than the list size.
        if(message.announcements != null)
            for(PB_Announcement announcement:message.announcements)
                if(announcement != null)
                    output.writeObject(1, announcement, PB_Announcement.getSchema(), true);
        if(message.marquees != null)
            output.writeString(2, message.marquees, false);
    }
    /**
     * No name lookups are provided: any number gives null and any name gives 0.
     */
    public String getFieldName(int number) {return null;}
    public int getFieldNumber(String name) {return 0;}
}
