package game.client.message.protobuf.ingame.phom;

import game.client.message.protobuf.ingame.common.PBPlayerPosition;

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
 * Player message that is also its own schema, with fields 1 to 7 in the order written. Numbers in
 * writeTo and mergeFrom must stay paired.
 */
public final class PB_PhomPlayer implements v<PB_PhomPlayer>, Externalizable {
    static final PB_PhomPlayer DEFAULT_INSTANCE = new PB_PhomPlayer();
    private PBPlayerPosition position;
    private String thrownCards;
    private String takenCards;
    private Integer rank;
    /**
     * Null until set or until the first field 5 entry is read; the setter keeps the caller's list,
     * not a copy.
     */
    private List<PB_Phom> revealedPhoms;
    private Integer numOfCards;
    private String onHandCards;

    public static v<PB_PhomPlayer> getSchema() {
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
        h.a(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }

    public v<PB_PhomPlayer> cachedSchema() {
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
    public void mergeFrom(m input, PB_PhomPlayer message) throws IOException {
        f : for(int number = input.a(this);; number = input.a(this)) {
            switch(number) {
                case 0:
                    break f;
                case 1:
                    // The current position is passed in, unlike list entries, which always start
                    // from null.
                    message.position = input.a(message.position, PBPlayerPosition.getSchema());
                    break;
                case 2:
                    message.thrownCards = input.k();
                    break;
                case 3:
                    message.takenCards = input.k();
                    break;
                case 4:
                    message.rank = input.f();
                    break;
                case 5:
                    // The list is made on the first field 5 entry, so a player with no revealed
                    // phoms keeps null.
                    if (message.revealedPhoms == null) {
                        message.revealedPhoms = new ArrayList<>();
                    }
                    // Entries are added in the order read, after any that are already in the list.
                    message.revealedPhoms.add(input.a(null, PB_Phom.getSchema()));
                    break;
                case 6:
                    message.numOfCards = input.f();
                    break;
                case 7:
                    message.onHandCards = input.k();
                    break;
                default:
                    // Numbers outside 1 to 7 go back to input with this schema.
                    input.a(number, this) ;
                    break;
            }
        }
    }

    @Override
    public void writeTo(p output, PB_PhomPlayer message) throws IOException {
        if(message.position != null) {
            output.a(1, message.position, PBPlayerPosition.getSchema(), false);
        }

        if(message.thrownCards != null) {
            output.a(2, message.thrownCards, false);
        }

        if(message.takenCards != null) {
            output.a(3, message.takenCards, false);
        }

        if(message.rank != null) {
            output.a(4, message.rank, false);
        }

        // An empty list writes nothing and reads back as null; null entries are dropped.
        if(message.revealedPhoms != null) {
            for (PB_Phom revealedPhom : message.revealedPhoms) {
                if (revealedPhom != null) {
                    output.a(5, revealedPhom, PB_Phom.getSchema(), true);
                }
            }
        }

        if(message.numOfCards != null) {
            output.a(6, message.numOfCards, false);
        }

        if(message.onHandCards != null) {
            output.a(7, message.onHandCards, false);
        }
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
