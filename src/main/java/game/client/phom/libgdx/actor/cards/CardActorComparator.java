/*
 * Orders card actors by the cards they hold, delegating to the shared PhomCardComparator; the
 * private constructor makes INSTANCE the only instance.
 */
package game.client.phom.libgdx.actor.cards;

import game.client.gdx.card.CardActor;
import game.client.phom.PhomCardComparator;

import java.util.Comparator;

public class CardActorComparator implements Comparator<CardActor> {
    public final static CardActorComparator INSTANCE = new CardActorComparator();

    private CardActorComparator() {
    }

    @Override
    public int compare(CardActor o1, CardActor o2) {
        return PhomCardComparator.INSTANCE.compare(o1.getCard(), o2.getCard());
    }

}
