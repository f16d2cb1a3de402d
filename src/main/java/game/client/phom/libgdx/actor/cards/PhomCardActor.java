/*
 * Card actor that draws its face texture plus a small 6 by 6 marker near the top, using a local
 * transform built from position, origin, rotation and scale. It either takes a card and its face
 * region directly, or copies the card and size of another CardActor, in which case no face is
 * drawn. setPhomScale chooses between two marker placements. The other overrides only pass through
 * to the superclass.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;

public class PhomCardActor extends CardActor {
    private CardActor inner;
    private TextureRegion texture;
    private TextureRegion cardTextureRegion;
    /**
     * Scratch matrices shared by all instances; each draw overwrites both.
     */
    private static final Matrix4 matrix = new Matrix4();
    private static final Matrix4 tempMatrix = new Matrix4();
    private int scale;

    public PhomCardActor(Card card, TextureRegion textureRegion, TextureRegion cardTextureRegion) {
        super(card);
        this.cardTextureRegion = cardTextureRegion;
        this.texture = textureRegion;
        setSize(88f, 106f);
    }

    public PhomCardActor(CardActor actor, TextureRegion textureRegion) {
        super(actor.getCard());
        this.inner = actor;
        this.texture = textureRegion;
        setSize(actor.getWidth(), actor.getHeight());
        setTouchable(Touchable.enabled);
    }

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

    int index = 0;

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

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Saves the batch transform, then moves to position plus origin, rotates about z, scales
        // and moves back by the origin, so rotation and scale pivot on the origin and drawing at
        // 0,0 lands at the actor's position.
        tempMatrix.set(batch.getTransformMatrix().val);
        matrix.set(tempMatrix);
        matrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
        matrix.rotate(0, 0, 1, getRotation());
        matrix.scale(getScaleX(), getScaleY(), 1);
        matrix.translate(-getOriginX(), -getOriginY(), 0);
        batch.setTransformMatrix(matrix);

        if (cardTextureRegion != null) {
            batch.draw(cardTextureRegion, 0, 0, getWidth(), getHeight());
        }
        // A scale of 1 shifts the marker 9 units left of centre; any other value, including the
        // default 0, draws it at the centre, 12 units below the top edge.
        if (scale == 1) {
            batch.draw(texture, getWidth() / 2 - 9, getHeight() - 12, 6f, 6f);
        } else {
            batch.draw(texture, getWidth() / 2, getHeight() - 12, 6f, 6f);
        }
        // Restores the saved transform so that actors drawn after this card are not affected by
        // its translation, rotation and scale.
        batch.setTransformMatrix(tempMatrix);
    }

}
