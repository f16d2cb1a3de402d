/*
 * Groups three separate coin top-up sections (an SMS one, an SMS-plus one and a gold one) into one
 * object. Each section is held by reference and stays null until its setter runs.
 */
package game.client.api.data.topup;

public class TopupCoin {

	public TopupCoin() {	}

	/**
	 * The three sections are independent, so setting one leaves the others unchanged.
	 */
	private TopupSMSCoin topupSMSCoin;
	private TopupSMSPlusCoin topupSMSPlusCoin;
	private TopupCoinGold topupCoinGold;
	
	public TopupSMSCoin getTopupSMSCoin() {
		return this.topupSMSCoin;
	}
	public void setTopupSMSCoin(TopupSMSCoin topupSMSCoin) {
		this.topupSMSCoin = topupSMSCoin;
	}
	
	public TopupSMSPlusCoin getTopupSMSPlusCoin() {
		return this.topupSMSPlusCoin;
	}
	public void setTopupSMSPlusCoin(TopupSMSPlusCoin topupSMSPlusCoin) {
		this.topupSMSPlusCoin = topupSMSPlusCoin;
	}
	public TopupCoinGold getTopupCoinGold() {
		return topupCoinGold;
	}
	public void setTopupCoinGold(TopupCoinGold topupCoinGold) {
		this.topupCoinGold = topupCoinGold;
	}
}
