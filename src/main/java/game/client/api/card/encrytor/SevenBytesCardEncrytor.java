/*
 * Packs a set of playing cards into a 52-bit mask, one bit per card, and stores it as seven
 * big-endian bytes; decode reverses this. encode ORs each card's constant from
 * cardEncodeLookupTable into a long and keeps its low seven bytes. decode pads those bytes back to
 * eight, splits them into two ints and tests each bit, mapping bit i to cardDecodeLookupList[i].
 * The constants, the decode array order and the masks must stay aligned: spades use bits 0–12 (A
 * to K), clubs 13–25, diamonds 26–38 and hearts 39–51. As a bit set, the encoding keeps neither
 * input order nor duplicates.
 */
package game.client.api.card.encrytor;

import game.client.api.card.Card;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SevenBytesCardEncrytor implements CardEncryptor<byte[]> {

    /**
     * Each constant is a distinct power of two, and HEARTS_K is 2^51, the highest one, so bits 52
     * to 63 of an encoded long stay zero; changing a value means moving the matching card in
     * cardDecodeLookupList too.
     */
    public static final Long HEARTS_K = 2251799813685248L;
    public static final Long HEARTS_Q = 1125899906842624L;
    public static final Long HEARTS_J = 562949953421312L;
    public static final Long HEARTS_10 = 281474976710656L;
    public static final Long HEARTS_9 = 140737488355328L;
    public static final Long HEARTS_8 = 70368744177664L;
    public static final Long HEARTS_7 = 35184372088832L;
    public static final Long HEARTS_6 = 17592186044416L;
    public static final Long HEARTS_5 = 8796093022208L;
    public static final Long HEARTS_4 = 4398046511104L;
    public static final Long HEARTS_3 = 2199023255552L;
    public static final Long HEARTS_2 = 1099511627776L;
    public static final Long HEARTS_A = 549755813888L;
    public static final Long DIAMONDS_K = 274877906944L;
    public static final Long DIAMONDS_Q = 137438953472L;
    public static final Long DIAMONDS_J = 68719476736L;
    public static final Long DIAMONDS_10 = 34359738368L;
    public static final Long DIAMONDS_9 = 17179869184L;
    public static final Long DIAMONDS_8 = 8589934592L;
    public static final Long DIAMONDS_7 = 4294967296L;
    public static final Long DIAMONDS_6 = 2147483648L;
    public static final Long DIAMONDS_5 = 1073741824L;
    public static final Long DIAMONDS_4 = 536870912L;
    public static final Long DIAMONDS_3 = 268435456L;
    public static final Long DIAMONDS_2 = 134217728L;
    public static final Long DIAMONDS_A = 67108864L;
    public static final Long CLUBS_K = 33554432L;
    public static final Long CLUBS_Q = 16777216L;
    public static final Long CLUBS_J = 8388608L;
    public static final Long CLUBS_10 = 4194304L;
    public static final Long CLUBS_9 = 2097152L;
    public static final Long CLUBS_8 = 1048576L;
    public static final Long CLUBS_7 = 524288L;
    public static final Long CLUBS_6 = 262144L;
    public static final Long CLUBS_5 = 131072L;
    public static final Long CLUBS_4 = 65536L;
    public static final Long CLUBS_3 = 32768L;
    public static final Long CLUBS_2 = 16384L;
    public static final Long CLUBS_A = 8192L;
    public static final Long SPADES_K = 4096L;
    public static final Long SPADES_Q = 2048L;
    public static final Long SPADES_J = 1024L;
    public static final Long SPADES_10 = 512L;
    public static final Long SPADES_9 = 256L;
    public static final Long SPADES_8 = 128L;
    public static final Long SPADES_7 = 64L;
    public static final Long SPADES_6 = 32L;
    public static final Long SPADES_5 = 16L;
    public static final Long SPADES_4 = 8L;
    public static final Long SPADES_3 = 4L;
    public static final Long SPADES_2 = 2L;
    public static final Long SPADES_A = 1L;

    /**
     * Only encode reads this map; for a card not in it, get returns null and unboxing it in the OR
     * throws NullPointerException.
     */
    private static final Map<Card, Long> cardEncodeLookupTable = new HashMap<Card, Long>();

    /**
     * Index i holds the card whose constant is 2^i, e.g. index 13 is CLUBS_A (8192 = 2^13), so
     * this order must match the constants.
     */
    private static final Card[] cardDecodeLookupList;

    /**
     * Single-bit int masks for positions 0 to 31; position 31 is Integer.MIN_VALUE because that
     * bit is the sign bit of an int.
     */
    private static final int[] bitMask;

    static {
        cardEncodeLookupTable.put(Card.SPADES_A, SPADES_A);
        cardEncodeLookupTable.put(Card.SPADES_2, SPADES_2);
        cardEncodeLookupTable.put(Card.SPADES_3, SPADES_3);
        cardEncodeLookupTable.put(Card.SPADES_4, SPADES_4);
        cardEncodeLookupTable.put(Card.SPADES_5, SPADES_5);
        cardEncodeLookupTable.put(Card.SPADES_6, SPADES_6);
        cardEncodeLookupTable.put(Card.SPADES_7, SPADES_7);
        cardEncodeLookupTable.put(Card.SPADES_8, SPADES_8);
        cardEncodeLookupTable.put(Card.SPADES_9, SPADES_9);
        cardEncodeLookupTable.put(Card.SPADES_10, SPADES_10);
        cardEncodeLookupTable.put(Card.SPADES_J, SPADES_J);
        cardEncodeLookupTable.put(Card.SPADES_Q, SPADES_Q);
        cardEncodeLookupTable.put(Card.SPADES_K, SPADES_K);

        cardEncodeLookupTable.put(Card.CLUBS_A, CLUBS_A);
        cardEncodeLookupTable.put(Card.CLUBS_2, CLUBS_2);
        cardEncodeLookupTable.put(Card.CLUBS_3, CLUBS_3);
        cardEncodeLookupTable.put(Card.CLUBS_4, CLUBS_4);
        cardEncodeLookupTable.put(Card.CLUBS_5, CLUBS_5);
        cardEncodeLookupTable.put(Card.CLUBS_6, CLUBS_6);
        cardEncodeLookupTable.put(Card.CLUBS_7, CLUBS_7);
        cardEncodeLookupTable.put(Card.CLUBS_8, CLUBS_8);
        cardEncodeLookupTable.put(Card.CLUBS_9, CLUBS_9);
        cardEncodeLookupTable.put(Card.CLUBS_10, CLUBS_10);
        cardEncodeLookupTable.put(Card.CLUBS_J, CLUBS_J);
        cardEncodeLookupTable.put(Card.CLUBS_Q, CLUBS_Q);
        cardEncodeLookupTable.put(Card.CLUBS_K, CLUBS_K);

        cardEncodeLookupTable.put(Card.DIAMONDS_A, DIAMONDS_A);
        cardEncodeLookupTable.put(Card.DIAMONDS_2, DIAMONDS_2);
        cardEncodeLookupTable.put(Card.DIAMONDS_3, DIAMONDS_3);
        cardEncodeLookupTable.put(Card.DIAMONDS_4, DIAMONDS_4);
        cardEncodeLookupTable.put(Card.DIAMONDS_5, DIAMONDS_5);
        cardEncodeLookupTable.put(Card.DIAMONDS_6, DIAMONDS_6);
        cardEncodeLookupTable.put(Card.DIAMONDS_7, DIAMONDS_7);
        cardEncodeLookupTable.put(Card.DIAMONDS_8, DIAMONDS_8);
        cardEncodeLookupTable.put(Card.DIAMONDS_9, DIAMONDS_9);
        cardEncodeLookupTable.put(Card.DIAMONDS_10, DIAMONDS_10);
        cardEncodeLookupTable.put(Card.DIAMONDS_J, DIAMONDS_J);
        cardEncodeLookupTable.put(Card.DIAMONDS_Q, DIAMONDS_Q);
        cardEncodeLookupTable.put(Card.DIAMONDS_K, DIAMONDS_K);

        cardEncodeLookupTable.put(Card.HEARTS_A, HEARTS_A);
        cardEncodeLookupTable.put(Card.HEARTS_2, HEARTS_2);
        cardEncodeLookupTable.put(Card.HEARTS_3, HEARTS_3);
        cardEncodeLookupTable.put(Card.HEARTS_4, HEARTS_4);
        cardEncodeLookupTable.put(Card.HEARTS_5, HEARTS_5);
        cardEncodeLookupTable.put(Card.HEARTS_6, HEARTS_6);
        cardEncodeLookupTable.put(Card.HEARTS_7, HEARTS_7);
        cardEncodeLookupTable.put(Card.HEARTS_8, HEARTS_8);
        cardEncodeLookupTable.put(Card.HEARTS_9, HEARTS_9);
        cardEncodeLookupTable.put(Card.HEARTS_10, HEARTS_10);
        cardEncodeLookupTable.put(Card.HEARTS_J, HEARTS_J);
        cardEncodeLookupTable.put(Card.HEARTS_Q, HEARTS_Q);
        cardEncodeLookupTable.put(Card.HEARTS_K, HEARTS_K);

        cardDecodeLookupList = new Card[] {Card.SPADES_A, Card.SPADES_2, Card.SPADES_3, Card.SPADES_4, Card.SPADES_5,
                Card.SPADES_6, Card.SPADES_7, Card.SPADES_8, Card.SPADES_9, Card.SPADES_10,
                Card.SPADES_J, Card.SPADES_Q, Card.SPADES_K,

                Card.CLUBS_A, Card.CLUBS_2, Card.CLUBS_3, Card.CLUBS_4, Card.CLUBS_5,
                Card.CLUBS_6, Card.CLUBS_7, Card.CLUBS_8, Card.CLUBS_9, Card.CLUBS_10,
                Card.CLUBS_J, Card.CLUBS_Q, Card.CLUBS_K,

                Card.DIAMONDS_A, Card.DIAMONDS_2, Card.DIAMONDS_3, Card.DIAMONDS_4, Card.DIAMONDS_5,
                Card.DIAMONDS_6, Card.DIAMONDS_7, Card.DIAMONDS_8, Card.DIAMONDS_9, Card.DIAMONDS_10,
                Card.DIAMONDS_J, Card.DIAMONDS_Q, Card.DIAMONDS_K,

                Card.HEARTS_A, Card.HEARTS_2, Card.HEARTS_3, Card.HEARTS_4, Card.HEARTS_5,
                Card.HEARTS_6, Card.HEARTS_7, Card.HEARTS_8, Card.HEARTS_9, Card.HEARTS_10,
                Card.HEARTS_J, Card.HEARTS_Q, Card.HEARTS_K
        };

        bitMask = new int[] {1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 8192, 16384, 32768, 65536, 131072, 262144,
                524288, 1048576, 2097152, 4194304, 8388608, 16777216, 33554432, 67108864, 134217728, 268435456, 536870912,
                1073741824, Integer.MIN_VALUE};

    }

    @Override
    public byte[] encode(Collection<Card> cards) {
        // Empty input is rejected here, while decode of a mask with no bits set returns an empty
        // list.
        if (cards == null || cards.isEmpty()) {
            throw new IllegalArgumentException("cards is null or empty");
        }

        long encode = 0L;

        // OR makes a repeated card set the same bit again with no effect. Example: SPADES_A and
        // CLUBS_A give 1 | 8192 = 0x2001, returned as 00 00 00 00 00 20 01.
        for (Card card : cards) {
            encode |= cardEncodeLookupTable.get(card);
        }

        // drop the always-zero high byte of the 52-bit set
        return Arrays.copyOfRange(ByteBuffer.allocate(8).putLong(encode).array(), 1, 8);
    }

    @Override
    public Collection<Card> decode(byte[] encodeCards) {

        // Only exactly seven bytes are accepted; a null array fails on length with
        // NullPointerException.
        if (encodeCards.length != 7) {
            throw new IllegalArgumentException("Decode invalid bytes length.");
        }
        List<Card> cards = new LinkedList<Card>();
        // Prepending a zero byte rebuilds the eight big-endian bytes of the long, so input byte 0
        // lands at position 1 and carries bits 48–55.
        byte[] longBytes = padOneByte(encodeCards);

        // ByteBuffer reads big-endian by default, so ints[0] gets bits 32–63 and ints[1] gets bits
        // 0–31.
        int[] ints = splitLong2Int(longBytes);

        // low 32 bits hold the first 32 cards, high bits the rest
        for (int i = 0; i < 32; i++) {
            if (isBitSet(ints[1], i)) {
                cards.add(cardDecodeLookupList[i]);
            }
        }

        // Bits 32–51 sit in ints[0] at offset i - 32, and the loop ends at index 51, so the top
        // four bits of the first input byte are never read. Example: a first input byte of 0x08
        // gives ints[0] = 0x00080000, bit 19, index 51, HEARTS_K.
        for (int i = 32; i < cardDecodeLookupList.length; i++) {
            if (isBitSet(ints[0], i - 32)) {
                cards.add(cardDecodeLookupList[i]);
            }
        }

        // Cards come back in table order (spades A to K, then clubs, diamonds, hearts), not in the
        // order given to encode, and callers cannot modify the list.
        return Collections.unmodifiableList(cards);
    }

    /**
     * Expects seven bytes from decode; the leading byte of the result stays zero.
     */
    private byte[] padOneByte(byte[] encodeCards) {
        byte[] newByte = new byte[8];

        for (int i = 1; i < 8; i++) {
            newByte[i] = encodeCards[i - 1];
        }
        return newByte;
    }

    private int[] splitLong2Int(byte[] encodeCards) {
        ByteBuffer buffer = ByteBuffer.wrap(encodeCards);

        return new int[] {buffer.getInt(), buffer.getInt()};
    }

    /**
     * bit must be 0 to 31, the range of bitMask; both decode loops stay inside it.
     */
    private boolean isBitSet(int byte1, int bit) {
        return ((bitMask[bit] & byte1) != 0x0);

    }
}
