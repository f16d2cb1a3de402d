/*
 * Encodes cards as a String with one character per card, and decodes such strings back. It uses
 * two static hash maps filled once in the static block: cardCharMap for encoding and charCardMap,
 * its inverse, for decoding. The 52 characters run '0'-'9', then 'a'-'z', then 'A'-'P'. They
 * follow suit order spades, clubs, diamonds, hearts, and ace to king within each suit. The tables
 * are only read after class initialization.
 */
package game.client.api.card.encrytor;

import game.client.api.card.Card;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class CharCardEncryptor implements CardEncryptor<String> {

    /**
     * Sized for the 52 entries put into it below. Each card must map to a distinct character, or
     * decode could not tell them apart.
     */
    private static final HashMap<Card, Character> cardCharMap = new HashMap<>(52);
    
    /**
     * Must stay the exact inverse of cardCharMap. If a pair is changed in one table but not the
     * other, decode returns a different card than was encoded.
     */
    private static final HashMap<Character, Card> charCardMap;
    
    static {
        // SPADE
        cardCharMap.put(Card.SPADES_A,      '0');
        cardCharMap.put(Card.SPADES_2,      '1');
        cardCharMap.put(Card.SPADES_3,      '2');
        cardCharMap.put(Card.SPADES_4,      '3');
        cardCharMap.put(Card.SPADES_5,      '4');
        cardCharMap.put(Card.SPADES_6,      '5');
        cardCharMap.put(Card.SPADES_7,      '6');
        cardCharMap.put(Card.SPADES_8,      '7');
        cardCharMap.put(Card.SPADES_9,      '8');
        cardCharMap.put(Card.SPADES_10,     '9');
        cardCharMap.put(Card.SPADES_J,      'a');
        cardCharMap.put(Card.SPADES_Q,      'b');
        cardCharMap.put(Card.SPADES_K,      'c');
        // CLUB
        cardCharMap.put(Card.CLUBS_A,       'd');
        cardCharMap.put(Card.CLUBS_2,       'e');
        cardCharMap.put(Card.CLUBS_3,       'f');
        cardCharMap.put(Card.CLUBS_4,       'g');
        cardCharMap.put(Card.CLUBS_5,       'h');
        cardCharMap.put(Card.CLUBS_6,       'i');
        cardCharMap.put(Card.CLUBS_7,       'j');
        cardCharMap.put(Card.CLUBS_8,       'k');
        cardCharMap.put(Card.CLUBS_9,       'l');
        cardCharMap.put(Card.CLUBS_10,      'm');
        cardCharMap.put(Card.CLUBS_J,       'n');
        cardCharMap.put(Card.CLUBS_Q,       'o');
        cardCharMap.put(Card.CLUBS_K,       'p');
        // DIAMONDS
        cardCharMap.put(Card.DIAMONDS_A,    'q');
        cardCharMap.put(Card.DIAMONDS_2,    'r');
        cardCharMap.put(Card.DIAMONDS_3,    's');
        cardCharMap.put(Card.DIAMONDS_4,    't');
        cardCharMap.put(Card.DIAMONDS_5,    'u');
        cardCharMap.put(Card.DIAMONDS_6,    'v');
        cardCharMap.put(Card.DIAMONDS_7,    'w');
        cardCharMap.put(Card.DIAMONDS_8,    'x');
        cardCharMap.put(Card.DIAMONDS_9,    'y');
        cardCharMap.put(Card.DIAMONDS_10,   'z');
        cardCharMap.put(Card.DIAMONDS_J,    'A');
        cardCharMap.put(Card.DIAMONDS_Q,    'B');
        cardCharMap.put(Card.DIAMONDS_K,    'C');
        // HEART
        cardCharMap.put(Card.HEARTS_A,      'D');
        cardCharMap.put(Card.HEARTS_2,      'E');
        cardCharMap.put(Card.HEARTS_3,      'F');
        cardCharMap.put(Card.HEARTS_4,      'G');
        cardCharMap.put(Card.HEARTS_5,      'H');
        cardCharMap.put(Card.HEARTS_6,      'I');
        cardCharMap.put(Card.HEARTS_7,      'J');
        cardCharMap.put(Card.HEARTS_8,      'K');
        cardCharMap.put(Card.HEARTS_9,      'L');
        cardCharMap.put(Card.HEARTS_10,     'M');
        cardCharMap.put(Card.HEARTS_J,      'N');
        cardCharMap.put(Card.HEARTS_Q,      'O');
        cardCharMap.put(Card.HEARTS_K,      'P');
        
        // Filled entry for entry as the reverse of cardCharMap, so 'd' maps back to CLUBS_A just
        // as CLUBS_A maps to 'd'.
        charCardMap = new HashMap<Character, Card>();
        charCardMap.put('0', Card.SPADES_A);
        charCardMap.put('1', Card.SPADES_2);
        charCardMap.put('2', Card.SPADES_3);
        charCardMap.put('3', Card.SPADES_4);
        charCardMap.put('4', Card.SPADES_5);
        charCardMap.put('5', Card.SPADES_6);
        charCardMap.put('6', Card.SPADES_7);
        charCardMap.put('7', Card.SPADES_8);
        charCardMap.put('8', Card.SPADES_9);
        charCardMap.put('9', Card.SPADES_10);
        charCardMap.put('a', Card.SPADES_J);
        charCardMap.put('b', Card.SPADES_Q);
        charCardMap.put('c', Card.SPADES_K);
        // CLUB
        charCardMap.put('d', Card.CLUBS_A);
        charCardMap.put('e', Card.CLUBS_2);
        charCardMap.put('f', Card.CLUBS_3);
        charCardMap.put('g', Card.CLUBS_4);
        charCardMap.put('h', Card.CLUBS_5);
        charCardMap.put('i', Card.CLUBS_6);
        charCardMap.put('j', Card.CLUBS_7);
        charCardMap.put('k', Card.CLUBS_8);
        charCardMap.put('l', Card.CLUBS_9);
        charCardMap.put('m', Card.CLUBS_10);
        charCardMap.put('n', Card.CLUBS_J);
        charCardMap.put('o', Card.CLUBS_Q);
        charCardMap.put('p', Card.CLUBS_K);
        // DIAMONDS
        charCardMap.put('q', Card.DIAMONDS_A);
        charCardMap.put('r', Card.DIAMONDS_2);
        charCardMap.put('s', Card.DIAMONDS_3);
        charCardMap.put('t', Card.DIAMONDS_4);
        charCardMap.put('u', Card.DIAMONDS_5);
        charCardMap.put('v', Card.DIAMONDS_6);
        charCardMap.put('w', Card.DIAMONDS_7);
        charCardMap.put('x', Card.DIAMONDS_8);
        charCardMap.put('y', Card.DIAMONDS_9);
        charCardMap.put('z', Card.DIAMONDS_10);
        charCardMap.put('A', Card.DIAMONDS_J);
        charCardMap.put('B', Card.DIAMONDS_Q);
        charCardMap.put('C', Card.DIAMONDS_K);
        // HEART
        charCardMap.put('D', Card.HEARTS_A);
        charCardMap.put('E', Card.HEARTS_2);
        charCardMap.put('F', Card.HEARTS_3);
        charCardMap.put('G', Card.HEARTS_4);
        charCardMap.put('H', Card.HEARTS_5);
        charCardMap.put('I', Card.HEARTS_6);
        charCardMap.put('J', Card.HEARTS_7);
        charCardMap.put('K', Card.HEARTS_8);
        charCardMap.put('L', Card.HEARTS_9);
        charCardMap.put('M', Card.HEARTS_10);
        charCardMap.put('N', Card.HEARTS_J);
        charCardMap.put('O', Card.HEARTS_Q);
        charCardMap.put('P', Card.HEARTS_K);
    }

    
    
    /**
     * FIXME: no out of range checking.
     */
    @Override
    public String encode(Collection<Card> cards) {
        // Using char-char lookup table to encode.
        final StringBuilder sb = new StringBuilder(cards.size());
        
        // Characters appear in the collection's iteration order, one per card, so duplicates are
        // kept. For example, SPADES_A then HEARTS_K gives "0P", and an empty collection gives "".
        for (final Card card : cards) {
            sb.append(cardCharMap.get(card));
        }
        return sb.toString();
    }

    @Override
    public Collection<Card> decode(String cards) {
        // A LinkedList is built one card per character, keeping the string's order and any
        // repeated characters.
        List<Card> list = new LinkedList<Card>();
        for (int i = 0, len = cards.length(); i < len; i++) {
            // charAt returns a char, which is boxed to a Character key for the map lookup.
            final Card card = charCardMap.get(cards.charAt(i));
            // One unknown character discards the whole result, not just that position, and no
            // exception is thrown. For example, "0d" decodes to SPADES_A, CLUBS_A, while "0#"
            // decodes to an empty list.
            if (card == null) {
                // The replacement is Collections.emptyList, which is immutable, whereas a
                // successful decode returns the mutable LinkedList. Callers therefore cannot count
                // on being able to add to the result.
                list = Collections.emptyList();
                break;
            }
            list.add(card);
        }
        
        return list;
    }

}
