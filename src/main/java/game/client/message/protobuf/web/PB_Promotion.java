/*
 * Holds three optional text values and acts as its own protostuff schema, so one class carries
 * both the data and the rules to encode and decode it. writeTo emits each non-null value under a
 * fixed tag. mergeFrom reads tags back into a target instance until the input reports 0. getSchema
 * and cachedSchema both hand out the shared DEFAULT_INSTANCE. Java serialization goes through the
 * same schema in a length-prefixed form.
 */
package game.client.message.protobuf.web;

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

public final class PB_Promotion implements Message<PB_Promotion>, Schema<PB_Promotion>, Externalizable {

    public static Schema<PB_Promotion> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Promotion getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Only the schema methods run on this object, and they read and write the message passed to
     * them rather than this object's own fields, so one shared instance can serve as the schema
     * for every PB_Promotion.
     */
    static final PB_Promotion DEFAULT_INSTANCE = new PB_Promotion();


    /**
     * The wire tags are webUrl 1, iconUrl 2 and eventName 3. A null field counts as absent and is
     * left out of the encoded form.
     */
    private String eventName;
    private String iconUrl;
    private String webUrl;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()){
            return false;
        }
        PB_Promotion that = (PB_Promotion) obj;
        // Objects.equals treats two nulls as equal, so an instance with nothing set equals a
        // freshly decoded empty message.
        return Objects.equals(webUrl, that.webUrl) &&
                Objects.equals(iconUrl, that.iconUrl) &&
                Objects.equals(eventName, that.eventName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(webUrl, iconUrl, eventName);
    }
    
    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Reads a length prefix and then the message body, merging into this instance, so fields
        // missing from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method


    public Schema<PB_Promotion> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Promotion newMessage(){
        return new PB_Promotion();
    }

    public Class<PB_Promotion> typeClass(){
        return PB_Promotion.class;
    }

    public String messageName(){
        return PB_Promotion.class.getSimpleName();
    }

    public String messageFullName(){
        return PB_Promotion.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Promotion messageA){
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Promotion messageA) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, which is the only way out of this
        // loop. If a tag is seen twice, the later value overwrites the earlier one, so the last
        // value wins.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    messageA.webUrl = input.readString();
                    break;
                case 2:
                    messageA.iconUrl = input.readString();
                    break;
                case 3:
                    messageA.eventName = input.readString();
                    break;
                default:
                    // Tags other than 1 to 3 are handed back to the input to deal with, so data
                    // carrying extra tags still decodes and those tags are not stored.
                    input.handleUnknownField(number, this);
            }
            
        }
    }

    @Override
    public void writeTo(Output output, PB_Promotion messageA) throws IOException
    {
        // The false flag marks a single value rather than one element of a repeated field.
        if( messageA.webUrl != null)
            output.writeString(1, messageA.webUrl, false);

        if( messageA.iconUrl != null)
            output.writeString(2, messageA.iconUrl, false);

        if( messageA.eventName != null)
            output.writeString(3, messageA.eventName, false);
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
