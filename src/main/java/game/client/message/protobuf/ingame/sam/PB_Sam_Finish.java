/*
 * Carries a finish message that is a list of PB_Sam_Hand entries, all under repeated tag 1. The
 * class is its own protostuff schema. mergeFrom appends one new hand for each tag 1 it reads,
 * until field 0. writeTo emits one tag-1 entry for each non-null hand in list order. Java
 * serialization reuses that encoding through GraphIOUtil.
 */
package game.client.message.protobuf.ingame.sam;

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

public final class PB_Sam_Finish implements Message<PB_Sam_Finish>, Schema<PB_Sam_Finish>, Externalizable {

    /**
     * Serves as the schema for all callers, so a list set on it would be shared by every user of
     * getDefaultInstance.
     */
    static final PB_Sam_Finish DEFAULT_INSTANCE = new PB_Sam_Finish();

    public static Schema<PB_Sam_Finish> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_Finish getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first hand is read or a list is set; the getter returns this same list,
     * not a copy.
     */
    private List<PB_Sam_Hand> hands;

    public List<PB_Sam_Hand> getHandsList() {
        return hands;
    }
    public void setHandsList(List<PB_Sam_Hand> hands) {
        this.hands = hands;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this object: hands in the stream are added to any list already present, not
        // swapped in for it.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Sam_Finish> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Sam_Finish newMessage() {
        return new PB_Sam_Finish();
    }

    public Class<PB_Sam_Finish> typeClass() {
        return PB_Sam_Finish.class;
    }

    public String messageName() {
        return PB_Sam_Finish.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Sam_Finish.class.getName();
    }

    public boolean isInitialized(PB_Sam_Finish message) {
        return true;
    }

    public void mergeFrom(Input input, PB_Sam_Finish message) throws IOException {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The list is created lazily, so a message with no tag 1 keeps hands null
                    // rather than empty.
                    if(message.hands == null)
                        message.hands = new ArrayList<PB_Sam_Hand>();
                    // Passing null builds a fresh hand for each entry, and entries are kept in
                    // arrival order.
                    message.hands.add(input.mergeObject(null, PB_Sam_Hand.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_Sam_Finish message) throws IOException {
        // A null list writes nothing, the same as an empty list.
        if(message.hands != null)
        {
            for(PB_Sam_Hand hands : message.hands)
            {
                // Null entries are skipped, so a list of hand, null, hand writes two entries and
                // reads back as a list of size 2; true marks the field as repeated.
                if(null != hands)
                    output.writeObject(1, hands, PB_Sam_Hand.getSchema(), true);
            }
        }
    }

    /**
     * No name mapping: null for any number and 0 for any name.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
