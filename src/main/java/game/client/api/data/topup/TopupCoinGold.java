/*
 * Holds a list of TopupCoinGoldValue entries, each pairing a coin count with a gold cost.
 */
package game.client.api.data.topup;

import java.util.List;

public class TopupCoinGold {

	private List<TopupCoinGoldValue> values;

	public TopupCoinGold() {
	}

	public List<TopupCoinGoldValue> getValues() {
		return values;
	}

	public void setValues(List<TopupCoinGoldValue> values) {
		this.values = values;
	}
}
