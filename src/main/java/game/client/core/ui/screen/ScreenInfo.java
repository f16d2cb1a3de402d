package game.client.core.ui.screen;

/**
 * The info of screen with width, height and wh ratio.
 * 
 */
public interface ScreenInfo {

	public abstract int getScreenHeight();

	public abstract int getScreenWidth();

	/**
	 * Width divided by height of the screen.
	 */
	public abstract float getWHRatio();

	/**
	 * Height of the game's stage in stage units; the stage is always this high and getWHRatio()
	 * times as wide.
	 */
	public abstract float getHeight();
}
