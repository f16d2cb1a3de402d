/*
 * Packs a sequence of cards into six-bit codes, four codes per three bytes, and unpacks them
 * again. Each card maps to a code from 1 to 52 through cardEncodeLookupTable, and code n decodes
 * to cardDecodeLookupList[n - 1]. No card has code 0, so a zero in a group's fourth slot means the
 * group holds only three cards. encode takes up to four cards at a time and writes them through
 * the encodeCard overloads; decode takes up to three bytes at a time and reads them back through
 * the matching decodeByte overloads. Card order and duplicates survive the round trip.
 */
package game.client.api.card.encrytor;

import game.client.api.card.Card;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class SixBitsCardEncrytor implements CardEncryptor<byte[]> {

    /**
     * Codes run 1 to 52 through spades, clubs, diamonds and hearts, each suit A to K.
     */
    private static final Map<Card, Byte> cardEncodeLookupTable = new HashMap<Card, Byte>();

    /**
     * Position n - 1 holds the card with code n, so this array and the map must be edited
     * together.
     */
    private static final Card[] cardDecodeLookupList;

    static {
        cardEncodeLookupTable.put(Card.SPADES_A, (byte) 1);
        cardEncodeLookupTable.put(Card.SPADES_2, (byte) 2);
        cardEncodeLookupTable.put(Card.SPADES_3, (byte) 3);
        cardEncodeLookupTable.put(Card.SPADES_4, (byte) 4);
        cardEncodeLookupTable.put(Card.SPADES_5, (byte) 5);
        cardEncodeLookupTable.put(Card.SPADES_6, (byte) 6);
        cardEncodeLookupTable.put(Card.SPADES_7, (byte) 7);
        cardEncodeLookupTable.put(Card.SPADES_8, (byte) 8);
        cardEncodeLookupTable.put(Card.SPADES_9, (byte) 9);
        cardEncodeLookupTable.put(Card.SPADES_10, (byte) 10);
        cardEncodeLookupTable.put(Card.SPADES_J, (byte) 11);
        cardEncodeLookupTable.put(Card.SPADES_Q, (byte) 12);
        cardEncodeLookupTable.put(Card.SPADES_K, (byte) 13);

        cardEncodeLookupTable.put(Card.CLUBS_A, (byte) 14);
        cardEncodeLookupTable.put(Card.CLUBS_2, (byte) 15);
        cardEncodeLookupTable.put(Card.CLUBS_3, (byte) 16);
        cardEncodeLookupTable.put(Card.CLUBS_4, (byte) 17);
        cardEncodeLookupTable.put(Card.CLUBS_5, (byte) 18);
        cardEncodeLookupTable.put(Card.CLUBS_6, (byte) 19);
        cardEncodeLookupTable.put(Card.CLUBS_7, (byte) 20);
        cardEncodeLookupTable.put(Card.CLUBS_8, (byte) 21);
        cardEncodeLookupTable.put(Card.CLUBS_9, (byte) 22);
        cardEncodeLookupTable.put(Card.CLUBS_10, (byte) 23);
        cardEncodeLookupTable.put(Card.CLUBS_J, (byte) 24);
        cardEncodeLookupTable.put(Card.CLUBS_Q, (byte) 25);
        cardEncodeLookupTable.put(Card.CLUBS_K, (byte) 26);

        cardEncodeLookupTable.put(Card.DIAMONDS_A, (byte) 27);
        cardEncodeLookupTable.put(Card.DIAMONDS_2, (byte) 28);
        cardEncodeLookupTable.put(Card.DIAMONDS_3, (byte) 29);
        cardEncodeLookupTable.put(Card.DIAMONDS_4, (byte) 30);
        cardEncodeLookupTable.put(Card.DIAMONDS_5, (byte) 31);
        cardEncodeLookupTable.put(Card.DIAMONDS_6, (byte) 32);
        cardEncodeLookupTable.put(Card.DIAMONDS_7, (byte) 33);
        cardEncodeLookupTable.put(Card.DIAMONDS_8, (byte) 34);
        cardEncodeLookupTable.put(Card.DIAMONDS_9, (byte) 35);
        cardEncodeLookupTable.put(Card.DIAMONDS_10, (byte) 36);
        cardEncodeLookupTable.put(Card.DIAMONDS_J, (byte) 37);
        cardEncodeLookupTable.put(Card.DIAMONDS_Q, (byte) 38);
        cardEncodeLookupTable.put(Card.DIAMONDS_K, (byte) 39);

        cardEncodeLookupTable.put(Card.HEARTS_A, (byte) 40);
        cardEncodeLookupTable.put(Card.HEARTS_2, (byte) 41);
        cardEncodeLookupTable.put(Card.HEARTS_3, (byte) 42);
        cardEncodeLookupTable.put(Card.HEARTS_4, (byte) 43);
        cardEncodeLookupTable.put(Card.HEARTS_5, (byte) 44);
        cardEncodeLookupTable.put(Card.HEARTS_6, (byte) 45);
        cardEncodeLookupTable.put(Card.HEARTS_7, (byte) 46);
        cardEncodeLookupTable.put(Card.HEARTS_8, (byte) 47);
        cardEncodeLookupTable.put(Card.HEARTS_9, (byte) 48);
        cardEncodeLookupTable.put(Card.HEARTS_10, (byte) 49);
        cardEncodeLookupTable.put(Card.HEARTS_J, (byte) 50);
        cardEncodeLookupTable.put(Card.HEARTS_Q, (byte) 51);
        cardEncodeLookupTable.put(Card.HEARTS_K, (byte) 52);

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
                Card.HEARTS_J, Card.HEARTS_Q, Card.HEARTS_K};

    }

    @Override
    public byte[] encode(Collection<Card> cards) {
        if (cards == null || cards.isEmpty()) {
            throw new IllegalArgumentException("cards is null or empty");
        }


        // The size matches what the loop writes: 5 cards need 30 bits, so 4 bytes, and the loop
        // writes 3 for the first four cards and 1 for the fifth.
        ByteBuffer buffer = ByteBuffer.allocate(calculateSizeBytes(cards.size()));

        Iterator<Card> iterator = cards.iterator();

        // every four 6-bit card codes are packed into three bytes
        while (iterator.hasNext()) {
            Card card1 = iterator.next();
            if (iterator.hasNext()) {
                Card card2 = iterator.next();
                if (iterator.hasNext()) {
                    Card card3 = iterator.next();
                    if (iterator.hasNext()) {
                        Card card4 = iterator.next();
                        // A full group fills 24 bits as c1 c2 c3 c4, six bits each. Example: codes
                        // 1, 2, 3, 4 (SPADES_A to SPADES_4) give 000001 000010 000011 000100, that
                        // is bytes 0x04 0x20 0xC4.
                        buffer.put(encodeCard(card1, card2, card3, card4));
                    } else {
                        // Three cards still take three bytes and leave the low six bits zero,
                        // which decode reads as an empty fourth slot.
                        buffer.put(encodeCard(card1, card2, card3));
                    }
                } else {
                    buffer.put(encodeCard(card1, card2));
                }
            } else {
                // A lone trailing card takes one byte whose two low bits stay zero.
                buffer.put(encodeCard(card1));
            }
        }

        return buffer.array();
    }

    /**
     * The code goes into the top six bits; e.g. code 52 << 2 = 208, byte 0xD0.
     */
    private byte[] encodeCard(Card card) {
        byte[] encode = new byte[1];
        encode[0] = (byte) (cardEncodeLookupTable.get(card) << 2);

        return encode;
    }

    /**
     * The first byte gets code1 in bits 7–2 and code2's top two bits in bits 1–0; the second gets
     * code2's low four bits in its top nibble, the byte cast dropping the rest. Example: codes 1
     * and 14 give 0x04 and 0xE0.
     */
    private byte[] encodeCard(Card card1, Card card2) {
        byte encode1 = cardEncodeLookupTable.get(card1);
        byte encode2 = cardEncodeLookupTable.get(card2);

        byte b1 = (byte) ((encode1 << 2) | ((encode2 >> 4) & 0xf));
        byte b2 = (byte) (encode2 << 4);

        return new byte[] {b1, b2};
    }

    /**
     * Extends the two-card bytes: code3's top four bits fill the free low nibble of the second
     * byte, and the cast keeps only its low two bits, shifted to the top of a third byte; code 3
     * gives 0 and 0xC0.
     */
    private byte[] encodeCard(Card card1, Card card2, Card card3) {
        byte[] encode = encodeCard(card1, card2);

        byte card3Encode = cardEncodeLookupTable.get(card3);
        byte b1 = (byte) (card3Encode >> 2);

        byte[] b = new byte[3];
        b[0] = encode[0];

        b[1] = (byte) (encode[1] | (b1 & 0x3f));
        b[2] = (byte) (card3Encode << 6);

        return b;
    }

    /**
     * The three-card result leaves the low six bits of the third byte zero, so OR-ing code4 there
     * does not disturb code3's two bits.
     */
    private byte[] encodeCard(Card card1, Card card2, Card card3, Card card4) {
        byte[] encode = encodeCard(card1, card2, card3);
        byte card4Encode = cardEncodeLookupTable.get(card4);
        encode[2] |= card4Encode;

        return encode;
    }

    /**
     * Rounds 6 * cardsSize bits up to whole bytes: 1 card takes 1 byte, 2 cards 2, 3 or 4 cards 3,
     * 7 cards 6.
     */
    private int calculateSizeBytes(int cardsSize) {
        int result = (cardsSize * 6 / 8);

        if ((cardsSize * 6) % 8 != 0) {
            return result + 1;
        }

        return result;
    }

    @Override
    public Collection<Card> decode(byte[] encodeCards) {
        // 39 bytes is 13 full groups, that is 52 cards, the longest input accepted.
        if (encodeCards.length <= 0 || encodeCards.length >= 40) {
            throw new IllegalArgumentException("Decode invalid bytes length.");
        }

        Iterator<Byte> iterator = byteArrayIterator(encodeCards);

        List<Card> result = new LinkedList<Card>();

        // A trailing one- or two-byte group is read as one or two cards, as encode writes them; a
        // zero code in any slot but a group's fourth throws IllegalArgumentException.
        while (iterator.hasNext()) {
            byte byte1 = iterator.next();
            Collection<Card> decodeByte;
            if (iterator.hasNext()) {
                byte byte2 = iterator.next();
                if (iterator.hasNext()) {
                    byte byte3 = iterator.next();
                    decodeByte = decodeByte(byte1, byte2, byte3);
                } else {
                    decodeByte = decodeByte(byte1, byte2);
                }
            } else {
                decodeByte = decodeByte(byte1);
            }
            result.addAll(decodeByte);
        }

        // The result is a modifiable LinkedList in encoded order.
        return result;
    }

    private Collection<Card> decodeByte(byte byte1) {
        // The mask removes the sign bits that >> copies from a negative byte; the two low bits are
        // left for the two-byte overload. Codes 53 to 63 fail checkValid, and 0 fails the stop
        // test.
        byte b1 = (byte) ((byte1 >> 2) & 0x3f);
        checkValid(b1);

        if (isStopByte(b1)) {
            throw new IllegalArgumentException("Decode invalid byte.");
        }

        return Arrays.asList(cardDecodeLookupList[b1 - 1]);
    }

    private Collection<Card> decodeByte(byte byte1, byte byte2) {
        Collection<Card> decodeByte1 = decodeByte(byte1);

        // Joins byte1's two low bits with byte2's top nibble; for 0x04 0x20 this is 0 << 4 | 2 =
        // 2, SPADES_2. byte2's low nibble is left for the three-byte overload.
        byte b = (byte) (((byte1 & 0x03) << 4) | (byte2 >> 4 & 0xf));
        checkValid(b);
        if (isStopByte(b)) {
            throw new IllegalArgumentException("Decode invalid byte.");
        }
        return Arrays.asList(decodeByte1.iterator().next(), cardDecodeLookupList[b - 1]);
    }

    private Collection<Card> decodeByte(byte byte1, byte byte2, byte byte3) {
        Collection<Card> decodeByte2 = decodeByte(byte1, byte2);

        // byte2's low nibble gives the top four bits and byte3's top two bits the rest; byte3 >> 6
        // sign-extends, so 0xC4 (-60) gives -1, and & 0x03 leaves 3, SPADES_3.
        byte b = (byte) ((byte2 & 0x0f) << 2 | byte3 >> 6 & 0x03);
        checkValid(b);
        if (isStopByte(b)) {
            throw new IllegalArgumentException("Decode invalid byte.");
        }

        // a zero fourth code means the group holds only three cards
        byte b2 = (byte) (byte3 & 0x3f);
        // Unlike the other slots, a zero here is accepted and ends the group after three cards;
        // with 0xC4 the code is 4 and SPADES_4 is added.
        checkValid(b2);
        if (isStopByte(b2)) {
            Iterator<Card> iterator = decodeByte2.iterator();
            return Arrays.asList(iterator.next(), iterator.next(), cardDecodeLookupList[b - 1]);
        }
        Iterator<Card> iterator = decodeByte2.iterator();
        return Arrays.asList(iterator.next(), iterator.next(), cardDecodeLookupList[b - 1], cardDecodeLookupList[b2 - 1]);
    }

    /**
     * Six bits can hold up to 63, but only 1 to 52 name a card.
     */
    private boolean isNotValid(byte b1) {
        return (b1 < 0 || b1 > 52);
    }

    private boolean isStopByte(byte b1) {
        return (b1 == 0);
    }

    private void checkValid(byte b) {
        if (isNotValid(b)) {
            throw new IllegalArgumentException("Decode invalid byte.");
        }
    }

    private Iterator<Byte> byteArrayIterator(byte[] encodeCards) {
        List<Byte> asList = new ArrayList<Byte>(encodeCards.length);

        for (byte b : encodeCards) {
            asList.add(b);
        }

        return asList.iterator();
    }
}
