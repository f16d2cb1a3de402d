package game.client.message.protobuf.web;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * One coin history record with seven optional fields; any of them may be null.
 */
public final class PB_BuyCoinHistory implements v<PB_BuyCoinHistory>,
        Externalizable {
    private Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(Integer coinAmount) {
        this.coinAmount = coinAmount;
    }

    public Long getCoin() {
        return coin;
    }

    public void setCoin(Long coin) {
        this.coin = coin;
    }

    public Integer getGoldAmount() {
        return goldAmount;
    }

    public void setGoldAmount(Integer goldAmount) {
        this.goldAmount = goldAmount;
    }

    public Long getGold() {
        return gold;
    }

    public void setGold(Long gold) {
        this.gold = gold;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    private Integer coinAmount;
    private Long coin;
    private Integer goldAmount;
    private Long gold;
    private Long timestamp;
    private Integer value;

    public static v<PB_BuyCoinHistory> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyCoinHistory getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static final PB_BuyCoinHistory DEFAULT_INSTANCE = new PB_BuyCoinHistory();

    public PB_BuyCoinHistory() {

    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        h.a(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }

    public v<PB_BuyCoinHistory> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_BuyCoinHistory newMessage() {
        return new PB_BuyCoinHistory();
    }

    public Class<PB_BuyCoinHistory> typeClass() {
        return PB_BuyCoinHistory.class;
    }

    public String messageName() {
        return PB_BuyCoinHistory.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_BuyCoinHistory.class.getName();
    }

    @Override
    public boolean isInitialized(PB_BuyCoinHistory message) {
        return true;
    }

    @Override
    public void mergeFrom(m input, PB_BuyCoinHistory message)
            throws IOException {
        // Reads until field number 0; a field that appears twice keeps its last value.
        for (int number = input.a(this);; number = input.a(this))
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.type = input.f();
                    break;
                case 2:
                    message.coinAmount = input.f();
                    break;
                case 3:
                    // Fields 3, 5 and 6 are 64-bit and use the long reader; the rest are 32-bit.
                    message.coin = input.e();
                    break;
                case 4:
                    // Field 4 uses a different integer reader from the other int fields, matched
                    // by output.b in writeTo; changing one side alone breaks decoding of this
                    // field.
                    message.goldAmount = input.i();
                    break;
                case 5:
                    message.gold = input.e();
                    break;
                case 6:
                    message.timestamp = input.e();
                    break;
                case 7:
                    message.value = input.f();
                    break;
                default:
                    // Unknown field numbers are skipped.
                    input.a(number, this);
            }
    }

    @Override
    public void writeTo(p output, PB_BuyCoinHistory message)
            throws IOException {
        // Every field is guarded by a null check, so only set fields reach the wire and unboxing
        // never sees null.
        if (null != message.type) {
            output.a(1, message.type.intValue(), false);
        }

        if (null != message.coinAmount) {
            output.a(2, message.coinAmount.intValue(), false);
        }

        if (null != message.coin) {
            output.a(3, message.coin.longValue(), false);
        }

        if (null != message.goldAmount) {
            // Must stay paired with input.i in mergeFrom; the other int fields use output.a.
            output.b(4, message.goldAmount.intValue(), false);
        }

        if (null != message.gold) {
            output.a(5, message.gold.longValue(), false);
        }

        if (null != message.timestamp) {
            output.a(6, message.timestamp.longValue(), false);
        }

        if (null != message.value) {
            output.a(7, message.value.intValue(), false);
        }

    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
