package game.client.core.ui.screen;

/**
 * Game state context.
 * 
 */
public interface StateContext {

	void setState(State state);

	void dispose();

	void setAttachment(Object object);

	Object getAttachment();

	State getState();

	boolean isBack();

	void setBack(boolean back);
}
