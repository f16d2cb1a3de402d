/*
 * Snapshot of a whole TLMN table built as one event: players, pending players, hand cards, the
 * latest cards out, per-hand info, a countdown and room settings. The room state is fixed at
 * construction and final, while every other field starts null and is filled through setters, so
 * readers must handle any field that was never set.
 */
package game.client.tlmn.event;

import game.client.api.CountDownInfo;
import game.client.api.card.Card;
import game.client.api.user.CardGameUser;
import game.client.tlmn.constant.TLMNRoomData;
import game.client.tlmn.constant.TLMNRoomState;
import game.client.tlmn.hand.TLMNHandInfo;

import java.util.Collection;
import java.util.List;

/**
 * TLMN table state event.
 */
public class TLMNTableStateEvent extends TLMNEvent {
    private List<CardGameUser> cardGameUsers;
    private Collection<Card> handCards;
    /**
     * Kept as a separate list from cardGameUsers, so code reading the table sees the two groups
     * apart.
     */
    private List<CardGameUser> cardGameUsersPending;
    private CountDownInfo countDownInfo;
    private Collection<Card> lastestCardsOut;
    private List<TLMNHandInfo> hands;
    /**
     * Read by both getRoomState and gettLMNRoomState, which return the same value.
     */
    private final TLMNRoomState tLMNRoomState;
    private TLMNRoomData roomData;

    public TLMNRoomData getRoomData() {
        return roomData;
    }

    public void setRoomData(TLMNRoomData roomData) {
        this.roomData = roomData;
    }

    /**
     * Only the room state is required up front; the other seven fields stay null until their
     * setters run.
     */
    public TLMNTableStateEvent(TLMNRoomState tLMNRoomState) {
        this.tLMNRoomState = tLMNRoomState;
    }

    /**
     * Getters return the stored references and setters store them as passed, so any change a
     * caller makes to a collection is seen by every other reader of this event.
     */
    public Collection<Card> getLastestCardsOut() {
        return lastestCardsOut;
    }

    public void setLastestCardsOut(Collection<Card> lastestCardsOut) {
        this.lastestCardsOut = lastestCardsOut;
    }

    public List<TLMNHandInfo> getHands() {
        return hands;
    }

    public void setHands(List<TLMNHandInfo> hands) {
        this.hands = hands;
    }

    public CountDownInfo getCountDownInfo() {
        return countDownInfo;
    }

    public void setCountDownInfo(CountDownInfo countDownInfo) {
        this.countDownInfo = countDownInfo;
    }

    public void setCardGameUsers(List<CardGameUser> cardGameUsers) {
        this.cardGameUsers = cardGameUsers;
    }

    public TLMNRoomState getRoomState() {
        return tLMNRoomState;
    }

    public List<CardGameUser> getCardGameUsers() {
        return cardGameUsers;
    }


    public Collection<Card> getHandCards() {
        return handCards;
    }

    public void setHandCards(Collection<Card> handCards) {
        this.handCards = handCards;
    }

    public List<CardGameUser> getCardGameUsersPending() {
        return cardGameUsersPending;
    }

    public void setCardGameUsersPending(List<CardGameUser> cardGameUsersPending) {
        this.cardGameUsersPending = cardGameUsersPending;
    }

    public TLMNRoomState gettLMNRoomState() {
        return tLMNRoomState;
    }

    @Override
    public String toString() {
        return "TLMNTableStateEvent";
    }
}
