package game.client.gdx.card;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.client.api.card.Card;

/**
 * Base of every actor that shows one {@link Card}. The radius is the tilt in degrees a thrown card
 * was given, kept so a wrapper can repeat it.
 */
public abstract class CardActor extends Actor implements CardView
{
	private final Card card;
	/**
	 * Defaults to 0, meaning no tilt.
	 */
	private int radius;

	public CardActor(Card card)
	{
		this.card = card;
	}

	@Override
	public Card getCard()
	{
		return card;
	}

	public int getRadius()
	{
		return radius;
	}

	public void setRadius(int radius)
	{
		this.radius = radius;
	}

	/**
	 * Only the phom cards draw at another scale; other cards ignore it.
	 */
	public void setPhomScale(int scale)
	{
	}
}
