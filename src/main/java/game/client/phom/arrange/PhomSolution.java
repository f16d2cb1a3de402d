/*
 * Scores one arrangement of phoms. The constructor precomputes a weighted count of cards shared
 * between phoms, the number of distinct cards, the summed card rank and a phom type score.
 * Comparators compare one of these in ascending order, and the compound comparator chains them.
 */
package game.client.phom.arrange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * cách sắp đặt bài để ăn được bây giờ
 */
public class PhomSolution {

	public static final Comparator<PhomSolution> INTERSEC_COMPARATOR = new Comparator<PhomSolution>() {
		@Override
		public int compare(PhomSolution o1, PhomSolution o2) {
			return o1.getIntersecRank() - o2.getIntersecRank();
		}
	};
	
	public static final Comparator<PhomSolution> CARD_RANK_COMPARATOR = new Comparator<PhomSolution>() {
		@Override
		public int compare(PhomSolution o1, PhomSolution o2) {
			return o1.getTotalCardRank() - o2.getTotalCardRank();
		}
	};
	
	public static final Comparator<PhomSolution> PHOM_TYPE_COMPARATOR = new Comparator<PhomSolution>() {
		@Override
		public int compare(PhomSolution o1, PhomSolution o2) {
			return o1.getTotalPhomTypeRank() - o2.getTotalPhomTypeRank();
		}
	};
	
	public static final Comparator<PhomSolution> CARD_SIZE_COMPARATOR = new Comparator<PhomSolution>() {
		@Override
		public int compare(PhomSolution o1, PhomSolution o2) {
			return o1.getTotalCardSize() - o2.getTotalCardSize();
		}
	};
	
	public static final Comparator<PhomSolution> PHOM_SIZE_COMPARATOR = new Comparator<PhomSolution>() {
		@Override
		public int compare(PhomSolution o1, PhomSolution o2) {
			return o1.getPhomsSize() - o2.getPhomsSize();
		}
	};	

	/**
	 * Fewest overlaps come first; ties go to more phoms, then higher card rank, more cards and a
	 * higher type score.
	 */
	public static final Comparator<PhomSolution> INTERSEC$asc_PHOM_SIZE$desc_CARD_RANK$desc_CARD_SIZE$desc_PHOM_TYPE$desc_COMPARATOR = new CompoundOrdering<PhomSolution>(Arrays.asList(
			INTERSEC_COMPARATOR, 
			Collections.reverseOrder(PHOM_SIZE_COMPARATOR), 
			Collections.reverseOrder(CARD_RANK_COMPARATOR),
			Collections.reverseOrder(CARD_SIZE_COMPARATOR),
			Collections.reverseOrder(PHOM_TYPE_COMPARATOR)));
	
	private final int intersecRank;
	private final int totalRank;
	private final int totalSize;
	private final int totalPhomTypeRank;
	private final Collection<PhomCards> phoms;

	/**
	 * Equal phoms passed twice collapse into one through the HashSet.
	 */
	public PhomSolution(PhomCards ... phoms) {
		this(new HashSet<PhomCards>(Arrays.asList(phoms)));
	}
	
	public PhomSolution(Set<PhomCards> phomsSet) {
		List<PhomCards> phoms = new ArrayList<PhomCards>(phomsSet);
		int totalRank = 0;
		int totalPhomTypeRank = 0;
		int totalSize = 0;
		int intersecRank = 0;
		// An empty set reaches phoms.get(0) below and throws IndexOutOfBoundsException.
		if(phoms.size() > 1) {
			// calculate intersect rank
			int intersecCardSize = 0;
			for(int i=0; i<phoms.size()-1; i++) {
				PhomCards p1 = phoms.get(i);
				for(int j=i+1; j<phoms.size();j++) {
					PhomCards p2 = phoms.get(j);
					int intersecSize = p1.intersec(p2).size();
					intersecCardSize += intersecSize;
					// Two SAME_RANK phoms sharing one card add 9, while a SAME_RANK and a STRAIGHT
					// phom sharing one card add 1, so overlaps between same-rank phoms weigh most.
					if(p1.getPhomType() == p2.getPhomType() && p1.getPhomType() == PhomType.SAME_RANK) {
						intersecRank += intersecSize * 9;
					} else {
						intersecRank += intersecSize;
					}
				}
			}
			
			// Card ranks and type scores are summed per phom, so a shared card counts once in each
			// phom holding it.
			for(PhomCards aphom: phoms) {
				totalSize += aphom.size();
				totalRank += aphom.rank();
				totalPhomTypeRank += rankPhomType(aphom);
			}
			// Subtracting each pairwise overlap gives a distinct card count when no card sits in
			// three phoms: two three-card phoms sharing one card give 6 - 1 = 5.
			totalSize -= intersecCardSize;
		} else {
			PhomCards aphom = phoms.get(0);
			totalSize = aphom.size();
			totalRank += aphom.rank();
			totalPhomTypeRank += rankPhomType(aphom);
		}
		this.intersecRank = intersecRank;
		this.totalRank = totalRank;
		this.totalSize = totalSize;
		this.totalPhomTypeRank = totalPhomTypeRank;
		this.phoms = phoms;
	}
	
	/**
	 * SAME_RANK scores its card count, so a four-card same-rank phom scores 4; STRAIGHT scores 1
	 * and any other type 0.
	 */
	public int rankPhomType(PhomCards aphom) {
		int result;
		switch(aphom.getPhomType()) {
		case SAME_RANK:
			result = aphom.size();
			break;
		case STRAIGHT:
			result = 1;
			break;
		default:
			result = 0;
		}
		return result;
	}
	
	public Collection<PhomCards> getPhoms() {
		return phoms;
	}
	
	public int getPhomsSize() {
		return phoms.size();
	}
	
	/**
	 * All overlap weights are positive, so this is true exactly when no two phoms share a card.
	 */
	public boolean hasNoIntersec() {
		return intersecRank == 0;
	}
	
	public int getIntersecRank() {
		return intersecRank;
	}
	
	public int getTotalCardSize() {
		return totalSize;
	}
	
	public int getTotalCardRank() {
		return totalRank;
	}
	
	public int getTotalPhomTypeRank() {
		return totalPhomTypeRank;
	}
}
