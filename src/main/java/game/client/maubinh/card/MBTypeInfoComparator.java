/*
 * Orders MBTypeInfo by type int value, then by ranks position by position with MBRankComparator,
 * stopping at the first difference.
 */
package game.client.maubinh.card;

import game.client.api.card.Rank;

import java.util.Comparator;
import java.util.List;

public class MBTypeInfoComparator implements Comparator<MBTypeInfo> {
	private final MBRankComparator rankComparator = new MBRankComparator();

	@Override
	public int compare(MBTypeInfo o1, MBTypeInfo o2) {
		int typeCompare = Integer.compare(o1.getType().getIntValue(), o2.getType().getIntValue());
		if (typeCompare == 0) {
			List<Rank> ranks1 = o1.getRanks();
			List<Rank> ranks2 = o2.getRanks();
			// Only the shorter length is compared, so a 3-card chi and a 5-card chi with equal
			// leading ranks compare as 0.
			int size = Math.min(ranks1.size(), ranks2.size());
			for (int i = 0; i < size; i++) {
				typeCompare = rankComparator.compare(ranks1.get(i), ranks2.get(i));
				if (typeCompare != 0) {
					break;
				}
			}
		}
		return typeCompare;
	}
}
