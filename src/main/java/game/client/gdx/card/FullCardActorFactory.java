/*
 * Builds FullCardActor instances from one atlas region per card, resolving each card in Card.cards
 * once at construction and caching the result in a map. Later calls only look up that cache; the
 * card back comes from the shared in-game assets rather than the atlas.
 */
package game.client.gdx.card;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.api.card.Card;
import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.core.asset.IngameAssets;

import java.util.HashMap;
import java.util.Map;

public class FullCardActorFactory implements CardActorFactory
{
	private Map<Card, TextureRegion> cardTextureRegionMap = new HashMap<Card, TextureRegion>();
	private final TextureRegion backCardTextureRegion;

	public FullCardActorFactory(CustomTextureAtlas customTextureAtlas)
	{
		pushCard2Region(customTextureAtlas);
		backCardTextureRegion = IngameAssets.instance().bgCard;
	}
	
	private void pushCard2Region(CustomTextureAtlas customTextureAtlas) {
		for(int i=0; i<Card.cards.length; i++) {
			Card card = Card.cards[i];
			String cardString = card.getCardString();
			String suit = new String(new char[]{Card.convertSuit(card.getSuit())});
			String rank = new String(new char[]{Card.convertRank(card.getRank())});
			int rankInt;
			// A rank character that parses to a positive digit, such as '7', uses the indexed
			// lookup findRegion(suit, 7); any other character fails to parse or gives 0 and falls
			// back to the card string.
			try{
				rankInt = Integer.parseInt(rank);
			} catch(Exception e) {
				rankInt = 0;
			}
			// numeric ranks are looked up by suit and index, the rest by card string
			CustomTextureAtlas.AtlasRegion tr = null;
			if(rankInt > 0) {
				tr = customTextureAtlas.findRegion(suit, rankInt);
			} else {
				tr = customTextureAtlas.findRegion(cardString);
			}
			
			// Stored as returned, with no check.
			cardTextureRegionMap.put(card, tr);
		}
	}
	
	@Override
	public CardActor getCardActor(Card card)
	{
		TextureRegion cardTextureRegion = cardTextureRegionMap.get(card);
		return new FullCardActor(card, cardTextureRegion);
	}
	public CardActor getLargeCardActor(Card card) {
		CardActor ca = getCardActor(card);
		// scaleBy adds to the current scale, so a fresh actor at 1 becomes 1.54, about 136x163 on
		// screen.
		ca.scaleBy(0.54f);
		return ca;
	}
	
	@Override
	public Actor getCardBackActor()
	{
		Image image =new Image(backCardTextureRegion);
		image.setSize(44, 60);
		return image;
	}
}
