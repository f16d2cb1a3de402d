/*
 * Encodes cards as a byte array with one byte per card, and decodes such arrays back. Encoding
 * looks each card up in a static HashMap that assigns bytes 0x01 to 0x34 (1 to 52). The order is
 * spades, clubs, diamonds, hearts, and ace to king within each suit. Decoding skips the map and
 * indexes a static array at the byte value minus one. Both tables are built once at class
 * initialization, and their orders must stay aligned.
 */
package game.client.api.card.encrytor;

import game.client.api.card.Card;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneByteCardEncrytor implements CardEncryptor<byte[]> {

    /**
     * Shared zero-length result returned for null or empty input, so no buffer is allocated in
     * that case.
     */
    private static final byte[] emptyBytes = new byte[0];

    /**
     * Byte values start at 1, so zero and every negative byte lie outside the table, and decode
     * rejects them with its b <= 0 test.
     */
    private static final Map<Card, Byte> cardEncodeLookupTable = new HashMap<Card, Byte>();
    static {
        // SPADES: 0x01 - 0x0D
        cardEncodeLookupTable.put(Card.SPADES_A,        (byte)0x01);
        cardEncodeLookupTable.put(Card.SPADES_2,        (byte)0x02);
        cardEncodeLookupTable.put(Card.SPADES_3,        (byte)0x03);
        cardEncodeLookupTable.put(Card.SPADES_4,        (byte)0x04);
        cardEncodeLookupTable.put(Card.SPADES_5,        (byte)0x05);
        cardEncodeLookupTable.put(Card.SPADES_6,        (byte)0x06);
        cardEncodeLookupTable.put(Card.SPADES_7,        (byte)0x07);
        cardEncodeLookupTable.put(Card.SPADES_8,        (byte)0x08);
        cardEncodeLookupTable.put(Card.SPADES_9,        (byte)0x09);
        cardEncodeLookupTable.put(Card.SPADES_10,       (byte)0x0A);
        cardEncodeLookupTable.put(Card.SPADES_J,        (byte)0x0B);
        cardEncodeLookupTable.put(Card.SPADES_Q,        (byte)0x0C);
        cardEncodeLookupTable.put(Card.SPADES_K,        (byte)0x0D);
        // CLUBS: 0x0E - 0x1A
        cardEncodeLookupTable.put(Card.CLUBS_A,       (byte)0x0E);
        cardEncodeLookupTable.put(Card.CLUBS_2,       (byte)0x0F);
        cardEncodeLookupTable.put(Card.CLUBS_3,       (byte)0x10);
        cardEncodeLookupTable.put(Card.CLUBS_4,       (byte)0x11);
        cardEncodeLookupTable.put(Card.CLUBS_5,       (byte)0x12);
        cardEncodeLookupTable.put(Card.CLUBS_6,       (byte)0x13);
        cardEncodeLookupTable.put(Card.CLUBS_7,       (byte)0x14);
        cardEncodeLookupTable.put(Card.CLUBS_8,       (byte)0x15);
        cardEncodeLookupTable.put(Card.CLUBS_9,       (byte)0x16);
        cardEncodeLookupTable.put(Card.CLUBS_10,      (byte)0x17);
        cardEncodeLookupTable.put(Card.CLUBS_J,       (byte)0x18);
        cardEncodeLookupTable.put(Card.CLUBS_Q,       (byte)0x19);
        cardEncodeLookupTable.put(Card.CLUBS_K,       (byte)0x1A);
        // DIAMONDS: 0x1B - 0x27
        cardEncodeLookupTable.put(Card.DIAMONDS_A,    (byte)0x1B);
        cardEncodeLookupTable.put(Card.DIAMONDS_2,    (byte)0x1C);
        cardEncodeLookupTable.put(Card.DIAMONDS_3,    (byte)0x1D);
        cardEncodeLookupTable.put(Card.DIAMONDS_4,    (byte)0x1E);
        cardEncodeLookupTable.put(Card.DIAMONDS_5,    (byte)0x1F);
        cardEncodeLookupTable.put(Card.DIAMONDS_6,    (byte)0x20);
        cardEncodeLookupTable.put(Card.DIAMONDS_7,    (byte)0x21);
        cardEncodeLookupTable.put(Card.DIAMONDS_8,    (byte)0x22);
        cardEncodeLookupTable.put(Card.DIAMONDS_9,    (byte)0x23);
        cardEncodeLookupTable.put(Card.DIAMONDS_10,   (byte)0x24);
        cardEncodeLookupTable.put(Card.DIAMONDS_J,    (byte)0x25);
        cardEncodeLookupTable.put(Card.DIAMONDS_Q,    (byte)0x26);
        cardEncodeLookupTable.put(Card.DIAMONDS_K,    (byte)0x27);
        // HEARTS:  0x28 - 0x34
        cardEncodeLookupTable.put(Card.HEARTS_A,      (byte)0x28);
        cardEncodeLookupTable.put(Card.HEARTS_2,      (byte)0x29);
        cardEncodeLookupTable.put(Card.HEARTS_3,      (byte)0x2A);
        cardEncodeLookupTable.put(Card.HEARTS_4,      (byte)0x2B);
        cardEncodeLookupTable.put(Card.HEARTS_5,      (byte)0x2C);
        cardEncodeLookupTable.put(Card.HEARTS_6,      (byte)0x2D);
        cardEncodeLookupTable.put(Card.HEARTS_7,      (byte)0x2E);
        cardEncodeLookupTable.put(Card.HEARTS_8,      (byte)0x2F);
        cardEncodeLookupTable.put(Card.HEARTS_9,      (byte)0x30);
        cardEncodeLookupTable.put(Card.HEARTS_10,     (byte)0x31);
        cardEncodeLookupTable.put(Card.HEARTS_J,      (byte)0x32);
        cardEncodeLookupTable.put(Card.HEARTS_Q,      (byte)0x33);
        cardEncodeLookupTable.put(Card.HEARTS_K,      (byte)0x34);
    }

    /* decode(byte[]) indexes this array with (byte value - 1), so its order
     * must match the byte values assigned above.
     */
    // SPADES: Index: 0 - 12
    private static final Card[] cardDecodeLookupList = {
        Card.SPADES_A, Card.SPADES_2, Card.SPADES_3, Card.SPADES_4, Card.SPADES_5,
        Card.SPADES_6, Card.SPADES_7, Card.SPADES_8, Card.SPADES_9, Card.SPADES_10,
        Card.SPADES_J, Card.SPADES_Q, Card.SPADES_K, 
        // CLUBS: 13-25
        Card.CLUBS_A, Card.CLUBS_2, Card.CLUBS_3, Card.CLUBS_4, Card.CLUBS_5, 
        Card.CLUBS_6, Card.CLUBS_7, Card.CLUBS_8, Card.CLUBS_9, Card.CLUBS_10, 
        Card.CLUBS_J, Card.CLUBS_Q, Card.CLUBS_K,
        // DIAMONDS: 26-38
        Card.DIAMONDS_A, Card.DIAMONDS_2, Card.DIAMONDS_3, Card.DIAMONDS_4, Card.DIAMONDS_5,
        Card.DIAMONDS_6, Card.DIAMONDS_7, Card.DIAMONDS_8, Card.DIAMONDS_9, Card.DIAMONDS_10,
        Card.DIAMONDS_J, Card.DIAMONDS_Q, Card.DIAMONDS_K,
        // HEARTS: 39 - 51
        Card.HEARTS_A, Card.HEARTS_2, Card.HEARTS_3, Card.HEARTS_4, Card.HEARTS_5,
        Card.HEARTS_6, Card.HEARTS_7, Card.HEARTS_8, Card.HEARTS_9, Card.HEARTS_10,
        Card.HEARTS_J, Card.HEARTS_Q, Card.HEARTS_K
    };

    @Override
    public byte[] encode(Collection<Card> cards) {
        if (cards == null || cards.isEmpty()) {
            return emptyBytes;
        }
        
        // The buffer holds exactly cards.size() bytes and each card writes one, so array() returns
        // the whole backing array with no unused tail.
        final ByteBuffer buf = ByteBuffer.allocate(cards.size());
        for (final Card c : cards) {
            // For a card missing from the table, get returns null, and unboxing that null into the
            // byte primitive throws NullPointerException.
            final byte b1 = cardEncodeLookupTable.get(c);
            // Bytes follow the collection's iteration order. For example, CLUBS_A then HEARTS_K
            // gives {0x0E, 0x34}.
            buf.put(b1);
        }

        return buf.array();

    }

    /**
     * Bytes array length must be positive 1-52 bytes
     */
    @Override
    public Collection<Card> decode(byte[] bytes) {
        // Arrays longer than 52 bytes, like empty ones, come back as an empty list without any
        // byte being read. A null array throws NullPointerException at bytes.length.
        if (bytes.length <= 0 || bytes.length >= 53 ||
                bytes.length == 0 ) {
            return Collections.emptyList();
        }
        
        final List<Card> list = new ArrayList<Card>(bytes.length);

        for (final byte b : bytes) {
            // Any byte outside 1 to 52 aborts the whole decode with IllegalArgumentException. Java
            // bytes are signed, so values 0x80 to 0xFF read as negative and are caught by b <= 0.
            if (b <= 0 || b >= 53) {
                throw new IllegalArgumentException("bytes contains invalid byte");
            }
            // The index is the byte value minus one. For example, 0x0E is 14, giving index 13,
            // which is CLUBS_A, the first club in the array.
            list.add(cardDecodeLookupList[b - 1]);
        }

        // The unmodifiable wrapper gives callers a read-only view, so they cannot add cards to or
        // remove cards from the decoded result.
        return Collections.unmodifiableList(list);
    }
}
