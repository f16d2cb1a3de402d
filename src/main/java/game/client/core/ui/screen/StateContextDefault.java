/*
 * Keeps the current state and switches it in a fixed order. The outgoing state is disposed, the
 * new one becomes current and gets this context, and the outgoing one gets onLeave. Then the new
 * one gets onEnter and each listener hears of the change. Lookups of other states go to the global
 * configuration rather than to this object.
 */
package game.client.core.ui.screen;

import game.client.api.cfg.ConfigurationManager;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StateContextDefault implements StateContext {
	private final static Logger logger = LoggerFactory.getLogger(StateContextDefault.class);

	private volatile State currentState;
	private boolean back;

	private final List<StateContextListener> stateContextListeners;
	private Object attachment;

	public StateContextDefault(List<StateContextListener> stateContextListeners) {
		this.stateContextListeners = stateContextListeners;
	}

	/**
	 * Sets the first state without any lifecycle call or listener, so the next setState disposes
	 * it and calls its onLeave.
	 */
	public void setRootState(State rootState) {
		currentState = rootState;
	}

	@Override
	public void setState(State state) {
		if (this.currentState != null) {
			this.currentState.dispose();
		}

		State preState = this.currentState;
		this.currentState = state;
		// The new state must be non-null; a null state fails here, after the old state has already
		// been disposed.
		this.currentState.setStateContext(this);

		if (preState != null) {
			preState.onLeave();
		}

		this.currentState.onEnter(preState);
		for (StateContextListener stateContextListener : stateContextListeners) {
			// A listener that throws is logged, and the remaining listeners still run.
			try {
				stateContextListener.onStateChanged(this, preState, state);
			} catch (Exception e) {
				logger.error("onStateChanged FAIL: {} for [{} => {}]",
						stateContextListener.getClass(),
						preState != null ? preState.getStateId() : null,
								state.getStateId());
			}
		}
	}

	@Override
	public void setAttachment(Object object) {
		this.attachment = object;
	}

	@Override
	public Object getAttachment() {
		return attachment;
	}

	@Override
	public State getState() {
		return currentState;
	}

	/**
	 * The state registered under the class in the application's configuration, whether or not it
	 * is the current one.
	 */
	@Override
	public State getState(Class<? extends State> stateClass) {
		return ConfigurationManager.getInstance().getConfiguration().get(stateClass);
	}

	@Override
	public void dispose() {
		State state = this.currentState;
		this.currentState = null;
		if (state != null) {
			state.dispose();
		}

		for (StateContextListener stateContextListener : stateContextListeners) {
			stateContextListener.onDispose();
		}
	}

	@Override
	public boolean isBack() {
		return back;
	}

	@Override
	public void setBack(boolean back) {
		this.back = back;
	}
}
