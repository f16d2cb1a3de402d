/*
 * Card actor that draws a card face region, a taken overlay frame and, when flagged, a small phom
 * marker. The first constructor takes the face region directly, uses a fixed 88×106 size and shows
 * only overlay frame 0. The second wraps an inner actor, copies its size and attaches a looping
 * action to that inner actor which steps through the overlay frames. In that case cardRegion stays
 * null, so the face is not drawn, and the inner actor is neither drawn nor acted here. The frames
 * therefore advance only when something else calls act on the inner actor.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;

import java.util.List;

public class TakenCardActor extends CardActor {

    private static final Matrix4 matrix = new Matrix4();
    private static final Matrix4 tempMatrix = new Matrix4();
    /**
     * Next overlay frame to show; used only by the animation runnable.
     */
    int index = 0;
    private CardActor inner;
    private TextureRegion phomTexture;
    private TextureRegion cardRegion;
    TextureRegion texture;
    private boolean isPhom;
    /**
     * Set through setPhomScale; a value of 1 shifts the marker 9 units left.
     */
    private int scale;

    public TakenCardActor(Card card, List<TextureRegion> takenTexture, TextureRegion phomTexture, TextureRegion cardRegion, boolean isPhom) {
        super(card);
        this.isPhom = isPhom;
        this.cardRegion = cardRegion;
        this.phomTexture = phomTexture;
        this.texture = takenTexture.get(0);
        // Fixed size, whatever the size of the face region.
        setSize(88, 106);
        setTouchable(Touchable.enabled);
    }

    public TakenCardActor(CardActor inner, final List<TextureRegion> takenTexture, TextureRegion phomTexture, boolean isPhom) {
        super(inner.getCard());
        this.inner = inner;
        this.isPhom = isPhom;
        this.phomTexture = phomTexture;
        this.texture = takenTexture.get(0);
        setSize(inner.getWidth(), inner.getHeight());

        // cycle through the taken-card animation frames
        inner.addAction(Actions.forever(Actions.sequence(Actions.delay(0.1f * takenTexture.size()), Actions.run(
                new Runnable() {
                    @Override
                    public void run() {
                        // The delay is 0.1 s times the frame count, so with 3 frames each step
                        // waits 0.3 s and shows frames 0, 1, 2, 0 and so on. index wraps to 0
                        // after the last frame.
                        texture = takenTexture.get(index);
                        index++;
                        if (index >= takenTexture.size()) {
                            index = 0;
                        }
                    }
                }
        ))));
        setTouchable(Touchable.enabled);
    }

    public void setPhom(boolean phom) {
        isPhom = phom;
    }

    /**
     * These overrides only delegate to CardActor, so any inner actor keeps its own geometry.
     */
    @Override
    public void moveBy(float x, float y) {
        super.moveBy(x, y);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
    }

    @Override
    public void setOrigin(float originX, float originY) {
        super.setOrigin(originX, originY);
    }

    @Override
    public void setX(float x) {
        super.setX(x);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void setY(float y) {
        super.setY(y);
    }

    @Override
    public void setScale(float scaleXY) {
        super.setScale(scaleXY);
    }

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
    }

    @Override
    public void setPhomScale(int scale) {
        this.scale = scale;
    }

    public boolean isPhom() {
        return isPhom;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        tempMatrix.set(batch.getTransformMatrix().val);
        matrix.set(tempMatrix);
        matrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
        matrix.rotate(0, 0, 1, getRotation());
        matrix.scale(getScaleX(), getScaleY(), 1);
        matrix.translate(-getOriginX(), -getOriginY(), 0);
        // Same local transform as in PhomTakenCardActor: translate to position plus origin,
        // rotate, scale, then undo the origin.
        batch.setTransformMatrix(matrix);

        // cardRegion is null for actors built by the wrapping constructor, so only the overlay and
        // marker are drawn.
        if (cardRegion != null) {
            batch.draw(cardRegion, 0, 0, getWidth(), getHeight());
        }
        batch.draw(texture, 0, 0, getWidth(), getHeight());
        if (isPhom) {
            // For an 88×106 card the 6×6 marker sits at y = 94, with x = 35 when scale is 1 and x
            // = 44 otherwise.
            if (scale == 1) {
                batch.draw(phomTexture, getWidth() / 2 - 3 * 3, getHeight() - 12, 6, 6);
            } else {
                batch.draw(phomTexture, getWidth() / 2, getHeight() - 12, 6, 6);
            }
        }

        // Restores the saved transform so actors drawn later are not affected by this card's
        // rotation or scale.
        batch.setTransformMatrix(tempMatrix);

    }
}
