/*
 * Lifecycle of a screen: the context sets itself, then calls onEnter; Director polls isInited,
 * processEvent and render per frame.
 */
package game.client.core.ui.screen;

import game.client.api.event.Event;

import java.util.List;

/**
 * A game state.
 * 
 */
public interface State {

	void onResume();

	void onEnter(State preState);

	void onLeave();

	void render();

	List<Event> processEvent(List<Event> events);

	void pause();

	void dispose();

	boolean isInited();
	
	String getStateId();
	
	void back();

	void setStateContext(StateContext stateContext);
}
