/*
 * Checks CardRankTranslator.rank on three-card hands: 7+5+2=14 scores 4, 9+8+3=20 scores 10 rather
 * than 0, and three aces score 3.
 */
package game.client.bacay.core;

import static game.client.api.card.Card.*;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class CardRankTranslatorTest {

    @Test
    public void pointsAreTheLastDigitWithZeroScoringTen() {
        assertEquals(4, CardRankTranslator.rank(Arrays.asList(SPADES_7, HEARTS_5, CLUBS_2)));
        assertEquals(10, CardRankTranslator.rank(Arrays.asList(SPADES_9, HEARTS_8, CLUBS_3)));
        assertEquals(3, CardRankTranslator.rank(Arrays.asList(SPADES_A, HEARTS_A, DIAMONDS_A)));
    }
}
