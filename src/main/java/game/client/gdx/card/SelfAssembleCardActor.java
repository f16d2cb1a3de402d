/*
 * Composes a card face at draw time from a background, one suit symbol drawn twice and a rank
 * glyph. Suit sizes are chosen once per class from the screen width relative to 640 pixels; rank
 * sizes are fixed per card in the constructor. Drawing uses transform matrices shared by every
 * instance and overwritten on each call.
 */
package game.client.gdx.card;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import game.client.api.card.Card;
import game.client.api.card.Rank;

/**
 * Each card is composed of several images that handle drawing the suit, rank, and background.
 * 
 * 
 */
public class SelfAssembleCardActor extends CardActor
{
	private final TextureRegion backgroundTextureRegion;
	private final TextureRegion suitTextureRegion;
	private final TextureRegion rankTextureRegion;
	/**
	 * Computed when the class loads, so Gdx.graphics must already exist; a width of 640 or more
	 * gives at least 1.
	 */
	private static final float ratio = (float)(Gdx.graphics.getWidth())/640f;
	private static float suitW;
	private static float suitX;
	static {
		if(ratio >= 1) {
			suitW = 10;
			suitX = 4;
		} else {
			suitX = 3;
			suitW = 11;
		}
		
	}
	private static final Matrix4 matrix = new Matrix4();
	private static final Matrix4 tempMatrix = new Matrix4();
	private final float rankH;
	private final float rankW;
	private final float rankX;

	public SelfAssembleCardActor(Card card, TextureRegion backgroundTextureRegion, TextureRegion suitTextureRegion,
			TextureRegion rankTextureRegion)
	{
		super(card);
		setSize(88, 106);
		this.backgroundTextureRegion = backgroundTextureRegion;
		this.suitTextureRegion = suitTextureRegion;
		this.rankTextureRegion = rankTextureRegion;
		if(ratio >= 1) {
			if (card.getRank() == Rank.QUEEN)
			{
				rankH = 12.5f;
				rankW = 6.5f;
			}
			else if (card.getRank() == Rank.TEN)
			{
				rankH = 11f;
				rankW = 9.5f;
			}
			else if (card.getRank() == Rank.FIVE)
			{
				rankH = 11f;
				rankW = 6.5f;
			}
			else
			{
				rankH = 11f;
				// Integer arithmetic keeps the glyph's aspect at height 11: an 8x11 region gives
				// 88/11 = 8, then rankX = (11 - 8) / 2 = 1.5 centres it in an 11-wide slot.
				rankW = 11 * rankTextureRegion.getRegionWidth()/rankTextureRegion.getRegionHeight();
			}
			rankX = (11f - rankW) / 2f;
		} else {
			rankW = 11;
			rankH = 11;
			rankX = 0;
		}
		
		
	}

	@Override
	public void draw(Batch batch, float delta)
	{
		tempMatrix.set(batch.getTransformMatrix().val);
		
		matrix.idt();
		// Starts from identity rather than the batch's transform, and offsets by the scaled origin
		// before rotating.
		matrix.translate(getX() + getOriginX() * getScaleX(), getY() + getOriginY() * getScaleY(), 0);
		matrix.rotate(0, 0, 1, getRotation());
		matrix.scale(getScaleX(), getScaleY(), 1);
		matrix.translate(-getOriginX(), -getOriginY(), 0);
		
		batch.setTransformMatrix(matrix);
		{
			batch.draw(backgroundTextureRegion, 0, 0, getWidth(), getHeight());
			// draw the suit twice
			batch.draw(suitTextureRegion, 16, 41, suitW, suitW);
			batch.draw(suitTextureRegion, suitX, 29, suitW, suitW);
			// The glyph's top edge stays at y = 52: with rankH 11 it is drawn from y = 41.
			batch.draw(rankTextureRegion, 3 + rankX, 52 - rankH, rankW, rankH); // x,y,wi,he
		}
		batch.setTransformMatrix(tempMatrix);
	}
}
