package game.client.screen.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws one texture region over its bounds, with its origin, scale, rotation and color. It starts
 * at the region's size.
 */
public class SimpleTextureActor extends Actor {

	private final TextureRegion textureRegion;

	public SimpleTextureActor(TextureRegion textureRegion) {
		this.textureRegion = textureRegion;
		// A null region throws here.
		setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// Scaling alpha by parentAlpha lets a fading parent fade this actor too.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
		// Resetting to white keeps this tint off whatever the batch draws next.
		batch.setColor(Color.WHITE);
	}
}
