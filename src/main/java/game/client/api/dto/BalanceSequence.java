/*
 * Immutable gold and coin snapshot tagged with a sequence number, which Avatar.setMoney uses to
 * reject older balances.
 */
package game.client.api.dto;

import java.io.Serializable;

public class BalanceSequence implements Serializable {
	private static final long serialVersionUID = 1L;

	private final Long gold;
	private final Long coin;
	private final long sequence;
	
	public BalanceSequence(Long gold, Long coin, long sequence) {
		super();
		this.gold = gold;
		this.coin = coin;
		this.sequence = sequence;
	}
	public Long getGold() {
		return gold;
	}
	public Long getCoin() {
		return coin;
	}
	public long getSequence() {
		return sequence;
	}
}
