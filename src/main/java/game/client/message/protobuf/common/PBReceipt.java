package game.client.message.protobuf.common;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Same shared-singleton rule as the other messages. Every field is a nullable wrapper, and null
 * means not sent.
 */
public final class PBReceipt implements Externalizable, v<PBReceipt> {
    static final PBReceipt DEFAULT_INSTANCE = new PBReceipt();

    public static v<PBReceipt> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PBReceipt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    private Integer userId;
    private Long gold;
    private Long coin;
    private Long coinAmount;
    private Long goldAmount;
    private Integer sequence;


    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Long getGold() {
        return gold;
    }

    public void setGold(Long gold) {
        this.gold = gold;
    }

    public Long getCoin() {
        return coin;
    }

    public void setCoin(Long coin) {
        this.coin = coin;
    }

    public Long getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(Long coinAmount) {
        this.coinAmount = coinAmount;
    }

    public Long getGoldAmount() {
        return goldAmount;
    }

    public void setGoldAmount(Long goldAmount) {
        this.goldAmount = goldAmount;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }


    @Override
    public void readExternal(ObjectInput in) throws IOException {
        h.a(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }

    public v<PBReceipt> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PBReceipt newMessage() {
        return new PBReceipt();
    }

    public Class<PBReceipt> typeClass() {
        return PBReceipt.class;
    }

    public String messageName() {
        return PBReceipt.class.getSimpleName();
    }

    public String messageFullName() {
        return PBReceipt.class.getName();
    }

    @Override
    public boolean isInitialized(PBReceipt message) {
        return true;
    }

    /**
     * Each field's read call must pair with its write call in writeTo. Fields 2 and 3 use e() on
     * read and a(...) on write. Fields 4 and 5 use j() on read and b(...) on write. Swapping one
     * side alone changes how a value is encoded.
     */
    @Override
    public void mergeFrom(m input, PBReceipt message) throws IOException {
        for (int number = input.a(this); ; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.userId = input.f();
                    break;
                case 2:
                    message.gold = input.e();
                    break;
                case 3:
                    message.coin = input.e();
                    break;
                case 4:
                    message.coinAmount = input.j();
                    break;
                case 5:
                    message.goldAmount = input.j();
                    break;
                case 6:
                    message.sequence = input.f();
                    break;
                // Numbers outside 1 to 6 go to input.a with this schema and leave message as it
                // was.
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    /**
     * A null field is skipped, and a reader keeps whatever value that field already had.
     */
    @Override
    public void writeTo(p output, PBReceipt message) throws IOException {
        if (message.userId != null) {
            output.a(1, message.userId, false);
        }
        if (message.gold != null) {
            output.a(2, message.gold, false);
        }
        if (message.coin != null) {
            output.a(3, message.coin, false);
        }
        if (message.coinAmount != null) {
            output.b(4, message.coinAmount, false);
        }
        if (message.goldAmount != null) {
            output.b(5, message.goldAmount, false);
        }
        if (message.sequence != null) {
            output.a(6, message.sequence, false);
        }
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
