/*
 * Names seven result codes, each holding a fixed integer; fromIntValue scans every constant and
 * returns null when none carries the number, e.g. 13.
 */
package game.client.sam.share;

public enum SamRank {
	HOA(1),
	THANG_SAM(10),
	THANG_CHAT_SAM(11),
	THANG(12),
	THUA(20),
	THUA_SAM(21),
	THUA_CHAT_SAM(22);
	private int intValue;

	private SamRank(int intValue) {
		this.intValue = intValue;
	}

	public int getIntValue() {
		return intValue;
	}

	public static SamRank fromIntValue(int intValue) {
		for (SamRank rank : SamRank.values()) {
			if (rank.getIntValue() == intValue) {
				return rank;
			}
		}
		return null;
	}
}
