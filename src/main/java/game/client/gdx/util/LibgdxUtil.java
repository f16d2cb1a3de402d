/*
 * Frees the texture behind an Image's TextureRegionDrawable, along with any pixmap its texture
 * data still holds. It then clears the drawable so the image no longer refers to the disposed
 * texture.
 */
package game.client.gdx.util;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class LibgdxUtil {
    private static void disposePixmapTexture(Texture texture) {
        texture.dispose();
        // After the texture itself is disposed, any pixmap still held by its texture data is
        // released as well.
        if(texture.getTextureData() != null) {
            texture.getTextureData().disposePixmap();
        }
    }

    public static void disposePixmapImage(Image image) {
        if (image == null || image.getDrawable() == null) return;
        // The cast expects a TextureRegionDrawable, and any other drawable type throws
        // ClassCastException.
        Texture texture = ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture();
        if (texture != null)
            disposePixmapTexture(texture);
        image.setDrawable(null);
    }
}
