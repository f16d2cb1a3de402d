/*
 * Shows a looping bouncing sign above a card position by drawing an inner Image under this actor's
 * own transform. The image is not a child, so act is forwarded to run its animation. draw sets the
 * batch transform from this actor's position, origin, rotation and scale, draws the image, then
 * restores the previous transform.
 */
package game.client.screen.ingame.tlmn;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ThrowAbleSignActor extends Actor {

    private static final Matrix4 matrix = new Matrix4();
    private static final Matrix4 tempMatrix = new Matrix4();
    private final Image takenSignImg;


    public ThrowAbleSignActor(TextureRegion textureRegion) {
        this.takenSignImg = new Image(textureRegion);
        this.takenSignImg.addAction(
                Actions.forever(
                        Actions.sequence(
                                Actions.moveBy(0, 15, 0.2f),
                                Actions.moveBy(0, -15, 0.5f, Interpolation.bounceOut)
                        )
                )
        );
        takenSignImg.setSize(32.2f, 21.699999f);
        // Local coordinates, because draw applies this actor's transform; this puts the sign 60
        // units above the actor's position.
        takenSignImg.setPosition(-2, 60);
     }

    public void setCardPosition(Vector2 position) {
        this.setPosition(position.x, position.y);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        this.takenSignImg.act(delta);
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
        this.takenSignImg.draw(batch, parentAlpha);
        batch.setTransformMatrix(tempMatrix);
    }
}
