/*
 * Round outcomes read by decodeResults from three-bit groups, each with its code, its odd or even
 * side and the bet types it wins. Codes run from 1 to 5 because 0 ends a result word. TWO_WHITE
 * wins only EVEN, while THREE_RED wins ODD and THREE_RED.
 */
package game.client.oe.core.constant;

import game.client.phom.arrange.Sets;

import java.util.Collections;
import java.util.Set;

public enum OEResultType {
    ALL_WHITE(1, OEType.EVEN, Sets.newHashSet(OEBetType.EVEN, OEBetType.ALL_WHITE)),
    THREE_WHITE(2, OEType.ODD, Sets.newHashSet(OEBetType.ODD, OEBetType.THREE_WHITE)),
    TWO_WHITE(3, OEType.EVEN, Sets.newHashSet(OEBetType.EVEN)),
    THREE_RED(4, OEType.ODD, Sets.newHashSet(OEBetType.ODD, OEBetType.THREE_RED)),
    ALL_RED(5, OEType.EVEN, Sets.newHashSet(OEBetType.EVEN, OEBetType.ALL_RED));

    private int intValue;
    private OEType type;
    private Set<OEBetType> winTypes;

    OEResultType(int intValue, OEType type, Set<OEBetType> winTypes) {
        this.intValue = intValue;
        this.type = type;
        // Wrapped as unmodifiable so callers of getWinTypes cannot change the set that every use
        // of the constant shares.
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

    public static OEResultType fromIntValue(int intValue){
        for(OEResultType type : values()){
            if(type.intValue == intValue){
                return type;
            }
        }
        // Codes 6 and 7 reach this null, and decodeResults skips them.
        return null;
    }
}
