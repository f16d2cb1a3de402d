/*
 * Wraps an existing CardActor so it draws exactly as before, with an extra texture laid over it
 * using this actor's transform. Each position, size, origin and scale setter writes to both this
 * actor and the wrapped card so the two stay aligned. Rotation is not forwarded, so the overlay
 * turns with this actor while the wrapped card keeps its own rotation. setPhomScale is ignored.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import game.client.gdx.card.CardActor;

public class ThrowCardActor extends CardActor {

	private final CardActor inner;
	/**
	 * Scratch matrices shared by all instances, reused by draw so it does not allocate on each
	 * frame; draw finishes with them before it returns.
	 */
	private static final Matrix4 matrix = new Matrix4();
	private static final Matrix4 tempMatrix = new Matrix4();
	private final TextureRegion takenTexture;

	public ThrowCardActor(CardActor inner, TextureRegion takenTexture) {
		super(inner.getCard());
		// inner must be assigned before setSize, because the overridden setSize forwards to inner.
		this.inner = inner;
		setSize(inner.getWidth(), inner.getHeight());
		this.takenTexture = takenTexture;
	}

	@Override
	public void setPhomScale(int scale) {
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		inner.setPosition(x, y);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		inner.setSize(width, height);
	}

	@Override
	public void setOrigin(float originX, float originY) {
		super.setOrigin(originX, originY);
		inner.setOrigin(originX, originY);
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		inner.setX(x);
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		inner.setY(y);
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		inner.setScale(scale);
	}

	@Override
	public void setScaleX(float scaleX) {
		super.setScaleX(scaleX);
		inner.setScaleX(scaleX);
	}

	@Override
	public void setScaleY(float scaleY) {
		super.setScaleY(scaleY);
		inner.setScaleY(scaleY);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		inner.draw(batch, parentAlpha);
		// Saves the batch transform, then builds a local transform: move to the origin, rotate,
		// scale and move back. The overlay is drawn at (0,0) with the card's size, after the card
		// so it sits on top. The saved transform is then restored so later draws are not affected.
		tempMatrix.set(batch.getTransformMatrix().val);
		matrix.set(tempMatrix);
		matrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
		matrix.rotate(0, 0, 1, getRotation());
		matrix.scale(getScaleX(), getScaleY(), 1);
		matrix.translate(-getOriginX(), -getOriginY(), 0);
		batch.setTransformMatrix(matrix);
		batch.draw(takenTexture, 0, 0, inner.getWidth(),inner.getHeight());
		batch.setTransformMatrix(tempMatrix);
	}

}
