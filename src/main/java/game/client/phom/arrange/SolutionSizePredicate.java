package game.client.phom.arrange;

import java.util.Set;

/**
 * A {@link Predicate} which is used to filter {@link PhomSolution}s. This
 * filter does not allow {@link PhomSolution}s which contains more than <b>3</b>
 * {@link PhomCards}s to pass this filter.
 */
final class SolutionSizePredicate implements Predicate<Set<PhomCards>> {
	final Predicate solutionPredicate;

	/**
	 * This takes a raw Predicate, so the element type is not checked.
	 */
	SolutionSizePredicate(Predicate solutionPredicate) {
		this.solutionPredicate = solutionPredicate;
	}

	@Override
	public boolean apply(Set<PhomCards> set) {
		final int size = set.size();
		// Empty sets and sets of four or more are rejected before the wrapped predicate is asked.
		return size > 0 && size < 4 && solutionPredicate.apply(set);
	}

}
