/*
 * Pairs a command code string with a list of TopupSMSValue entries, each holding a short code and
 * a gold amount; both start null.
 */
package game.client.api.data.topup;

import java.util.List;

public class TopupSMS {
	
	private String commandCode;
	private List<TopupSMSValue> values;

	public TopupSMS() { }

	public String getCommandCode() {
		return commandCode;
	}

	public void setCommandCode(String commandCode) {
		this.commandCode = commandCode;
	}

	public List<TopupSMSValue> getValues() {
		return values;
	}

	public void setValues(List<TopupSMSValue> values) {
		this.values = values;
	}	
	
}
