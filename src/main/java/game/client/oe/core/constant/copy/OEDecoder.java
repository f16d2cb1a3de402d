/*
 * Turns packed bytes and a packed long into the game's enums and bet objects. Single-byte helpers
 * split a byte into nibbles or bit fields; decodeOEHandBet reads one big-endian two-byte pair; the
 * list decoders walk count-prefixed blocks of such pairs; and decodeOEHands and decodeOEActions
 * repeatedly decode one record and slice it off the front of the array until the bytes run out or
 * a record is incomplete. No state is kept between calls.
 */
package game.client.oe.core.constant.copy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class OEDecoder {
    
    /**
     * Reads up to twenty three-bit slots from the low end; slot value 0 ends the list and
     * unmatched codes 6 or 7 are skipped. Example: 17 is binary 010 001, giving ALL_WHITE then
     * THREE_WHITE, then slot 0 stops.
     */
    public static List<OEResultType> decodeResults(long result) {
        List<OEResultType> resultTypes = new ArrayList<>(20);
        for (int i = 0; i < 20; i++) {
            long next = (result >> i * 3) & 0x07;
            if (next == 0) {
                break;
            }
            OEResultType resultType = OEResultType.fromIntValue((int) next);
            if (resultType != null) {
                resultTypes.add(resultType);
            }

        }
        return resultTypes;
    }

    public static OEBetType decodeBetType(byte data) {
        return OEBetType.fromIntValue(0x07 & data);
    }

    public static OEBetValue decodeBetValue(byte data) {
        // Shift binds tighter than the mask, so this is (data >> 3) & 0x1F; for byte 0x1A the
        // level code is 3 (X10) and decodeBetType gives 2 (EVEN).
        return OEBetValue.fromIntValue(0x1F & data >> 3);
    }

    public static OEBetData decodeBetData(byte data) {
        OEBetType betType = decodeBetType(data);
        OEBetValue betValue = decodeBetValue(data);
        return new OEBetData(betType, betValue);
    }

    public static OEActionType decodeOEActionType(byte data) {
        // High nibble is the action code and the low nibble the position: 0x13 is Bet at position
        // 3, 0x42 is BetReset at position 2.
        return OEActionType.fromIntValue(0x0F & data >> 4);
    }

    public static int decodePosition(byte data) {
        return 0x0F & data;
    }

    /**
     * Needs at least two bytes; data[0] is the high byte. The low three bits are the bet type and
     * the next thirteen the times, so 0x00,0x52 gives value 82, type 2 (EVEN), times 10.
     */
    public static OEHandBet decodeOEHandBet(byte[] data) {
        int value = 0;
        value |= data[1] & 0xFF;
        value |= (data[0] & 0xFF) << 8;
        OEBetType betType = OEBetType.fromIntValue(value & 0x07);
        if (betType == null) {
            return null;
        }
        int times = (value >> 3) & 0x1FFF;
        return new OEHandBet(betType, times);
    }

    // Decoder: nhận dạng vị trí
    private static List<OEHandBet> decodeHandBetsWithPosition(byte[] data) {
        // Layout is position byte, count byte, then count two-byte pairs from offset 2; the
        // position byte is ignored here. Returns null if the array is shorter than the count
        // implies, and pairs with an unmatched type are dropped, so the list can be shorter than
        // the count.
        int cnt = data[1] & 0xFF;
        if (data.length < 2 + cnt * 2) {
            return null;
        }
        List<OEHandBet> handBets = new ArrayList<>(cnt);
        for (int i = 0; i < cnt; i++) {
            OEHandBet handBet = decodeOEHandBet(new byte[]{data[2 + i * 2], data[2 + i * 2 + 1]});
            if (handBet != null) {
                handBets.add(handBet);
            }
        }
        return handBets;
    }

    // Decoder: không nhận dạng vị trí
    public static List<OEHandBet> decodeHandBets(byte[] data) {
        // Same as the positioned form, but the count sits at byte 0 and pairs start at offset 1.
        int cnt = data[0] & 0xFF;
        if (data.length < 1 + cnt * 2) {
            return null;
        }
        List<OEHandBet> bets = new ArrayList<>(cnt);
        for (int i = 0; i < cnt; i++) {
            OEHandBet bet = decodeOEHandBet(new byte[]{data[1 + i * 2], data[1 + i * 2 + 1]});
            if (bet != null) {
                bets.add(bet);
            }
        }
        return bets;
    }

    // [byte] position, [byte] count, [count*2] hand bets
    public static OEPositionBets decodeOEPositionBets(byte[] payload) {
        int position = decodePosition(payload[0]);
        // Bets is null when the payload is shorter than its count implies.
        List<OEHandBet> bets = decodeHandBetsWithPosition(payload);
        return new OEPositionBets(position,bets);
    }

    // [byte] action type, position
    public static OEActionPosition decodeOEActionPostion(byte[] payload) {
        // An empty payload, or a Bet with no second byte, yields null; any other action uses one
        // byte and has no bet data.
        if (payload.length == 0) {
            return null;
        }
        OEActionPosition actionPosition = null;
        OEActionType actionType = decodeOEActionType(payload[0]);
        int position = decodePosition(payload[0]);
        if (actionType == OEActionType.Bet) {
            if (payload.length > 1) {
                OEBetData betData = decodeBetData(payload[1]);
                actionPosition = new OEActionPosition(actionType, position, betData);
            }
        } else {
            actionPosition = new OEActionPosition(actionType, position, null);
        }
        return actionPosition;
    }

    public static Collection<OEPositionBets> decodeOEHands(byte[] payload) {
        List<OEPositionBets> hands = new ArrayList<>();
        // Each pass needs the position and count bytes. Example: 01 01 00 52 02 00 gives position
        // 1 with EVEN x10, then position 2 with an empty list, then stops at zero length.
        while (payload.length >= 2) {
            int position = decodePosition(payload[0]);
            List<OEHandBet> bets = decodeHandBetsWithPosition(payload);
            // A truncated block ends decoding; blocks already read are kept.
            if (bets == null) {
                break;
            }
            // Skips by the declared count, so dropped pairs keep later blocks aligned.
            payload = Arrays.copyOfRange(payload, 1 + 1 + (payload[1] & 0xFF) * 2, payload.length);
            OEPositionBets positionHand = new OEPositionBets(position, bets);
            hands.add(positionHand);
        }
        return hands;
    }

    public static List<OEActionPosition> decodeOEActions(byte[] payLoad) {
        List<OEActionPosition> actions = new ArrayList<>();
        // Stops at the first incomplete record. Example: 13 1A 42 gives Bet at position 3 with
        // EVEN:X10, then BetReset at position 2.
        while (payLoad.length >= 1) {
            OEActionPosition action = decodeOEActionPostion(payLoad);
            if (action == null) {
                break;
            }
            payLoad = Arrays.copyOfRange(payLoad, countActionPositionBytes(action), payLoad.length);
            actions.add(action);
        }
        return actions;
    }

    private static int countActionPositionBytes(OEActionPosition action) {
        // Must match what decodeOEActionPostion consumes, or later actions would be read from the
        // wrong offset.
        return action.getActionType() == OEActionType.Bet ? 2 : 1;
    }


}
