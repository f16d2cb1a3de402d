/*
 * Lays out one hand's cards inside a scene2d group, with three slots at x 0, 30 and cardHeight
 * (54), all at y -12, and each card sized 44 by 54. The three-card dealCards animates the cards
 * one after another toward the group's position, adding each to its slot when its move ends.
 * reveal replaces the group's content with face-up actors. revealOne fills the slots one at a time
 * through the shared cardIndex counter, removing the dealt actor that held each slot. restart
 * empties the group and the stored list.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.gdx.card.CardActor;

import java.util.ArrayList;
import java.util.List;

public class VerticalCardGroup extends Group {

    /**
     * Target of the single-card deal move. It is set only through setMove, and stays 0,0 until
     * then.
     */
    private float moveX;
    private float moveY;
    protected final float duration = 0.2f;
    /**
     * Next slot for revealOne. reveal leaves it at the number of actors it laid out, and restart
     * sets it back to 0.
     */
    int cardIndex = 0;
    List<CardActor> cardActors = new ArrayList<CardActor>();
    protected final Label rankLabel;
    protected final Image image;
    private int cardWidth;
    int cardHeight;
    /**
     * Kept from the three-card deal so revealOne can remove the actor in the slot it fills.
     */
    Actor card1;
    Actor card2;
    Actor card3;

    public VerticalCardGroup(LabelStyle labelStyle, Drawable cardBackDrawable) {
        rankLabel = new Label("", labelStyle);
        image = new Image(cardBackDrawable);
        this.cardWidth = 44;
        this.cardHeight = 54;
    }

    public void dealCards(final Actor user1) {
        clear();
        user1.setSize(cardWidth, cardHeight);
        // Offsets the actor by the group's own position so its coordinates become local to the
        // group once added.
        user1.moveBy(-getX(), -getY());
        addActor(user1);
        user1.addAction(Actions.sequence(Actions.moveTo(moveX, moveY, duration)));
    }

    public void setMove(float x, float y) {
        this.moveX = x;
        this.moveY = y;
    }

    public void dealCards(final Actor user1, final Actor user2, final Actor user3) {
        this.card1 = user1;
        this.card2 = user2;
        this.card3 = user3;
        clear();
        // addCard3 and addCard2 are built first but only run as the last step of the previous
        // card's sequence. So card 2 starts moving after card 1 lands, and card 3 after card 2,
        // each move taking 0.2 s.
        RunnableAction addCard3 = Actions.run(new Runnable() {
            @Override
            public void run() {
                user3.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), duration), Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        // The third slot's x reuses cardHeight, which is 54 with the constructor's
                        // values.
                        card3.setPosition(cardHeight, -12);
                        addActor(card3);
                    }
                })));
            }
        });
        RunnableAction addCard2 = Actions.run(new Runnable() {
            @Override
            public void run() {

                user2.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), duration), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        card2.setPosition(30, -12);
                        addActor(card2);
                    }
                }), addCard3));
            }
        });

        card1.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), duration), Actions.run(new Runnable() {
            @Override
            public void run() {
                card1.setPosition(0, -12);
                addActor(card1);
            }
        }), addCard2));

        card1.setSize(cardWidth, cardHeight);
        card2.setSize(cardWidth, cardHeight);
        card3.setSize(cardWidth, cardHeight);
    }

    public void reveal(List<CardActor> cardActorList) {
        clear();
        cardIndex = 0;
        // A full three-card list replaces the stored actors, while a shorter list is appended. For
        // example, with one actor stored by revealOne, passing two lays out three, at x 0, 30 and
        // 54.
        if (cardActorList.size() == 3) {
            cardActors.clear();
        }
        cardActors.addAll(cardActorList);
        for (CardActor cardActor : cardActors) {
            cardActor.setSize(cardWidth, cardHeight);
            cardActor.setPosition(getX(), getY() - 12);
            // The slot follows the actor's position in cardActors, and every index from 2 up lands
            // on the third slot.
            if (cardIndex == 0) {
                cardActor.setPosition(0, -12);
            } else if (cardIndex == 1) {
                cardActor.setPosition(30.0f, -12);
            } else {
                cardActor.setPosition(cardHeight, -12);
            }
            addActor(cardActor);
            cardIndex++;
        }
    }

    public void revealOne(CardActor cardActor) {
        cardActor.setSize(cardWidth, cardHeight);
        // With cardIndex 1 the actor replaces card2 at x 30, and any count of 2 or more uses the
        // third slot.
        if (cardIndex == 0) {
            if (card1 != null) {
                card1.remove();
            }
            cardActor.setPosition(0, -12);
        } else if (cardIndex == 1) {
            if (card2 != null) {
                card2.remove();
            }
            cardActor.setPosition(30.0f, -12);
        } else {
            if (card3 != null) {
                card3.remove();
            }
            cardActor.setPosition(cardHeight, -12);
        }
        addActor(cardActor);
        cardActors.add(cardActor);
        cardIndex++;
    }

    public int getCardIndex() {
        return cardIndex;
    }

    public void restart() {
        cardActors.clear();
        clear();
        cardIndex = 0;
    }

}
