/*
 * Wraps a repeated list of per-game player statistics under field number 1, acting as its own
 * protostuff schema. mergeFrom appends one element per occurrence of field 1, and writeTo writes
 * each non-null element as a repeated entry. Java serialisation runs through the same methods via
 * a length-delimited graph encoding.
 */
package game.client.message;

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

public final class PB_Push_UserGameStatsList implements Message<PB_Push_UserGameStatsList>, Schema<PB_Push_UserGameStatsList>, Externalizable {
    static final PB_Push_UserGameStatsList DEFAULT_INSTANCE = new PB_Push_UserGameStatsList();
    public static Schema<PB_Push_UserGameStatsList> getSchema() {return DEFAULT_INSTANCE;}
    public static PB_Push_UserGameStatsList getDefaultInstance() {return DEFAULT_INSTANCE;}

    /**
     * Null until the first element is read or a list is set; the getter hands out this very list,
     * not a copy.
     */
    private List<PB_Push_UserGameStats> stats;
    public List<PB_Push_UserGameStats> getStatsList() {return stats;}
    public void setStatsList(List<PB_Push_UserGameStats> stats) {this.stats=stats;}
    // java serialize
    @Override public void readExternal(ObjectInput input) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }
    @Override public void writeExternal(ObjectOutput output) throws IOException {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }
    // message method
    public Schema<PB_Push_UserGameStatsList> cachedSchema() {return DEFAULT_INSTANCE;}
    public PB_Push_UserGameStatsList newMessage() {return new PB_Push_UserGameStatsList();}
    public Class<PB_Push_UserGameStatsList> typeClass() {return PB_Push_UserGameStatsList.class;}
    public String messageName() {return PB_Push_UserGameStatsList.class.getSimpleName();}
    public String messageFullName() {return PB_Push_UserGameStatsList.class.getName();}
    public boolean isInitialized(PB_Push_UserGameStatsList message) {return true;}
    public void mergeFrom(Input input, PB_Push_UserGameStatsList message) throws IOException {
        // Loops over field numbers until 0 ends the message; unknown numbers are skipped by the
        // input.
        for(int n=input.readFieldNumber(this); ; n=input.readFieldNumber(this))
            switch(n) {
                case 0: return;
                // The list is created lazily, and because an existing list is reused, merging
                // twice into one message concatenates both streams' entries.
                case 1:
                    if(message.stats == null)
                        message.stats = new ArrayList<>();
                    message.stats.add(input.mergeObject(null, PB_Push_UserGameStats.getSchema()));
                    break;
                default:input.handleUnknownField(n, this); break;
            }
    }
    public void writeTo(Output output, PB_Push_UserGameStatsList message) throws IOException {
        // An absent list writes nothing, and null entries are dropped, so reading back can give
        // fewer elements than were set.
        if(message.stats != null)
            for(PB_Push_UserGameStats statsItem:message.stats)
                if(statsItem != null)
                    output.writeObject(1, statsItem, PB_Push_UserGameStats.getSchema(), true);
    }
    public String getFieldName(int number) {return null;}
    public int getFieldNumber(String name) {return 0;}
}
