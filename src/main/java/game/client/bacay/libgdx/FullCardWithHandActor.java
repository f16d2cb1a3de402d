/*
 * Wraps a card actor in a group together with two 50 by 50 hand images, which start hidden.
 * showHands and hideHands toggle them. The hands are not children of the group: draw paints them
 * itself after the card. Their positions are set in the parent's coordinates, offset from the
 * group's x and y, so the left hand sits near the top-left corner and the right hand near the
 * bottom-right.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.gdx.card.CardActor;

public class FullCardWithHandActor extends Group {
	private final Image leftHand;
	private final Image rightHand;

	public FullCardWithHandActor(CardActor cardActor, TextureRegion leftHandRegion, TextureRegion rightHandRegion) {
		// The card is the only child. The group takes its size from the card at construction, so
		// resizing the card later does not resize the group.
		addActor(cardActor);
		cardActor.setTouchable(Touchable.disabled);
		leftHand = new Image(leftHandRegion);
		leftHand.setSize(50f, 50f);
		leftHand.setTouchable(Touchable.disabled);
		leftHand.setVisible(false);
		rightHand = new Image(rightHandRegion);
		rightHand.setTouchable(Touchable.disabled);
		rightHand.setSize(50f, 50f);
		rightHand.setVisible(false);
		setSize(cardActor.getWidth(), cardActor.getHeight());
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
		// The left hand's bottom edge sits 30 below the group's top edge.
		leftHand.setY(getHeight() + y - 30);
		rightHand.setY(y);
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		leftHand.setX(x - 5);
		// The right hand's left edge sits 40 in from the group's right edge, at the same y as the
		// group.
		rightHand.setX(getWidth() + x  - 40);
	}

	@Override
	protected void positionChanged() {
		super.positionChanged();
		// Applies the same offsets as setX and setY, so moves made through setPosition or moveBy
		// also keep the hands aligned.
		leftHand.setPosition(getX() - 5, getHeight() + getY() - 30);
		rightHand.setPosition(getWidth() + getX() - 40, getY());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The hands are drawn after the card so they appear over it.
		super.draw(batch, parentAlpha);
		if (leftHand.isVisible()) {
			leftHand.draw(batch, parentAlpha);
		}
		if (rightHand.isVisible()) {
			rightHand.draw(batch, parentAlpha);
		}
	}
}
