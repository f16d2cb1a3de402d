/*
 * Base for states that draw with a shared libgdx Stage taken from the configuration. Entering a
 * state makes that stage the input processor. Resuming adds the subclass's screen group to the
 * LayerScreen. Each render clears the color buffer, then acts and draws the stage.
 */
package game.client.core.ui.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.api.cfg.Configuration;
import game.client.core.ui.LayerScreen;

/**
 * Abstract game state backed by a libgdx stage.
 * 
 */
public abstract class AbstractLibgdxState extends StateAbstract {

	protected boolean inited;
	public final Configuration configuration;
	public final Stage stage;

	public AbstractLibgdxState(Configuration configuration) {
		this.configuration = configuration;
		this.stage = configuration.get(Stage.class);
	}

	@Override
	public void onResume() {
		LayerScreen layerScreen = configuration.get(LayerScreen.class);
		layerScreen.addActor(getScreenGroup());
	}

	/**
	 * Final so the stage always becomes the input processor before any subclass entry code runs.
	 */
	@Override
	public final void onEnter(State preState) {
		Gdx.input.setInputProcessor(stage);
		doOnEnter(preState);
	}

	@Override
	public void render() {
		Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();
		stage.draw();
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public boolean isInited() {
		return inited;
	}

	protected abstract Group getScreenGroup();

	protected abstract void doOnEnter(State preState);
}
