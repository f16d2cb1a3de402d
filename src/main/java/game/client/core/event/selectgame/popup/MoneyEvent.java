package game.client.core.event.selectgame.popup;

import game.client.api.dto.Receipt;
import game.client.api.event.Event;

import java.util.List;

/**
 * Balance changes of one or more users, one receipt each.
 */
public class MoneyEvent implements Event {

    /**
     * Held by reference and null until set.
     */
    private List<Receipt> receipts;

    public List<Receipt> getReceipts() {
        return receipts;
    }

    public void setReceipts(List<Receipt> receipts) {
        this.receipts = receipts;
    }
}
