/*
 * Wraps a card actor in a group that can overlay two hand images on its corners. The hands are not
 * children, so draw renders them after the card, and the position overrides keep them in the
 * group's own coordinates. The left hand sits near the top-left and the right hand near the
 * bottom-right. Both start hidden until showHands.
 */
package game.client.oe.libgdx;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.gdx.card.CardActor;

public class FullCardWithHandActor extends Group {
    private final Image leftHand;
    private final Image rightHand;

    public FullCardWithHandActor(CardActor cardActor, TextureRegion leftRegion, TextureRegion rightRegion) {
        addActor(cardActor);
        cardActor.setTouchable(Touchable.disabled);
        leftHand = new Image(leftRegion);
        leftHand.setSize(50f,50f);
        leftHand.setTouchable(Touchable.disabled);
        leftHand.setVisible(false);

        rightHand = new Image(rightRegion);
        rightHand.setTouchable(Touchable.disabled);
        rightHand.setSize(50f,50f);
        rightHand.setVisible(false);
        // The group takes the card's size at construction, and the hand offsets are worked out
        // from that size.
        setSize(cardActor.getWidth(),cardActor.getHeight());
    }

    public void showHands() {
        leftHand.setVisible(true);
        rightHand.setVisible(true);
    }

    public void hideHands() {
        leftHand.setVisible(false);
        rightHand.setVisible(false);
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        leftHand.setY(getHeight()+y-30f);
        rightHand.setY(y);
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        leftHand.setX(x-5f);
        rightHand.setX(getWidth()+x-40f);
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
        // Also covers setPosition, which skips setX and setY; for a 60 by 80 group at (100, 200),
        // the left hand lands at (95, 250) and the right at (120, 200).
        leftHand.setPosition(getX()-5f, getHeight()+getY()-30f);
        rightHand.setPosition(getWidth()+getX()-40f, getY());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (leftHand.isVisible()) {
            leftHand.draw(batch, parentAlpha);
        }
        if (rightHand.isVisible()) {
            rightHand.draw(batch, parentAlpha);
        }
    }

}
