/*
 * Exposes one shared TLCardComparator: rank first, then suit.
 */
package game.client.tlmn.util;

public class ClientTLUtil {
    public static final TLCardComparator CARD_COMPARATOR = new TLCardComparator();
}
