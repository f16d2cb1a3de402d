/*
 * Holds a list of TopupCardValue entries, each pairing a card amount with a gold amount.
 */
package game.client.api.data.topup;

import java.util.List;

public class TopupCard{

    private List<TopupCardValue> values;

    public TopupCard() { }

    public List<TopupCardValue> getValues() {
        return values;
    }

    public void setValues(List<TopupCardValue> values) {
        this.values = values;
    }
}
