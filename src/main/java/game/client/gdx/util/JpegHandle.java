/*
 * Decodes a byte array into a libGDX Pixmap, leaving the method of decoding to each
 * implementation.
 */
package game.client.gdx.util;

import com.badlogic.gdx.graphics.Pixmap;

public interface JpegHandle {
  Pixmap fromByteArray(byte[] data);
}
