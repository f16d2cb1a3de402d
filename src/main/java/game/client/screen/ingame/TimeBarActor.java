/*
 * Counts down a number of seconds and shows the whole-second value through a NumberActor.
 * setSeconds stores one second more than it is given, so the starting number stays on screen for a
 * full second. For example, setSeconds(10) stores 11, shows 10 until 1 s has passed, reaches 0 at
 * 10 s, and is clamped at 0 from 11 s.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.gdx.number.MoneyNumbeActorFactory;
import game.client.gdx.number.NumberActor;

public class TimeBarActor extends Group {

	private float seconds;
	private NumberActor numberActor;

	public TimeBarActor(CustomTextureAtlas atlas) {
		MoneyNumbeActorFactory factory = new MoneyNumbeActorFactory(atlas);
		numberActor = factory.getNumberActor(15L);
		numberActor.setNumber(true);
		addActor(numberActor);
	}

	public void setSeconds(float seconds) {
		this.seconds = seconds + 1;
		numberActor.setValue((long) (int) seconds);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}

	@Override
	public void act(float delta) {
		seconds -= delta;
		if (seconds < 0) {
			seconds = 0;
		}
		int intValue = (int) seconds;
		numberActor.setValue((long) intValue);
	}

	/**
	 * Returns the stored value, which includes the extra second added by setSeconds.
	 */
	public float getSecond() {
		return seconds;
	}

}
