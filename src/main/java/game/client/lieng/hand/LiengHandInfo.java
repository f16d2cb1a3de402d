package game.client.lieng.hand;

import game.client.api.card.Card;

import java.util.List;

/**
 * One player's hand in a room snapshot: seat, bet amount, last action (1 raise, 2 call, 4 fold)
 * and the cards shown, if any. The boxed fields stay null until set.
 */
public class LiengHandInfo {
    /**
     * Stays 0 until set.
     */
    private int position;
    private Long amount;
    /**
     * 1 is raise, 2 is call, 4 is fold. Null until set.
     */
    private Integer action;
    /**
     * Null when no cards are shown.
     */
    private List<Card> onHandCards;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public List<Card> getOnHandCards() {
        return onHandCards;
    }

    public void setOnHandCards(List<Card> onHandCards) {
        this.onHandCards = onHandCards;
    }
}
