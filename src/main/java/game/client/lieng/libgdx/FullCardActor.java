/*
 * Card actor drawn as two stacked images: a background, and a foreground centred inside it by padX
 * and padY. setCardWidth scales both images and both pads by the same factor. The overridden setX
 * and setY keep the two images lined up with the actor's own position.
 */
package game.client.lieng.libgdx;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;

public class FullCardActor extends CardActor {
    private float padX;
    private float padY;
    private final Image background;
    private final Image foreground;

    public FullCardActor(Card cardView, Drawable cardBackground, Drawable cardForeground) {
        super(cardView);
        background = new Image(cardBackground);
        foreground = new Image(cardForeground);
        // The pads are half of each size difference. A 100 by 140 background with a 90 by 126
        // foreground gives padX 5 and padY 7.
        padX = (background.getWidth() - foreground.getWidth()) / 2.0f;
        padY = (background.getHeight() - foreground.getHeight()) / 2.0f;
        // Here the factor is 1, so no size changes; the call only sets the actor size to the
        // background's.
        setCardWidth(background.getWidth());
        setPosition(0, 0);
    }

    public void setCardWidth(float w) {
        // The factor is taken against the current background width. Scaling a 100-wide card to 50
        // gives factor 0.5, so padX 5 becomes 2.5 and the foreground width becomes 50 - 5 = 45.
        float factor = w / background.getWidth();
        padX *= factor;
        padY *= factor;
        background.setWidth(w);
        background.setHeight(background.getHeight() * factor);
        foreground.setWidth(w - padX * 2);
        foreground.setHeight(foreground.getHeight() * factor);
        setSize(background.getWidth(), background.getHeight());
        //Reposition
        setPosition(getX(), getY());
    }

    @Override
    public void setPhomScale(int phomScale) {

    }

    @Override
    public void setX(float x) {
        super.setX(x);
        background.setX(x);
        // The foreground is offset by padX so it stays centred inside the background.
        foreground.setX(x + padX);
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        background.setY(y);
        // The foreground is offset by padY so it stays centred vertically inside the background.
        foreground.setY(y + padY);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The draw order puts the foreground over the background, and both over whatever CardActor
        // draws.
        super.draw(batch, parentAlpha);
        background.draw(batch, parentAlpha);
        foreground.draw(batch, parentAlpha);
    }
}
