/*
 * Builds face-up card actors. Each one uses a single shared background region from the atlas and a
 * foreground region looked up by card in a map filled in the constructor. Every call to
 * getCardActor creates a new FullCardActor. The drawables are created once and passed to every
 * actor for that card. No back actor is produced.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.api.card.Card;
import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.gdx.card.CardActorFactory;

import java.util.HashMap;
import java.util.Map;

public class FullCardActorFactory implements CardActorFactory {

	/**
	 * One drawable is shared by all actors this factory creates, so all cards get the same frame.
	 */
	private final Drawable cardBackGroundDrawable;
	private final Map<Card, Drawable> cardForegroundMap;

	public FullCardActorFactory(CustomTextureAtlas atlas) {
		cardBackGroundDrawable = new TextureRegionDrawable(atlas.findRegion("bg_card"));
		// Only the starting capacity of the map. Exactly 52 entries are put below.
		int NUM_CARDS = 52;
		// Keys are Card constants, and each maps to the drawable for that card's face.
		this.cardForegroundMap = new HashMap<Card, Drawable>(NUM_CARDS);

		// Region names are the rank followed by a suit suffix. In each group below, bich goes with
		// spades, co with hearts, ro with diamonds and tep with clubs.
		cardForegroundMap.put(Card.SPADES_10, newTextureRegionDrawable(atlas.findRegion("10_bich")));
		cardForegroundMap.put(Card.HEARTS_10, newTextureRegionDrawable(atlas.findRegion("10_co")));
		cardForegroundMap.put(Card.DIAMONDS_10, newTextureRegionDrawable(atlas.findRegion("10_ro")));
		cardForegroundMap.put(Card.CLUBS_10, newTextureRegionDrawable(atlas.findRegion("10_tep")));

		// The ranks are added in no meaningful order. Since this is a map, only the key and region
		// pairing matters.
		cardForegroundMap.put(Card.SPADES_2, newTextureRegionDrawable(atlas.findRegion("2_bich")));
		cardForegroundMap.put(Card.HEARTS_2, newTextureRegionDrawable(atlas.findRegion("2_co")));
		cardForegroundMap.put(Card.DIAMONDS_2, newTextureRegionDrawable(atlas.findRegion("2_ro")));
		cardForegroundMap.put(Card.CLUBS_2, newTextureRegionDrawable(atlas.findRegion("2_tep")));

		cardForegroundMap.put(Card.SPADES_3, newTextureRegionDrawable(atlas.findRegion("3_bich")));
		cardForegroundMap.put(Card.HEARTS_3, newTextureRegionDrawable(atlas.findRegion("3_co")));
		cardForegroundMap.put(Card.DIAMONDS_3, newTextureRegionDrawable(atlas.findRegion("3_ro")));
		cardForegroundMap.put(Card.CLUBS_3, newTextureRegionDrawable(atlas.findRegion("3_tep")));

		cardForegroundMap.put(Card.SPADES_4, newTextureRegionDrawable(atlas.findRegion("4_bich")));
		cardForegroundMap.put(Card.HEARTS_4, newTextureRegionDrawable(atlas.findRegion("4_co")));
		cardForegroundMap.put(Card.DIAMONDS_4, newTextureRegionDrawable(atlas.findRegion("4_ro")));
		cardForegroundMap.put(Card.CLUBS_4, newTextureRegionDrawable(atlas.findRegion("4_tep")));

		cardForegroundMap.put(Card.SPADES_5, newTextureRegionDrawable(atlas.findRegion("5_bich")));
		cardForegroundMap.put(Card.HEARTS_5, newTextureRegionDrawable(atlas.findRegion("5_co")));
		cardForegroundMap.put(Card.DIAMONDS_5, newTextureRegionDrawable(atlas.findRegion("5_ro")));
		cardForegroundMap.put(Card.CLUBS_5, newTextureRegionDrawable(atlas.findRegion("5_tep")));

		cardForegroundMap.put(Card.SPADES_6, newTextureRegionDrawable(atlas.findRegion("6_bich")));
		cardForegroundMap.put(Card.HEARTS_6, newTextureRegionDrawable(atlas.findRegion("6_co")));
		cardForegroundMap.put(Card.DIAMONDS_6, newTextureRegionDrawable(atlas.findRegion("6_ro")));
		cardForegroundMap.put(Card.CLUBS_6, newTextureRegionDrawable(atlas.findRegion("6_tep")));

		cardForegroundMap.put(Card.SPADES_7, newTextureRegionDrawable(atlas.findRegion("7_bich")));
		cardForegroundMap.put(Card.HEARTS_7, newTextureRegionDrawable(atlas.findRegion("7_co")));
		cardForegroundMap.put(Card.DIAMONDS_7, newTextureRegionDrawable(atlas.findRegion("7_ro")));
		cardForegroundMap.put(Card.CLUBS_7, newTextureRegionDrawable(atlas.findRegion("7_tep")));

		cardForegroundMap.put(Card.SPADES_8, newTextureRegionDrawable(atlas.findRegion("8_bich")));
		cardForegroundMap.put(Card.HEARTS_8, newTextureRegionDrawable(atlas.findRegion("8_co")));
		cardForegroundMap.put(Card.DIAMONDS_8, newTextureRegionDrawable(atlas.findRegion("8_ro")));
		cardForegroundMap.put(Card.CLUBS_8, newTextureRegionDrawable(atlas.findRegion("8_tep")));

		cardForegroundMap.put(Card.SPADES_9, newTextureRegionDrawable(atlas.findRegion("9_bich")));
		cardForegroundMap.put(Card.HEARTS_9, newTextureRegionDrawable(atlas.findRegion("9_co")));
		cardForegroundMap.put(Card.DIAMONDS_9, newTextureRegionDrawable(atlas.findRegion("9_ro")));
		cardForegroundMap.put(Card.CLUBS_9, newTextureRegionDrawable(atlas.findRegion("9_tep")));

		// Aces, jacks, queens and kings use the letter A, J, Q or K in place of a number before
		// the suffix.
		cardForegroundMap.put(Card.SPADES_A, newTextureRegionDrawable(atlas.findRegion("A_bich")));
		cardForegroundMap.put(Card.HEARTS_A, newTextureRegionDrawable(atlas.findRegion("A_co")));
		cardForegroundMap.put(Card.DIAMONDS_A, newTextureRegionDrawable(atlas.findRegion("A_ro")));
		cardForegroundMap.put(Card.CLUBS_A, newTextureRegionDrawable(atlas.findRegion("A_tep")));

		cardForegroundMap.put(Card.SPADES_J, newTextureRegionDrawable(atlas.findRegion("J_bich")));
		cardForegroundMap.put(Card.HEARTS_J, newTextureRegionDrawable(atlas.findRegion("J_co")));
		cardForegroundMap.put(Card.DIAMONDS_J, newTextureRegionDrawable(atlas.findRegion("J_ro")));
		cardForegroundMap.put(Card.CLUBS_J, newTextureRegionDrawable(atlas.findRegion("J_tep")));

		cardForegroundMap.put(Card.SPADES_Q, newTextureRegionDrawable(atlas.findRegion("Q_bich")));
		cardForegroundMap.put(Card.HEARTS_Q, newTextureRegionDrawable(atlas.findRegion("Q_co")));
		cardForegroundMap.put(Card.DIAMONDS_Q, newTextureRegionDrawable(atlas.findRegion("Q_ro")));
		cardForegroundMap.put(Card.CLUBS_Q, newTextureRegionDrawable(atlas.findRegion("Q_tep")));

		cardForegroundMap.put(Card.SPADES_K, newTextureRegionDrawable(atlas.findRegion("K_bich")));
		cardForegroundMap.put(Card.HEARTS_K, newTextureRegionDrawable(atlas.findRegion("K_co")));
		cardForegroundMap.put(Card.DIAMONDS_K, newTextureRegionDrawable(atlas.findRegion("K_ro")));
		cardForegroundMap.put(Card.CLUBS_K, newTextureRegionDrawable(atlas.findRegion("K_tep")));
	}

	/**
	 * Wraps each region in a new drawable. The factory keeps these in the map so each card's face
	 * is wrapped only once.
	 */
	private Drawable newTextureRegionDrawable(TextureRegion region) {
		return new TextureRegionDrawable(region);
	}

	/**
	 * The returned actor shares the background drawable and this card's foreground drawable with
	 * every other actor made for the same card. A card with no map entry gets a null foreground.
	 */
	@Override
	public FullCardActor getCardActor(Card card) {
		return new FullCardActor(card, cardBackGroundDrawable, cardForegroundMap.get(card));
	}

	@Override
	public Actor getCardBackActor() {
		// Gives no back actor, so this factory only supports face-up cards.
		return null;
	}
}
