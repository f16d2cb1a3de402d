/*
 * Five seat slots for placing hands, declared in this ordinal order.
 */
package game.client.sam.hand;

public enum SamHandPosition {
    MAIN,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
