/*
 * Holds three values of independent types, fixed at construction and read back through getters.
 */
package game.client.api;

public class Triple<T1, T2, T3> {

	private final T1 left;
	private final T2 right;
	private final T3 type;

	public Triple(T1 left, T2 right, T3 type) {
		this.left = left;
		this.right = right;
		this.type = type;
	}

	public T1 getLeft() {
		return left;
	}

	public T2 getRight() {
		return right;
	}
	
	public T3 getType() {
		return type;
	}
	
	

}
