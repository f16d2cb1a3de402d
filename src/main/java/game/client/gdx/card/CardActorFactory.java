package game.client.gdx.card;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.client.api.card.Card;

/**
 * Creates actors for {@link Card} objects from pre-loaded textures.
 * 
 * 
 */
public interface CardActorFactory
{
	/**
	 * Returns a new actor on every call, so callers own the result and may place it in any stage.
	 */
	public CardActor getCardActor(Card card);
	public Actor getCardBackActor();
}
