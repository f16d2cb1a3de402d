package game.client.phom.arrange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A utility class which defines/overrides several operations using {@link Set}
 * (or its derivatives such as {@link HashSet}) which are used in this
 * application.
 * 
 */
public class Sets {
	/**
	 * Intersects two sets together to create a new set instance. This method
	 * does not modify both input {@link Set} instances.
	 * @param set1
	 *            The first {@link Set} to be intersected.
	 * @param set2
	 *            The second {@link Set} to be intersected.
	 * @return The intersectied set.
	 */
	public static <T> Set<T> intersection(Set<T> set1, Set<T> set2) {
		// Copies set1 first, so neither input is changed and the result can be changed freely.
		Set<T> intersectedSet = new HashSet<T>(set1);
		intersectedSet.retainAll(set2);
		return intersectedSet;
	}

	/**
	 * Creates a new instance of {@link HashSet}.
	 * @return A new instance of {@link HashSet}
	 */
	public static <T> Set<T> newHashSet() {
		return new HashSet<T>();
	}

	/**
	 * Creates a new instance of {@link HashSet} given inititial elements.
	 * @param objects
	 *            The array of objects which will be insert to the result set.
	 * @return A new {@link HashSet} containing the provided inititial elements.
	 */
	public static <T> Set<T> newHashSet(T... objects) {
		// Duplicate arguments collapse to one element.
		return new HashSet<T>(Arrays.asList(objects));
	}

	/**
	 * Creates a new instance of {@link HashSet} given inititial elements. The
	 * initial elements are described in a separate {@link Collection}.
	 * @param collection
	 *            The collection of objects which will be insert to the result
	 *            set.
	 * @return A new {@link HashSet} containing the provided inititial elements.
	 */
	public static <T> Set<T> newHashSet(Collection<T> collection) {
		return new HashSet<T>(collection);
	}

	/**
	 * Computes the power set of one input {@link Set} and returns the result as
	 * another {@link Set}. This method does not modify the input {@link Set}
	 * instance.
	 * @param originalSet
	 *            The {@link Set} which will be used to compute the power set.
	 * @return The power set of the input {@link Set}.
	 */
	public static <T> Set<Set<T>> powerSet(Set<T> originalSet) {
		// The recursion is one level deep per element, and the result has 2^n subsets. Keep the
		// input small.
		Set<Set<T>> pSet = new HashSet<Set<T>>();

		// The power set of the empty set contains only the empty set
		if (originalSet.isEmpty()) {
			pSet.add(new HashSet<T>());
		} else {
			// Add original set's firstElement into all subsets
			List<T> originalList = new ArrayList<T>(originalSet);
			T firstElement = originalList.get(0);

			for (Set<T> subSet : powerSet(
					new HashSet<T>(originalList.subList(1, originalList.size())))) {
				Set<T> firstSubSet = new HashSet<T>();
				firstSubSet.add(firstElement);
				firstSubSet.addAll(subSet);
				pSet.add(firstSubSet);
				// Each subset of the rest is added both with and without the first element.
				// Example: {a,b} gives {}, {b}, {a}, {a,b}.
				pSet.add(subSet);
			}
		}
		return pSet;
	}

	/**
	 * Creates a new instance of {@link LinkedHashSet}.
	 * @return A new instance of {@link LinkedHashSet}
	 */
	public static <T> Set<T> newLinkedHashSet() {
		return new LinkedHashSet<T>();
	}

	/**
	 * Creates a new instance of {@link Set} which only contains elements which
	 * evaluates to {@code true} base on the given {@link Predicate}.
	 * @param original
	 *            The {@link Set} to be filtered
	 * @param predicate
	 *            The {@link Predicate} used to filter the elements of the
	 *            original {@link Set}.
	 * @return A filtered set of the original set.
	 */
	public static <T> Set<T> filter(Set<T> original, Predicate<T> predicate) {
		// Filters in iteration order, but the result is a plain HashSet, so that order is not
		// kept.
		Set<T> filtered = new LinkedHashSet<T>();
		for (T object : original) {
			if (predicate.apply(object)) {
				filtered.add(object);
			}
		}
		return new HashSet<T>(filtered);
	}
}
