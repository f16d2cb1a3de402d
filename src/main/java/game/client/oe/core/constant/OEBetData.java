/*
 * Immutable pair of a bet type and bet value unpacked from one byte; byte 18, for example, prints
 * as EVEN:X5.
 */
package game.client.oe.core.constant;

public class OEBetData {
    private final OEBetType betType;
    private final OEBetValue betValue;

    public OEBetData(OEBetType betType, OEBetValue betValue) {
        this.betType = betType;
        this.betValue = betValue;
    }

    public OEBetType getBetType() {
        return betType;
    }

    public OEBetValue getBetValue() {
        return betValue;
    }

    @Override
    public String toString() {
        return betType + ":" + betValue;
    }
}
