/*
 * Describes one leaderboard row: rank, username, full name, gold and coin amounts, avatar, and an
 * fbId, under field numbers 1 to 7. The class is its own protostuff schema. Each field is
 * optional: writeTo omits null values, and mergeFrom leaves a field null when its number is
 * absent. That keeps an unset value distinct from zero. equals and hashCode cover all seven
 * fields, and Java serialization goes through GraphIOUtil with this schema.
 */
package game.client.message.protobuf.leaderboard;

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

public final class PB_LeaderBoardGoldCoinItem implements Message<PB_LeaderBoardGoldCoinItem>, Schema<PB_LeaderBoardGoldCoinItem>, Externalizable {

    /**
     * Shared as the schema and the default instance. The schema methods act only on their message
     * argument.
     */
    static final PB_LeaderBoardGoldCoinItem DEFAULT_INSTANCE = new PB_LeaderBoardGoldCoinItem();

    /**
     * Field 1, read and written as a 32-bit int.
     */
    private Integer rank;

    private String username;

    private String fullname;

    /**
     * Fields 4 and 5 (gold, coin) and 7 (fbId) use 64-bit encoding, so Long values beyond the int
     * range round-trip intact.
     */
    private Long gold;

    private Long coin;

    private String avatar;

    private Long fbId;

    public static Schema<PB_LeaderBoardGoldCoinItem> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_LeaderBoardGoldCoinItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public java.lang.Integer getRank() {
        return this.rank;
    }

    public void setRank(java.lang.Integer rank) {
        this.rank = rank;
    }

    public java.lang.String getUsername() {
        return this.username;
    }

    public void setUsername(java.lang.String username) {
        this.username = username;
    }

    public java.lang.String getFullname() {
        return this.fullname;
    }

    public void setFullname(java.lang.String fullname) {
        this.fullname = fullname;
    }

    public java.lang.Long getGold() {
        return this.gold;
    }

    public void setGold(java.lang.Long gold) {
        this.gold = gold;
    }

    public java.lang.Long getCoin() {
        return this.coin;
    }

    public void setCoin(java.lang.Long coin) {
        this.coin = coin;
    }

    public java.lang.String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(java.lang.String avatar) {
        this.avatar = avatar;
    }

    public java.lang.Long getFbId() {
        return this.fbId;
    }

    public void setFbId(java.lang.Long fbId) {
        this.fbId = fbId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final PB_LeaderBoardGoldCoinItem other = (PB_LeaderBoardGoldCoinItem) obj;
        // Compares all seven fields with null-aware equality. Two rows that differ only in avatar
        // are therefore unequal.
        return Objects.equals(this.rank, other.rank) && Objects.equals(this.username, other.username)
                && Objects.equals(this.fullname, other.fullname) && Objects.equals(this.gold, other.gold)
                && Objects.equals(this.coin, other.coin) && Objects.equals(this.avatar, other.avatar) && Objects.equals(this.fbId, other.fbId);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, in the same order.
        return Objects.hash(this.rank, this.username, this.fullname, this.gold, this.coin, this.avatar, this.fbId);
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges a graph message into this object. Fields absent from the stream keep whatever
        // values they already hold.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_LeaderBoardGoldCoinItem> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_LeaderBoardGoldCoinItem newMessage() {
        return new PB_LeaderBoardGoldCoinItem();
    }

    public Class<PB_LeaderBoardGoldCoinItem> typeClass() {
        return PB_LeaderBoardGoldCoinItem.class;
    }

    public java.lang.String messageName() {
        return PB_LeaderBoardGoldCoinItem.class.getSimpleName();
    }

    public java.lang.String messageFullName() {
        return PB_LeaderBoardGoldCoinItem.class.getName();
    }

    @Override
    public boolean isInitialized(PB_LeaderBoardGoldCoinItem message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_LeaderBoardGoldCoinItem message) throws IOException {
        // Reads until readFieldNumber returns 0. A repeated number overwrites the earlier value.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                message.rank = input.readInt32();
                break;
            case 2:
                message.username = input.readString();
                break;
            case 3:
                message.fullname = input.readString();
                break;
            case 4:
                // Reads a 64-bit value. A gold of 5000000000, for instance, survives where a
                // 32-bit read would not.
                message.gold = input.readInt64();
                break;
            case 5:
                message.coin = input.readInt64();
                break;
            case 6:
                message.avatar = input.readString();
                break;
            case 7:
                message.fbId = input.readInt64();
                break;
            default:
                // Unknown field numbers are handed back to the input, and decoding carries on with
                // the next field.
                input.handleUnknownField(number, this);
                break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_LeaderBoardGoldCoinItem message) throws IOException {
        // A zero value is still written and reads back as 0. A null value is omitted and stays
        // null on the other side.
        if (message.rank != null)
            output.writeInt32(1, message.rank, false);

        if (message.username != null)
            output.writeString(2, message.username, false);

        if (message.fullname != null)
            output.writeString(3, message.fullname, false);

        if (message.gold != null)
            output.writeInt64(4, message.gold, false);

        if (message.coin != null)
            output.writeInt64(5, message.coin, false);

        if (message.avatar != null)
            output.writeString(6, message.avatar, false);

        // Written last. Readers match by number, so the order of writes here places no requirement
        // on decoding.
        if (message.fbId != null)
            output.writeInt64(7, message.fbId, false);
    }

    /**
     * Returns null for every number, so this schema offers no lookup of names.
     */
    public java.lang.String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(java.lang.String name) {
        return 0;
    }

}
