/*
 * Mutable bet on one bet type, counting the units placed as times, which bet and betX2 keep at or
 * below MAX_BET and betReset sets back to zero.
 */
package game.client.oe.core.constant.copy;

import java.util.Objects;

public class OEHandBet {

    public static final int MAX_BET = 20;

    private final OEBetType type;

    /**
     * Starts at 0 when the one-argument constructor is used.
     */
    private int times;

    public OEHandBet(OEBetType type) {
        this.type = type;
    }

    public OEHandBet(OEBetType type, int times) {
        this.type = type;
        this.times = times;
    }

    public OEHandBet(OEHandBet hand) {
        this.type = hand.type;
        this.times = hand.times;
    }

    // Cuoc them
    public boolean bet(int value) {
        // Rejects without change when the total would pass MAX_BET: with times 15, bet(6) returns
        // false and leaves 15, while bet(5) reaches exactly 20 and succeeds.
        if (times + value > MAX_BET) {
            return false;
        }
        times += value;
        return true;
    }

    public boolean betX2() {
        // 10 doubles to 20 and is allowed; 11 would become 22 and is refused.
        if (times * 2 > MAX_BET) {
            return false;
        }
        times *= 2;
        return true;
    }


    public void betReset() {
        times = 0;
    }

    public OEBetType getType() {
        return type;
    }

    public int getTimes() {
        return times;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OEHandBet) {
            OEHandBet hand = (OEHandBet) obj;
            // Equal when type and times match; hashCode hashes the same two fields so the two stay
            // consistent.
            return hand.type == type && hand.times == times;
        }
        // Reached only for non-OEHandBet arguments, so this identity check is always false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, times);
    }

    @Override
    public String toString() {
        return type + "," + times;
    }



}
