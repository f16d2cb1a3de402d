/*
 * Mutable snapshot of a Mau Binh table. It bundles room data, room state, an embedded result
 * event, seated and pending user lists, a countdown actor, card collections, a title string and a
 * position. Every field starts null, and each setter stores the given reference without copying,
 * so the event shares objects with whoever filled it.
 */
package game.client.maubinh.event;

import game.client.api.card.Card;
import game.client.api.user.CardGameUser;
import game.client.maubinh.hand.MauBinhRoomData;
import game.client.maubinh.hand.MauBinhRoomState;
import game.client.sam.libgdx.actors.CountDown;

import java.util.Collection;
import java.util.List;

public class MauBinhTableStateEvent extends MauBinhEvent {

    private MauBinhRoomData roomData;

    /**
     * Nests a whole MBResultEvent; it stays null when no result was set.
     */
    private MBResultEvent resultEvent;

    private MauBinhRoomState state;

    private List<CardGameUser> cardGameUsers;

    /**
     * Kept apart from cardGameUsers; nothing here moves users between the two lists.
     */
    private List<CardGameUser> cardGameUsersPending;

    /**
     * A CountDown from the libgdx actors package, so this event holds a UI object rather than
     * plain data.
     */
    private CountDown gameCountDown;

    private Collection<Card> onHandCards;

    private String gameStateTitle;

    /**
     * Boxed Integer, so an unset position is null rather than 0, and unboxing it to an int while
     * null would throw.
     */
    private Integer samPosition;

    public MBResultEvent getResultEvent() {
        return resultEvent;
    }

    public void setResultEvent(MBResultEvent resultEvent) {
        this.resultEvent = resultEvent;
    }

    public MauBinhRoomData getRoomData() {
        return roomData;
    }

    public void setRoomData(MauBinhRoomData roomData) {
        this.roomData = roomData;
    }

    public MauBinhRoomState getState() {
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

    public void setState(MauBinhRoomState state) {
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

    public void setOnHandCards(Collection<Card> onHandCards) {
        this.onHandCards = onHandCards;
    }

    public Collection<Card> getOnHandCards() {
        return onHandCards;
    }

    public Integer getSamPosition() {
        return samPosition;
    }

    public void setSamPosition(Integer samPosition) {
        this.samPosition = samPosition;
    }

    /**
     * Separate from onHandCards; the two collections are set and read independently.
     */
    private Collection<Card> handCards;

    public Collection<Card> getHandCards() {
        return handCards;
    }

    public void setHandCards(Collection<Card> handCards) {
        this.handCards = handCards;
    }
}
