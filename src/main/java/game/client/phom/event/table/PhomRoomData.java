/*
 * Plain holder for a room's owner seat, stakes and game rule, built either all at once through the
 * three-argument constructor or empty and then filled by setters. The fields are boxed Integers,
 * so any of them may be null when not supplied.
 */
package game.client.phom.event.table;

public class PhomRoomData {
    private Integer ownerPosition; // Vi tri chu phong
    private Integer roomStakes; // Muc cuoc phong
    private Integer gameRule; // Luat choi

    public Integer getOwnerPosition() {
        return ownerPosition;
    }

    public void setOwnerPosition(Integer ownerPosition) {
        this.ownerPosition = ownerPosition;
    }

    public Integer getRoomStakes() {
        return roomStakes;
    }

    public void setRoomStakes(Integer roomStakes) {
        this.roomStakes = roomStakes;
    }

    public Integer getGameRule() {
        return gameRule;
    }

    public void setGameRule(Integer gameRule) {
        this.gameRule = gameRule;
    }

    public PhomRoomData(Integer ownerPosition, Integer roomStakes, Integer gameRule) {
        super();
        this.ownerPosition = ownerPosition;
        this.roomStakes = roomStakes;
        this.gameRule = gameRule;
    }

    /**
     * Leaves all three fields null.
     */
    public PhomRoomData() {
    }
}
