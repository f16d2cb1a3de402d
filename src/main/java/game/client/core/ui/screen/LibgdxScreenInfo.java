package game.client.core.ui.screen;

import com.badlogic.gdx.Gdx;

/**
 * ScreenInfo read from the libGDX graphics of the running application, so it must be built after
 * the application has started (GameClient.create).
 */
public class LibgdxScreenInfo implements ScreenInfo {

	/**
	 * The stage height in stage units; GameClient builds the stage this high.
	 */
	static final float STAGE_HEIGHT = 480;

	@Override
	public int getScreenHeight() {
		return Gdx.graphics.getHeight();
	}

	@Override
	public int getScreenWidth() {
		return Gdx.graphics.getWidth();
	}

	@Override
	public float getWHRatio() {
		// The float cast keeps the fraction: 1280x720 gives about 1.78. A height of 0 gives
		// Infinity, or NaN when the width is 0 too.
		return (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
	}

	@Override
	public float getHeight() {
		// Always 480, whatever the window size.
		return STAGE_HEIGHT;
	}
}
