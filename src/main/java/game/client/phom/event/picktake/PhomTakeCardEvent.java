/*
 * Event describing a card taken from one player by another. The taker's position, the taken
 * player's position and the card are fixed at construction. Separate mutable fields for a moved
 * card and its from and to positions are filled by setters afterwards.
 */
package game.client.phom.event.picktake;

import game.client.api.card.Card;
import game.client.phom.Phom;
import game.client.phom.event.PhomEvent;

import java.util.List;

public class PhomTakeCardEvent extends PhomEvent{
	
private static final long serialVersionUID = 1L;
	
	/**
	 * moveCard, moveFrom and moveTo do not depend on the constructor values and stay null or 0
	 * until their setters run.
	 */
	private Card moveCard;
	
	private int moveFrom;
	
	private int moveTo;
	
	private List<Phom> phoms;
	
	private final int takerPosition;
	
	private final int takenPosition;
	
	private final Card takenCard;
	
	/**
	 * The card argument becomes takenCard; the move fields are not derived from these arguments.
	 */
	public PhomTakeCardEvent(int takerPosition, int takenPosition, Card card) {
		super();
		this.takerPosition = takerPosition;
		this.takenPosition = takenPosition;
		this.takenCard = card;
	}
	
	public Card getMoveCard() {
		return moveCard;
	}

	public void setMoveCard(Card moveCard) {
		this.moveCard = moveCard;
	}

	public int getMoveFrom() {
		return moveFrom;
	}

	public void setMoveFrom(int moveFrom) {
		this.moveFrom = moveFrom;
	}

	public int getMoveTo() {
		return moveTo;
	}

	public void setMoveTo(int moveTo) {
		this.moveTo = moveTo;
	}

	public int getTakerPosition() {
		return takerPosition;
	}
	
	public int getTakenPosition() {
		return takenPosition;
	}
	
	public Card getTakenCard() {
		return takenCard;
	}

	public List<Phom> getPhoms() {
		return phoms;
	}
	
	@Override
	public String toString() {
		return "PhomTakeCardEvent";
	}
	
}
