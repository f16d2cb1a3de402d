/*
 * Bacay event built with inviter, invitee and amount integers; inviter and invitee are fixed after
 * construction, while amount can be changed through its setter.
 */
package game.client.bacay.event.game;

import game.client.bacay.event.BacayEvent;

public class BacayUserInviteBoundEvent extends BacayEvent{
	
	private int inviter;
	private int invitee;
	private int amount;

	public BacayUserInviteBoundEvent(int inviter, int invitee, int amount){
		this.inviter = inviter;
		this.invitee = invitee;
		this.amount = amount;
	}

	public int getInviter() {
		return inviter;
	}

	public int getInvitee() {
		return invitee;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	@Override
	public String toString() {
		// Labels inviter and invitee as posInviter and posInvite, e.g. 1, 3, 500 gives
		// "posInviter=1|posInvite=3|amount=500".
		return "BacayUserInviteBoundEvent: "+"posInviter=" + inviter + "|"+"posInvite=" + invitee +"|amount="+amount;
	}
}
