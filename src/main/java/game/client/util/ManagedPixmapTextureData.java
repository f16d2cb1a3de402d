package game.client.util;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

/**
 * Texture data over a Pixmap that was decoded at runtime (downloaded avatars and promotions). The
 * texture keeps the pixmap, so it can reload its pixels when the GL context is lost, and it does
 * not dispose it after upload.
 */
public class ManagedPixmapTextureData extends PixmapTextureData {

	public ManagedPixmapTextureData(Pixmap pixmap) {
		// Arguments in order: the pixmap's own format, no mipmaps, keep the pixmap after upload,
		// managed.
		super(pixmap, null, false, false, true);
	}
}
