/*
 * Pairs a short code string with a list of TopupSmsPlusTelco entries; it mirrors TopupSMSPlus
 * field for field, yet the two remain distinct types.
 */
package game.client.api.data.topup;

import java.util.List;

public class TopupSMSPlusCoin {

	private String shortCode;
	private List<TopupSmsPlusTelco> topupSmsPlusTelco;

	public TopupSMSPlusCoin() { }

	public void setShortCode(String shortCode) {
		this.shortCode = shortCode;
	}

	public String getShortCode() {
		return shortCode;
	}

	public List<TopupSmsPlusTelco> getTopupSmsPlusTelco() {
		return topupSmsPlusTelco;
	}

	public void setTopupSmsPlusTelco(List<TopupSmsPlusTelco> topupSmsPlusTelco) {
		this.topupSmsPlusTelco = topupSmsPlusTelco;
	}
}
