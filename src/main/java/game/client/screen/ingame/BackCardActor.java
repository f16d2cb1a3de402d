/*
 * A face-down card image that never takes touch input, because hit always returns null.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BackCardActor extends SimpleTextureActor {
	
	public BackCardActor(final TextureRegion tr) {
		super(tr);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}
}
