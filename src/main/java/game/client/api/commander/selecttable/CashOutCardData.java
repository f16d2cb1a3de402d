package game.client.api.commander.selecttable;

/**
 * Cash-out request: the card type (CardType number) and the card value asked for.
 */
public class CashOutCardData {
    /**
     * Both fields read zero until set, and nothing here checks either value.
     */
    private int cardType;
    private int cardValue;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCardValue() {
        return cardValue;
    }

    public void setCardValue(int cardValue) {
        this.cardValue = cardValue;
    }
}
