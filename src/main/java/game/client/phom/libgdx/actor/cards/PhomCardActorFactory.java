/*
 * Wraps another CardActorFactory and decorates its face cards for the phom table. Back actors and
 * plain face actors come straight from the wrapped factory. Each extra method first asks for the
 * plain face actor; only when it is a FullCardActor does it take that actor's texture region and
 * build a TakenCardActor or PhomCardActor, which redraw the same face plus a marker picked from
 * phomTexture by index. Any other actor type is returned exactly as the wrapped factory produced
 * it.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.gdx.card.FullCardActor;

import java.util.List;

public class PhomCardActorFactory implements CardActorFactory {

    /**
     * Rotation counter used only by getTakenCardActor to alternate between the first two phom
     * markers; it is package-private, so other classes in this package can read or reset it.
     */
    int phomIndex = 0;

    private final CardActorFactory cardActorFactory;
    private final List<TextureRegion> takenTexture;
    private final List<TextureRegion> phomTexture;

    /**
     * Both lists are held by reference. phomTexture needs at least three entries because
     * getPhom3CardActor reads index 2, and takenTexture must be non-empty because TakenCardActor
     * reads its element 0.
     */
    public PhomCardActorFactory(CardActorFactory cardActorFactory, List<TextureRegion> takenTexture, List<TextureRegion> phomTexture) {
        this.cardActorFactory = cardActorFactory;
        this.takenTexture = takenTexture;
        this.phomTexture = phomTexture;
    }

    @Override
    public Actor getCardBackActor() {
        return cardActorFactory.getCardBackActor();
    }

    @Override
    public CardActor getCardActor(Card card) {
        return cardActorFactory.getCardActor(card);
    }

    /**
     * The counter is wrapped back to 0 on reaching 2 before it is read, so successive calls use
     * markers 0, 1, 0, 1 and so on. The marker flag is false here, so the marker stays hidden
     * until setPhom(true) is called on the result.
     */
    public CardActor getTakenCardActor(Card card) {
        CardActor cardActor = getCardActor(card);
        if (cardActor instanceof FullCardActor) {
            TextureRegion cardTextureRegion = ((FullCardActor) cardActor).getCardTextureRegion();
            if (phomIndex == 2) {
                phomIndex = 0;
            }
            cardActor = new TakenCardActor(card, takenTexture, phomTexture.get(phomIndex++), cardTextureRegion, false);
        }
        return cardActor;
    }

    /**
     * Unlike getTakenCardActor this always uses marker 0 and shows it immediately;
     * getPhom2TakenCardActor does the same with marker 1.
     */
    public CardActor getPhom1TakenCardActor(Card card) {
        CardActor cardActor = getCardActor(card);
        if (cardActor instanceof FullCardActor) {
            TextureRegion cardTextureRegion = ((FullCardActor) cardActor).getCardTextureRegion();
            cardActor = new TakenCardActor(card, takenTexture, phomTexture.get(0), cardTextureRegion, true);
        }
        return cardActor;
    }

    public CardActor getPhom2TakenCardActor(Card card) {
        CardActor cardActor = getCardActor(card);
        if (cardActor instanceof FullCardActor) {
            TextureRegion cardTextureRegion = ((FullCardActor) cardActor).getCardTextureRegion();
            cardActor = new TakenCardActor(card, takenTexture, phomTexture.get(1), cardTextureRegion, true);
        }
        return cardActor;
    }

    /**
     * Plain phom cards for groups one, two and three use markers 0, 1 and 2 respectively, with no
     * taken overlay.
     */
    public CardActor getPhom1CardActor(Card card) {
        CardActor cardActor = getCardActor(card);
        if (cardActor instanceof FullCardActor) {
            TextureRegion cardTextureRegion = ((FullCardActor) cardActor).getCardTextureRegion();
            cardActor = new PhomCardActor(card, phomTexture.get(0), cardTextureRegion);
        }
        return cardActor;
    }

    public CardActor getPhom2CardActor(Card card) {
        CardActor cardActor = getCardActor(card);
        if (cardActor instanceof FullCardActor) {
            TextureRegion cardTextureRegion = ((FullCardActor) cardActor).getCardTextureRegion();
            cardActor = new PhomCardActor(card, phomTexture.get(1), cardTextureRegion);
        }
        return cardActor;
    }

    public CardActor getPhom3CardActor(Card card) {
        CardActor cardActor = getCardActor(card);
        if (cardActor instanceof FullCardActor) {
            TextureRegion cardTextureRegion = ((FullCardActor) cardActor).getCardTextureRegion();
            cardActor = new PhomCardActor(card, phomTexture.get(2), cardTextureRegion);
        }
        return cardActor;
    }
}
