/*
 * Holds one entry of PB_Phom_Finish: an Integer position, an on-hand cards string, an Integer rank
 * and a list of PB_Phom, serialized with protostuff as fields 1 to 4. The static DEFAULT_INSTANCE
 * is the schema and acts only on the message passed to writeTo and mergeFrom; each phom in the
 * list is written and read through PB_Phom.getSchema(). writeExternal and readExternal wrap the
 * same encoding in a length-delimited frame.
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

public final class PB_Phom_FinishHand implements Message<PB_Phom_FinishHand>, Schema<PB_Phom_FinishHand>, Externalizable {
    static final PB_Phom_FinishHand DEFAULT_INSTANCE = new PB_Phom_FinishHand();
    /**
     * A plain Integer here, unlike the PBPlayerPosition object in PB_PhomPlayer.
     */
    private Integer position;
    private String onHandCards;
    private Integer rank;
    /**
     * Null until set or until the first field-4 record is merged; the getter hands out this same
     * list.
     */
    private List<PB_Phom> phoms;

    public static Schema<PB_Phom_FinishHand> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Phom_FinishHand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getOnHandCards() {
        return onHandCards;
    }

    public void setOnHandCards(String onHandCards) {
        this.onHandCards = onHandCards;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public List<PB_Phom> getPhomsList() {
        return phoms;
    }

    public void setPhomsList(List<PB_Phom> phoms) {
        this.phoms = phoms;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Phom_FinishHand> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Phom_FinishHand newMessage() {
        return new PB_Phom_FinishHand();
    }

    public Class<PB_Phom_FinishHand> typeClass() {
        return PB_Phom_FinishHand.class;
    }

    public String messageName() {
        return PB_Phom_FinishHand.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Phom_FinishHand.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Phom_FinishHand message) {
        // No field is required, so an entry with every field null passes.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Phom_FinishHand message) throws IOException {
        // Reads until field number 0; a position or rank seen twice keeps the later value, and
        // numbers outside 0 to 4 go to handleUnknownField.
        f : for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    break f;
                case 1:
                    message.position = input.readInt32();
                    break;
                case 2:
                    message.onHandCards = input.readString();
                    break;
                case 3:
                    message.rank = input.readInt32();
                    break;
                case 4:
                    // The list is created on the first phom and appended to after that, so reading
                    // into a filled entry adds to its phoms.
                    if (message.phoms == null) {
                        message.phoms = new ArrayList<>();
                    }
                    // Each field-4 record becomes a new PB_Phom; records with ids 1 and 2 give a
                    // two-element list in that order.
                    message.phoms.add(input.mergeObject(null, PB_Phom.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this) ;
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Phom_FinishHand message) throws IOException {
        if(message.position != null) {
            output.writeInt32(1, message.position, false);
        }

        if(message.onHandCards != null) {
            output.writeString(2, message.onHandCards, false);
        }

        if(message.rank != null) {
            output.writeInt32(3, message.rank, false);
        }

        // Null phoms are skipped and an empty list writes nothing, so it reads back as null; each
        // phom is written with the repeated flag set.
        if (message.phoms != null) {
            for (PB_Phom phom : message.phoms) {
                if (phom != null) {
                    output.writeObject(4, phom, PB_Phom.getSchema(), true);
                }
            }
        }
    }

    public String getFieldName(int number) {
        return null;
    }

    /**
     * Maps every name to 0, the number that ends the mergeFrom loop.
     */
    public int getFieldNumber(String name) {
        return 0;
    }
}
