/*
 * Draws a card face by layering a background region, three copies of the suit region and a rank
 * region onto an 88 by 106 actor. Suit layout is fixed once per class from the screen width, and
 * rank glyph size once per instance. draw builds a local transform from the actor's position,
 * origin, scale and rotation, draws every piece in local coordinates on it, then restores the
 * batch's previous transform.
 */
package game.client.sam.libgdx.state;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.gdx.card.CardActor;

public class SamSelfAssembleCardActor extends CardActor {

	/**
	 * Screen width relative to 640 pixels, read when the class loads, so Gdx.graphics must be
	 * ready by first use; a 480-wide screen gives 0.75 and takes the else branches.
	 */
	private static final float ratio = Gdx.graphics.getWidth() / 640f;
	private static float suitX;
	private static float suitW;
	private static final Matrix4 matrix = new Matrix4();
	private static final Matrix4 tempMatrix = new Matrix4();
	private final TextureRegion backgroundTextureRegion;
	private final TextureRegion suitTextureRegion;
	private final TextureRegion rankTextureRegion;
	private final float rankX;
	private final float rankW;
	private final float rankH;

	static {
		if (ratio >= 1) {
			suitW = 10;
			suitX = 4;
		} else {
			suitW = 11;
			suitX = 3;
		}
	}

	public SamSelfAssembleCardActor(
			Card card,
			TextureRegion backgroundTextureRegion,
			TextureRegion suitTextureRegion,
			TextureRegion rankTextureRegion) {
		super(card);

		setSize(88, 106);

		this.backgroundTextureRegion = backgroundTextureRegion;
		this.suitTextureRegion = suitTextureRegion;
		this.rankTextureRegion = rankTextureRegion;

		if (ratio >= 1) {
			if (card.getRank() == Rank.QUEEN) {
				this.rankH = 12.5f;
				this.rankW = 6.5f;
			} else if (card.getRank() == Rank.TEN) {
				this.rankH = 11;
				this.rankW = 9.5f;
			} else if (card.getRank() == Rank.FIVE) {
				this.rankH = 11;
				this.rankW = 6.5f;
			} else {
				this.rankH = 11;
				// Keeps the region's aspect at height 11 in int arithmetic, so a 13 by 22 region
				// gives 143/22 = 6, not 6.5.
				this.rankW = rankTextureRegion.getRegionWidth() * 11 / rankTextureRegion.getRegionHeight();
			}
			// Centres the glyph in an 11-wide column; width 6.5 gives x 2.25.
			this.rankX = (11 - this.rankW) / 2;
		} else {
			this.rankX = 0;
			this.rankW = 11;
			this.rankH = 11;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Copies the values so the original transform can be put back after the replacement below.
		tempMatrix.set(batch.getTransformMatrix().val);
		matrix.idt();
		// Translate to the pivot, rotate and scale, then translate back, so rotation and scale act
		// about the origin.
		matrix.translate(getX() + getOriginX() * getScaleX(), getY() + getOriginY() * getScaleY(), 0f);
		matrix.rotate(0f, 0f, 1f, getRotation());
		matrix.scale(getScaleX(), getScaleY(), 1f);
		matrix.translate(-getOriginX(), -getOriginY(), 0f);
		batch.setTransformMatrix(matrix);

		batch.draw(backgroundTextureRegion, 0, 0, getWidth(), getHeight());

		batch.draw(suitTextureRegion, 25, 41, suitW, suitW);
		batch.draw(suitTextureRegion, suitX, 29, suitW, suitW);

		batch.draw(rankTextureRegion, rankX + 3, 52 - rankH, rankW, rankH);

		batch.draw(suitTextureRegion, 20, 2, suitW * 2, suitW * 2);

		batch.setTransformMatrix(tempMatrix);
	}
}
