/*
 * Decorates another CardActorFactory. Card-back and card actors come straight from the wrapped
 * factory. getSuggestCardActor builds a SuggestCardActor from such a card actor and the texture
 * list given at construction. The factory keeps that list by reference, so every suggest actor it
 * creates is given the same list.
 */
package game.client.tlmn.util;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.screen.ingame.tlmn.SuggestCardActor;

import java.util.List;

public class TLMNCardActorFactory implements CardActorFactory {
    private final CardActorFactory cardActorFactory;
    private final List<TextureRegion> takenTexture;

    public TLMNCardActorFactory(CardActorFactory cardActorFactory, List<TextureRegion> takenTexture) {
        this.cardActorFactory = cardActorFactory;
        this.takenTexture = takenTexture;
    }

    @Override
    public Actor getCardBackActor() {
        return cardActorFactory.getCardBackActor();
    }

    @Override
    public CardActor getCardActor(Card card) {
        return cardActorFactory.getCardActor(card);
    }

    public SuggestCardActor getSuggestCardActor(Card card) {
        // Goes through this class's getCardActor, so the wrapped factory still produces the base
        // actor.
        return new SuggestCardActor(getCardActor(card), takenTexture);
    }
}
