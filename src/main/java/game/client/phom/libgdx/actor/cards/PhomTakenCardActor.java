/*
 * Wraps another CardActor and draws a small marker over it. The overridden position, bounds, size,
 * rotation, scale, origin and act calls are applied both to this actor and to the inner one, so
 * the two stay aligned. Drawing first lets the inner card draw itself, then builds this actor's
 * local transform on top of the batch transform to place the marker, and finally restores the
 * batch transform.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.gdx.card.CardActor;

public class PhomTakenCardActor extends CardActor {

    /**
     * Scratch matrices shared by all instances; each draw sets both before use, so no state
     * carries over between calls. tempMatrix keeps the batch transform to restore afterwards.
     */
    private static final Matrix4 matrix = new Matrix4();
    private static final Matrix4 tempMatrix = new Matrix4();
    private final CardActor inner;

    int index = 0;
    private TextureRegion texture;

    public PhomTakenCardActor(CardActor inner, TextureRegion takenTexture) {
        super(inner.getCard());
        this.inner = inner;
        this.texture = takenTexture;
        // inner is assigned before this call because the overridden setSize forwards to it.
        setSize(inner.getWidth(), inner.getHeight());
        setTouchable(Touchable.enabled);
    }

    @Override
    public void moveBy(float x, float y) {
        super.moveBy(x, y);
        inner.moveBy(x, y);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        inner.setPosition(x, y);
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        super.setPosition(x, y, alignment);
        // super shifts x and y by the alignment, so inner receives the resulting bottom-left
        // corner rather than the raw arguments.
        inner.setPosition(getX(), getY());
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        inner.setBounds(x, y, width, height);
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
        inner.setRotation(degrees);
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
    public void act(float delta) {
        super.act(delta);
        inner.act(delta);
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        inner.setY(y);
    }

    @Override
    public void setScale(float scaleXY) {
        super.setScale(scaleXY);
        inner.setScale(scaleXY);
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
        tempMatrix.set(batch.getTransformMatrix().val);
        matrix.set(tempMatrix);
        // Moves to the actor's position plus origin, rotates and scales about that point, then
        // moves back by the origin, so local coordinates map onto the rotated and scaled card.
        matrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
        matrix.rotate(0, 0, 1, getRotation());
        matrix.scale(getScaleX(), getScaleY(), 1);
        matrix.translate(-getOriginX(), -getOriginY(), 0);
        batch.setTransformMatrix(matrix);

        // The 4×4 marker sits 3 units right of the horizontal centre and 6 below the top; for an
        // 88×106 card that is (47, 100).
        batch.draw(texture, 3 + getWidth() / 2, getHeight() - 6, 4, 4);

        batch.setTransformMatrix(tempMatrix);
    }
}
