package game.client.core.ui;

/**
 * Padding of one cell, in the order Table.pad takes it: top, left, bottom, right.
 */
public class PadValue {
	public float top;
	public float left;
	public float bottom;
	public float right;

	/**
	 * Argument order follows Table.pad: top, left, bottom, right, not top, right, bottom, left.
	 */
	public PadValue(float top, float left, float bottom, float right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}
}
