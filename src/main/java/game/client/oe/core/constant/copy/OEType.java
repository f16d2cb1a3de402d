package game.client.oe.core.constant.copy;

/**
 * The two sides a bet or result falls on.
 */
public enum OEType {
    // Le
    ODD,

    // Chan
    EVEN,
}
