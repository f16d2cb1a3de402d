package game.client.api.data.topup;

/**
 * One top-up record: type (1 sms, 2 card, other store), date in milliseconds, amount, balance
 * after it and a description. The natural order puts the newest record first; a missing date sorts
 * last.
 */
public class TopupHistory implements Comparable<TopupHistory> {

	private Integer type;
	private Long date;
	private Integer amount;
	private Long balance;
	private String desc;

	/**
	 * Every field is boxed and starts null until set.
	 */
	public TopupHistory() { }

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Long getDate() {
		return date;
	}

	public void setDate(Long date) {
		this.date = date;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public Long getBalance() {
		return balance;
	}

	public void setBalance(Long balance) {
		this.balance = balance;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public int compareTo(TopupHistory other) {
		// A missing date becomes Long.MIN_VALUE, so it counts as oldest and sorts last.
		long mine = date != null ? date.longValue() : Long.MIN_VALUE;
		long theirs = other.date != null ? other.date.longValue() : Long.MIN_VALUE;

		// Arguments are swapped for newest first, so date 2000 sorts before date 1000.
		return Long.compare(theirs, mine);
	}
}
