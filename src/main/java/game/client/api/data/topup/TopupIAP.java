/*
 * Holds a list of TopupIAPValue entries, which stays null until set.
 */
package game.client.api.data.topup;

import java.util.List;

public class TopupIAP{
	
	private List<TopupIAPValue> values;
	public TopupIAP() { }
	
	public List<TopupIAPValue> getValues() {
		return values;
	}
	public void setValues(List<TopupIAPValue> values) {
		this.values = values;
	}
}
