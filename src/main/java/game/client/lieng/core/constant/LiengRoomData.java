/*
 * Mutable holder for a room's owner position, stakes and rule, all nullable Integers; the
 * no-argument constructor leaves them null.
 */
package game.client.lieng.core.constant;

public class LiengRoomData {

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

	public LiengRoomData(Integer ownerPosition, Integer roomStakes, Integer gameRule) {
		super();
		this.ownerPosition = ownerPosition;
		this.roomStakes = roomStakes;
		this.gameRule = gameRule;
	}

	public LiengRoomData() {
		super();
	}

	@Override
	public String toString() {
		// Returns an empty string, so logging an instance shows none of its fields.
		return "";
	}

}
