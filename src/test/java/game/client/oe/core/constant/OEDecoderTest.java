/*
 * Pins the bit layouts OEDecoder reads: bet bytes, packed result groups and per-seat bet lists.
 */
package game.client.oe.core.constant;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OEDecoderTest {

    @Test
    public void betByteCarriesValueAboveType() {
        // 3 << 3 | 2: the low three bits, 2, give EVEN and the bits above, 3, give X10.
        OEBetData data = OEDecoder.decodeBetData((byte) (3 << 3 | 2));
        assertEquals(OEBetType.EVEN, data.getBetType());
        assertEquals(OEBetValue.X10, data.getBetValue());

        data = OEDecoder.decodeBetData((byte) (4 << 3 | 6));
        assertEquals(OEBetType.THREE_RED, data.getBetType());
        assertEquals(OEBetValue.X20, data.getBetValue());
    }

    @Test
    public void resultsAreThreeBitGroupsUpToTheFirstZero() {
        assertEquals(Arrays.asList(OEResultType.ALL_WHITE, OEResultType.THREE_WHITE),
                OEDecoder.decodeResults(0b010_001));
        // Groups are read from the lowest: 010 gives THREE_WHITE, then the 000 group stops
        // decoding, so the top 001 is never read.
        assertEquals(Arrays.asList(OEResultType.THREE_WHITE), OEDecoder.decodeResults(0b001_000_010));
    }

    @Test
    public void unknownBetTypeDoesNotShiftTheFollowingSeats() {
        byte[] bs = {
                1, 2, 0x00, 0x08, 0x00, 0x2A, // seat 1: unknown type 0 (dropped), EVEN x5
                2, 1, 0x00, 0x19              // seat 2: ODD x3
        };
        // Seat 1 lists two two-byte bets; 0x2A is 5 << 3 | 2, EVEN 5, so the dropped type-0 bet's
        // bytes must still be skipped.
        List<OEPositionBets> seats = new ArrayList<>(OEDecoder.decodeOEHands(bs));

        assertEquals(2, seats.size());
        assertEquals(1, seats.get(0).getPosition());
        assertEquals(Arrays.asList(new OEHandBet(OEBetType.EVEN, 5)), new ArrayList<>(seats.get(0).getBets()));
        assertEquals(2, seats.get(1).getPosition());
        assertEquals(Arrays.asList(new OEHandBet(OEBetType.ODD, 3)), new ArrayList<>(seats.get(1).getBets()));
    }
}
