package game.client.api.data.topup;

/**
 * One SMS top-up offer for coins: the short code to text and the coins it gives.
 */
public class TopupSMSCoinValue {

	/**
	 * Both fields are boxed and stay null until set; nothing checks the short code.
	 */
	private Integer coin;
	private String shortCode;

	public TopupSMSCoinValue() { }

	public Integer getCoin() {
		return coin;
	}

	public void setCoin(Integer coin) {
		this.coin = coin;
	}

	public String getShortCode() {
		return shortCode;
	}

	public void setShortCode(String shortCode) {
		this.shortCode = shortCode;
	}
}
