/*
 * Holds the state of one seat's hand. The position and name are fixed at construction, and
 * everything else is set later through setters. Because it is Serializable, serializing it also
 * needs the Card objects in onHandCards to be serializable.
 */
package game.client.sam.hand;

import game.client.api.card.Card;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

public class SamHandInfo implements Serializable {
    private final int position;
    private final String name;
    private String fullname;
    /**
     * Set on its own; nothing keeps it equal to onHandCards.size().
     */
    private int onHandCardsNum;
    /**
     * Starts as the immutable empty list, so the getter returns a non-null value until it is set.
     * Adding to this default throws UnsupportedOperationException.
     */
    private Collection<Card> onHandCards = Collections.emptyList();
    private byte[] nonce;
    /**
     * These boxed fields stay null until they are set; unboxing a null one throws
     * NullPointerException.
     */
    private Boolean giveup;
    private Integer rank;
    private Boolean isOneCard;

    public SamHandInfo(int position, String name) {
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

    public void setIsOneCard(Boolean oneCard) {
        isOneCard = oneCard;
    }

    public Boolean getIsOneCard() {
        return isOneCard;
    }
}
