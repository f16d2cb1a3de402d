/*
 * Holds a list of TopupCardValue entries and prints that list after a fixed prefix.
 */
package game.client.api.data.topup;

import java.util.List;

public class TopupCashOut {

	private List<TopupCardValue> values;
		
	public TopupCashOut() { }
	
	public List<TopupCardValue> getValues() {
		return values;
	}
	public void setValues(List<TopupCardValue> values) {
		this.values = values;
	}
	
	@Override
	public String toString() {		
		// Relies on the list's own toString, so a null list prints as TopupCardValue:null.
		return "TopupCardValue:"+values;
	}
}
