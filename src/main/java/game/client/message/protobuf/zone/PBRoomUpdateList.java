/*
 * Wraps any number of room updates as repeated field 1, with the class acting as its own
 * protostuff schema through a shared default instance. Each element is read and written with
 * PBRoomUpdate's schema, one field 1 entry per update. The list is null until the first entry is
 * read, so an empty list written out reads back as null, not as an empty list.
 */
package game.client.message.protobuf.zone;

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

public final class PBRoomUpdateList implements Message<PBRoomUpdateList>, Schema<PBRoomUpdateList>, Externalizable
{
    public static Schema<PBRoomUpdateList> getSchema() {
        return PBRoomUpdateList.DEFAULT_INSTANCE;
    }
    
    public static PBRoomUpdateList getDefaultInstance() {
        return PBRoomUpdateList.DEFAULT_INSTANCE;
    }

    public Schema<PBRoomUpdateList> cachedSchema()
    {
        return PBRoomUpdateList.DEFAULT_INSTANCE;
    }
    
    static final PBRoomUpdateList DEFAULT_INSTANCE;
    /**
     * Exposed directly by getInfoList and setInfoList with no copy, so changes to the returned
     * list show up in later writes.
     */
    private List<PBRoomUpdate> info;
    
    public PBRoomUpdateList() {
    }

    public List<PBRoomUpdate> getInfoList() {
        return this.info;
    }
    
    public void setInfoList(final List<PBRoomUpdate> info) {
        this.info = info;
    }
    
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    @Override
    public void readExternal(final ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    @Override
    public PBRoomUpdateList newMessage() {
        return new PBRoomUpdateList();
    }
    
    public Class<PBRoomUpdateList> typeClass() {
        return PBRoomUpdateList.class;
    }
    
    public String messageName() {
        return PBRoomUpdateList.class.getSimpleName();
    }
    
    public String messageFullName() {
        return PBRoomUpdateList.class.getName();
    }
    
    @Override
    public boolean isInitialized(final PBRoomUpdateList message) {
        return true;
    }
    
    @Override
    public void mergeFrom(final Input input, final PBRoomUpdateList message) throws IOException {
        int number = input.readFieldNumber(this);
        while (true) {
            switch (number) {
                case 0: {
                    return;
                }
                case 1: {
                    // Lazy creation means no field 1 entries leave the list null; reading into an
                    // object that already holds a list appends to it.
                    if (message.info == null) {
                        message.info = new ArrayList<PBRoomUpdate>();
                    }
                    // Null as the merge target makes each entry a new PBRoomUpdate, so two updates
                    // for the same room stay as two list elements.
                    message.info.add(input.mergeObject(null, PBRoomUpdate.getSchema()));
                    break;
                }
                default: {
                    input.handleUnknownField(number, this);
                    break;
                }
            }
            number = input.readFieldNumber(this);
        }
    }
    
    @Override
    public void writeTo(final Output output, final PBRoomUpdateList message) throws IOException {
        // Null entries are skipped; a list of [u1, null, u2] goes out as two field 1 entries and
        // reads back with two elements.
        if (message.info != null) {
            for (final PBRoomUpdate info : message.info) {
                if (info != null) {
                    output.writeObject(1, info, PBRoomUpdate.getSchema(), true);
                }
            }
        }
    }
    
    public String getFieldName(final int number) {
        return null;
    }
    
    /**
     * Returns 0 for any name, because the mapping is held only in mergeFrom and writeTo.
     */
    public int getFieldNumber(final String name) {
        return 0;
    }
    
    static {
        DEFAULT_INSTANCE = new PBRoomUpdateList();
    }
}
