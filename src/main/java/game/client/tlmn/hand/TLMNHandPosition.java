/*
 * Five position values for a hand: MAIN plus four sides.
 */
package game.client.tlmn.hand;

public enum TLMNHandPosition {
    MAIN, TOP, BOTTOM, LEFT, RIGHT
}
