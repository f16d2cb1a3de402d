package game.client.message.protobuf.push;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * One SMS option pairing shortCode (field 1) with coin (field 2); either may be null when absent.
 */
public final class PB_BuyCoinFromSMSValue implements v<PB_BuyCoinFromSMSValue>, Externalizable {
    static final PB_BuyCoinFromSMSValue DEFAULT_INSTANCE = new PB_BuyCoinFromSMSValue();

    private String shortCode;
    private Integer coin;

    public PB_BuyCoinFromSMSValue() {
    }

    public static v<PB_BuyCoinFromSMSValue> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyCoinFromSMSValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String value) {
        shortCode = value;
    }

    public Integer getCoin() {
        return coin;
    }

    public void setCoin(Integer value) {
        coin = value;
    }

    public void readExternal(ObjectInput in) throws IOException {
        h.a(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }

    public v<PB_BuyCoinFromSMSValue> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_BuyCoinFromSMSValue newMessage() {
        return new PB_BuyCoinFromSMSValue();
    }

    public Class<PB_BuyCoinFromSMSValue> typeClass() {
        return PB_BuyCoinFromSMSValue.class;
    }

    public String messageName() {
        return PB_BuyCoinFromSMSValue.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_BuyCoinFromSMSValue.class.getName();
    }

    public boolean isInitialized(PB_BuyCoinFromSMSValue message) {
        return true;
    }

    /**
     * Loop ends on tag 0; repeated occurrences of a field overwrite, last one wins.
     */
    public void mergeFrom(m input, PB_BuyCoinFromSMSValue message) throws IOException {
        for (int number = input.a(this);; number = input.a(this))
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.shortCode = input.k();
                    break;
                case 2:
                    message.coin = input.f();
                    break;
                default:
                    // Unknown fields are passed back to the input instead of aborting.
                    input.a(number, this);
            }
    }

    /**
     * Null fields are omitted, so they come back null after a round trip.
     */
    public void writeTo(p output, PB_BuyCoinFromSMSValue message) throws IOException {
        if (message.shortCode != null)
            output.a(1, message.shortCode, false);

        if (message.coin != null)
            output.a(2, message.coin, false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
