package game.client.maubinh.card;

import static game.client.api.card.Card.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The Mậu Binh rules as the main hand calls them: the chi type, the binh lủng check and the
 * special (tới trắng) hands of 13 cards given in chi order 5/5/3.
 */
public class MauBinhRulesTest {

    private static MBTypeInfo type(Card... cards) {
        // Each call builds its own resolver, so no state carries from one hand to the next.
        return new MBTypeResolver().resolveType(Arrays.asList(cards));
    }

    private static MBToiTrangType toiTrang(Card... cards) {
        return MBToiTrangResolver.resolveToiTrangType(Arrays.asList(cards));
    }

    @Test
    public void chiTypes() {
        assertEquals(MBType.STRAIGHT_FLUSH, type(HEARTS_9, HEARTS_10, HEARTS_J, HEARTS_Q, HEARTS_K).getType());
        assertEquals(MBType.FOUR_OF_A_KIND, type(SPADES_5, CLUBS_5, DIAMONDS_5, HEARTS_5, SPADES_K).getType());
        assertEquals(MBType.FULL_HOUSE, type(SPADES_5, CLUBS_5, DIAMONDS_5, HEARTS_K, SPADES_K).getType());
        assertEquals(MBType.FLUSH, type(SPADES_2, SPADES_5, SPADES_9, SPADES_J, SPADES_K).getType());
        assertEquals(MBType.TWO_PAIR, type(SPADES_2, CLUBS_2, SPADES_9, HEARTS_9, SPADES_K).getType());
        // The ace is low in A-2-3-4-5, so the straight ranks from the five.
        MBTypeInfo wheel = type(SPADES_A, CLUBS_2, DIAMONDS_3, HEARTS_4, SPADES_5);
        assertEquals(MBType.STRAIGHT, wheel.getType());
        // Ranks are listed high to low, with the ace last in the wheel.
        assertEquals(Arrays.asList(Rank.FIVE, Rank.FOUR, Rank.THREE, Rank.DEUCE, Rank.ACE), wheel.getRanks());
        // The three-card chi knows no straight or flush.
        assertEquals(MBType.HIGH_CARD, type(HEARTS_Q, HEARTS_K, HEARTS_A).getType());
        // Three of a kind does count in the three-card chi.
        assertEquals(MBType.THREE_OF_A_KIND, type(HEARTS_Q, SPADES_Q, CLUBS_Q).getType());
    }

    @Test
    public void binhLung() {
        MBTypeInfo flush = type(SPADES_2, SPADES_5, SPADES_9, SPADES_J, SPADES_K);
        MBTypeInfo pairOfAces = type(SPADES_A, CLUBS_A, DIAMONDS_9, HEARTS_7, SPADES_3);
        MBTypeInfo pairOfKings = type(HEARTS_K, CLUBS_K, DIAMONDS_4);
        MBTypeInfo pairOfAces3 = type(HEARTS_A, DIAMONDS_A, DIAMONDS_4);
        // Arguments go chi 1, chi 2, chi 3; a hand is lủng when a later chi is equal to or
        // stronger than an earlier one.
        assertFalse(MBBinhLungChecker.isBingLung(flush, pairOfAces, pairOfKings));
        // The ace is high in a pair, so aces in chi 3 over kings in chi 2 are lủng; equal chi are too.
        assertTrue(MBBinhLungChecker.isBingLung(flush, pairOfKings, pairOfAces3));
        // Equal pairs of kings in chi 2 and chi 3 are lủng.
        assertTrue(MBBinhLungChecker.isBingLung(flush, pairOfKings, type(SPADES_K, DIAMONDS_K, CLUBS_4)));
        // Chi 1 weaker than chi 2 is lủng.
        assertTrue(MBBinhLungChecker.isBingLung(pairOfAces, flush, pairOfKings));
    }

    @Test
    public void toiTrang() {
        // Thirteen different ranks from ace to king make sảnh rồng.
        assertEquals(MBToiTrangType.SANH_RONG, toiTrang(SPADES_A, CLUBS_2, DIAMONDS_3, HEARTS_4, SPADES_5,
                CLUBS_6, DIAMONDS_7, HEARTS_8, SPADES_9, CLUBS_10, DIAMONDS_J, HEARTS_Q, SPADES_K));
        // Six pairs and one odd card make lục phế bôn.
        assertEquals(MBToiTrangType.LUC_PHE_BON, toiTrang(SPADES_2, CLUBS_2, SPADES_4, CLUBS_4, SPADES_6,
                CLUBS_6, DIAMONDS_8, HEARTS_8, SPADES_10, CLUBS_10, DIAMONDS_Q, HEARTS_Q, SPADES_K));
        // Each chi in a single suit, 5/5/3, makes thùng 3.
        assertEquals(MBToiTrangType.THUNG_3, toiTrang(SPADES_2, SPADES_5, SPADES_9, SPADES_J, SPADES_K,
                CLUBS_3, CLUBS_6, CLUBS_8, CLUBS_10, CLUBS_Q, HEARTS_4, HEARTS_7, HEARTS_9));
        // Mixed suits and no special pattern give null.
        assertNull(toiTrang(SPADES_2, SPADES_5, SPADES_9, SPADES_J, CLUBS_K,
                CLUBS_3, HEARTS_6, CLUBS_8, DIAMONDS_10, CLUBS_Q, HEARTS_4, SPADES_7, DIAMONDS_9));
    }

    @Test
    public void threeStraightsWithAFlushFirstChi() {
        // Chi 1 is a straight flush, chi 2 and chi 3 plain straights: ba sảnh.
        List<Card> hand = Arrays.asList(SPADES_5, SPADES_6, SPADES_7, SPADES_8, SPADES_9,
                CLUBS_8, DIAMONDS_9, HEARTS_10, CLUBS_J, DIAMONDS_Q, HEARTS_J, CLUBS_Q, DIAMONDS_K);
        // A straight flush in chi 1 still counts as a straight for ba sảnh.
        assertEquals(MBToiTrangType.SANH_3, MBToiTrangResolver.resolveToiTrangType(hand));
    }
}
