package game.client.message.protobuf.ingame.lieng;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * Finish message holding the list of hands, which is field 1 repeated.
 */
public final class PB_Lieng_Finish implements v<PB_Lieng_Finish>, Externalizable {

    /**
     * Shared default instance that is also the schema; its hands list must stay null.
     */
    static final PB_Lieng_Finish DEFAULT_INSTANCE = new PB_Lieng_Finish();

    static public v<PB_Lieng_Finish> getSchema() {
        return DEFAULT_INSTANCE;
    }

    static public PB_Lieng_Finish getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private List<PB_Lieng_Hand> hands;
    public List<PB_Lieng_Hand> getHandsList() {
        return hands;
    }

    public void setHandsList(List<PB_Lieng_Hand> hands) {
        this.hands = hands;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        h.a(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }

    public v<PB_Lieng_Finish> cachedSchema() {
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

    /**
     * Each field-1 entry adds one hand. The list is only created when the first entry arrives, so
     * with no hands it stays null rather than empty.
     */
    public void mergeFrom(m input, PB_Lieng_Finish message) throws IOException {
        for(int number = input.a(this);; number = input.a(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    if(message.hands == null)
                        message.hands = new ArrayList<PB_Lieng_Hand>();
                    // Passing null makes input build a new hand for each entry, so entries stay
                    // separate objects.
                    message.hands.add(input.a(null, PB_Lieng_Hand.getSchema()));
                    break;

                default:
                    input.a(number, this);
                    break;
            }
        }
    }


    /**
     * Writes every non-null hand as field 1. Null list entries are dropped, so after a round trip
     * the list can be shorter.
     */
    public void writeTo(p output, PB_Lieng_Finish message) throws IOException {
        if(message.hands != null) {
            for(PB_Lieng_Hand hands : message.hands) {
                if(hands != null)
                    output.a(1, hands, PB_Lieng_Hand.getSchema(), true);
            }
        }
    }
}
