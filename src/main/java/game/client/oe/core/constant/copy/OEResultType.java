/*
 * Round outcomes, each with a three-bit wire code read by OEDecoder.decodeResults, its odd or even
 * side, and the bet types it wins.
 */
package game.client.oe.core.constant.copy;

import game.client.phom.arrange.Sets;

import java.util.Collections;
import java.util.Set;

public enum OEResultType {
    /**
     * Each win set holds the side bet matching the outcome's type plus, where one exists, the
     * matching specific bet.
     */
    ALL_WHITE(1, OEType.EVEN, Sets.newHashSet(OEBetType.EVEN, OEBetType.ALL_WHITE)),

    THREE_WHITE(2, OEType.ODD, Sets.newHashSet(OEBetType.ODD, OEBetType.THREE_WHITE)),

    /**
     * Wins only EVEN; no specific bet type is in its set.
     */
    TWO_WHITE(3, OEType.EVEN, Sets.newHashSet(OEBetType.EVEN)),

    THREE_RED(4, OEType.ODD, Sets.newHashSet(OEBetType.ODD, OEBetType.THREE_RED)),

    ALL_RED(5, OEType.EVEN, Sets.newHashSet(OEBetType.EVEN, OEBetType.ALL_RED)),
    ;

    private int intValue;

    private OEType type;

    private Set<OEBetType> winTypes;


    OEResultType(int intValue, OEType type, Set<OEBetType> winTypes) {
        this.intValue = intValue;
        this.type = type;
        // Wrapped read-only so callers of getWinTypes cannot alter this enum state, which every
        // caller shares.
        this.winTypes = Collections.unmodifiableSet(winTypes);
    }

    public OEType getType() {
        return type;
    }

    public Set<OEBetType> getWinTypes() {
        return winTypes;
    }

    public int getIntValue() {
        return intValue;
    }


    /**
     * Codes 1 to 5 match; decodeResults stops on 0 before calling this, and 6 or 7 return null,
     * which it skips.
     */
    public static OEResultType fromIntValue(int intValue) {
        for (OEResultType type : values()) {
            if (type.intValue == intValue) {
                return type;
            }
        }
        return null;
    }
}
