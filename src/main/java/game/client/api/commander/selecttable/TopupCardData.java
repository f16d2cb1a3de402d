package game.client.api.commander.selecttable;

/**
 * A scratch card sent for top-up: its type (CardType number), code and serial.
 */
public class TopupCardData {
    private final int cardType;
    private final String cardCode;
    private final String cardSerial;

    /**
     * All three values are fixed at construction; code and serial are stored as given, without
     * trimming or checks.
     */
    public TopupCardData(int cardType, String cardCode, String cardSerial) {
        this.cardType = cardType;
        this.cardCode = cardCode;
        this.cardSerial = cardSerial;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardSerial() {
        return cardSerial;
    }
}
