/*
 * Holds a list of PB_Phom_FinishHand entries, serialized with protostuff as repeated field 2. The
 * static DEFAULT_INSTANCE is the schema, and PB_Phom_DealCards uses it for its nested finish
 * field; each entry is encoded and decoded through PB_Phom_FinishHand.getSchema(). writeExternal
 * and readExternal frame the same encoding for Java serialization.
 */
package game.client.message.protobuf.ingame.phom;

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

public final class PB_Phom_Finish implements Message<PB_Phom_Finish>, Schema<PB_Phom_Finish>, Externalizable {
    static final PB_Phom_Finish DEFAULT_INSTANCE = new PB_Phom_Finish();
    /**
     * Null until set or until mergeFrom reads the first field-2 record; the getter returns this
     * same list.
     */
    private List<PB_Phom_FinishHand> players;

    public static Schema<PB_Phom_Finish> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Phom_Finish getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public List<PB_Phom_FinishHand> getPlayersList() {
        return players;
    }

    public void setPlayersList(List<PB_Phom_FinishHand> players) {
        this.players = players;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Phom_Finish> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Phom_Finish newMessage() {
        return new PB_Phom_Finish();
    }

    public Class<PB_Phom_Finish> typeClass() {
        return PB_Phom_Finish.class;
    }

    public String messageName() {
        return PB_Phom_Finish.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Phom_Finish.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Phom_Finish message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Phom_Finish message) throws IOException {
        // Only field 2 is recognized; field 1 or any other nonzero number goes to
        // handleUnknownField, and 0 ends the loop.
        f : for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    break f;
                case 2:
                    // Creates the list lazily and otherwise appends, so merging into a message
                    // that already has players adds to them; two field-2 records give two entries
                    // in stream order.
                    if (message.players == null) {
                        message.players = new ArrayList<>();
                    }
                    message.players.add(input.mergeObject(null, PB_Phom_FinishHand.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this) ;
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Phom_Finish message) throws IOException {
        // Null entries are skipped; an empty list writes nothing and reads back as null.
        if (message.players != null) {
            for (PB_Phom_FinishHand finishHand : message.players) {
                if (finishHand != null) {
                    output.writeObject(2, finishHand, PB_Phom_FinishHand.getSchema(), true);
                }
            }
        }
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
