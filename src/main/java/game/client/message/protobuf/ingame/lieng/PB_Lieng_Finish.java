/*
 * Wraps a list of PB_Lieng_Hand entries as a protostuff message, encoded as repeated tag 1 with
 * each hand nested through PB_Lieng_Hand's schema. mergeFrom appends one hand per tag occurrence,
 * and writeTo emits one tag per non-null list element. List order is therefore kept across a round
 * trip.
 */
package game.client.message.protobuf.ingame.lieng;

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

public final class PB_Lieng_Finish implements Message<PB_Lieng_Finish>, Schema<PB_Lieng_Finish>, Externalizable {

    static final PB_Lieng_Finish DEFAULT_INSTANCE = new PB_Lieng_Finish();

    static public Schema<PB_Lieng_Finish> getSchema() {
        return DEFAULT_INSTANCE;
    }

    static public PB_Lieng_Finish getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first hand is read, so callers of getHandsList must allow for null as
     * well as an empty list. The setter stores the caller's list itself.
     */
    private List<PB_Lieng_Hand> hands;
    public List<PB_Lieng_Hand> getHandsList() {
        return hands;
    }

    public void setHandsList(List<PB_Lieng_Hand> hands) {
        this.hands = hands;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Lieng_Finish> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Lieng_Finish newMessage() {
        return new PB_Lieng_Finish();
    }

    public Class<PB_Lieng_Finish> typeClass() {
        return PB_Lieng_Finish.class;
    }

    public String messageName() {
        return PB_Lieng_Finish.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Lieng_Finish.class.getName();
    }

    public boolean isInitialized(PB_Lieng_Finish message) {
        return true;
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

    public void mergeFrom(Input input, PB_Lieng_Finish message) throws IOException {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    // The list is created lazily, so a message with no hands decodes with hands
                    // still null rather than empty.
                    if(message.hands == null)
                        message.hands = new ArrayList<PB_Lieng_Hand>();
                    // Passing null makes mergeObject build a new hand each time, so every tag-1
                    // entry becomes its own list element; three entries give a list of three.
                    message.hands.add(input.mergeObject(null, PB_Lieng_Hand.getSchema()));
                    break;

                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }


    public void writeTo(Output output, PB_Lieng_Finish message) throws IOException {
        if(message.hands != null) {
            for(PB_Lieng_Hand hands : message.hands) {
                // Null elements are skipped, and the true flag marks the field as repeated. A list
                // of h1, null, h2 writes two entries and reads back as two.
                if(hands != null)
                    output.writeObject(1, hands, PB_Lieng_Hand.getSchema(), true);
            }
        }
    }
}
