/*
 * Gathers the outcome of a round: a list of players, several lists of one-seat and two-seat
 * entries, and one optional sapLang entry, all encoded as nested protostuff messages. writeTo
 * walks the fields in number order from 1 to 9 and emits each non-null list element as one entry
 * of a repeated nested field. mergeFrom creates each list on its first matching entry and appends
 * one decoded element per occurrence. Each nested element is encoded by its own class's schema,
 * obtained through getSchema, so changes to those classes change this message's encoding. Java
 * serialization reuses this schema through GraphIOUtil's length-delimited form.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

//== message PB_MauBinh_Result
@SuppressWarnings("unused")
public final class PB_MauBinh_Result implements Message<PB_MauBinh_Result>, Schema<PB_MauBinh_Result>, Externalizable
{

    /**
     * Shared object that serves as the schema for this type and is returned by getDefaultInstance;
     * filling in its fields would change what every caller receives.
     */
    static final PB_MauBinh_Result DEFAULT_INSTANCE = new PB_MauBinh_Result();

    /**
     * Name-to-number table for getFieldNumber; all nine entries must agree with getFieldName and
     * the cases in mergeFrom and writeTo.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    static
    {
        __fieldMap.put("players", 1);
        __fieldMap.put("maubinh", 2);
        __fieldMap.put("binhlung", 3);
        __fieldMap.put("chi1", 4);
        __fieldMap.put("chi2", 5);
        __fieldMap.put("chi3", 6);
        __fieldMap.put("sapHo", 7);
        __fieldMap.put("sapLang", 8);
        __fieldMap.put("chiAt", 9);
    }

    public static Schema<PB_MauBinh_Result> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_MauBinh_Result getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every list field is null until set or until its first element is decoded. An empty list
     * writes nothing, so it comes back as null; after such a round trip, equals compares an empty
     * list against null and reports the messages as different.
     */
    private List<PB_MauBinh_Player> players;

    private List<PB_MauBinh_1User> maubinh;

    private List<PB_MauBinh_1User> binhlung;

    private List<PB_MauBinh_2User> chi1;

    private List<PB_MauBinh_2User> chi2;

    private List<PB_MauBinh_2User> chi3;

    private List<PB_MauBinh_2User> sapHo;

    /**
     * The only singular nested field: if field 8 appears more than once, the occurrences merge
     * into one object instead of forming a list.
     */
    private PB_MauBinh_1User sapLang;

    private List<PB_MauBinh_1User> chiAt;

    public PB_MauBinh_Result()
    {

    }

    /**
     * <code>repeated PB_MauBinh_Player players = 1;</code>
     */
    public List<PB_MauBinh_Player> getPlayersList()
    {
        // Returns the stored list itself, so changes made through it show up in this message and
        // in the next writeTo.
        return players;
    }

    /**
     * <code>repeated PB_MauBinh_Player players = 1;</code>
     */
    public void setPlayersList(List<PB_MauBinh_Player> players)
    {
        // Stores the caller's list by reference; later changes to that list change this message.
        this.players = players;
    }

    /**
     * <code>repeated PB_MauBinh_1User maubinh = 2;</code>
     */
    public List<PB_MauBinh_1User> getMaubinhList()
    {
        return maubinh;
    }

    /**
     * <code>repeated PB_MauBinh_1User maubinh = 2;</code>
     */
    public void setMaubinhList(List<PB_MauBinh_1User> maubinh)
    {
        this.maubinh = maubinh;
    }

    /**
     * <code>repeated PB_MauBinh_1User binhlung = 3;</code>
     */
    public List<PB_MauBinh_1User> getBinhlungList()
    {
        return binhlung;
    }

    /**
     * <code>repeated PB_MauBinh_1User binhlung = 3;</code>
     */
    public void setBinhlungList(List<PB_MauBinh_1User> binhlung)
    {
        this.binhlung = binhlung;
    }

    /**
     * <code>repeated PB_MauBinh_2User chi1 = 4;</code>
     */
    public List<PB_MauBinh_2User> getChi1List()
    {
        return chi1;
    }

    /**
     * <code>repeated PB_MauBinh_2User chi1 = 4;</code>
     */
    public void setChi1List(List<PB_MauBinh_2User> chi1)
    {
        this.chi1 = chi1;
    }

    /**
     * <code>repeated PB_MauBinh_2User chi2 = 5;</code>
     */
    public List<PB_MauBinh_2User> getChi2List()
    {
        return chi2;
    }

    /**
     * <code>repeated PB_MauBinh_2User chi2 = 5;</code>
     */
    public void setChi2List(List<PB_MauBinh_2User> chi2)
    {
        this.chi2 = chi2;
    }

    /**
     * <code>repeated PB_MauBinh_2User chi3 = 6;</code>
     */
    public List<PB_MauBinh_2User> getChi3List()
    {
        return chi3;
    }

    /**
     * <code>repeated PB_MauBinh_2User chi3 = 6;</code>
     */
    public void setChi3List(List<PB_MauBinh_2User> chi3)
    {
        this.chi3 = chi3;
    }

    /**
     * <code>repeated PB_MauBinh_2User sapHo = 7;</code>
     */
    public List<PB_MauBinh_2User> getSapHoList()
    {
        return sapHo;
    }

    /**
     * <code>repeated PB_MauBinh_2User sapHo = 7;</code>
     */
    public void setSapHoList(List<PB_MauBinh_2User> sapHo)
    {
        this.sapHo = sapHo;
    }

    /**
     * <code>optional PB_MauBinh_1User sapLang = 8;</code>
     */
    public PB_MauBinh_1User getSapLang()
    {
        return sapLang;
    }

    /**
     * <code>optional PB_MauBinh_1User sapLang = 8;</code>
     */
    public void setSapLang(PB_MauBinh_1User sapLang)
    {
        this.sapLang = sapLang;
    }

    /**
     * <code>repeated PB_MauBinh_1User chiAt = 9;</code>
     */
    public List<PB_MauBinh_1User> getChiAtList()
    {
        return chiAt;
    }

    /**
     * <code>repeated PB_MauBinh_1User chiAt = 9;</code>
     */
    public void setChiAtList(List<PB_MauBinh_1User> chiAt)
    {
        this.chiAt = chiAt;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Decoding appends to any lists already present instead of clearing them, so reading into
        // a used object adds to its old entries.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_MauBinh_Result> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_MauBinh_Result newMessage()
    {
        return new PB_MauBinh_Result();
    }

    public Class<PB_MauBinh_Result> typeClass()
    {
        return PB_MauBinh_Result.class;
    }

    public String messageName()
    {
        return PB_MauBinh_Result.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_MauBinh_Result.class.getName();
    }

    public boolean isInitialized(PB_MauBinh_Result message)
    {
        // No field is required, so the message is always reported as complete.
        return true;
    }

    public void mergeFrom(Input input, PB_MauBinh_Result message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, which is the loop's only exit.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // The list is created on the first field-1 entry; for example, three field-1
                    // entries in the stream produce a three-element list in wire order.
                    if (message.players == null)
                        message.players = new ArrayList<PB_MauBinh_Player>();
                    // Passing null to mergeObject makes the nested schema create a fresh object,
                    // so each entry becomes its own element.
                    message.players.add(input.mergeObject(null, PB_MauBinh_Player.getSchema()));
                    break;
                case 2:
                    if (message.maubinh == null)
                        message.maubinh = new ArrayList<PB_MauBinh_1User>();
                    message.maubinh.add(input.mergeObject(null, PB_MauBinh_1User.getSchema()));
                    break;
                case 3:
                    if (message.binhlung == null)
                        message.binhlung = new ArrayList<PB_MauBinh_1User>();
                    message.binhlung.add(input.mergeObject(null, PB_MauBinh_1User.getSchema()));
                    break;
                case 4:
                    if (message.chi1 == null)
                        message.chi1 = new ArrayList<PB_MauBinh_2User>();
                    message.chi1.add(input.mergeObject(null, PB_MauBinh_2User.getSchema()));
                    break;
                case 5:
                    if (message.chi2 == null)
                        message.chi2 = new ArrayList<PB_MauBinh_2User>();
                    message.chi2.add(input.mergeObject(null, PB_MauBinh_2User.getSchema()));
                    break;
                case 6:
                    if (message.chi3 == null)
                        message.chi3 = new ArrayList<PB_MauBinh_2User>();
                    message.chi3.add(input.mergeObject(null, PB_MauBinh_2User.getSchema()));
                    break;
                case 7:
                    if (message.sapHo == null)
                        message.sapHo = new ArrayList<PB_MauBinh_2User>();
                    message.sapHo.add(input.mergeObject(null, PB_MauBinh_2User.getSchema()));
                    break;
                case 8:
                    // Passing the current value merges later field-8 entries into it; for example,
                    // a first entry with position 2 followed by one with chiCount 5 yields a
                    // single entry with position 2 and chiCount 5.
                    message.sapLang = input.mergeObject(message.sapLang, PB_MauBinh_1User.getSchema());
                    break;
                case 9:
                    if (message.chiAt == null)
                        message.chiAt = new ArrayList<PB_MauBinh_1User>();
                    message.chiAt.add(input.mergeObject(null, PB_MauBinh_1User.getSchema()));
                    break;
                default:
                    // Numbers 1 to 9 have cases; any other number is handed back to the input to
                    // skip.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_MauBinh_Result message) throws IOException
    {
        // A null list writes nothing for field 1, the same as an empty one.
        if (message.players != null)
        {
            // The true argument marks each element as one entry of a repeated field.
            for (PB_MauBinh_Player players : message.players)
            {
                // Null elements are skipped, so a list of a, null and b is written as two entries
                // and decodes as a two-element list.
                if (players != null)
                    output.writeObject(1, players, PB_MauBinh_Player.getSchema(), true);
            }
        }

        if (message.maubinh != null)
        {
            for (PB_MauBinh_1User maubinh : message.maubinh)
            {
                if (maubinh != null)
                    output.writeObject(2, maubinh, PB_MauBinh_1User.getSchema(), true);
            }
        }

        if (message.binhlung != null)
        {
            for (PB_MauBinh_1User binhlung : message.binhlung)
            {
                if (binhlung != null)
                    output.writeObject(3, binhlung, PB_MauBinh_1User.getSchema(), true);
            }
        }

        if (message.chi1 != null)
        {
            for (PB_MauBinh_2User chi1 : message.chi1)
            {
                if (chi1 != null)
                    output.writeObject(4, chi1, PB_MauBinh_2User.getSchema(), true);
            }
        }

        if (message.chi2 != null)
        {
            for (PB_MauBinh_2User chi2 : message.chi2)
            {
                if (chi2 != null)
                    output.writeObject(5, chi2, PB_MauBinh_2User.getSchema(), true);
            }
        }

        if (message.chi3 != null)
        {
            for (PB_MauBinh_2User chi3 : message.chi3)
            {
                if (chi3 != null)
                    output.writeObject(6, chi3, PB_MauBinh_2User.getSchema(), true);
            }
        }

        if (message.sapHo != null)
        {
            for (PB_MauBinh_2User sapHo : message.sapHo)
            {
                if (sapHo != null)
                    output.writeObject(7, sapHo, PB_MauBinh_2User.getSchema(), true);
            }
        }

        // Written once, with false marking a singular nested field.
        if (message.sapLang != null)
            output.writeObject(8, message.sapLang, PB_MauBinh_1User.getSchema(), false);

        if (message.chiAt != null)
        {
            for (PB_MauBinh_1User chiAt : message.chiAt)
            {
                if (chiAt != null)
                    output.writeObject(9, chiAt, PB_MauBinh_1User.getSchema(), true);
            }
        }
    }

    public String getFieldName(int number)
    {
        switch (number)
        {
            case 1:
                return "players";
            case 2:
                return "maubinh";
            case 3:
                return "binhlung";
            case 4:
                return "chi1";
            case 5:
                return "chi2";
            case 6:
                return "chi3";
            case 7:
                return "sapHo";
            case 8:
                return "sapLang";
            case 9:
                return "chiAt";
            default:
                return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer __fieldNumber = __fieldMap.get(name);
        // Unknown names yield 0; for example "chi2" gives 5 and "position" gives 0.
        return __fieldNumber == null ? 0 : __fieldNumber.intValue();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_MauBinh_Result that = (PB_MauBinh_Result) o;
        // Lists compare element by element through the nested classes' equals, so order matters
        // and a null list differs from an empty one; hashCode uses the same nine fields.
        return Objects.equals(players, that.players) &&
                Objects.equals(maubinh, that.maubinh) &&
                Objects.equals(binhlung, that.binhlung) &&
                Objects.equals(chi1, that.chi1) &&
                Objects.equals(chi2, that.chi2) &&
                Objects.equals(chi3, that.chi3) &&
                Objects.equals(sapHo, that.sapHo) &&
                Objects.equals(sapLang, that.sapLang) &&
                Objects.equals(chiAt, that.chiAt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(players, maubinh, binhlung, chi1, chi2, chi3, sapHo, sapLang, chiAt);
    }

    @Override
    public String toString() {
        // Nested entries appear through their own toString, so the text lists every position and
        // count in each list.
        return "PB_MauBinh_Result{" +
                "players=" + players +
                ", maubinh=" + maubinh +
                ", binhlung=" + binhlung +
                ", chi1=" + chi1 +
                ", chi2=" + chi2 +
                ", chi3=" + chi3 +
                ", sapHo=" + sapHo +
                ", sapLang=" + sapLang +
                ", chiAt=" + chiAt +
                '}';
    }


}
