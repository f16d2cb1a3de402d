/*
 * Builds scene2d actors for playing cards from texture regions that the constructor looks up once
 * for each entry of Card.cards and caches in a map keyed by card. Plain, large and selectable face
 * actors all read that map, while back actors use a separate shared region taken from
 * IngameAssets. Each call returns a new actor instance.
 */
package game.client.maubinh.libgdx.state;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.api.card.Card;
import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import game.client.core.asset.IngameAssets;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.gdx.card.FullCardActor;

import java.util.HashMap;
import java.util.Map;

public class MauBinhCardActorFactory implements CardActorFactory {
	/**
	 * Filled only during construction; a card with no entry makes get return null, and that null
	 * region is passed on to the actor.
	 */
	private Map<Card, TextureRegion> cardTextureRegionMap = new HashMap<Card, TextureRegion>();

	private final TextureRegion backCardTextureRegion;

	public MauBinhCardActorFactory(CustomTextureAtlas textureAtlas) {
		pushCard2Region(textureAtlas);

		this.backCardTextureRegion = IngameAssets.instance().bgCard;
	}

	private void pushCard2Region(CustomTextureAtlas textureAtlas) {
		for (int i = 0; i < Card.cards.length; i++) {
			Card card = Card.cards[i];

			String cardStr = card.getCardString();
			String suit = new String(new char[]{Card.convertSuit(card.getSuit())});
			String rank = new String(new char[]{Card.convertRank(card.getRank())});

			// numeric ranks are indexed regions of the suit, others are looked up by card string
			int rankInt = 0;
			// A single digit character parses to its value: '7' gives 7 and picks region index 7
			// under the suit name. Any non-digit throws, the exception is swallowed and rankInt
			// stays 0, so the card string lookup is used; a '0' character also ends there.
			try {
				rankInt = Integer.parseInt(rank);
			} catch (Exception ex) {
				//ignore
			}

			AtlasRegion region = rankInt > 0 ? textureAtlas.findRegion(suit, rankInt) : textureAtlas.findRegion(cardStr);

			this.cardTextureRegionMap.put(card, region);
		}
	}

	@Override
	public CardActor getCardActor(Card card) {
		TextureRegion textureRegion = this.cardTextureRegionMap.get(card);

		return new FullCardActor(card, textureRegion);
	}

	public CardActor getLargeCardActor(Card card) {
		CardActor cardActor = getCardActor(card);
		// scaleBy adds to the current scale, so a fresh actor at scale 1 ends at 1.54 on both
		// axes.
		cardActor.scaleBy(0.54f);

		return cardActor;
	}

	public CardActor getChooseCardActor(Card card) {
		TextureRegion textureRegion = this.cardTextureRegionMap.get(card);
		TextureRegion selectTextRegion = IngameAssets.instance().card_green;

		return new FullCardActor(card, textureRegion, selectTextRegion);
	}

	@Override
	public Actor getCardBackActor() {
		Image image = new Image(backCardTextureRegion);
		// Fixed size in world units, set on each new back image.
		image.setSize(44, 60);

		return image;
	}	
}
