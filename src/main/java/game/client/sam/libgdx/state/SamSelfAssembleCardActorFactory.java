/*
 * Builds card actors from a texture atlas. The constructor looks up the background, the back, four
 * suit regions and two 13-entry rank maps, one filled from names ending in r and one from names
 * ending in b. getCardActor picks the rank map by suit colour and passes shared regions to a new
 * SamSelfAssembleCardActor, so all faces reuse the same regions, while getCardBackActor wraps the
 * back region in an Image. Each map is assigned before the helper that fills it, since the helpers
 * write straight into the fields.
 */
package game.client.sam.libgdx.state;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;
import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;

import java.util.HashMap;
import java.util.Map;

public class SamSelfAssembleCardActorFactory implements CardActorFactory {

	private final TextureRegion backgroundTextureRegion;
	private final TextureRegion backCardTextureRegion;
	/**
	 * Suit to suit glyph; the region found here is handed to the actor for all three of its suit
	 * draws.
	 */
	private final Map<Suit, TextureRegion> suitTextureRegionMap;
	/**
	 * Rank glyphs used for diamonds, hearts and any other suit.
	 */
	private final Map<Rank, TextureRegion> redRankTextureRegionMap;
	/**
	 * Rank glyphs used for clubs and spades.
	 */
	private final Map<Rank, TextureRegion> blackRankTextureRegionMap;

	public SamSelfAssembleCardActorFactory(CustomTextureAtlas textureAtlas) {
		backgroundTextureRegion = textureAtlas.findRegion("background");
		backCardTextureRegion = textureAtlas.findRegion("back");
		suitTextureRegionMap = new HashMap<>(4);
		// Must follow the map assignment above; an earlier call would hit a null field.
		suitTextureRegion(textureAtlas);
		redRankTextureRegionMap = new HashMap<>();
		redRank(textureAtlas);
		blackRankTextureRegionMap = new HashMap<>();
		blackRank(textureAtlas);
	}

	private void blackRank(CustomTextureAtlas textureAtlas) {
		final AtlasRegion ace = textureAtlas.findRegion("ab");
		final AtlasRegion two = textureAtlas.findRegion("2b");
		final AtlasRegion three = textureAtlas.findRegion("3b");
		final AtlasRegion four = textureAtlas.findRegion("4b");
		final AtlasRegion five = textureAtlas.findRegion("5b");
		final AtlasRegion six = textureAtlas.findRegion("6b");
		final AtlasRegion seven = textureAtlas.findRegion("7b");
		final AtlasRegion eight = textureAtlas.findRegion("8b");
		final AtlasRegion nine = textureAtlas.findRegion("9b");
		final AtlasRegion ten = textureAtlas.findRegion("10b");
		final AtlasRegion jack = textureAtlas.findRegion("jb");
		final AtlasRegion queen = textureAtlas.findRegion("qb");
		final AtlasRegion king = textureAtlas.findRegion("kb");
		// Covers the 13 ranks listed here; a rank without an entry would give the actor a null
		// rank region.
		blackRankTextureRegionMap.put(Rank.ACE, ace);
		blackRankTextureRegionMap.put(Rank.DEUCE, two);
		blackRankTextureRegionMap.put(Rank.THREE, three);
		blackRankTextureRegionMap.put(Rank.FOUR, four);
		blackRankTextureRegionMap.put(Rank.FIVE, five);
		blackRankTextureRegionMap.put(Rank.SIX, six);
		blackRankTextureRegionMap.put(Rank.SEVEN, seven);
		blackRankTextureRegionMap.put(Rank.EIGHT, eight);
		blackRankTextureRegionMap.put(Rank.NINE, nine);
		blackRankTextureRegionMap.put(Rank.TEN, ten);
		blackRankTextureRegionMap.put(Rank.JACK, jack);
		blackRankTextureRegionMap.put(Rank.QUEEN, queen);
		blackRankTextureRegionMap.put(Rank.KING, king);
	}

