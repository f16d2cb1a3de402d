/*
 * Pairs a command code string with a list of TopupSMSCoinValue entries; both stay null until their
 * setters run.
 */
package game.client.api.data.topup;

import java.util.List;

public class TopupSMSCoin {

	private String commandCode;
	private List<TopupSMSCoinValue> values;

	public TopupSMSCoin() { }

	public String getCommandCode() {
		return commandCode;
	}

	public void setCommandCode(String commandCode) {
		this.commandCode = commandCode;
	}

	public List<TopupSMSCoinValue> getValues() {
		return values;
	}

	public void setValues(List<TopupSMSCoinValue> values) {
		this.values = values;
	}

}
