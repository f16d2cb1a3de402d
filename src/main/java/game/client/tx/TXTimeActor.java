/*
 * Shows a countdown in whole seconds: setSeconds starts it, each act call subtracts the frame time
 * and redraws the truncated value, and touches pass through.
 */
package game.client.tx;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.client.core.asset.SelectGameAssets;
import game.client.gdx.number.NumberActor;
import game.client.gdx.number.TxNumbeActorFactory;

public class TXTimeActor extends Group {

	private float seconds;
	private NumberActor numberActor;

	public TXTimeActor(AssetManager assetManager) {
		numberActor = new TxNumbeActorFactory(SelectGameAssets.instance().txs).getNumberActor(15l);
		addActor(numberActor);
	}

	public void setSeconds(float second) {
		this.seconds = second;
		// With the extra second the first value stays up a full second: setSeconds(10) shows 10
		// and stores 11, and act keeps showing 10 until 1 s has passed.
		seconds += 1;
		numberActor.setValue((long) (int) second);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}

	@Override
	public void act(float delta) {
		seconds -= delta;
		// The clamp stops the display at 0 instead of letting it go negative.
		if (seconds < 0)
			seconds = 0;

		int temp = (int) seconds;
		numberActor.setValue((long) temp);
	}

	public float getSecond() {
		return seconds;
	}

}
