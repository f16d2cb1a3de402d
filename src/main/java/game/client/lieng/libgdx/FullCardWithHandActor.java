/*
 * Draws a card actor with two hand images over its top-left and bottom-right corners; showHands
 * makes them visible and hideHands hides them again. The card is the group's only child. The hands
 * stay outside the child list and are drawn after it, so they are positioned with the group's own
 * x and y. Every position change moves them again.
 */
package game.client.lieng.libgdx;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.gdx.card.CardActor;

public class FullCardWithHandActor extends Group {
    private final Image leftHand;
    private final Image rightHand;

    /**
     * The group takes the card's size at construction, while both hands are fixed at 50x50
     * whatever the card size.
     */
    public FullCardWithHandActor(CardActor actor, TextureRegion leftHand, TextureRegion rightHand) {
        this.addActor(actor);
        actor.setTouchable(Touchable.disabled);
        this.leftHand = new Image(leftHand);
        this.leftHand.setSize(50,50);
        this.leftHand.setTouchable(Touchable.disabled);
        this.leftHand.setVisible(false);
        this.rightHand = new Image(rightHand);
        this.rightHand.setTouchable(Touchable.disabled);
        this.rightHand.setSize(50,50);
        this.rightHand.setVisible(false);
        this.setSize(actor.getWidth(), actor.getHeight());
    }

    public void showHands() {
        this.leftHand.setVisible(true);
        this.rightHand.setVisible(true);
    }

    public void hideHands() {
        this.leftHand.setVisible(false);
        this.rightHand.setVisible(false);
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        this.leftHand.setY(getHeight() + y - 30f);
        this.rightHand.setY(y);
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        this.leftHand.setX(x - 5);
        this.rightHand.setX(getWidth() + x - 40);
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
        // Example: a 61x74 card at (100, 200) puts the left hand at (95, 244) and the right hand
        // at (121, 200).
        this.leftHand.setPosition(getX() - 5, getHeight() + getY() - 30f);
        this.rightHand.setPosition(getWidth() + getX() - 40, getY());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // super.draw hands the batch back in the parent's coordinates after drawing the card,
        // which is why the hands use the group's own position rather than local coordinates.
        super.draw(batch, parentAlpha);
        if (this.leftHand.isVisible()) {
            this.leftHand.draw(batch, parentAlpha);
        }
        if (this.rightHand.isVisible()) {
            this.rightHand.draw(batch, parentAlpha);
        }
    }
}
