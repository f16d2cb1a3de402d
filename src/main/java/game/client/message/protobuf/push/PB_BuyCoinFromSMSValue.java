/*
 * Holds one SMS price point, a short code string and the coin amount it gives, as a protostuff
 * message that is its own schema. PB_BuyCoinFromSMS reads a list of these, one new instance per
 * record, and writes each back through getSchema. Only non-null fields are written, as string
 * field 1 and int32 field 2.
 */
package game.client.message.protobuf.push;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_BuyCoinFromSMSValue implements Message<PB_BuyCoinFromSMSValue>, Schema<PB_BuyCoinFromSMSValue>, Externalizable {
    static final PB_BuyCoinFromSMSValue DEFAULT_INSTANCE = new PB_BuyCoinFromSMSValue();

    private String shortCode;
    private Integer coin;

    public PB_BuyCoinFromSMSValue() {
    }

    /**
     * Returns the shared default object as the schema. Its mergeFrom and writeTo use only their
     * message argument, so this one object can serve every message of the type.
     */
    public static Schema<PB_BuyCoinFromSMSValue> getSchema() {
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
        // Reads a length prefix and then the fields into this object, matching the framing that
        // writeExternal produces.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_BuyCoinFromSMSValue> cachedSchema() {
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

    public void mergeFrom(Input input, PB_BuyCoinFromSMSValue message) throws IOException {
        // Loops on field numbers until readFieldNumber reports 0 for the end of the message, so
        // the order of fields on the wire does not matter.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.shortCode = input.readString();
                    break;
                case 2:
                    message.coin = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
    }

    public void writeTo(Output output, PB_BuyCoinFromSMSValue message) throws IOException {
        if (message.shortCode != null)
            output.writeString(1, message.shortCode, false);

        // A coin of 0 is still written, because only null is skipped.
        if (message.coin != null)
            output.writeInt32(2, message.coin, false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
