/*
 * Converts between card lists and the text form that Card.toString produces, a rank string
 * followed by a suit symbol such as "10♥". makeCards splits the text, takes the last character of
 * each token as the suit and the rest as the rank, and resolves each pair to a shared constant
 * through Card.cardOf. toString goes the other way, joining cards with single spaces.
 */
package game.client.api.card;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CardUtil {

    /**
     * 根据字符串生成卡片，每个卡片 牌面+花色符号，牌面为A,2-10,J,Q,K
     * K♥表示红桃K<br/>
     * 卡片之间用", "分隔，字符串中没有逗号时用空格分隔
     */
    public static List<Card> makeCards(String cards) {
        if (cards == null) {
            return Collections.emptyList();
        }
        // Any comma switches the separator to exactly ", ", so "A♠, 10♥" yields the tokens "A♠"
        // and "10♥".
        final String separator = (cards.indexOf(',') != -1 ? ", " : " ");
        final List<Card> ret = new LinkedList<>();
        for (final String cardStr : cards.trim().split(separator)) {
            final Suit suit = getSuit(getSuitString(cardStr));
            // A rank text missing from Rank.STRING_RANK gives null, and cardOf then returns null,
            // which is added to the list; an unknown suit symbol throws instead.
            Rank rank = getRank(getRankString(cardStr));
            ret.add(Card.cardOf(rank, suit));
        }
        return ret;
    }

    public static String toString(Collection<Card> cards) {
        if (cards == null || cards.isEmpty()) return "";
        StringBuilder sb = new StringBuilder(cards.size() * 6);
        for (Card card : cards) {
            sb.append(card).append(" ");
        }
        // Removes the trailing space left after the last card.
        return sb.delete(sb.length() - 1, sb.length()).toString();
    }

    public static String toString(Card card) {
        return card.toString();
    }

    private static Rank getRank(String s) {
        return Rank.STRING_RANK.get(s);
    }

    private static String getRankString(String cardStr) {
        return cardStr.substring(0, cardStr.length() - 1);
    }

    /**
     * These symbols must match Suit.SUIT_STRING, so that makeCards can read back toString output.
     */
    private static Suit getSuit(String suitString) {

        Suit suit;
        if ("♠".equals(suitString)) {
            suit = Suit.SPADES;
        } else if ("♣".equals(suitString)) {
            suit = Suit.CLUBS;
        } else if ("♦".equals(suitString)) {
            suit = Suit.DIAMONDS;
        } else if ("♥".equals(suitString)) {
            suit = Suit.HEARTS;
        } else {
            throw new RuntimeException("Wrong Suit: " + suitString);
        }
        return suit;
    }

    private static String getSuitString(String cardStr) {
        return cardStr.substring(cardStr.length() - 1, cardStr.length());
    }
}
