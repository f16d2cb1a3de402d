/*
 * Five named game phases; the code gives them nothing beyond name and declaration order.
 */
package game.client.sam.share;

public enum SamGameState {
	INITED, DEALED, ANNOUNCE_SAM, PLAYING, ENDED
}
