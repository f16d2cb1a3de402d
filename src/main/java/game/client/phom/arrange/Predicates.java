package game.client.phom.arrange;

/**
 * A static utility class which provides a few commonly used {@link Predicate}
 * instances.
 */
public class Predicates {

	/**
	 * The unchecked cast is fine because the predicate ignores its argument.
	 */
	@SuppressWarnings("unchecked")
	public static <T> Predicate<T> alwaysTrue() {
		return new AlwaysTruePredicate();
	}
}
