/*
 * Holds a message with an optional int position under tag 1 and an optional card string under tag
 * 2, and acts as its own protostuff schema through the shared DEFAULT_INSTANCE. It is the element
 * type of the hands list in PB_Bacay_SelectChuong. mergeFrom and writeTo do the field reading and
 * writing, and readExternal and writeExternal reuse them with a length-delimited form.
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

public final class PB_Bacay_SelectChuong_Hand implements Message<PB_Bacay_SelectChuong_Hand>, Schema<PB_Bacay_SelectChuong_Hand>, Externalizable {

    static final PB_Bacay_SelectChuong_Hand DEFAULT_INSTANCE = new PB_Bacay_SelectChuong_Hand();

    /**
     * Both fields are boxed so that null can mean absent: writeTo leaves a null field off the
     * wire, and a field missing from the input stays null after mergeFrom.
     */
    private Integer position;
    private String card;

    public static Schema<PB_Bacay_SelectChuong_Hand> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Bacay_SelectChuong_Hand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Bacay_SelectChuong_Hand> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Bacay_SelectChuong_Hand newMessage() {
        return new PB_Bacay_SelectChuong_Hand();
    }

    public Class<PB_Bacay_SelectChuong_Hand> typeClass() {
        return PB_Bacay_SelectChuong_Hand.class;
    }

    public String messageName() {
        return PB_Bacay_SelectChuong_Hand.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Bacay_SelectChuong_Hand.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Bacay_SelectChuong_Hand message) {
        // No field is required, so an empty hand with both values null passes this check.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Bacay_SelectChuong_Hand message) throws IOException {
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // A repeated tag keeps the last value, so position 1 followed by position 3
                    // leaves 3.
                    message.position = input.readInt32();
                    break;
                case 2:
                    message.card = input.readString();
                    break;
                default:
                    // Tags other than 0, 1 and 2 go to handleUnknownField, which is not given the
                    // message, so no field here changes.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Bacay_SelectChuong_Hand message) throws IOException {
        if (message.position != null)
            output.writeInt32(1, message.position.intValue(), false);

        if (message.card != null)
            output.writeString(2, message.card, false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
