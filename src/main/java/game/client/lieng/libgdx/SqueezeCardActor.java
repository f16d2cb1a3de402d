/*
 * Shows a pile of three cards in the middle of the stage and plays scripted squeeze sequences that
 * slide the cards apart one after another, with hand overlays shown on a card while it is pushed.
 * initCards must run first, after this group is on a stage, because it builds the three card
 * children and repositionCards reads the stage size. Each squeeze method resets the pile and then
 * chains move actions, often starting a second card's moves from a run step once the first card
 * finishes. Any card can also be dragged by panning, and reset hides the group and drops the
 * cards.
 */
package game.client.lieng.libgdx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.FullCardActorFactory;

public class SqueezeCardActor extends Group {

    FullCardWithHandActor cardActor1;
    FullCardWithHandActor cardActor2;
    private FullCardWithHandActor cardActor3;
    /**
     * One listener instance is shared by all three cards; it moves whichever actor the pan event
     * targets by the drag delta, so each card is dragged on its own.
     */
    private final EventListener gestureListener = new ActorGestureListener() {
        @Override
        public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
            event.getTarget().moveBy(deltaX, deltaY);
        }
    };

    private final TextureRegion handLeftTextureRegion;
    private final TextureRegion handRightTextureRegion;
    private final FullCardActorFactory cardActorFactory;

    public SqueezeCardActor(TextureRegion handLeftTextureRegion, TextureRegion handRightTextureRegion, FullCardActorFactory cardActorFactory) {
        this.handLeftTextureRegion = handLeftTextureRegion;
        this.handRightTextureRegion = handRightTextureRegion;
        this.cardActorFactory = cardActorFactory;
    }

    /**
     * Builds fresh card actors from the factory on each call, removing earlier children through
     * clear(); setVisible(true) undoes a previous reset.
     */
    public void initCards(Card card1, Card card2, Card card3) {
        setVisible(true);
        clear();
        CardActor cardActor1 = cardActorFactory.getCardActor(card1);
        CardActor cardActor2 = cardActorFactory.getCardActor(card2);
        CardActor cardActor3 = cardActorFactory.getCardActor(card3);
        this.cardActor1 = new FullCardWithHandActor(cardActor1, handLeftTextureRegion, handRightTextureRegion);
        this.cardActor2 = new FullCardWithHandActor(cardActor2, handLeftTextureRegion, handRightTextureRegion);
        this.cardActor3 = new FullCardWithHandActor(cardActor3, handLeftTextureRegion, handRightTextureRegion);
        this.cardActor1.addListener(gestureListener);
        this.cardActor2.addListener(gestureListener);
        this.cardActor3.addListener(gestureListener);
        // All three cards are added as children, the third drawn on top.
        addActor(this.cardActor1);
        addActor(this.cardActor2);
        addActor(this.cardActor3);
        repositionCards();
    }

    /**
     * Puts the pile back into its start state: pending actions cancelled, hands hidden, card 1
     * centred horizontally and 60 above the stage middle, each later card 5 right and 5 down.
     * Example on an 800x480 stage with 100x140 cards: card 1 at (350,230), card 2 at (355,225),
     * card 3 at (360,220).
     */
    private void repositionCards() {
        Stage stage = getStage();
        // Clearing actions first stops an earlier squeeze from moving the cards after they are
        // placed again.
        cardActor1.clearActions();
        cardActor2.clearActions();
        cardActor3.clearActions();
        cardActor1.hideHands();
        cardActor2.hideHands();
        cardActor3.hideHands();
        cardActor1.setPosition((stage.getWidth() - cardActor1.getWidth()) / 2, (stage.getHeight() - cardActor1.getHeight()) / 2 + 60);
        cardActor2.setPosition(cardActor1.getX() + 5, cardActor1.getY() - 5);
        cardActor3.setPosition(cardActor2.getX() + 5, cardActor2.getY() - 5);
    }

    /**
     * The top card drops 45 over one second, then slides right by its width plus 10 in 0.2
     * seconds; only after that does card 2 start its own drop and slide.
     */
    public void squeeze1() {
        repositionCards();
        cardActor3.addAction(Actions.sequence(
                Actions.moveBy(0, -45, 1),
                Actions.moveBy(cardActor3.getWidth() + 10, 40, 0.2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        cardActor2.addAction(Actions.sequence(
                                Actions.moveBy(0, -8, 1),
                                Actions.delay(0.8f),
                                Actions.moveBy(0, -30, 1),
                                Actions.moveBy(70, 0, 0.2f)
                        ));
                    }
                })
        ));
    }

    public void squeeze2() {
        repositionCards();
        // Card 3 moves 20 left and to 20 below card 2, then cards 2 and 1 are stacked below-right
        // of it; in the example above card 3 goes to (340,205), card 2 to (345,200), card 1 to
        // (350,195). Draw order is unchanged, so card 3 stays on top.
        cardActor3.setPosition(cardActor3.getX() - 20, cardActor2.getY() - 20);
        cardActor2.setPosition(cardActor3.getX() + 5, cardActor3.getY() - 5);
        cardActor1.setPosition(cardActor3.getX() + 10, cardActor3.getY() - 10);
        cardActor1.showHands();
        // Card 3 rises while card 1, showing hands, drops; after their pauses card 3 moves left
        // and card 1 right, each by its width plus 10. The two sequences run side by side, kept in
        // step only by their delays.
        cardActor3.addAction(Actions.sequence(Actions.moveBy(0, 30, 1), Actions.delay(0.5f), Actions.moveBy(-cardActor3.getWidth() - 10, -20, 0.2f)));
        cardActor1.addAction(Actions.sequence(
                Actions.moveBy(0, -30, 1),
                Actions.delay(1f),
                Actions.moveBy(cardActor1.getWidth() + 10, 20, 0.2f),
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        cardActor1.hideHands();
                    }
                })
        ));
    }

    public void squeeze3() {
        repositionCards();
        cardActor3.setPosition(cardActor3.getX() - 20, cardActor2.getY() - 20);
        cardActor2.setPosition(cardActor3.getX() + 5, cardActor3.getY() - 5);
        cardActor1.setPosition(cardActor3.getX() + 10, cardActor3.getY() - 10);
        // Same start layout as squeeze2, but card 2 holds the hands first.
        cardActor2.showHands();
        cardActor3.addAction(Actions.sequence(
                Actions.moveBy(-cardActor3.getWidth() - 10, 30, 1),
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        cardActor2.hideHands();
                        cardActor1.showHands();
                        cardActor1.addAction(Actions.sequence(
                                Actions.delay(0.5f),
                                Actions.moveBy(0, -30, 0.5f),
                                Actions.delay(0.5f),
                                Actions.moveBy(30, 0, 0.5f),
                                Actions.delay(0.5f),
                                Actions.moveBy(90, 60, 0.9f),
                                Actions.delay(0.5f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        cardActor1.hideHands();
                                    }
                                })
                        ));
                    }
                })
        ));
    }

    /**
     * Card 3 dips 40 and slides right by its width plus 10, back to its start height; then card 1
     * shows hands while card 2 drops 30 and moves 90 right in two steps.
     */
    public void squeeze4() {
        repositionCards();
        cardActor3.addAction(Actions.sequence(
                Actions.moveBy(0, -40, 0.5f),
                Actions.delay(0.5f),
                Actions.moveBy(cardActor3.getWidth() + 10, 40, 0.5f),
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        cardActor1.showHands();
                        cardActor2.addAction(Actions.sequence(
                                Actions.moveBy(0, -30, 0.5f),
                                Actions.delay(0.3f),
                                Actions.moveBy(30, 0, 0.5f),
                                Actions.delay(0.8f),
                                Actions.moveBy(60, 0, 0.5f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Card 1's hands stay shown until card 2's last move ends.
                                        cardActor1.hideHands();
                                    }
                                })
                        ));
                    }
                })
        ));
    }

    /**
     * With the card fields null, the squeeze methods fail until initCards runs again.
     */
    public void reset() {
        setVisible(false);
        clear();
        cardActor1 = null;
        cardActor2 = null;
        cardActor3 = null;
    }
}
