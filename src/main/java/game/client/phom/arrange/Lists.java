package game.client.phom.arrange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;

/**
 * A utility class which creates the {@link java.util.List} instances used in
 * this application, as {@link Sets} does for sets.
 * 
 */
public class Lists {
	/**
	 * Creates a new {@link ArrayList} containing the given elements in order.
	 */
	public static <T> ArrayList<T> newArrayList(T... objects) {
		// The new list is a copy, so later changes to the array do not reach it. No arguments give
		// an empty list.
		return new ArrayList<T>(Arrays.asList(objects));
	}

	/**
	 * Creates a new {@link ArrayList} containing the elements of the collection
	 * in its iteration order; the collection is not modified.
	 */
	public static <T> ArrayList<T> newArrayList(Collection<? extends T> collection) {
		// A null collection throws NullPointerException.
		return new ArrayList<T>(collection);
	}

	/**
	 * Creates a new, empty {@link LinkedList}.
	 */
	public static <T> LinkedList<T> newLinkedList() {
		return new LinkedList<T>();
	}
}
