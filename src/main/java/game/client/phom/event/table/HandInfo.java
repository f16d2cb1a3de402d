/*
 * Holds one seated player's hand snapshot for a table-state event: name and seat position fixed at
 * construction, cards on hand and their count, cards taken, thrown and sent, revealed and current
 * phoms, and whether taking is allowed. It is Serializable so it can travel inside event objects.
 * The on-hand, taken, thrown and revealed collections start as empty lists, and their setters turn
 * a null argument into an empty list, so readers can iterate them without null checks.
 */
package game.client.phom.event.table;

import game.client.api.card.Card;
import game.client.phom.Phom;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class HandInfo implements Serializable {
    /**
     * Collections.emptyList() is immutable, so callers must replace these collections through
     * setters rather than add to the defaults.
     */
    private Collection<Card> sendCards = Collections.emptyList();
    private Collection<Card> onHandCards = Collections.emptyList();
    /**
     * Can be set on its own without card contents; setOnHandCards overwrites it with the new
     * collection's size, e.g. 9 cards gives 9 and null gives 0.
     */
    private int onHandCardsNum;
    private Collection<Card> takenCards = Collections.emptyList();
    private Collection<Card> thrownCards = Collections.emptyList();
    private Collection<Phom> revealPhoms = Collections.emptyList();
    private final String name;
    private final int position;
    private String fullname;
    /**
     * Has no default and stays null until setPhoms is called, unlike revealPhoms.
     */
    private List<Phom> phoms;
    private boolean canTake;

    public HandInfo(String name, int position) {
        this.name = name;
        this.position = position;
    }

    public Collection<Card> getOnHandCards() {
        return onHandCards;
    }

    public void setOnHandCards(Collection<Card> onHandCards) {
        if (onHandCards != null)
            this.onHandCards = onHandCards;
        else {
            this.onHandCards = Collections.emptyList();
        }
        // Reads the stored field, not the parameter, so a null argument yields a count of 0
        // instead of a NullPointerException.
        setOnHandCardsNum(this.onHandCards.size());

    }

    public void setOnHandCardsNum(int onHandCardsNum) {
        this.onHandCardsNum = onHandCardsNum;
    }

    public int getOnHandCardsNum() {
        return onHandCardsNum;
    }

    public Collection<Card> getTakenCards() {
        return takenCards;
    }

    public void setTakenCards(Collection<Card> takenCards) {
        if (takenCards != null)
            this.takenCards = takenCards;
        else {
            this.takenCards = Collections.emptyList();
        }
    }

    public Collection<Card> getThrownCards() {
        return thrownCards;
    }

    public void setThrownCards(Collection<Card> thrownCards) {
        if (thrownCards != null)
            this.thrownCards = thrownCards;
        else {
            this.thrownCards = Collections.emptyList();
        }

    }

    public Collection<Phom> getRevealPhoms() {
        return revealPhoms;
    }

    public void setRevealPhoms(Collection<Phom> revealPhoms) {
        if (revealPhoms != null)
            this.revealPhoms = revealPhoms;
        else {
            this.revealPhoms = Collections.emptyList();
        }

    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public List<Phom> getPhoms() {
        return phoms;
    }

    public void setPhoms(List<Phom> phoms) {
        this.phoms = phoms;
    }

    public boolean isCanTake() {
        return canTake;
    }

    public void setCanTake(boolean canTake) {
        this.canTake = canTake;
    }

    public Collection<Card> getSendCards() {
        return sendCards;
    }

    public void setSendCards(Collection<Card> sendCards) {
        this.sendCards = sendCards;
    }

    @Override
    public String toString() {
        return "";
    }
}
