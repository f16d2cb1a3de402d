/*
 * Plays scripted "squeeze" reveal animations on a stack of three large cards centred on the stage,
 * each card able to draw hand images over it. initCards builds the three card actors, adds them to
 * this group and stacks them; each squeezeN first re-stacks them with repositionCards and then
 * queues moveBy sequences that slide cards out from the pile, showing and hiding hands along the
 * way. initCards must run while this group is on a stage, and before any squeeze method, because
 * repositionCards reads the stage size and every method uses the three card fields. reset hides
 * the group and drops the cards, so initCards is needed again afterwards.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.client.api.card.Card;

public class SqueezeCardActor extends Group {

    FullCardWithHandActor cardActor1;
    FullCardWithHandActor cardActor2;
    private FullCardWithHandActor cardActor3;

    /**
     * One listener instance is shared by all three cards; dragging moves the actor the touch
     * landed on by the drag delta, letting the user slide cards by hand.
     */
    private final EventListener gestureListener = new ActorGestureListener() {
        @Override
        public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
            Actor actor = event.getTarget();
            actor.moveBy(deltaX, deltaY);
        }
    };

    private final FullCardActorFactory cardActorFactory;
    private final TextureRegion handLeftTextureRegion;
    private final TextureRegion handRightTextureRegion;

    public SqueezeCardActor(TextureRegion handLeftTextureRegion,
                            TextureRegion handRightTextureRegion,
                            FullCardActorFactory cardActorFactory) {
        this.handLeftTextureRegion = handLeftTextureRegion;
        this.handRightTextureRegion = handRightTextureRegion;
        this.cardActorFactory = cardActorFactory;
    }

    public void initCards(Card card1, Card card2, Card card3) {
        this.setVisible(true);
        // Clears actors from any earlier hand before new ones are added.
        this.clear();
        FullCardActor fullCard1 = cardActorFactory.getCardActor(card1);
        FullCardActor fullCard2 = cardActorFactory.getCardActor(card2);
        FullCardActor fullCard3 = cardActorFactory.getCardActor(card3);
        cardActor1 = new FullCardWithHandActor(fullCard1, handLeftTextureRegion, handRightTextureRegion);
        cardActor2 = new FullCardWithHandActor(fullCard2, handLeftTextureRegion, handRightTextureRegion);
        cardActor3 = new FullCardWithHandActor(fullCard3, handLeftTextureRegion, handRightTextureRegion);
        cardActor1.addListener(gestureListener);
        cardActor2.addListener(gestureListener);
        cardActor3.addListener(gestureListener);
        // All three cards are added to the group so they are drawn and their actions run.
        this.addActor(cardActor1);
        this.addActor(cardActor2);
        // Added last, cardActor3 is drawn on top of the pile, so it is the card slid off first in
        // every squeeze.
        this.addActor(cardActor3);
        repositionCards();
    }

    private void repositionCards() {
        // getStage returns null until this group is on a stage, so the size reads below need it
        // attached.
        Stage stage = getStage();
        // Clearing actions stops any squeeze still running, so a new squeeze always starts from
        // the clean stack.
        cardActor1.clearActions();
        cardActor2.clearActions();
        cardActor3.clearActions();
        cardActor1.hideHands();
        cardActor2.hideHands();
        cardActor3.hideHands();
        // Centres cardActor1 and raises it 60; with an 800x480 stage and a 200x300 card it lands
        // at (300, 150), cardActor2 at (305, 145) and cardActor3 at (310, 140).
        cardActor1.setPosition((stage.getWidth()-cardActor1.getWidth())/2,(stage.getHeight()-cardActor1.getHeight())/2 + 60);
        cardActor2.setPosition(cardActor1.getX() + 5, cardActor1.getY() - 5);
        cardActor3.setPosition(cardActor2.getX() + 5, cardActor2.getY() - 5);
    }

    public void squeeze1() {
        repositionCards();

        // moveBy distances use the width read now, when the action is built; the width+10 step
        // places the top card just beside the pile.
        cardActor3.addAction(Actions.sequence(
                Actions.moveBy(0, -45, 1f),
                Actions.moveBy(cardActor3.getWidth() + 10, 40, 0.2f),
                Actions.run(new Runnable() {
            @Override
            public void run() {
                // cardActor2 starts moving only after cardActor3 has finished its 1.2-second
                // slide.
                cardActor2.addAction(Actions.sequence(Actions.moveBy(0, -8, 1f),
                        Actions.delay(0.8f),
                        Actions.moveBy(0,-30,1f),
                        Actions.moveBy(70,0,0.2f)));
            }
        })));
    }

    public void squeeze2() {
        repositionCards();

        // Reorders the pile so cardActor3 is top-left and cardActor1 bottom-right; from cardActor1
        // at (300, 150) this gives cardActor3 (290, 125), cardActor2 (295, 120) and cardActor1
        // (300, 115).
        cardActor3.setPosition(cardActor3.getX() - 20, cardActor2.getY() - 20);
        cardActor2.setPosition(cardActor3.getX() + 5, cardActor3.getY() - 5);
        cardActor1.setPosition(cardActor3.getX() + 10, cardActor3.getY() - 10);

        cardActor1.showHands();
        // This sequence and cardActor1's below start together; cardActor3 clears the way after 1.7
        // seconds, while cardActor1 moves right at 2.0 seconds and hides its hands at 2.7.
        cardActor3.addAction(Actions.sequence(Actions.moveBy(0,30,1f), Actions.delay(0.5f), Actions.moveBy(-cardActor3.getWidth() - 10, -20, 0.2f)));
        cardActor1.addAction(Actions.sequence(
                Actions.moveBy(0,-30,1f),
                Actions.delay(1f),
                Actions.moveBy(cardActor1.getWidth() + 10, 20, 0.2f),
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
            @Override
            public void run() {
                cardActor1.hideHands();
            }
        })));
    }

    public void squeeze3() {
        repositionCards();
        // Same reordered layout as squeeze2.
        cardActor3.setPosition(cardActor3.getX() - 20, cardActor2.getY() - 20);
        cardActor2.setPosition(cardActor3.getX() + 5, cardActor3.getY() - 5);
        cardActor1.setPosition(cardActor3.getX() + 10, cardActor3.getY() - 10);

        cardActor2.showHands();

        cardActor3.addAction(Actions.sequence(
                Actions.moveBy(-cardActor3.getWidth() - 10, 30f, 1f),
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Hands pass from cardActor2 to cardActor1 just as cardActor1 begins its
                        // staged slide down, right and then up-right.
                        cardActor2.hideHands();
                        cardActor1.showHands();
                        cardActor1.addAction(
                                Actions.sequence(
                                        Actions.delay(0.5f),
                                        Actions.moveBy(0, -30, 0.5f),
                                        Actions.delay(0.5f),
                                        Actions.moveBy(30,0,0.5f),
                                        Actions.delay(0.5f),
                                        Actions.moveBy(90, 60, 0.9f),
                                        Actions.delay(0.5f),
                                        Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                cardActor1.hideHands();
                                            }
                                        })
                                )
                        );
                    }
                })
        ));
    }

    public void squeeze4() {
        // Uses the plain stack without reordering, so cardActor3 is the card on top as it slides
        // down and then out to the right.
        repositionCards();

        cardActor3.addAction(Actions.sequence(
                Actions.moveBy(0, -40,0.5f),
                Actions.delay(0.5f),
                Actions.moveBy(cardActor3.getWidth() + 10, 40, 0.5f),
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
            @Override
            public void run() {
                // Hands are shown on cardActor1 while cardActor2 makes its three-step slide, and
                // hidden when that slide ends.
                cardActor1.showHands();
                cardActor2.addAction(Actions.sequence(
                        Actions.moveBy(0, -30, 0.5f),
                        Actions.delay(0.3f),
                        Actions.moveBy(30, 0, 0.5f),
                        Actions.delay(0.8f),
                        Actions.moveBy(60,0,0.5f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                cardActor1.hideHands();
                            }
                        })
                ));
            }
        })));
    }

    public void reset(){
        this.setVisible(false);
        this.clear();
        // The fields become null, so calling a squeeze method before the next initCards throws a
        // NullPointerException.
        cardActor1 = null;
        cardActor2 = null;
        cardActor3 = null;
    }
}
