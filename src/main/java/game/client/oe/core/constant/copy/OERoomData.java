/*
 * Mutable holder for a room's owner position, stakes and game rule, kept as nullable Integer boxes
 * that can be set through the full constructor or the setters.
 */
package game.client.oe.core.constant.copy;

public class OERoomData{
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
    // Constructor
    public OERoomData(Integer ownerPosition, Integer roomStakes, Integer gameRule) {
        this.ownerPosition = ownerPosition;
        this.roomStakes = roomStakes;
        this.gameRule = gameRule;
    }

    // Empty constructor
    public OERoomData() {

    }


    @Override
    public String toString() {
        // Renders as an empty string, so printing this object shows none of its fields.
        return "";
    }

}
