/*
 * Five hand positions, named after hours on a clock face.
 */
package game.client.lieng.hand;

public enum LiengHandPosition {
    Clock_2, Clock_3, Clock_6, Clock_9, Clock_10
}
