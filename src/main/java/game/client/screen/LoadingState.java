/*
 * Shows a loading screen until the injected LoadingListener reports completion, then hands control
 * to the next state inside a wrapper. render is called each frame. While loading is not done, it
 * waits for the background texture in the AssetManager, builds the loading group once, and then
 * acts and draws the shared Stage. Once loading is done, it asks the StateContext to switch to an
 * anonymous WrappedState that forwards to nextState. setStateContext must have been called before
 * the first loaded frame, because render dereferences stateContext there.
 */
package game.client.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.api.cfg.Configuration;
import game.client.api.event.Event;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.LayerScreen;
import game.client.core.ui.screen.State;
import game.client.core.ui.screen.StateAbstract;
import game.client.core.ui.screen.StateContext;

import java.util.Collections;
import java.util.List;

public class LoadingState extends StateAbstract {
	
	Configuration configuration;
	final State nextState;	
	private final LoadingListener loadingListener;
	
	private StateContext stateContext;
	/**
	 * Becomes true only after the background image has been added to the screen layer, which keeps
	 * the group from being built again; isInited reports this value.
	 */
	private boolean inited;
	private final Group loadingGroup = new Group();
	
	public LoadingState(Configuration configuration, State nextState, LoadingListener loadingListener) {
		this.configuration = configuration;
		this.nextState = nextState;
		this.loadingListener = loadingListener;
	}

	@Override
	public String getStateId() {
		return "Loading";
	}

	@Override
	public void back() {
	}

	@Override
    public void setStateContext(StateContext stateContext) {
		this.stateContext = stateContext;
    }
	@Override
	public void onEnter(State from) {
		
	}
	
	@Override
	public void onResume() {
	}

	
	@Override
	public void render() {
	    Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
	    // One group for the whole loading phase; the background image is added to it once, when its
	    // texture is loaded.
	    final Group group = loadingGroup;
		if(loadingListener.isLoaded()){
			// A new wrapper is created on every render call made while isLoaded is true;
			// getUnWrappedState gives callers access to the real nextState.
			this.stateContext.setState(new WrappedState() {

				@Override
				public void back() {
				}

				@Override
				public void setStateContext(StateContext stateContext) {
					nextState.setStateContext(stateContext);
				}

				@Override
				public void render() {
					nextState.render();
				}

				@Override
				public List<Event> processEvent(List<Event> events) {
					return nextState.processEvent(events);
				}

				@Override
				public void pause() {
				}

				@Override
				public void onResume() {
					nextState.onResume();
				}

				@Override
				public void onLeave() {
					nextState.onLeave();
				}

				// Removes the loading group from the screen layer, then resumes nextState
				// instead of calling its onEnter.
				@Override
				public void onEnter(State from) {
					group.remove();
					nextState.onResume();
				}

				// Reports true regardless of whether nextState itself has been initialised.
				@Override
				public boolean isInited() {
					return true;
				}

				@Override
				public String getStateId() {
					return null;
				}

				@Override
				public void dispose() {
					nextState.dispose();
				}

				@Override
				public State getUnWrappedState() {
					return nextState;
				}
				
			});

		}else{
			// Both checks are needed. inited stops the image from being added again on every
			// frame, and isLoaded matters because AssetManager.get fails for an asset that has not
			// finished loading.
			if(!inited && configuration.get(AssetManager.class).isLoaded(GameAssetLoader.backgroundFile)){
				Image bgloading = new Image(configuration.get(AssetManager.class)
								.get(GameAssetLoader.backgroundFile, Texture.class));
				group.addActor(bgloading);
				configuration.get(LayerScreen.class).addActor(group);
				inited = true;
			}
			// The stage is acted and drawn on every waiting frame, including frames before the
			// background has been attached.
			configuration.get(Stage.class).act();
			configuration.get(Stage.class).draw();
		}
		

	}

	@Override
	public void pause() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void onLeave() {
	}

	@Override
	public boolean isInited() {
		return inited;
	}

	@Override
	public List<Event> processEvent(List<Event> events) {
		// Returns an immutable empty list, whatever events are passed in.
		return Collections.emptyList();
	}

	
}
