/*
 * Decodes the whole byte array through libGDX's Pixmap constructor for encoded data. The caller
 * must dispose the Pixmap it gets back.
 */
package game.client.gdx.util;

import com.badlogic.gdx.graphics.Pixmap;

public class JpegUtil {

    public static Pixmap fromByteArray(byte[] data) {
        return new Pixmap(data, 0, data.length);
    }
}
