/*
 * Lays out up to three small cards side by side inside a group, either by animating dealt actors
 * in one after another or by placing card actors that are revealed all at once or one at a time.
 * Each slot has a fixed local position at x 0, 30 and cardHeight (54), all at y -12, and every
 * card is resized to 44 by 54. cardIndex and cardActors count and hold the revealed cards, so
 * revealOne continues where reveal or an earlier revealOne left off, and restart empties both.
 * rankLabel and image are created but not added as children here.
 */
package game.client.lieng.libgdx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.gdx.card.CardActor;

import java.util.ArrayList;
import java.util.List;

public class VerticalCardGroup extends Group {

    Actor actor1;
    Actor actor2;
    Actor actor3;
    private float moveX;
    private float moveY;
    /**
     * Length in seconds of each move in both dealCards methods.
     */
    protected final float duration = 0.2f;
    int cardIndex = 0;
    List<CardActor> cardActors = new ArrayList<>();

    protected final Label rankLabel;
    protected final Image image;

    private int cardWidth = 44;
    int cardHeight = 54;

    public VerticalCardGroup(Label.LabelStyle labelStyle, Drawable texture) {
        rankLabel = new Label("", labelStyle);
        image = new Image(texture);
    }

    /**
     * Removes all existing children, then moves the actor to this group's position plus the offset
     * from setMove, as set by setMove beforehand.
     */
    public void dealCards(Actor actor) {
        clear();
        actor.setSize(cardWidth, cardHeight);
        this.addActor(actor);
        actor.addAction(Actions.sequence(Actions.moveTo(getX() + moveX, getY() + moveY, duration)));
    }


    public void setMove(float moveX, float moveY) {
        this.moveX = moveX;
        this.moveY = moveY;
    }

    /**
     * Deals the three actors in a chain: card 1 moves to the group's position and is added at slot
     * 0, only then does card 2 start, and card 3 after it, each move taking 0.2 seconds, about 0.6
     * seconds in all. The actors are not children while they move; each is added here only at the
     * end of its own move.
     */
    public void dealCards(Actor actor1, Actor actor2, Actor actor3) {
        clear();
        clearActions();
        this.actor1 = actor1;
        this.actor2 = actor2;
        this.actor3 = actor3;
        clear();
        // Built first but run only as the last step of card 2's sequence.
        RunnableAction action = Actions.run(new Runnable() {
            @Override
            public void run() {
                actor3.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), duration), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The third slot's x reuses cardHeight (54), so the 44-wide cards overlap
                        // at x 0, 30 and 54.
                        VerticalCardGroup.this.actor3.setPosition(cardHeight, -12);
                        addActor(VerticalCardGroup.this.actor3);
                    }
                })));
            }
        });
        RunnableAction action1 = Actions.run(new Runnable() {
            @Override
            public void run() {
                actor2.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), duration), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        VerticalCardGroup.this.actor2.setPosition(30, -12);
                        addActor(VerticalCardGroup.this.actor2);
                    }
                }), action));
            }
        });
        actor1.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), duration), Actions.run(new Runnable() {
            @Override
            public void run() {
                VerticalCardGroup.this.actor1.setPosition(0, -12);
                addActor(VerticalCardGroup.this.actor1);
            }
        }), action1));
        // Sizes are set right away, before any step of the chained animation runs.
        this.actor1.setSize(cardWidth, cardHeight);
        this.actor2.setSize(cardWidth, cardHeight);
        this.actor3.setSize(cardWidth, cardHeight);
    }

    /**
     * A list of exactly three replaces the stored cards; any other count is appended to them. All
     * stored cards are then placed again from slot 0, and any past the third share the third slot.
     * Example: after one revealOne, reveal of two more gives three cards in slots 0, 1 and 2.
     */
    public void reveal(List<CardActor> cardActors) {
        clear();
        clearActions();
        cardIndex = 0;
        if (cardActors.size() == 3) {
            this.cardActors.clear();
        }
        this.cardActors.addAll(cardActors);
        for (CardActor cardActor : this.cardActors) {
            cardActor.setSize(cardWidth, cardHeight);
            cardActor.setPosition(this.getX(), this.getY() - 12);
            if (cardIndex == 0) {
                cardActor.setPosition(0, -12);
            } else if (cardIndex == 1) {
                cardActor.setPosition(30, -12);
            } else {
                cardActor.setPosition(cardHeight, -12);
            }
            this.addActor(cardActor);
            cardIndex++;
        }
    }

    /**
     * Places one card in the slot given by cardIndex, first removing the dealt actor for that slot
     * if dealCards set one; index 2 and above all use the third slot.
     */
    public void revealOne(CardActor cardActor) {
        cardActor.setSize(cardWidth, cardHeight);
        if (cardIndex == 0) {
            if (actor1 != null) {
                actor1.remove();
            }
            cardActor.setPosition(0, -12);
        } else if (cardIndex == 1) {
            if (actor2 != null) {
                actor2.remove();
            }
            cardActor.setPosition(30, -12);
        } else {
            if (actor3 != null) {
                actor3.remove();
            }
            cardActor.setPosition(cardHeight, -12);
        }
        this.addActor(cardActor);
        // Kept in the list so a later reveal with other than three cards keeps it.
        this.cardActors.add(cardActor);
        cardIndex++;
    }

    public int getCardIndex() {
        return cardIndex;
    }

    /**
     * actor1 to actor3 are left set, so a later revealOne still calls remove on them.
     */
    public void restart() {
        cardActors.clear();
        clear();
        cardIndex = 0;
    }
}
