/*
 * Shows a countdown in whole seconds through a NumberActor built from the countdown image set,
 * starting at 15. setSeconds loads the time; each act subtracts the frame delta, clamps at zero
 * and shows the truncated value.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.client.core.asset.IngameAssets;
import game.client.gdx.number.CountDownNumbeActorFactory;
import game.client.gdx.number.NumberActor;

public class NewTimeBarActor extends Group {
	private float seconds;
	private NumberActor numberActor;

	public NewTimeBarActor(AssetManager manager) {
		numberActor = new CountDownNumbeActorFactory(IngameAssets.instance().times).getNumberActor(15L);
		addActor(numberActor);
	}

	public void setSeconds(float seconds) {
		// The stored time is one more than the shown time: setSeconds(10.4f) stores 11.4 and shows
		// 10.
		this.seconds = seconds + 1;
		numberActor.setValue((long) (int) seconds);
	}

	/**
	 * Returning null means the actor never takes touch input.
	 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}

	@Override
	public void act(float delta) {
		seconds -= delta;
		if (seconds < 0f) {
			seconds = 0f;
		}
		int offsetTime = (int)seconds;
		numberActor.setValue((long) offsetTime);
	}


	public float getSecond() {
		return seconds;
	}

}
