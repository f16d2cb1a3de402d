package game.client.phom;

/**
 * Where a hand sits on screen; the Vietnamese notes name each place.
 */
public enum PhomHandPosition {

	/**
	 * bài chính
	 */
	MAIN,
	/**
	 * trên cùng
	 */
	TOP,
	/**
	 * ở phía bên trái
	 */
	LEFT,
	/**
	 * ở phía bên phải
	 */
	RIGHT,
	/**
	 * ở phía dưới
	 */
	BOTTOM
	;
}
