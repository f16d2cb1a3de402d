/*
 * Describes one player by seat position and a string of on-hand cards, and doubles as its own
 * protostuff schema through DEFAULT_INSTANCE. writeTo emits the non-null fields as int32 field 1
 * and string field 2. mergeFrom reads them back until field number 0 and skips numbers it does not
 * know. Java serialization reuses the same schema through GraphIOUtil's length-delimited form, so
 * readExternal expects exactly what writeExternal produced.
 */
package game.client.message.protobuf.ingame.maubinh;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Objects;

//== message PB_MauBinh_Player
@SuppressWarnings("unused")
public final class PB_MauBinh_Player implements Message<PB_MauBinh_Player>, Schema<PB_MauBinh_Player>, Externalizable
{

    /**
     * Shared object used as the schema for every player message and returned by
     * getDefaultInstance; setting fields on it would change the value every caller receives.
     */
    static final PB_MauBinh_Player DEFAULT_INSTANCE = new PB_MauBinh_Player();

    /**
     * Field name lookup for getFieldNumber; its two entries must stay in step with getFieldName,
     * mergeFrom and writeTo.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    static
    {
        __fieldMap.put("position", 1);
        __fieldMap.put("onHandCards", 2);
    }

    public static Schema<PB_MauBinh_Player> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_MauBinh_Player getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Null means unset, and unset fields are not written.
     */
    private Integer position;

    /**
     * Written with writeString whenever non-null, so an empty string is still sent and decodes as
     * an empty string, not as null.
     */
    private String onHandCards;

    public PB_MauBinh_Player()
    {

    }

    /**
     * <code>optional int32 position = 1;</code>
     */
    public Integer getPosition()
    {
        return position;
    }

    /**
     * <code>optional int32 position = 1;</code>
     */
    public void setPosition(Integer position)
    {
        this.position = position;
    }

    /**
     * <code>optional string onHandCards = 2;</code>
     */
    public String getOnHandCards()
    {
        return onHandCards;
    }

    /**
     * <code>optional string onHandCards = 2;</code>
     */
    public void setOnHandCards(String onHandCards)
    {
        this.onHandCards = onHandCards;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges the decoded fields into this object, leaving any field the stream lacks at its
        // current value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_MauBinh_Player> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_MauBinh_Player newMessage()
    {
        return new PB_MauBinh_Player();
    }

    public Class<PB_MauBinh_Player> typeClass()
    {
        return PB_MauBinh_Player.class;
    }

    public String messageName()
    {
        return PB_MauBinh_Player.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_MauBinh_Player.class.getName();
    }

    public boolean isInitialized(PB_MauBinh_Player message)
    {
        // The message has no required fields, so it is always complete.
        return true;
    }

    public void mergeFrom(Input input, PB_MauBinh_Player message) throws IOException
    {
        // Reading stops only when readFieldNumber returns 0 at the end of the message; a field
        // that appears twice keeps the later value.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    message.position = input.readInt32();
                    break;
                case 2:
                    // readString decodes the length-prefixed UTF-8 text that writeString produced.
                    message.onHandCards = input.readString();
                    break;
                default:
                    // Unknown field numbers are handed back to the input to skip.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_MauBinh_Player message) throws IOException
    {
        // The false argument marks the field as non-repeated.
        if (message.position != null)
            output.writeInt32(1, message.position, false);

        if (message.onHandCards != null)
            output.writeString(2, message.onHandCards, false);
    }

    public String getFieldName(int number)
    {
        switch (number)
        {
            case 1:
                return "position";
            case 2:
                return "onHandCards";
            default:
                return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer __fieldNumber = __fieldMap.get(name);
        // Names not in the table give 0, which is not a field number of this message.
        return __fieldNumber == null ? 0 : __fieldNumber.intValue();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_MauBinh_Player that = (PB_MauBinh_Player) o;
        // Equal when position and onHandCards both match, with null matching null; hashCode uses
        // the same pair.
        return Objects.equals(position, that.position) &&
                Objects.equals(onHandCards, that.onHandCards);
    }

    @Override
    public int hashCode() {
        return Objects.hash(position, onHandCards);
    }

    @Override
    public String toString() {
        return "PB_MauBinh_Player{" +
                "position=" + position +
                ", onHandCards=" + onHandCards +
                '}';
    }


}
