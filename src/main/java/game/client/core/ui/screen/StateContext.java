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

	/**
	 * The state of the given class, current or not; null if there is none.
	 */
	State getState(Class<? extends State> stateClass);

	boolean isBack();

	void setBack(boolean back);
}
