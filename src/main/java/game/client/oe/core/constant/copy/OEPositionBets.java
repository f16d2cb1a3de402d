/*
 * Groups the hand bets decoded for one position; OEDecoder fills it from a position byte's low
 * nibble and the count-prefixed pairs that follow it.
 */
package game.client.oe.core.constant.copy;

import java.util.Collection;

public class OEPositionBets {

    private final int position;

    /**
     * Stores the reference it was given; it is null when decodeOEPositionBets received a payload
     * too short for its count.
     */
    private final Collection<OEHandBet> bets;


    public OEPositionBets(int position, Collection<OEHandBet> bets) {
        this.position = position;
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
        return "OEHandBet:Position:"+position+"---->bets:"+bets;
    }
}
