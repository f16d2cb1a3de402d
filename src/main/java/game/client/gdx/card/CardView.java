package game.client.gdx.card;

import game.client.api.card.Card;

/**
 * Visual representation of a {@link Card}.
 * 
 * 
 */
public interface CardView
{
	/**
	 * The card this view draws; it does not change after creation.
	 */
	public Card getCard();
}
