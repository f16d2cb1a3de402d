/*
 * Holds a list of PB_Bacay_SelectChuong_Hand entries under tag 2 and an optional int
 * chuongPosition under tag 3, and serves as its own protostuff schema through the shared
 * DEFAULT_INSTANCE. mergeFrom builds one new hand per tag 2 field and appends it, and writeTo
 * emits each non-null hand as its own tag 2 field. readExternal and writeExternal wrap the same
 * pair in a length-delimited form for Java serialization. With no equals or hashCode overrides,
 * two instances compare by identity.
 */
package game.client.message.protobuf.ingame.bacay;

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
import java.util.List;

public final class PB_Bacay_SelectChuong implements Message<PB_Bacay_SelectChuong>, Schema<PB_Bacay_SelectChuong>, Externalizable {

    static final PB_Bacay_SelectChuong DEFAULT_INSTANCE = new PB_Bacay_SelectChuong();

    /**
     * Null until set or until the first hand is read; getHandsList returns this list itself, so
     * changes made through the getter show up in what writeTo emits.
     */
    private List<PB_Bacay_SelectChuong_Hand> hands;
    private Integer chuongPosition;

    public static Schema<PB_Bacay_SelectChuong> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Bacay_SelectChuong getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public List<PB_Bacay_SelectChuong_Hand> getHandsList() {
        return hands;
    }

    public void setHandsList(List<PB_Bacay_SelectChuong_Hand> hands) {
        this.hands = hands;
    }

    public Integer getChuongPosition() {
        return chuongPosition;
    }

    public void setChuongPosition(Integer chuongPosition) {
        this.chuongPosition = chuongPosition;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Bacay_SelectChuong> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Bacay_SelectChuong newMessage() {
        return new PB_Bacay_SelectChuong();
    }

    public Class<PB_Bacay_SelectChuong> typeClass() {
        return PB_Bacay_SelectChuong.class;
    }

    public String messageName() {
        return PB_Bacay_SelectChuong.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Bacay_SelectChuong.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Bacay_SelectChuong message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Bacay_SelectChuong message) throws IOException {
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                // Tag 1 is not used, so a field 1 in the input goes to the default branch.
                case 2:
                    if (message.hands == null)
                        message.hands = new ArrayList<>();

                    // Hands are appended in wire order, so the list keeps the order the writer
                    // used; merging into a message that already has hands adds to them.
                    message.hands.add(input.mergeObject(null, PB_Bacay_SelectChuong_Hand.getSchema()));
                    break;
                case 3:
                    message.chuongPosition = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Bacay_SelectChuong message) throws IOException {
        if (message.hands != null) {
            for (PB_Bacay_SelectChuong_Hand hands : message.hands) {
                // A null hand is skipped, so [h1, null, h2] round-trips as [h1, h2].
                if (hands != null)
                    output.writeObject(2, hands, PB_Bacay_SelectChuong_Hand.getSchema(), true);
            }
        }

        if (message.chuongPosition != null)
            output.writeInt32(3, message.chuongPosition.intValue(), false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
