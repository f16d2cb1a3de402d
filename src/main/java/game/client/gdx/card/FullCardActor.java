/*
 * Draws a card from one texture region in an 88x106 actor, with an optional second region drawn
 * over it. Each draw builds a local transform, draws at 0,0 in that space, then restores the
 * batch's prior transform.
 */
package game.client.gdx.card;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import game.client.api.card.Card;

/**
 * Each card is drawn from a single texture region of the whole card.
 * 
 * 
 */
public class FullCardActor extends CardActor
{
	/**
	 * Both matrices are reused on every draw so none is allocated per frame; tempMatrix keeps the
	 * batch transform for restoring.
	 */
	private final Matrix4 matrix = new Matrix4();
	private final Matrix4 tempMatrix = new Matrix4();
	private final TextureRegion cardTextureRegion;
	private TextureRegion bg;

	public FullCardActor(Card card, TextureRegion cardTextureRegion)
	{
		super(card);
		this.cardTextureRegion = cardTextureRegion;
		this.bg = null;
		this.setSize(88, 106);
	}
	public FullCardActor(Card card, TextureRegion cardTextureRegion, TextureRegion bg)
	{
		super(card);
		this.cardTextureRegion = cardTextureRegion;
		this.bg = bg;
		this.setSize(88, 106);
	}
	
	public TextureRegion getBg() {
		return bg;
	}
	public void setBg(TextureRegion bg) {
		this.bg = bg;
	}
	public TextureRegion getCardTextureRegion() {
		return cardTextureRegion;
	}
	
	@Override
	public void draw(Batch batch, float delta)
	{
		tempMatrix.set(batch.getTransformMatrix().val);
		
		matrix.set(tempMatrix);
		// Moving to position plus origin, rotating and scaling there, then shifting back by origin
		// pivots both around the origin, on top of the parent transform.
		matrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
		matrix.rotate(0, 0, 1, getRotation());
		matrix.scale(getScaleX(), getScaleY(), 1);
		matrix.translate(-getOriginX(), -getOriginY(), 0);
		
		batch.setTransformMatrix(matrix);
		batch.draw(cardTextureRegion, 0, 0, getWidth(), getHeight());
		// The overlay comes after the card and is one unit wider and taller, so it covers the
		// face.
		if(bg!=null) {
			batch.draw(bg, 0,0, getWidth()+1, getHeight()+1);
		}
		
		batch.setTransformMatrix(tempMatrix);
	}
	
	@Override
	public void rotateBy(float amount)
	{
		super.rotateBy(amount);
	}
}
