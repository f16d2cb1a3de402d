/*
 * Group for one laid-down phom identified by an int id. Added card actors are restacked in
 * comparator order and the width is recomputed from the child count. setPosition(x, y, dx) then
 * slides each child into place at a fixed step.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;
import game.client.phom.PhomCardComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhomActor extends Group {
    private final int id;

    public PhomActor(int id) {
        super();
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void addCardActor(CardActor... actors) {
        Map<Card, CardActor> map = new HashMap<Card, CardActor>();
        for (CardActor actor : actors) {
            actor.setSize(56f, 68f);
            addActor(actor);
            map.put(actor.getCard(), actor);
        }

        // Each sorted card's actor is sent to the back in turn, so the highest-sorted card ends up
        // at the back and the lowest draws on top.
        List<Card> cards = new ArrayList<Card>(map.keySet());
        Collections.sort(cards, PhomCardComparator.INSTANCE);

        for (Card card : cards) {
            CardActor actor = map.get(card);
            if (actor != null) {
                actor.toBack();
            }
        }

        setWidth(calculateWidth());
    }

    public void setPosition(float x, float y, float dx) {
        for (Actor actor : getChildren()) {
            actor.addAction(Actions.moveTo(x, y, .3f));
            x += dx;
        }
    }

    public float calculateWidth() {
        // For example, three cards give 2 × PhomGroup.disX + 44.
        return (getChildren().size - 1) * PhomGroup.disX + 44f;
    }

}
