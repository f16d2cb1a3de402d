/*
 * Mutable holder for three room settings: the owner's position, the stakes and the game rule. Each
 * is a boxed Integer, so it can be null when unset.
 */
package game.client.tlmn.constant;

public class TLMNRoomData {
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

    /**
     * Boxed parameters accept null, so a partially known room can still be built.
     */
    public TLMNRoomData(Integer ownerPosition, Integer roomStakes, Integer gameRule) {
        this.ownerPosition = ownerPosition;
        this.roomStakes = roomStakes;
        this.gameRule = gameRule;
    }
    /**
     * The no-argument form leaves all three fields null until the setters fill them.
     */
    public TLMNRoomData() {}

    @Override
    public String toString() {
        return "";
    }
}
