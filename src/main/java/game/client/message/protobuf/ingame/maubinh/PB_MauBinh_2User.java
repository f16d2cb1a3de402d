/*
 * Carries a winner seat, a loser seat and a chi count, and acts as its own protostuff schema
 * through the shared DEFAULT_INSTANCE. writeTo emits each non-null field in field-number order as
 * a signed int32, and mergeFrom reads numbers back until the input reports 0, skipping numbers it
 * does not know. readExternal and writeExternal route Java serialization through the same schema
 * in GraphIOUtil's length-delimited form, so the binary and Java forms share one encoding.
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
public final class PB_MauBinh_2User implements Message<PB_MauBinh_2User>, Schema<PB_MauBinh_2User>, Externalizable
{

    /**
     * One shared object serves as the schema for all messages of this type and is also what
     * getDefaultInstance returns, so it must not be filled in with real values.
     */
    static final PB_MauBinh_2User DEFAULT_INSTANCE = new PB_MauBinh_2User();

    /**
     * Name-to-number table for getFieldNumber; its three entries must match getFieldName and the
     * switch cases in mergeFrom and writeTo.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    static
    {
        __fieldMap.put("winnerPosition", 1);
        __fieldMap.put("loserPosition", 2);
        __fieldMap.put("chiCount", 3);
    }

    public static Schema<PB_MauBinh_2User> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_MauBinh_2User getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each field stays null until set; null fields are left out of the output and therefore remain
     * null after a round trip.
     */
    private Integer winnerPosition;

    private Integer loserPosition;

    private Integer chiCount;

    public PB_MauBinh_2User()
    {

    }

    /**
     * <code>optional int32 winnerPosition = 1;</code>
     */
    public Integer getWinnerPosition()
    {
        return winnerPosition;
    }

    /**
     * <code>optional int32 winnerPosition = 1;</code>
     */
    public void setWinnerPosition(Integer winnerPosition)
    {
        this.winnerPosition = winnerPosition;
    }

    /**
     * <code>optional int32 loserPosition = 2;</code>
     */
    public Integer getLoserPosition()
    {
        return loserPosition;
    }

    /**
     * <code>optional int32 loserPosition = 2;</code>
     */
    public void setLoserPosition(Integer loserPosition)
    {
        this.loserPosition = loserPosition;
    }

    /**
     * <code>optional int32 chiCount = 3;</code>
     */
    public Integer getChiCount()
    {
        return chiCount;
    }

    /**
     * <code>optional int32 chiCount = 3;</code>
     */
    public void setChiCount(Integer chiCount)
    {
        this.chiCount = chiCount;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into the current object, so fields not present in the stream keep whatever value
        // they already had.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_MauBinh_2User> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_MauBinh_2User newMessage()
    {
        return new PB_MauBinh_2User();
    }

    public Class<PB_MauBinh_2User> typeClass()
    {
        return PB_MauBinh_2User.class;
    }

    public String messageName()
    {
        return PB_MauBinh_2User.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_MauBinh_2User.class.getName();
    }

    public boolean isInitialized(PB_MauBinh_2User message)
    {
        // No field is required, so a message is always reported as complete.
        return true;
    }

    public void mergeFrom(Input input, PB_MauBinh_2User message) throws IOException
    {
        // The loop ends only when readFieldNumber returns 0 at the end of the message; a field
        // that appears twice keeps the last value read.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    message.winnerPosition = input.readInt32();
                    break;
                case 2:
                    message.loserPosition = input.readInt32();
                    break;
                case 3:
                    // chiCount is read and written as a signed int32, so a negative value such as
                    // -1 is encoded as a ten-byte varint.
                    message.chiCount = input.readInt32();
                    break;
                default:
                    // Unrecognized numbers are handed back to the input to skip, so extra fields
                    // from a sender do not stop decoding.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_MauBinh_2User message) throws IOException
    {
        // The false argument marks each field as non-repeated.
        if (message.winnerPosition != null)
            output.writeInt32(1, message.winnerPosition, false);

        if (message.loserPosition != null)
            output.writeInt32(2, message.loserPosition, false);

        if (message.chiCount != null)
            output.writeInt32(3, message.chiCount, false);
    }

    public String getFieldName(int number)
    {
        switch (number)
        {
            case 1:
                return "winnerPosition";
            case 2:
                return "loserPosition";
            case 3:
                return "chiCount";
            default:
                return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer __fieldNumber = __fieldMap.get(name);
        // For example "chiCount" gives 3, while a name not in the table, such as "position", gives
        // 0.
        return __fieldNumber == null ? 0 : __fieldNumber.intValue();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_MauBinh_2User that = (PB_MauBinh_2User) o;
        // Equal only when all three fields match, null matching null; hashCode combines the same
        // three fields so equal messages hash alike.
        return Objects.equals(winnerPosition, that.winnerPosition) &&
                Objects.equals(loserPosition, that.loserPosition) &&
                Objects.equals(chiCount, that.chiCount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(winnerPosition, loserPosition, chiCount);
    }

    @Override
    public String toString() {
        return "PB_MauBinh_2User{" +
                "winnerPosition=" + winnerPosition +
                ", loserPosition=" + loserPosition +
                ", chiCount=" + chiCount +
                '}';
    }
}
