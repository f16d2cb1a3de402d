/*
 * Turn event naming, by player position, the player whose turn it is to pick or take a card.
 */
package game.client.phom.event.picktake;

import game.client.phom.event.AbstractTurnEvent;

public class PhomPickOrTakeCardTurnEvent extends AbstractTurnEvent{
	
	private final int position;
	
	public PhomPickOrTakeCardTurnEvent(int playerPosition, boolean canTakeCard) {
		super();
		this.position = playerPosition;
	}
	
	public int getPosition() {
		return position;
	}

	
}