	private void redRank(CustomTextureAtlas textureAtlas) {
		final AtlasRegion ace = textureAtlas.findRegion("ar");
		final AtlasRegion two = textureAtlas.findRegion("2r");
		final AtlasRegion three = textureAtlas.findRegion("3r");
		final AtlasRegion four = textureAtlas.findRegion("4r");
		final AtlasRegion five = textureAtlas.findRegion("5r");
		final AtlasRegion six = textureAtlas.findRegion("6r");
		final AtlasRegion seven = textureAtlas.findRegion("7r");
		final AtlasRegion eight = textureAtlas.findRegion("8r");
		final AtlasRegion nine = textureAtlas.findRegion("9r");
		final AtlasRegion ten = textureAtlas.findRegion("10r");
		final AtlasRegion jack = textureAtlas.findRegion("jr");
		final AtlasRegion queen = textureAtlas.findRegion("qr");
		final AtlasRegion king = textureAtlas.findRegion("kr");
		redRankTextureRegionMap.put(Rank.ACE, ace);
		redRankTextureRegionMap.put(Rank.DEUCE, two);
		redRankTextureRegionMap.put(Rank.THREE, three);
		redRankTextureRegionMap.put(Rank.FOUR, four);
		redRankTextureRegionMap.put(Rank.FIVE, five);
		redRankTextureRegionMap.put(Rank.SIX, six);
		redRankTextureRegionMap.put(Rank.SEVEN, seven);
		redRankTextureRegionMap.put(Rank.EIGHT, eight);
		redRankTextureRegionMap.put(Rank.NINE, nine);
		redRankTextureRegionMap.put(Rank.TEN, ten);
		redRankTextureRegionMap.put(Rank.JACK, jack);
		redRankTextureRegionMap.put(Rank.QUEEN, queen);
		redRankTextureRegionMap.put(Rank.KING, king);
	}

	private void suitTextureRegion(CustomTextureAtlas textureAtlas) {
		final AtlasRegion clubTextureRegion = textureAtlas.findRegion("club");
		final AtlasRegion spadeTextureRegion = textureAtlas.findRegion("spade");
		final AtlasRegion diamondTextureRegion = textureAtlas.findRegion("diamond");
		final AtlasRegion heartTextureRegion = textureAtlas.findRegion("heart");
		// Club and spade regions go to the black suits, diamond and heart to the red ones, the
		// same split getCardActor uses for rank colour.
		suitTextureRegionMap.put(Suit.CLUBS, clubTextureRegion);
		suitTextureRegionMap.put(Suit.SPADES, spadeTextureRegion);
		suitTextureRegionMap.put(Suit.DIAMONDS, diamondTextureRegion);
		suitTextureRegionMap.put(Suit.HEARTS, heartTextureRegion);
	}

	@Override
	public CardActor getCardActor(Card card) {
		TextureRegion rankTextureRegion;
		// Switching on a null suit throws NullPointerException before any lookup.
		switch (card.getSuit()) {
		case CLUBS:
		case SPADES:
			rankTextureRegion = blackRankTextureRegionMap.get(card.getRank());
			break;
		case DIAMONDS:
		case HEARTS:
		// Any suit other than clubs or spades falls through to the red glyphs.
		default:
			rankTextureRegion = redRankTextureRegionMap.get(card.getRank());
		}
		// The suit region is looked up separately from the rank region, so one suit map serves
		// both colours.
		return new SamSelfAssembleCardActor(card, backgroundTextureRegion, suitTextureRegionMap.get(card.getSuit()),
				rankTextureRegion);
	}

	@Override
	public Image getCardBackActor() {
		Image backCardImage = new Image(backCardTextureRegion);
		// Same 88 by 106 size the face actor sets, so front and back take the same space.
		backCardImage.setSize(88, 106);
		return backCardImage;
	}
}
