/*
 * Lays out a hand of up to three card actors in a row at local x 0, 30 and cardHeight (54), all at
 * y -12. Cards arrive in one of two ways: the three-card dealCards slides them in one after
 * another and adds each on arrival, while reveal and revealOne place them directly. cardIndex
 * holds the next slot for revealOne, cardActors collects the revealed cards, and restart empties
 * both. The dealt actors are kept in actor1 to actor3 so that revealOne can remove each one before
 * its face card takes the slot.
 */
package game.client.oe.libgdx;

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
    /**
     * Offset added to the group's position by the single-card dealCards. Set it with setMove
     * before dealing.
     */
    private float moveX;
    private float moveY;

    protected final float duration = 0.2f;
    /**
     * Next slot: 0 and 1 are the first two positions, and 2 or more all map to x = cardHeight.
     */
    int cardIndex = 0;
    List<CardActor> cardActors = new ArrayList<>();
    protected final Label rankLabel;
    protected final Image image;
    private int cardWidth;
    int cardHeight;


    public VerticalCardGroup(Label.LabelStyle labelStyle, Drawable cardBack) {
        rankLabel = new Label("", labelStyle);
        image = new Image(cardBack);
        cardWidth = 44;
        cardHeight = 54;
    }

    public void dealCards(Actor cardActor) {
        // The group is emptied first, so this card is the only child while it slides over 0.2
        // seconds toward the group's position plus the move offset.
        clear();
        cardActor.setSize(cardWidth, cardHeight);
        addActor(cardActor);
        cardActor.addAction(Actions.sequence(
                Actions.moveTo(getX() + moveX, getY() + moveY, 0.2f)
        ));
    }

    public void setMove(float x, float y) {
        moveX = x;
        moveY = y;
    }

    Actor actor1;
    Actor actor2;
    Actor actor3;

    // the three cards slide in one after another, each added to the group once it arrives
    public void dealCards(final Actor actor1, final Actor actor2, final Actor actor3) {
        clear();
        clearActions();
        this.actor1 = actor1;
        this.actor2 = actor2;
        this.actor3 = actor3;
        clear();
        // Last link of the chain. It starts only after the second card lands, then slides the
        // third card and adds it at x = cardHeight.
        final RunnableAction action = Actions.run(new Runnable() {
            @Override
            public void run() {
                actor3.addAction(Actions.sequence(
                        Actions.moveTo(getX(), getY(), 0.2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                VerticalCardGroup.this.actor3.setPosition(cardHeight, -12);
                                addActor(VerticalCardGroup.this.actor3);

                            }
                        })
                ));
            }
        });


        final RunnableAction action1 = Actions.run(new Runnable() {
            @Override
            public void run() {
                actor2.addAction(Actions.sequence(
                        Actions.moveTo(getX(), getY(), 0.2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                VerticalCardGroup.this.actor2.setPosition(30, -12);
                                addActor(VerticalCardGroup.this.actor2);

                            }
                        }), action
                ));
            }
        });
        // The chain starts here. The first card moves for 0.2 s and is added at x 0, then action1
        // slides the second card to x 30, which in turn runs action for the third, so all three
        // are in place after about 0.6 s. addActor also takes each card out of whatever parent it
        // was animating in.
        actor1.addAction(
                Actions.sequence(
                        Actions.moveTo(getX(), getY(), 0.2f)
                        , Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                VerticalCardGroup.this.actor1.setPosition(0, -12);
                                addActor(VerticalCardGroup.this.actor1);

                            }
                        }), action1
                ));
        this.actor1.setSize(cardWidth, cardHeight);
        this.actor2.setSize(cardWidth, cardHeight);
        this.actor3.setSize(cardWidth, cardHeight);
    }

    public void reveal(List<CardActor> cardActorList) {
        clear();
        clearActions();
        cardIndex = 0;
        // Exactly three cards replace the kept list; any other count is appended. For example, one
        // kept card plus a list of two lays out all three.
        if (cardActorList.size() == 3) {
            cardActors.clear();
        }

        cardActors.addAll(cardActorList);
        for (CardActor cardActor : cardActors) {
            cardActor.setSize(cardWidth, cardHeight);
            // Positions are local offsets within the group, as in dealCards.
            cardActor.setPosition(0, -12);
            // Slots follow list order, and a fourth or later card also lands at x = cardHeight.
            if (cardIndex == 0) {
                cardActor.setPosition(0, -12);
            } else if (cardIndex == 1) {
                cardActor.setPosition(30, -12);
            } else {
                cardActor.setPosition(cardHeight, -12);
            }
            addActor(cardActor);
            ++cardIndex;
        }
    }

    public void revealOne(CardActor cardActor) {
        cardActor.setSize(cardWidth, cardHeight);

        // Unlike reveal, this keeps the group's children and only swaps the dealt card for the
        // face card in that slot. For example, with cardIndex 1, actor2 is removed and the new
        // card goes to x 30.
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
        addActor(cardActor);
        cardActors.add(cardActor);
        ++cardIndex;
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
