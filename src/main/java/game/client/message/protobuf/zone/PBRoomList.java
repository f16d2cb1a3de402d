/*
 * Groups rooms into two lists, coin rooms in repeated field 1 and gold rooms in repeated field 2,
 * and is its own protostuff schema through a shared default instance. Each entry is read and
 * written with the schema PBRoom.getSchema() returns, and the field number alone decides which
 * list it goes into. Each list is created only when its first entry arrives, so a reply with coin
 * rooms but no gold rooms leaves the gold list null. writeTo sends all coin rooms before any gold
 * rooms, while mergeFrom accepts the two kinds interleaved in any order.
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

public final class PBRoomList implements Message<PBRoomList>, Schema<PBRoomList>, Externalizable
{
    static final PBRoomList DEFAULT_INSTANCE;
    /**
     * Both lists may be null and are exposed directly by their getters and setters, so callers
     * must check for null before iterating.
     */
    private List<PBRoom> coinRooms;
    private List<PBRoom> goldRooms;
    
    public PBRoomList() {
    }

    public Schema<PBRoomList> cachedSchema()
    {
        return PBRoomList.DEFAULT_INSTANCE;
    }
    
    public static Schema<PBRoomList> getSchema() {
        return PBRoomList.DEFAULT_INSTANCE;
    }
    
    public static PBRoomList getDefaultInstance() {
        return PBRoomList.DEFAULT_INSTANCE;
    }
    
    public List<PBRoom> getCoinRoomsList() {
        return this.coinRooms;
    }
    
    public void setCoinRoomsList(final List<PBRoom> coinRoomsList) {
        this.coinRooms = coinRoomsList;
    }
    
    public List<PBRoom> getGoldRoomsList() {
        return this.goldRooms;
    }
    
    public void setGoldRoomsList(final List<PBRoom> goldRooms) {
        this.goldRooms = goldRooms;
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
    public PBRoomList newMessage() {
        return new PBRoomList();
    }
    
    public Class<PBRoomList> typeClass() {
        return PBRoomList.class;
    }
    
    public String messageName() {
        return PBRoomList.class.getSimpleName();
    }
    
    public String messageFullName() {
        return PBRoomList.class.getName();
    }
    
    @Override
    public boolean isInitialized(final PBRoomList message) {
        return true;
    }
    
    @Override
    public void mergeFrom(final Input input, final PBRoomList message) throws IOException {
        int number = input.readFieldNumber(this);
        while (true) {
            switch (number) {
                case 0: {
                    return;
                }
                case 1: {
                    // Lazy creation keeps an absent field 1 as a null list rather than an empty
                    // one.
                    if (message.coinRooms == null) {
                        message.coinRooms = new ArrayList<PBRoom>();
                    }
                    // Each field 1 entry builds a separate room from scratch, because null is
                    // passed as the object to merge into.
                    message.coinRooms.add(input.mergeObject(null, PBRoom.getSchema()));
                    break;
                }
                case 2: {
                    if (message.goldRooms == null) {
                        message.goldRooms = new ArrayList<PBRoom>();
                    }
                    // Same pattern as the coin rooms, keyed on field 2; two field 2 entries
                    // followed by one field 1 entry yield a gold list of two and a coin list of
                    // one.
                    message.goldRooms.add(input.mergeObject(null, PBRoom.getSchema()));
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
    public void writeTo(final Output output, final PBRoomList message) throws IOException {
        // Null lists and null entries are both skipped, so a coin list of [a, null] is sent as one
        // field 1 entry.
        if (message.coinRooms != null) {
            for (final PBRoom coinRooms : message.coinRooms) {
                if (coinRooms != null) {
                    output.writeObject(1, coinRooms, PBRoom.getSchema(), true);
                }
            }
        }
        if (message.goldRooms != null) {
            for (final PBRoom rooms : message.goldRooms) {
                if (rooms != null) {
                    // The true flag marks a repeated field, matching the one-entry-per-element
                    // layout that mergeFrom appends from.
                    output.writeObject(2, rooms, PBRoom.getSchema(), true);
                }
            }
        }
    }
    
    /**
     * Returns null for every number; field mapping lives in the number switch of mergeFrom and the
     * writes of writeTo.
     */
    public String getFieldName(final int number) {
        return null;
    }
    
    public int getFieldNumber(final String name) {
        return 0;
    }
    
    static {
        // Built once when the class is initialised; getSchema, getDefaultInstance and cachedSchema
        // all return this same object.
        DEFAULT_INSTANCE = new PBRoomList();
    }
}
