/*
 * Builds SelfAssembleCardActor instances from separate atlas parts: one shared background, one
 * region per suit, and two sets of rank glyphs, one for red suits and one for black. The
 * constructor resolves every region by name once into maps; getCardActor then picks the rank set
 * by suit colour and the symbol by suit, and hands all three regions to a new actor. The card back
 * is a plain image from the same atlas.
 */
package game.client.gdx.card;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;
import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;

import java.util.HashMap;
import java.util.Map;

public class SelfAssembleCardActorFactory implements CardActorFactory
{
	private final TextureRegion backgroundTextureRegion;
	private final TextureRegion backCardTextureRegion;
	/**
	 * Keyed by enum and filled once in the constructor; only the four suits and thirteen ranks
	 * listed below are ever put.
	 */
	private final Map<Suit, TextureRegion> suitTextureRegionMap;
	private final Map<Rank, TextureRegion> redRankTextureRegionMap;
	private final Map<Rank, TextureRegion> blackRankTextureRegionMap;

	public SelfAssembleCardActorFactory(CustomTextureAtlas customTextureAtlas)
	{
		backgroundTextureRegion = customTextureAtlas.findRegion("background");
		backCardTextureRegion = customTextureAtlas.findRegion("back");

		suitTextureRegionMap = new HashMap<>(4);
		suitTextureRegion(customTextureAtlas);

		redRankTextureRegionMap = new HashMap<>();
		// Each fill writes straight into its map, so it must run after that map is created.
		redRank(customTextureAtlas);
		
		blackRankTextureRegionMap = new HashMap<>();
		blackRank(customTextureAtlas);
	}

	private void blackRank(CustomTextureAtlas customTextureAtlas) {
		// Black glyph names are the rank's short form plus b, such as 10b for TEN or qb for QUEEN;
		// whatever findRegion returns is stored without a check.
		CustomTextureAtlas.AtlasRegion ar = customTextureAtlas.findRegion("ab");
		blackRankTextureRegionMap.put(Rank.ACE, ar);
		ar = customTextureAtlas.findRegion("2b");
		blackRankTextureRegionMap.put(Rank.DEUCE, ar);
		ar = customTextureAtlas.findRegion("3b");
		blackRankTextureRegionMap.put(Rank.THREE, ar);
		ar = customTextureAtlas.findRegion("4b");
		blackRankTextureRegionMap.put(Rank.FOUR, ar);
		ar = customTextureAtlas.findRegion("5b");
		blackRankTextureRegionMap.put(Rank.FIVE, ar);
		ar = customTextureAtlas.findRegion("6b");
		blackRankTextureRegionMap.put(Rank.SIX, ar);
		ar = customTextureAtlas.findRegion("7b");
		blackRankTextureRegionMap.put(Rank.SEVEN, ar);
		ar = customTextureAtlas.findRegion("8b");
		blackRankTextureRegionMap.put(Rank.EIGHT, ar);
		ar = customTextureAtlas.findRegion("9b");
		blackRankTextureRegionMap.put(Rank.NINE, ar);
		ar = customTextureAtlas.findRegion("10b");
		blackRankTextureRegionMap.put(Rank.TEN, ar);
		ar = customTextureAtlas.findRegion("jb");
		blackRankTextureRegionMap.put(Rank.JACK, ar);
		ar = customTextureAtlas.findRegion("qb");
		blackRankTextureRegionMap.put(Rank.QUEEN, ar);
		ar = customTextureAtlas.findRegion("kb");
		blackRankTextureRegionMap.put(Rank.KING, ar);
	}

	private void redRank(CustomTextureAtlas customTextureAtlas) {
		// The same thirteen ranks as the black set with an r suffix, so a red and a black QUEEN
		// map to qr and qb.
		CustomTextureAtlas.AtlasRegion ar = customTextureAtlas.findRegion("ar");
		redRankTextureRegionMap.put(Rank.ACE, ar);
		ar = customTextureAtlas.findRegion("2r");
		redRankTextureRegionMap.put(Rank.DEUCE, ar);
		ar = customTextureAtlas.findRegion("3r");
		redRankTextureRegionMap.put(Rank.THREE, ar);
		ar = customTextureAtlas.findRegion("4r");
		redRankTextureRegionMap.put(Rank.FOUR, ar);
		ar = customTextureAtlas.findRegion("5r");
		redRankTextureRegionMap.put(Rank.FIVE, ar);
		ar = customTextureAtlas.findRegion("6r");
		redRankTextureRegionMap.put(Rank.SIX, ar);
		ar = customTextureAtlas.findRegion("7r");
		redRankTextureRegionMap.put(Rank.SEVEN, ar);
		ar = customTextureAtlas.findRegion("8r");
		redRankTextureRegionMap.put(Rank.EIGHT, ar);
		ar = customTextureAtlas.findRegion("9r");
		redRankTextureRegionMap.put(Rank.NINE, ar);
		ar = customTextureAtlas.findRegion("10r");
		redRankTextureRegionMap.put(Rank.TEN, ar);
		ar = customTextureAtlas.findRegion("jr");
		redRankTextureRegionMap.put(Rank.JACK, ar);
		ar = customTextureAtlas.findRegion("qr");
		redRankTextureRegionMap.put(Rank.QUEEN, ar);
		ar = customTextureAtlas.findRegion("kr");
		redRankTextureRegionMap.put(Rank.KING, ar);
	}

	private void suitTextureRegion(CustomTextureAtlas customTextureAtlas) {
		CustomTextureAtlas.AtlasRegion ar = customTextureAtlas.findRegion("club");
		suitTextureRegionMap.put(Suit.CLUBS, ar);
		ar = customTextureAtlas.findRegion("spade");
		suitTextureRegionMap.put(Suit.SPADES, ar);
		ar = customTextureAtlas.findRegion("diamond");
		suitTextureRegionMap.put(Suit.DIAMONDS, ar);
		ar = customTextureAtlas.findRegion("heart");
		suitTextureRegionMap.put(Suit.HEARTS, ar);
	}

	@Override
	public CardActor getCardActor(Card card)
	{
		TextureRegion rankTextureRegion;
		// CLUBS and SPADES take black glyphs; every other suit falls to the default branch and
		// takes red ones, so a queen of HEARTS gets qr.
		switch (card.getSuit())
		{
		case CLUBS:
		case SPADES:
			rankTextureRegion = blackRankTextureRegionMap.get(card.getRank());
			break;
		default:
			rankTextureRegion = redRankTextureRegionMap.get(card.getRank());
			break;
		}
		// Every card of a suit receives the same region object from this map, so actors share
		// regions.
		TextureRegion suitTextureRegion = suitTextureRegionMap.get(card.getSuit());
		return new SelfAssembleCardActor(card, backgroundTextureRegion, suitTextureRegion, rankTextureRegion);
	}

	@Override
	public Image getCardBackActor()
	{
		Image image =new Image(backCardTextureRegion);
		// Sized 88x106 to match the face actors, unlike the 44x60 back from the full-card factory.
		image.setSize(88, 106);
		return image;
	}
}
