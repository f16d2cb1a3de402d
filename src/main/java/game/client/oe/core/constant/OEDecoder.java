/*
 * Unpacks the server's compact odd-even payloads into the constant types. A bet byte holds the
 * type in bits 0 to 2 and the value code above them. An action byte holds the action code in the
 * high nibble and the position in the low nibble. A hand bet is a two-byte big-endian word. The
 * list decoders decode one record, cut the consumed bytes off with Arrays.copyOfRange and repeat,
 * stopping at the first record that is too short or unreadable.
 */
package game.client.oe.core.constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class OEDecoder {

    /**
     * Reads up to twenty three-bit groups from the low end, 60 bits at most. A zero group ends the
     * list, and codes 6 or 7 are skipped. Result 17 (binary 010 001) gives group 0 = 1
     * (ALL_WHITE), group 1 = 2 (THREE_WHITE), then group 2 = 0, which stops the loop.
     */
    public static List<OEResultType> decodeResults(long result){
        List<OEResultType> list = new ArrayList<>(20);
        for(int i=0;i<20;i++){
            long r = (result >> (i*3)) & 0x7;
            if(r==0){
                break;
            }
            OEResultType rt = OEResultType.fromIntValue((int) r);
            if(rt != null){
                list.add(rt);
            }
        }
        return list;
    }

    public static OEBetType decodeBetType(byte b){
        return OEBetType.fromIntValue((b & 0x7));
    }

    public static OEBetValue decodeBetValue(byte b){
        // Shifting a negative byte extends its sign, but the 0x1f mask keeps only five bits; byte
        // 18 gives (18 >> 3) & 0x1f = 2, which is X5.
        return OEBetValue.fromIntValue((b >> 3) & 0x1f);
    }

    public static OEBetData decodeBetData(byte b){
        return new OEBetData(decodeBetType(b),decodeBetValue(b));
    }

    public static OEActionType decodeOEActionType(byte b){
        // Byte 0x13 gives action code 1 (Bet) here and position 3 in decodePosition; the 0xf masks
        // drop any sign bits.
        return OEActionType.fromIntValue((b >> 4) & 0xf);
    }

    public static int decodePosition(byte b){
        return b & 0xf;
    }

    // two big-endian bytes: bet type in the lowest three bits, times in the next thirteen
    public static OEHandBet decodeOEHandBet(byte[] b){
        // Bytes {0x00, 0x52} give r = 82, type 82 & 7 = 2 (EVEN) and times 82 >> 3 = 10. An
        // unknown type code yields null, and the list decoders skip it.
        int r = b[1] & 0xff;
        r+= (b[0] & 0xff) << 8 ;
        OEBetType type = OEBetType.fromIntValue(r & 0x7);
        if(type==null){
            return null;
        }
        return new OEHandBet(type,(r >> 3) & 0x1fff);
    }

    /**
     * The block is a position byte, a count byte, then count two-byte bets, so at least two bytes
     * are required. It returns null when the array is shorter than the count promises.
     */
    private static List<OEHandBet> decodeHandBetsWithPosition(byte[] bs){
        int count = (bs[1] & 0xff);
        if(bs.length < 2*count+2){
            return null;
        }
        List<OEHandBet> bets = new ArrayList<>(count);
        for(int i = 0; i < count; i++){
            OEHandBet bet = decodeOEHandBet(
                    new byte[]{bs[i*2+2], bs[i*2+3]
            });
            if(bet != null){
                bets.add(bet);
            }

        }
        return bets;
    }

    /**
     * Same layout without the position byte: the count is in byte 0 and the pairs start at index
     * 1.
     */
    public static List<OEHandBet> decodeHandBets(byte[] bs){
        int count = (bs[0] & 0xff);
        if(bs.length < 2*count+1){
            return null;
        }
        List<OEHandBet> bets = new ArrayList<>(count);
        for(int i = 0; i < count; i++){
            OEHandBet bet = decodeOEHandBet(
                    new byte[]{bs[i*2+1], bs[i*2+2]
                    });
            if(bet != null){
                bets.add(bet);
            }

        }
        return bets;
    }

    public static OEPositionBets decodeOEPositionBets(byte[] bs){
        // The list is null when the block is truncated; OEPositionBets keeps it as given.
        int position = OEDecoder.decodePosition(bs[0]);
        List<OEHandBet> bets =  decodeHandBetsWithPosition(bs);
        OEPositionBets pb = new OEPositionBets(position,bets);
        return pb;
    }

    /**
     * An empty array, or a Bet with no following byte, gives null. Any other code, known or not,
     * gives a one-byte record without bet data, whose type is null when the code is unknown.
     */
    public static OEActionPosition decodeOEActionPostion(byte[] bs){
        if(bs.length == 0){
            return null;
        }
        OEActionType actionType = OEDecoder.decodeOEActionType(bs[0]);
        int position = OEDecoder.decodePosition(bs[0]);
        OEActionPosition p = null;
        if(actionType == OEActionType.Bet){
            if(bs.length>1){
                p = new OEActionPosition(actionType,position,OEDecoder.decodeBetData(bs[1]));
            }
        }else{
            p = new OEActionPosition(actionType,position,null);
        }
        return p;
    }

    /**
     * Given {0x02, 0x01, 0x00, 0x52, 0x05, 0x00}, the first block is position 2 with one bet, EVEN
     * times 10. The second is position 5 with count 0 and an empty list, after which no bytes
     * remain.
     */
    public static Collection<OEPositionBets> decodeOEHands(byte[] bs){
        List<OEPositionBets> positionBets = new ArrayList<>();

        while(bs.length >= 2){
            int position = OEDecoder.decodePosition(bs[0]);
            List<OEHandBet> bets =  decodeHandBetsWithPosition(bs);
            if(bets == null){
                break;
            }
            // The advance uses the count byte, not the decoded list size, so a bet dropped as
            // unknown does not misalign the following blocks.
            bs = Arrays.copyOfRange(bs,2 + 2*(bs[1] & 0xff), bs.length);
            positionBets.add(new OEPositionBets(position, bets));
        }
        return positionBets;
    }

    /**
     * Given {0x13, 0x12, 0x42}, the first record is a Bet at position 3 with EVEN:X5 and consumes
     * two bytes. Then 0x42 is a BetReset at position 2 and consumes one. A trailing Bet byte
     * without its data byte ends the loop.
     */
    public static List<OEActionPosition> decodeOEActions(byte[] bs){
        List<OEActionPosition> positionBets = new ArrayList<>();

        while(bs.length >= 1){
            OEActionPosition actionPosition = OEDecoder.decodeOEActionPostion(bs);
            if(actionPosition==null){
                break;
            }
            int count = countActionPositionBytes(actionPosition);
            bs = Arrays.copyOfRange(bs, count, bs.length);

            positionBets.add(actionPosition);
        }
        return positionBets;
    }

    /**
     * This must match the number of bytes decodeOEActionPostion reads, or every later record would
     * be decoded from the wrong offset.
     */
    private static int countActionPositionBytes(OEActionPosition actionPosition){
        OEActionType actionType = actionPosition.getActionType();

        if(actionType == OEActionType.Bet){
            return 2;
        }
        return 1;
    }
}
