package game.client.phom.arrange;

/**
 * An implementation of {@link Predicate} which does nothing but always
 * evaluates to {@code true} for any object.
 */
final class AlwaysTruePredicate implements Predicate {
	/**
	 * The raw type lets one instance serve any element type.
	 */
	@Override
	public boolean apply(Object object) {
		return true;
	}
}
