/*
 * Named ranks carrying an int value; fromIntValue scans them and returns null when none matches.
 */
package game.client.tlmn.util;

public enum TLRank {
	NHAT(1), 
	
	NHI(2), 
	
	BA(3), 
	
	BET(4), 
	
	TOI_TRANG(5), THUA(6), 
	
	CONG(7);

	private int intValue;

	TLRank(int intValue) {
		this.intValue = intValue;
	}

	public static TLRank fromIntValue(int value) {
		for (TLRank item : TLRank.values()) {
			if (item.intValue == value)
				return item;
		}

		return null;
	}


}
