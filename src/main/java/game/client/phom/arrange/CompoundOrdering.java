/*
 * Chains comparators: each is tried in list order and the first nonzero result decides; when all
 * tie, or the list is empty, the result is 0.
 */
package game.client.phom.arrange;

import java.util.Comparator;
import java.util.List;

public class CompoundOrdering<T> implements Comparator<T> {

	private List<Comparator<T>> comparators;
	
	public CompoundOrdering(List<Comparator<T>> comparators) {
		this.comparators = comparators;
	}

	@Override
	public int compare(T o1, T o2) {
		int result;
		for(Comparator<T> comparator: comparators) {
			result = comparator.compare(o1, o2);
			if(result != 0) {
				return result;
			}
		}
		return 0;
	}
}
