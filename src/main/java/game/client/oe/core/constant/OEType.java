/*
 * The odd and even sides that OEBetType and OEResultType each carry.
 */
package game.client.oe.core.constant;

public enum  OEType {
    ODD, EVEN
}
