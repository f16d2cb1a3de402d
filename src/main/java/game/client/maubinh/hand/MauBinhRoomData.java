/*
 * Mutable holder for a room's owner position, stakes and game rule code, filled either by the
 * three-argument constructor or by the empty constructor plus setters.
 */
package game.client.maubinh.hand;

public class MauBinhRoomData {

    private Integer ownerPosition;
    private Integer roomStakes;
    private Integer gameRule;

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

    public MauBinhRoomData(Integer ownerPosition, Integer roomStakes, Integer gameRule) {
        this.ownerPosition = ownerPosition;
        this.roomStakes = roomStakes;
        this.gameRule = gameRule;
    }

    /**
     * Leaves all three fields null until their setters run, so unboxing an unset getter result
     * throws NullPointerException.
     */
    public MauBinhRoomData() {
    }

}
