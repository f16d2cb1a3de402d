/*
 * Carries one cash-out record as nullable boxed fields, filled one at a time through setters after
 * the no-argument constructor; compareTo is the only logic.
 */
package game.client.api.data.topup;

/**
 * One cash-out record. The natural order puts the newest record (largest timestamp) first; a
 * missing timestamp sorts last.
 */
public class CashOutHistory implements Comparable<CashOutHistory> {

	private String code;
	private String name;
	private String cardCode;
	private String cardSerial;
	private Integer cardType;
	private Integer cardValue;
	private Long timestamp;
	private Integer status;

	public CashOutHistory() { }

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCardCode() {
		return cardCode;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public String getCardSerial() {
		return cardSerial;
	}

	public void setCardSerial(String cardSerial) {
		this.cardSerial = cardSerial;
	}

	public Integer getCardType() {
		return cardType;
	}

	public void setCardType(Integer cardType) {
		this.cardType = cardType;
	}

	public Integer getCardValue() {
		return cardValue;
	}

	public void setCardValue(Integer cardValue) {
		this.cardValue = cardValue;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@Override
	public int compareTo(CashOutHistory other) {
		// A missing timestamp becomes Long.MIN_VALUE, the smallest long, so it loses to every real
		// time; two missing timestamps compare equal.
		long mine = timestamp != null ? timestamp.longValue() : Long.MIN_VALUE;
		long theirs = other.timestamp != null ? other.timestamp.longValue() : Long.MIN_VALUE;

		// The arguments are swapped to sort newest first. For example, mine 2000 and theirs 1000
		// gives Long.compare(1000, 2000) = -1, so this record goes first. Long.compare also avoids
		// the overflow that subtracting MIN_VALUE would cause.
		return Long.compare(theirs, mine);
	}
}
