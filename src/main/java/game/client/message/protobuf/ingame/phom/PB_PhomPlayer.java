/*
 * Describes one player in a phom game as seven optional fields: a PBPlayerPosition, thrown, taken
 * and on-hand card strings, a rank, a card count and a list of revealed PB_Phom entries. It
 * serializes through protostuff with itself as the schema, via the static DEFAULT_INSTANCE;
 * writeTo emits fields 1 to 7 in order, and mergeFrom reads them back in any order. Nested values
 * are delegated to PBPlayerPosition.getSchema() and PB_Phom.getSchema(), and writeExternal and
 * readExternal wrap the same encoding for Java serialization.
 */
package game.client.message.protobuf.ingame.phom;

import game.client.message.protobuf.ingame.common.PBPlayerPosition;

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

public final class PB_PhomPlayer implements Message<PB_PhomPlayer>, Schema<PB_PhomPlayer>, Externalizable {
    /**
     * Shared schema; getSchema and cachedSchema return it, and its writeTo and mergeFrom use only
     * the message argument.
     */
    static final PB_PhomPlayer DEFAULT_INSTANCE = new PB_PhomPlayer();
    private PBPlayerPosition position;
    private String thrownCards;
    private String takenCards;
    private Integer rank;
    /**
     * Null means no phom was set or read; mergeFrom creates the list lazily on the first field-5
     * record.
     */
    private List<PB_Phom> revealedPhoms;
    private Integer numOfCards;
    private String onHandCards;

    public static Schema<PB_PhomPlayer> getSchema() {
        return DEFAULT_INSTANCE;
    }
    
    public static PB_PhomPlayer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public PBPlayerPosition getPosition() {
        return position;
    }

    public void setPosition(PBPlayerPosition position) {
        this.position = position;
    }

    public String getThrownCards() {
        return thrownCards;
    }

    public void setThrownCards(String thrownCards) {
        this.thrownCards = thrownCards;
    }

    public String getTakenCards() {
        return takenCards;
    }

    public void setTakenCards(String takenCards) {
        this.takenCards = takenCards;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    /**
     * Returns the live list, so changes made through it show up in the next writeTo.
     */
    public List<PB_Phom> getRevealedPhomsList() {
        return revealedPhoms;
    }

    public void setRevealedPhomsList(List<PB_Phom> revealedPhoms) {
        this.revealedPhoms = revealedPhoms;
    }

    public Integer getNumOfCards() {
        return numOfCards;
    }

    public void setNumOfCards(Integer numOfCards) {
        this.numOfCards = numOfCards;
    }

    public String getOnHandCards() {
        return onHandCards;
    }

    public void setOnHandCards(String onHandCards) {
        this.onHandCards = onHandCards;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_PhomPlayer> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_PhomPlayer newMessage() {
        return new PB_PhomPlayer();
    }

    public Class<PB_PhomPlayer> typeClass() {
        return PB_PhomPlayer.class;
    }

    public String messageName() {
        return PB_PhomPlayer.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_PhomPlayer.class.getName();
    }

    @Override
    public boolean isInitialized(PB_PhomPlayer message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_PhomPlayer message) throws IOException {
        // Loops until field number 0 marks the end of the message; each case stores one field, and
        // a scalar seen twice keeps its last value.
        f : for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    break f;
                case 1:
                    // The current position is passed in, so a second field-1 record merges into
                    // the existing object instead of replacing it; on the first record it is null,
                    // and a new one is built.
                    message.position = input.mergeObject(message.position, PBPlayerPosition.getSchema());
                    break;
                case 2:
                    message.thrownCards = input.readString();
                    break;
                case 3:
                    message.takenCards = input.readString();
                    break;
                case 4:
                    message.rank = input.readInt32();
                    break;
                case 5:
                    // An existing list is appended to, so reading into an already filled player
                    // adds phoms rather than replacing them.
                    if (message.revealedPhoms == null) {
                        message.revealedPhoms = new ArrayList<>();
                    }
                    // Each field-5 record becomes a new PB_Phom; three such records give a
                    // three-element list in stream order.
                    message.revealedPhoms.add(input.mergeObject(null, PB_Phom.getSchema()));
                    break;
                case 6:
                    message.numOfCards = input.readInt32();
                    break;
                case 7:
                    message.onHandCards = input.readString();
                    break;
                default:
                    // Numbers outside 0 to 7 are passed back to the input, so they do not stop the
                    // read.
                    input.handleUnknownField(number, this) ;
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_PhomPlayer message) throws IOException {
        // Every field is guarded by a null check, so only set fields appear on the wire and unset
        // ones read back as null.
        if(message.position != null) {
            output.writeObject(1, message.position, PBPlayerPosition.getSchema(), false);
        }

        if(message.thrownCards != null) {
            output.writeString(2, message.thrownCards, false);
        }

        if(message.takenCards != null) {
            output.writeString(3, message.takenCards, false);
        }

        if(message.rank != null) {
            output.writeInt32(4, message.rank, false);
        }

        // Null phoms are skipped and an empty list writes nothing, so it reads back as null rather
        // than as empty.
        if(message.revealedPhoms != null) {
            for (PB_Phom revealedPhom : message.revealedPhoms) {
                if (revealedPhom != null) {
                    // The repeated flag is true since field 5 occurs once per phom.
                    output.writeObject(5, revealedPhom, PB_Phom.getSchema(), true);
                }
            }
        }

        if(message.numOfCards != null) {
            output.writeInt32(6, message.numOfCards, false);
        }

        if(message.onHandCards != null) {
            output.writeString(7, message.onHandCards, false);
        }
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
