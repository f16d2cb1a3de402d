package game.client.com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The atlas type loaded by CustomTextureAtlasLoader. Its page textures are the Texture
 * dependencies that CustomTextureLoader decoded, set on the pages before construction.
 */
public class CustomTextureAtlas extends TextureAtlas {

	public CustomTextureAtlas(TextureAtlasData data) {
		// The super call builds the regions from the pages' textures at once.
		super(data);
	}
}
