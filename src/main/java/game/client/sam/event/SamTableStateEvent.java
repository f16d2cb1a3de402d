/*
 * Holds one snapshot of a Sam table: room data and state, seated and pending users, per-seat hand
 * info, the hand countdown, the last cards thrown, handCards, the give-up positions and
 * samPosition. Every field starts null and is filled through setters. The setters store the given
 * references without copying, so later changes to a passed list show through the event.
 */
package game.client.sam.event;

import game.client.api.CountDownInfo;
import game.client.api.card.Card;
import game.client.api.user.CardGameUser;
import game.client.sam.hand.SamHandInfo;
import game.client.sam.libgdx.actors.CountDown;
import game.client.sam.share.SamRoomData;
import game.client.sam.share.SamRoomState;

import java.util.Collection;
import java.util.List;

public class SamTableStateEvent extends SamEvent {

    private SamRoomData roomData;

    private SamRoomState state;

    private List<CardGameUser> cardGameUsers;

    /**
     * Kept in a separate list from cardGameUsers; nothing here merges the two lists or checks that
     * they don't overlap.
     */
    private List<CardGameUser> cardGameUsersPending;

    private List<SamHandInfo> hands;

    /**
     * handCountDownInfo is a CountDownInfo value, while gameCountDown below is a CountDown from
     * the libgdx actors package. The two are set independently.
     */
    private CountDownInfo handCountDownInfo;

    private Collection<Card> lastestCardsOut;

    private Collection<Card> handCards;

    /**
     * Positions are boxed Integers. This class does not tell a null list apart from an empty one.
     */
    private List<Integer> giveUpPositions;

    /**
     * Boxed so it can stay null when no position is set; unboxing it to int while it is null
     * throws NullPointerException.
     */
    private Integer samPosition;
    private CountDown gameCountDown;
    private String gameStateTitle;

    public SamRoomData getRoomData() {
        return roomData;
    }

    public void setRoomData(SamRoomData roomData) {
        this.roomData = roomData;
    }

    public SamRoomState getState() {
        return state;
    }

    public CountDown getGameCountDown() {
        return gameCountDown;
    }

    public void setGameCountDown(CountDown gameCountDown) {
        this.gameCountDown = gameCountDown;
    }

    public String getGameStateTitle() {
        return gameStateTitle;
    }

    public void setGameStateTitle(String gameStateTitle) {
        this.gameStateTitle = gameStateTitle;
    }

    public void setState(SamRoomState state) {
        this.state = state;
    }

    public List<CardGameUser> getCardGameUsers() {
        return cardGameUsers;
    }

    public void setCardGameUsers(List<CardGameUser> cardGameUsers) {
        this.cardGameUsers = cardGameUsers;
    }

    public List<CardGameUser> getCardGameUsersPending() {
        return cardGameUsersPending;
    }

    public void setCardGameUsersPending(List<CardGameUser> cardGameUsersPending) {
        this.cardGameUsersPending = cardGameUsersPending;
    }

    public List<SamHandInfo> getHands() {
        return hands;
    }

    public void setHands(List<SamHandInfo> hands) {
        this.hands = hands;
    }

    public CountDownInfo getHandCountDownInfo() {
        return handCountDownInfo;
    }

    public void setHandCountDownInfo(CountDownInfo handCountDownInfo) {
        this.handCountDownInfo = handCountDownInfo;
    }

    public Collection<Card> getLastestCardsOut() {
        return lastestCardsOut;
    }

    public void setLastestCardsOut(Collection<Card> lastestCardsOut) {
        this.lastestCardsOut = lastestCardsOut;
    }

    public List<Integer> getGiveUpPositions() {
        return giveUpPositions;
    }

    public void setGiveUpPositions(List<Integer> giveUpPositions) {
        this.giveUpPositions = giveUpPositions;
    }

    public Integer getSamPosition() {
        return samPosition;
    }

    public void setSamPosition(Integer samPosition) {
        this.samPosition = samPosition;
    }

    public Collection<Card> getHandCards() {
        return handCards;
    }

    public void setHandCards(Collection<Card> handCards) {
        this.handCards = handCards;
    }
}
