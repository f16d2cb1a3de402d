/*
 * Holds one seat position and a chi count, and serves as its own protostuff schema. The shared
 * DEFAULT_INSTANCE is handed out as the Schema. writeTo emits only the non-null fields, and
 * mergeFrom reads fields back until the input reports field number 0. Java serialization runs
 * through the same schema via GraphIOUtil in a length-delimited form, so readExternal and
 * writeExternal must stay paired. The assigned field numbers are 1 and 3; number 2 has no field
 * here and is handled as unknown.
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

@SuppressWarnings("unused")
public final class PB_MauBinh_1User implements Message<PB_MauBinh_1User>, Schema<PB_MauBinh_1User>, Externalizable
{

    /**
     * Shared object that acts as the schema for every message of this type; getDefaultInstance
     * returns this same object, so setters called on it change what every caller of
     * getDefaultInstance sees.
     */
    static final PB_MauBinh_1User DEFAULT_INSTANCE = new PB_MauBinh_1User();

    /**
     * Maps field names to wire numbers for getFieldNumber; the entries must agree with
     * getFieldName and with the cases in mergeFrom and writeTo.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    static
    {
        __fieldMap.put("position", 1);
        __fieldMap.put("chiCount", 3);
    }

    public static Schema<PB_MauBinh_1User> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_MauBinh_1User getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Null means unset; writeTo skips null fields, so an unset field is absent from the output and
     * stays null after decoding.
     */
    private Integer position;

    private Integer chiCount;

    public PB_MauBinh_1User()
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
     * Field number 3.
     */
    public Integer getChiCount()
    {
        return chiCount;
    }

    /**
     * Field number 3.
     */
    public void setChiCount(Integer chiCount)
    {
        this.chiCount = chiCount;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object rather than replacing it, so a field already set keeps its value
        // when the stream does not carry it.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_MauBinh_1User> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_MauBinh_1User newMessage()
    {
        return new PB_MauBinh_1User();
    }

    public Class<PB_MauBinh_1User> typeClass()
    {
        return PB_MauBinh_1User.class;
    }

    public String messageName()
    {
        return PB_MauBinh_1User.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_MauBinh_1User.class.getName();
    }

    public boolean isInitialized(PB_MauBinh_1User message)
    {
        // No field is required, so every message counts as complete.
        return true;
    }

    public void mergeFrom(Input input, PB_MauBinh_1User message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, which is the only exit; if a number
        // appears twice, the later value overwrites the earlier one.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    message.position = input.readInt32();
                    break;
                case 3:
                    // Field 3 uses the uint32 encoding here and in writeTo; the read and the write
                    // must be changed together or decoded values will not match what was written.
                    message.chiCount = input.readUInt32();
                    break;
                default:
                    // Numbers with no case, including 2, are handed back to the input to skip, so
                    // messages carrying extra fields still decode.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_MauBinh_1User message) throws IOException
    {
        // The false argument marks a non-repeated field.
        if (message.position != null)
            output.writeInt32(1, message.position, false);

        if (message.chiCount != null)
            output.writeUInt32(3, message.chiCount, false);
    }

    public String getFieldName(int number)
    {
        switch (number)
        {
            case 1:
                return "position";
            case 3:
                return "chiCount";
            default:
                return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names yield 0, which is not a valid field number.
        return number == null ? 0 : number.intValue();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_MauBinh_1User that = (PB_MauBinh_1User) o;
        // Equal when both fields match, with null matching only null; hashCode uses the same two
        // fields.
        return Objects.equals(position, that.position) && Objects.equals(chiCount, that.chiCount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(position, chiCount);
    }

    @Override
    public String toString() {
        return "PB_MauBinh_1User{" +
                "position=" + position +
                ", chiCount=" + chiCount +
                '}';
    }
}
