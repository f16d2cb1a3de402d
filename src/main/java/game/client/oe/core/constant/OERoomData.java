/*
 * Mutable holder for a room's owner position, stakes and game rule, filled through the
 * three-argument constructor or the setters; after the empty constructor, all three are null.
 */
package game.client.oe.core.constant;

public class OERoomData {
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
    public OERoomData(Integer ownerPosition, Integer roomStakes, Integer gameRule) {
        this.ownerPosition = ownerPosition;
        this.roomStakes = roomStakes;
        this.gameRule = gameRule;
    }
    public OERoomData() {
    }

    @Override
    public String toString() {
        // Always empty, so logging an instance shows none of its fields.
        return "";
    }

}
