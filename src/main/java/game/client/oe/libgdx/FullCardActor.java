/*
 * Draws a card as two stacked images, a background with a smaller face centred inside it. The
 * margins between the two are measured once from the images' natural sizes and rescaled by
 * setCardWidth. setX and setY place the background at the actor's position and the face at those
 * margins from it.
 */
package game.client.oe.libgdx;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;

public class FullCardActor extends CardActor {

    private final Image background;
    private final Image foreground;
    private float padX;
    private float padY;

    public FullCardActor(Card card, Drawable background,Drawable cardBackground) {
        super(card);
        this.background = new Image(background);
        this.foreground = new Image(cardBackground);
        // Half the size difference on each axis centres the face inside the background.
        padX = (this.background.getWidth() - this.foreground.getWidth()) / 2;
        padY = (this.background.getHeight() - this.foreground.getHeight()) / 2;
        setCardWidth(this.background.getWidth());
        setPosition(0,0);
    }

    public void setCardWidth(float width) {
        // Scaling is relative to the current background width: a 100 by 140 background with a 90
        // by 130 face has margins of 5, and setCardWidth(50) gives a 50 by 70 background, margins
        // of 2.5 and a 45 by 65 face.
        float percent = width / this.background.getWidth();
        this.padX *= percent;
        this.padY *= percent;
        this.background.setWidth(width);
        this.background.setHeight(this.background.getHeight() * percent);

        this.foreground.setWidth(width - padX*2);
        this.foreground.setHeight(this.foreground.getHeight() * percent);

        setSize(this.background.getWidth(),this.background.getHeight());
        setPosition(getX(),getY());
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        this.background.setX(x);
        this.foreground.setX(padX + x);
    }

    @Override
    public void setPhomScale(int phomScale) {

    }

    @Override
    public void setY(float y) {
        super.setY(y);
        this.background.setY(y);
        this.foreground.setY(padY + y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Both images are drawn after whatever the parent class draws, face last so it sits on
        // top.
        super.draw(batch, parentAlpha);

        this.background.draw(batch, parentAlpha);
        this.foreground.draw(batch,parentAlpha);

    }

}
