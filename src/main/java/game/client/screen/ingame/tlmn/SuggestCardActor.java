/*
 * Wraps an existing card actor and draws an animated suggestion frame around it. Every geometry
 * setter and act are forwarded to the wrapped card so both stay aligned. A forever action on the
 * wrapped card swaps the current frame texture, and it only advances because act is forwarded.
 * Drawing renders the card first, then the frame on top, using this actor's position, origin,
 * rotation and scale.
 */
package game.client.screen.ingame.tlmn;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.gdx.card.CardActor;

import java.util.List;

public class SuggestCardActor extends CardActor {

    /**
     * Scratch matrices shared by all instances; draw fills and uses them within one call, so they
     * hold nothing between frames.
     */
    private static final Matrix4 matrix = new Matrix4();
    private static final Matrix4 tempMatrix = new Matrix4();
    private final CardActor inner;
    int index;
    TextureRegion texture;



    /**
     * <p>
     * Tạo con bài loại này
     * </p>
     *  @param c card
     */
    public SuggestCardActor(CardActor c, List<TextureRegion> textureRegions) {
        super(c.getCard());
        // Assigned before the setSize call below, because the overridden setSize forwards to
        // inner.
        this.inner = c;
        this.texture = textureRegions.get(0);
        setSize(c.getWidth(), c.getHeight());
        this.inner.addAction(
                Actions.forever(
                        Actions.sequence(
                                Actions.delay(0.1f * textureRegions.size()),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        texture = textureRegions.get(index);
                                        if (index == textureRegions.size()-1) {
                                            index = 0;
                                        }
                                        index++;
                                    }
                                })
                        )
                )
        );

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

    /**
     * Draws the wrapped card, then the current suggestion frame over it.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        this.inner.draw(batch, parentAlpha);
        // Saves the batch transform so it can be restored after the frame is drawn; the card above
        // is drawn with the untouched transform.
        tempMatrix.set(batch.getTransformMatrix().val);
        matrix.idt();
        // Translate to the origin, rotate, scale, then translate back, so rotation and scale pivot
        // about the actor's origin.
        matrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
        matrix.rotate(0, 0, 1, getRotation());
        matrix.scale(getScaleX(), getScaleY(), 1);
        matrix.translate(-getOriginX(), -getOriginY(), 0);
        batch.setTransformMatrix(matrix);
        // The frame reaches 4 units left of and 3 below the card and is 6 wider and 7 taller, so
        // for a 60 by 80 card it spans -4 to 62 horizontally and -3 to 84 vertically.
        batch.draw(texture, -4, -3, 6 + inner.getWidth(), 7 + inner.getHeight());
        batch.setTransformMatrix(tempMatrix);


    }
}
