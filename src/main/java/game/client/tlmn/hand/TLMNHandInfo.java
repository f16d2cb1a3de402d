/*
 * Holds the display and game state of one player's hand as a Serializable value. Position and name
 * are fixed at construction; every other field has a setter and can be changed later. The card
 * count and the card collection are stored separately, so neither is derived from the other.
 */
package game.client.tlmn.hand;

import game.client.api.card.Card;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

public class TLMNHandInfo implements Serializable {
    private String fullname;
    private int onHandCardsNum;
    /**
     * Starts as an immutable empty list, so the getter returns an empty collection rather than
     * null until a collection is set; callers replace it with setOnHandCards instead of adding to
     * it.
     */
    private Collection<Card> onHandCards = Collections.<Card>emptyList();
    private final String name;
    private final int position;

    /**
     * The array is kept by reference.
     */
    private byte[] nonce;
    /**
     * Boxed, so it stays null until it is set.
     */
    private Boolean giveup;
    private Integer rank;

    public TLMNHandInfo(int position, String name) {
        this.position = position;
        this.name = name;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setOnHandCardsNum(int onHandCardsNum) {
        this.onHandCardsNum = onHandCardsNum;
    }

    public Collection<Card> getOnHandCards() {
        return onHandCards;
    }

    public void setOnHandCards(Collection<Card> onHandCards) {
        this.onHandCards = onHandCards;
    }

    public byte[] getNonce() {
        return nonce;
    }

    public void setNonce(byte[] nonce) {
        this.nonce = nonce;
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

    public int getOnHandCardsNum() {
        return onHandCardsNum;
    }

    public Boolean getGiveup() {
        return giveup;
    }

    public void setGiveup(Boolean giveup) {
        this.giveup = giveup;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }
}
