/*
 * Pairs a short code string with a list of TopupSmsPlusTelco entries, both null until set; its
 * fields and accessors match TopupSMSPlusCoin one for one.
 */
package game.client.api.data.topup;

import java.util.List;

public class TopupSMSPlus {

	private String shortCode;
	private List<TopupSmsPlusTelco> topupSmsPlusTelco;

	public TopupSMSPlus() {	}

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
