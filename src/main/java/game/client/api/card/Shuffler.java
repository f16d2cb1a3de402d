package game.client.api.card;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Shuffler {
    /**
     * Cards are dealt in order of suit, then in order of rank within each suit,
     * starting at 2 and ending on Ace. Suits are in alphabetical order.
     */
    private static final Suit[] SUIT_INDEX = {
            Suit.CLUBS,
            Suit.DIAMONDS,
            Suit.HEARTS,
            Suit.SPADES
    };
    private static final Rank[] RANK_INDEX = Rank.values();

    public List<Card> shuffle() {
        return shuffle(new CardFilter() {
            @Override
            public boolean isValidCard(Card card) {
                return true;
            }
        });
    }

    /**
     * Shuffles the 52 cards and keeps those accepted by the filter.
     */
    public List<Card> shuffle(CardFilter cardFilter) {
        // Values are 1..52 rather than 0..51 so that the modulo on line 469 puts Ace last in each
        // suit.
        int[] indexed = new int[52];
        for (int i = 1; i <= 52; i++) indexed[i - 1] = i;
        // A Fisher–Yates shuffle: each position i swaps with a uniform index in [0, i].
        for (int i = indexed.length - 1; i > 0; i--) {
            int swapWith = (int) (Math.random() * (i + 1));
            swap(indexed, i, swapWith);
        }

        // map the shuffled indices to cards.
        List<Card> ret = new LinkedList<Card>();
        for (int i : indexed) {
            // For example, i=1..13 gives CLUBS, i=14..26 DIAMONDS, and i=40..52 SPADES.
            Suit suit = SUIT_INDEX[(i - 1) / 13];  // suit costs 13 cards.
            // i % 13 maps i=1 to DEUCE, i=12 to KING and i=13 to 0, which is ACE.
            Card card = Card.cardOf(RANK_INDEX[i % RANK_INDEX.length], suit); // start at 2 and ends at Ace
            if (cardFilter.isValidCard(card)) {
                ret.add(card);
            }
        }
        // The result may hold fewer than 52 cards when the filter rejects some, and it cannot be
        // modified.
        return Collections.unmodifiableList(ret);
    }

    private void swap(int[] set, int a, int b) {
        if (a == b) return;
        int t = set[a];
        set[a] = set[b];
        set[b] = t;
    }

    public interface CardFilter {
        boolean isValidCard(Card card);
    }
}
