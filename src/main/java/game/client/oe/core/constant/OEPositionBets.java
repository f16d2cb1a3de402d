/*
 * Groups the hand bets decoded for one seat position.
 */
package game.client.oe.core.constant;

import java.util.Collection;

public class OEPositionBets {
    private final int position;
    private final Collection<OEHandBet> bets;

    public OEPositionBets(int position, Collection<OEHandBet> bets) {
        this.position = position;
        // The collection is kept by reference; decodeOEPositionBets passes null here when its
        // block is truncated.
        this.bets = bets;
    }

    public int getPosition() {
        return position;
    }

    public Collection<OEHandBet> getBets() {
        return bets;
    }

    @Override
    public String toString() {
        return "OEHandBet:Position:" + position + "---->bets:" + bets;
    }
}
