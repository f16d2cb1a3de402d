package game.client.core.ui.screen;

/**
 * Listener for state changed
 * 
 */
public interface StateContextListener {

	/**
	 * preState is null on the first switch.
	 */
	void onStateChanged(StateContext context, State preState, State newState);
	
	void onDispose();
}
