/*
 * Draws a fixed 56 by 68 card made of two child images: an opaque card face and a sign above it
 * that bounces up and down forever. The child images are never added to a stage, so act passes
 * each frame's delta to both to run the sign's looping action. draw renders both under one
 * transform built from this actor's position, origin, rotation and scale, and hit testing uses a
 * rectangle of the same size.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.api.card.Card;

import java.util.List;

public class TakenSignActor extends Actor {

	private final Image takenSignImg;

	private Card card;
	int index = 0;

	/**
	 * These are static, so every instance shares them; draw rebuilds matrix from identity and
	 * refills tempMatrix on each call, so neither carries state between calls.
	 */
	private static final Matrix4 matrix = new Matrix4();
	private static final Matrix4 tempMatrix = new Matrix4();

	private final Image takenImg;

	private final Rectangle rectangle;

	public TakenSignActor(TextureRegion phomTakeCard,
					List<TextureRegion> normalCardOpaque) {
		super();
		takenSignImg = new Image(phomTakeCard);
		takenSignImg.setSize(27.6f,18.6f);
		// y 75 puts the sign just above the card's top edge at 68.
		takenSignImg.setPosition(18,75);
		takenImg = new Image(normalCardOpaque.get(0));
		takenImg.setPosition(0, 0);
		takenImg.setTouchable(Touchable.disabled);
		takenSignImg.setTouchable(Touchable.disabled);
		takenImg.setDrawable(new TextureRegionDrawable(normalCardOpaque.get(0)));
		this.rectangle = new Rectangle(0, 0, 56, 68);
		setSize(56, 68);
		// Each cycle rises 17 units in 0.2s and drops the same 17 over 0.5s with bounce easing, so
		// the sign comes back to y 75.
		takenSignImg.addAction(Actions.forever(Actions.sequence(
				Actions.moveBy(0, 17, 0.2f), Actions.moveBy(0, -17, 0.5f, Interpolation.bounceOut))));
	}

	public void setCardPosition(Vector2 position) {
		setPosition(position.x, position.y);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(56, 68);
	}

	public void setCard(Card card) {
		this.card = card;
	}

	public Card getCard() {
		return card;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		takenImg.act(delta);
		takenSignImg.act(delta);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Only local points from (0,0) to (56,68) hit, so the raised sign does not, and the
		// touchable argument is not consulted.
		if (!rectangle.contains(x, y)) {
			return null;
		}
		return this;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The batch's transform is saved here and restored after drawing; the steps below turn and
		// scale the card about its origin.
		tempMatrix.set(batch.getTransformMatrix().val);
		matrix.idt();
		matrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
		matrix.rotate(0, 0, 1, getRotation());
		matrix.scale(getScaleX(), getScaleY(), 1);
		matrix.translate(-getOriginX(), -getOriginY(), 0);

		batch.setTransformMatrix(matrix);
		takenImg.setSize(56, 68);
		takenImg.draw(batch, parentAlpha);
		takenSignImg.draw(batch, parentAlpha);
		batch.setTransformMatrix(tempMatrix);
	}
}
