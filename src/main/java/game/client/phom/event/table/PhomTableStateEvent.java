/*
 * Snapshot of a whole table sent as one event: room state, turn state, seated and pending users, a
 * HandInfo per seat, countdown, chicken value, room data, plus a table-level send-card collection
 * and take flag. Both constructors require the room state; everything else is filled by setters
 * afterwards. Only sendCards has a non-null default, an immutable empty list, and canTake defaults
 * to false.
 */
package game.client.phom.event.table;

import game.client.api.CountDownInfo;
import game.client.api.card.Card;
import game.client.api.user.CardGameUser;
import game.client.phom.core.room.PhomRoomState;
import game.client.phom.core.room.PhomTurnState;
import game.client.phom.event.PhomEvent;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PhomTableStateEvent extends PhomEvent {
    private List<CardGameUser> cardGameUsers;
    private Integer chicken;
    private PhomRoomState phomRoomState;
    private List<HandInfo> hands;
    private CountDownInfo countDownInfo;
    private PhomTurnState phomTurnState;
    private Collection<Card> sendCards = Collections.emptyList();
    private boolean canTake;
    private List<CardGameUser> cardGameUsersPending;
    private PhomRoomData roomData;

    /**
     * getRoomState/setRoomState and getPhomRoomState/setPhomRoomState read and write the same
     * field, so either pair sees the other's changes.
     */
    public PhomRoomState getRoomState() {
        return phomRoomState;
    }

    public void setRoomState(PhomRoomState phomRoomState) {
        this.phomRoomState = phomRoomState;
    }

    public List<CardGameUser> getCardGameUsers() {
        return cardGameUsers;
    }

    public void setCardGameUsers(List<CardGameUser> cardGameUsers) {
        this.cardGameUsers = cardGameUsers;
    }

    public Integer getChicken() {
        return chicken;
    }

    /**
     * Takes a primitive int, so once set the boxed chicken is never null; before any call
     * getChicken returns null.
     */
    public void setChicken(int i) {
        this.chicken = i;
    }

    public List<HandInfo> getHands() {
        return hands;
    }

    public void setHands(List<HandInfo> hands) {
        this.hands = hands;
    }


    public CountDownInfo getCountDownInfo() {
        return countDownInfo;
    }

    public void setCountDownInfo(CountDownInfo countDownInfo) {
        this.countDownInfo = countDownInfo;
    }

    public PhomTurnState getPhomTurnState() {
        return phomTurnState;
    }

    public void setPhomTurnState(PhomTurnState phomTurnState) {
        this.phomTurnState = phomTurnState;
    }

    public PhomRoomState getPhomRoomState() {
        return phomRoomState;
    }

    public void setPhomRoomState(PhomRoomState phomRoomState) {
        this.phomRoomState = phomRoomState;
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

    /**
     * Leaves users, hands, countdown, turn state and room data null until their setters run.
     */
    public PhomTableStateEvent(PhomRoomState phomRoomState) {
        super();
        this.phomRoomState = phomRoomState;
    }

    public PhomTableStateEvent(PhomRoomState phomRoomState, List<CardGameUser> cardGameUsers) {
        super();
        this.phomRoomState = phomRoomState;
        this.cardGameUsers = cardGameUsers;
    }

    public List<CardGameUser> getCardGameUsersPending() {
        return cardGameUsersPending;
    }

    public void setCardGameUsersPending(List<CardGameUser> cardGameUsersPending) {
        this.cardGameUsersPending = cardGameUsersPending;
    }

    public PhomRoomData getRoomData() {
        return roomData;
    }

    public void setRoomData(PhomRoomData roomData) {
        this.roomData = roomData;
    }

    @Override
    public String toString() {
        return "PhomTableStateEvent";
    }

}
