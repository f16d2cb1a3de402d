/*
 * Declares an empty class with only a no-argument constructor and no fields.
 */
package game.client.com.badlogic.gdx.graphics.g2d;

public class TextureData {
	
	public TextureData() {
    }

}
