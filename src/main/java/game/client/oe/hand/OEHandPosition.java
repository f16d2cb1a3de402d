/*
 * Ten constants naming hand positions by clock hour; declaration order fixes their ordinals.
 */
package game.client.oe.hand;

public enum OEHandPosition {
    Clock_12,
    Clock_1,
    Clock_2,
    Clock_3,
    Clock_4,
    Clock_6,
    Clock_8,
    Clock_9,
    Clock_10,
    Clock_11;
}
