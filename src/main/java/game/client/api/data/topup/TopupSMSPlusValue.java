package game.client.api.data.topup;

/**
 * One SMS-plus offer: the command to text, the SMS price and the xu it gives.
 */
public class TopupSMSPlusValue {

	private String command;
	/**
	 * All three fields are boxed and stay null until set; nothing here relates price to xu.
	 */
	private Integer value;
	private Integer xu;

	public TopupSMSPlusValue() { }

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	public Integer getXu() {
		return xu;
	}

	public void setXu(Integer xu) {
		this.xu = xu;
	}
}
