/*
 * Holds three nullable Integer room settings, owner position, stakes and rule code, with a getter
 * and setter each.
 */
package game.client.sam.share;

public class SamRoomData {
	private Integer ownerPosition;
	private Integer roomStakes; // dữ liệu lưu trữ mức cược của phòng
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

	public SamRoomData(Integer ownerPosition, Integer roomStakes, Integer gameRule) {
		this.ownerPosition = ownerPosition;
		this.roomStakes = roomStakes;
		this.gameRule = gameRule;
	}

	/**
	 * Leaves every field null until a setter assigns it, so getters may return null.
	 */
	public SamRoomData() {
	}
}
