/*
 * Server event holding a list of Receipt objects fixed at construction; the field is final and
 * there is no setter.
 */
package game.client.core.event.common;

import game.client.api.dto.Receipt;

import java.util.List;

public class ReceiptGameEvent extends CommonServerEvent {
    private final List<Receipt> receipts;

    public ReceiptGameEvent(List<Receipt> receipts) {
        this.receipts = receipts;
    }

    public List<Receipt> getReceipts() {
        return receipts;
    }
}
