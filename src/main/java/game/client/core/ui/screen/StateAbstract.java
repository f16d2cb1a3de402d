/*
 * Default base for states: keeps the context it is given and makes pause and dispose no-ops.
 */
package game.client.core.ui.screen;

/**
 * Abstract for game state.
 * 
 */
public abstract class StateAbstract implements State {
	public StateContext stateContext;

	@Override
	public void setStateContext(StateContext stateContext) {
		this.stateContext = stateContext;
	}

	@Override
	public void pause() {
	}

	@Override
	public void dispose() {
	}
}
