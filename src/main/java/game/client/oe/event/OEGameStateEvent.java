/*
 * Snapshot event bundling the master position, users, result types, per-position bets, countdown,
 * room data, room state and a display string. A decoder fills it through the setters, and each
 * field stays null until its setter runs. The lists are stored and returned as the same
 * references, not copies, so changes made through a getter show up in the event. Only part of this
 * data is printed by toString.
 */
package game.client.oe.event;

import game.client.api.user.CardGameUser;
import game.client.oe.core.constant.OECountDown;
import game.client.oe.core.constant.OEPositionBets;
import game.client.oe.core.constant.OEResultType;
import game.client.oe.core.constant.OERoomData;
import game.client.oe.core.constant.OERoomState;

import java.util.List;

public class OEGameStateEvent extends OEEvent {
    /**
     * Boxed Integer, so an unset master position stays null and toString prints it as null.
     */
    private Integer masterPosition;
    private List<CardGameUser> cardGameUsers;

    private List<OEResultType> oeResultTypes;
    private List<OEPositionBets> oePositionBets;
    private OECountDown countDown;
    private OERoomData roomData;
    private OERoomState oeRoomState;
    private String stateDisplay;

    public Integer getMasterPosition() {
        return masterPosition;
    }

    public void setMasterPosition(Integer masterPosition) {
        this.masterPosition = masterPosition;
    }

    public List<OEResultType> getOeResultTypes() {
        return oeResultTypes;
    }

    public void setOeResultTypes(List<OEResultType> oeResultTypes) {
        this.oeResultTypes = oeResultTypes;
    }

    public List<CardGameUser> getCardGameUsers() {
        return cardGameUsers;
    }

    public void setCardGameUsers(List<CardGameUser> cardGameUsers) {
        this.cardGameUsers = cardGameUsers;
    }

    public OECountDown getCountDown() {
        return countDown;
    }

    public void setCountDown(OECountDown countDown) {
        this.countDown = countDown;
    }

    public void setOePositionBets(List<OEPositionBets> oePositionBets) {
        this.oePositionBets = oePositionBets;
    }

    public List<OEPositionBets> getOePositionBets() {
        return oePositionBets;
    }

    public OERoomData getRoomData() {
        return roomData;
    }

    public void setRoomData(OERoomData roomData) {
        this.roomData = roomData;
    }

    public OERoomState getOeRoomState() {
        return oeRoomState;
    }

    public void setOeRoomState(OERoomState oeRoomState) {
        this.oeRoomState = oeRoomState;
    }

    public String getStateDisplay() {
        return stateDisplay;
    }

    public void setStateDisplay(String stateDisplay) {
        this.stateDisplay = stateDisplay;
    }

    /**
     * Prints only the master position, countdown, result types and position bets, each in brackets
     * and followed by a newline; users, room data, room state and stateDisplay are left out. Lists
     * print through List.toString, so two result types appear as [oeResultTypes:[first, second]].
     */
    @Override
    public String toString() {
        return "OEGameStateEvent:" +
                "[MasterPosition:"+masterPosition+"]\n" +
                "[OECountDown:"+countDown+"]\n"+
                "[oeResultTypes:"+oeResultTypes+"]\n"+
                "[OEPositionBets:"+oePositionBets+"]\n";
    }
}
