package game.client.phom.arrange;

/**
 * A {@link Predicate} is a method (object) which can be used to test whether or
 * not
 * a given object satisfies some criteria.
 * @param <T> The type of object to be tested.
 */
public interface Predicate<T> {
	/**
	 * Determines whether or not a given {@code object} satisfies this
	 * {@link Predicate}'s tested condition(s).
	 * @param object
	 *            The object to be tested
	 * @return {@code true} if the given {@code object} can satisfy this
	 *          {@link Predicate}'s test condition.
	 */
	public boolean apply(T object);
}
