/*
 * Bacay event built with inviter, invitee, amount and an aceept flag; inviter and invitee have no
 * setters, while amount and aceept can change afterwards.
 */
package game.client.bacay.event.game;

import game.client.bacay.event.BacayEvent;

public class BacayUserReplyBoundEvent extends BacayEvent {

	private int inviter;
	private int invitee;
	private boolean aceept;
	private int amount;

	/**
	 * The arguments run inviter, invitee, amount, then the flag, which is not the order the fields
	 * are declared in, so callers must follow this signature.
	 */
	public BacayUserReplyBoundEvent(int inviter, int invitee, int amount, boolean aceept) {
		this.inviter = inviter;
		this.invitee = invitee;
		this.aceept = aceept;
		this.amount = amount;
	}

	public int getInviter() {
		return inviter;
	}

	public int getInvitee() {
		return invitee;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	public boolean isAceept() {
		return aceept;
	}

	public void setAceept(boolean aceept) {
		this.aceept = aceept;
	}

	@Override
	public String toString() {
		return "BacayUserReplyBoundEvent: " + "posInviter=" + inviter + "|" + "posInvite=" + invitee + "|" + "amount=" + amount + "|"
				+ "accept=" + aceept;
	}
}
