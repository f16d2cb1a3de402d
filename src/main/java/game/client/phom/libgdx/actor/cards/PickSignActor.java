/*
 * Draws a sign image that bounces at a card position. The image is not on the stage, so this actor
 * forwards act to it and draws it through its own transform. The transform starts from identity
 * rather than from the batch transform, so only this actor's own position, rotation and scale
 * apply, and any parent group transform is ignored.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PickSignActor extends Actor {

    private static final Matrix4 matrix = new Matrix4();
    private static final Matrix4 tempMatrix = new Matrix4();

    private final Image takenSignImg;

    public PickSignActor(TextureRegion takenSignTextureRegion) {

        takenSignImg = new Image(takenSignTextureRegion);

        // Loops forever: the sign rises 15 units in 0.2 s, then falls back in 0.5 s with a
        // bounce-out ease, ending where it started.
        takenSignImg.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0, 15, 0.2f),
                Actions.moveBy(0, -15, 0.5f, Interpolation.bounceOut)))
        );
        takenSignImg.setSize(23.0f * 1.2f, 15.5f * 1.2f);
        // Places the sign 2 units left of and 60 units above this actor's position.
        takenSignImg.setPosition(-2f, 50f + 10f);
    }

    public void setCardPosition(Vector2 endPosition) {
        setPosition(endPosition.x, endPosition.y);
    }

    @Override
    public void setSize(float width, float height) {
        // The arguments are ignored and the size is always 23 × 15.5, while the image itself is
        // drawn at 1.2 times that.
        super.setSize(23.0f, 15.5f);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        takenSignImg.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        tempMatrix.set(batch.getTransformMatrix().val);
        matrix.idt();
        matrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
        matrix.rotate(0, 0, 1, getRotation());
        matrix.scale(getScaleX(), getScaleY(), 1);
        matrix.translate(-getOriginX(), -getOriginY(), 0);
        batch.setTransformMatrix(matrix);

        takenSignImg.draw(batch, parentAlpha);

        batch.setTransformMatrix(tempMatrix);
    }
}
