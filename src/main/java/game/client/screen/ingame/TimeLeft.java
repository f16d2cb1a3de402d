package game.client.screen.ingame;

public interface TimeLeft {
	/** Hiển thị ở lớp thấp nhất*/
	public void toBack();
	
	/** Hiển thị ở lớp cao nhất, đè lên trên các thành phần khác*/
	public void toFont();
	
	/**
	 * The boolean result and the meaning of reverse are decided by the implementation.
	 */
	public boolean showTimeLeftRectangle(int width, int height, int x, int y, long duration,
			boolean reverse);

	public boolean showTimeLeftCircle(int x, int y, int size, int origin, float radius, long duration);

	public void hide();
	
	public void hideCircle();
	
	public void refresh();
}
