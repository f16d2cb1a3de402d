package game.client.api.data.topup;

import java.util.List;

/**
 * The SMS-plus offers of one group of telcos; telcos holds the operator ids the values apply to.
 */
public class TopupSmsPlusTelco {

	private List<Integer> telcos;
	private List<TopupSMSPlusValue> values;

	public TopupSmsPlusTelco() { }

	/**
	 * Both lists stay null until set and are returned as held, without a copy.
	 */
	public List<Integer> getTelcos() {
		return telcos;
	}

	public void setTelcos(List<Integer> telcos) {
		this.telcos = telcos;
	}

	public List<TopupSMSPlusValue> getValues() {
		return values;
	}

	public void setValues(List<TopupSMSPlusValue> values) {
		this.values = values;
	}
}
