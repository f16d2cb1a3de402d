/*
 * Bundles one snapshot of a Lieng room into a single event: the seated users, the room state with
 * a display string for it, a countdown, room data and a list of hand information. Every field
 * starts as null and is filled only through its own setter. A consumer therefore has to check each
 * field for null, because a sender may set only some of them. Lists are held by reference, so
 * whoever built them can still change what the getters return.
 */
package game.client.lieng.event;

import game.client.api.user.CardGameUser;
import game.client.lieng.core.constant.LiengCountDown;
import game.client.lieng.core.constant.LiengRoomData;
import game.client.lieng.core.constant.LiengRoomState;
import game.client.lieng.hand.LiengHandInfo;

import java.util.List;

public class LiengGameStateEvent extends LiengEvent {
    private List<CardGameUser> cardGameUsers;
    private LiengRoomState liengRoomState;
    private String stateDisplay;
    private LiengCountDown countDown;
    private LiengRoomData roomData;
    private List<LiengHandInfo> liengHandInfos;

    public List<CardGameUser> getCardGameUsers() {
        return cardGameUsers;
    }

    public void setCardGameUsers(List<CardGameUser> cardGameUsers) {
        this.cardGameUsers = cardGameUsers;
    }

    public LiengRoomState getLiengRoomState() {
        return liengRoomState;
    }

    public void setLiengRoomState(LiengRoomState liengRoomState) {
        this.liengRoomState = liengRoomState;
    }

    public String getStateDisplay() {
        return stateDisplay;
    }

    public void setStateDisplay(String stateDisplay) {
        this.stateDisplay = stateDisplay;
    }

    public LiengCountDown getCountDown() {
        return countDown;
    }

    public void setCountDown(LiengCountDown countDown) {
        this.countDown = countDown;
    }

    public LiengRoomData getRoomData() {
        return roomData;
    }

    public void setRoomData(LiengRoomData roomData) {
        this.roomData = roomData;
    }

    public List<LiengHandInfo> getLiengHandInfos() {
        return liengHandInfos;
    }

    public void setLiengHandInfos(List<LiengHandInfo> liengHandInfos) {
        this.liengHandInfos = liengHandInfos;
    }
}
