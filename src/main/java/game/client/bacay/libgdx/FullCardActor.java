/*
 * Draws a card as a background image with a foreground image centred inside it. The two images are
 * private fields rather than child actors. This actor moves them itself when its x or y is set and
 * draws them on top of whatever the parent CardActor draws. setCardWidth scales both images and
 * the insets together.
 */
package game.client.bacay.libgdx;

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

	public FullCardActor(Card card, Drawable background, Drawable foreground) {
		super(card);
		this.background = new Image(background);
		this.foreground = new Image(foreground);
		// The inset is half the size difference on each axis, which centres the foreground on the
		// background.
		padX = (this.background.getWidth() - this.foreground.getWidth()) / 2f;
		padY = (this.background.getHeight() - this.foreground.getHeight()) / 2f;
		// Called with the background's own width, so the ratio is 1 and only the actor's size gets
		// set.
		setCardWidth(this.background.getWidth());
		setPosition(0, 0);
	}

	public void setCardWidth(float width) {
		// For example, a 100-wide background resized to 50 gives a ratio of 0.5, so the insets,
		// the heights and the foreground width are all halved.
		float ratio = width / background.getWidth();
		padX *= ratio;
		padY *= ratio;
		background.setWidth(width);
		background.setHeight(background.getHeight() * ratio);
		foreground.setWidth(width - padX * 2);
		foreground.setHeight(foreground.getHeight() * ratio);
		setSize(background.getWidth(), background.getHeight());
		setPosition(getX(), getY());
	}

	@Override
	public void setPhomScale(int phomScale) {
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		background.setX(x);
		// The foreground keeps its horizontal inset so it stays centred as the card moves.
		foreground.setX(padX + x);
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		background.setY(y);
		foreground.setY(padY + y);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Background first, then foreground, so the face is drawn over the frame.
		background.draw(batch, parentAlpha);
		foreground.draw(batch, parentAlpha);
	}

}
