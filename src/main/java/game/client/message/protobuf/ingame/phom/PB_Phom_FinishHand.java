package game.client.message.protobuf.ingame.phom;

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
 * Hand message and its own schema: position is 1, onHandCards is 2, rank is 3, phoms is 4. This
 * position is a plain Integer, not the PBPlayerPosition used by PB_PhomPlayer.
 */
public final class PB_Phom_FinishHand implements v<PB_Phom_FinishHand>, Externalizable {
    /**
     * Shared as both the default instance and the schema; do not set its fields.
     */
    static final PB_Phom_FinishHand DEFAULT_INSTANCE = new PB_Phom_FinishHand();
    private Integer position;
    private String onHandCards;
    private Integer rank;
    private List<PB_Phom> phoms;

    public static v<PB_Phom_FinishHand> getSchema() {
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
        h.a(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }

    public v<PB_Phom_FinishHand> cachedSchema() {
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
        return true;
    }

    @Override
    public void mergeFrom(m input, PB_Phom_FinishHand message) throws IOException {
        f : for(int number = input.a(this);; number = input.a(this)) {
            switch(number) {
                case 0:
                    break f;
                case 1:
                    // A repeated field 1 or 3 overwrites the earlier value.
                    message.position = input.f();
                    break;
                case 2:
                    message.onHandCards = input.k();
                    break;
                case 3:
                    message.rank = input.f();
                    break;
                case 4:
                    // The list is made on the first field 4 entry, so a hand with no phoms keeps
                    // null.
                    if (message.phoms == null) {
                        message.phoms = new ArrayList<>();
                    }
                    message.phoms.add(input.a(null, PB_Phom.getSchema()));
                    break;
                default:
                    // Numbers outside 1 to 4 go back to input with this schema.
                    input.a(number, this) ;
                    break;
            }
        }
    }

    @Override
    public void writeTo(p output, PB_Phom_FinishHand message) throws IOException {
        if(message.position != null) {
            output.a(1, message.position, false);
        }

        if(message.onHandCards != null) {
            output.a(2, message.onHandCards, false);
        }

        if(message.rank != null) {
            output.a(3, message.rank, false);
        }

        // An empty phoms list writes nothing and reads back as null; null entries are dropped.
        if (message.phoms != null) {
            for (PB_Phom phom : message.phoms) {
                if (phom != null) {
                    output.a(4, phom, PB_Phom.getSchema(), true);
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
