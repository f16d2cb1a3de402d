package game.client.screen.ingame;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.gdx.number.NumberActorFactory;

/**
 * Spawns rising, fading money popups at the group's position, one after another.
 */
public class MoneyGroup extends Group {
	private BitmapFont bitmapFont;

	private NumberActorFactory moneyNumbeActorFactory;

	public MoneyGroup(NumberActorFactory numbeActorFactory) {
		moneyNumbeActorFactory = numbeActorFactory;
	}

	public MoneyGroup(BitmapFont bitmapFont) {
		this.bitmapFont = bitmapFont;
	}

	/**
	 * Only works with the NumberActorFactory constructor. When isFinish is true the actor stays
	 * after fading, until restart clears it.
	 */
	public void money(long money, boolean isFinish) {
		MoneyActor actor = new MoneyActor(moneyNumbeActorFactory, money);
		actor.setPosition(0, 0);
		actor.setVisible(false);
		addActor(actor);
		actor.toFront(); // some actor from another money group maybe over us. Ex: avatar actor
		// The delay grows with the child count, 0.8 s for each child including this one, so popups
		// added together appear one after another.
		actor.getNumberActor().addAction(Actions.sequence(Actions.delay(0.8f * this.getChildren().size), Actions.run(new Runnable() {

			@Override
			public void run() {
				actor.setVisible(true);
				actor.toFront(); // some actor from another money group maybe over us. Ex: avatar actor
			}
		}), Actions.parallel(Actions.alpha(0, 2.5f, Interpolation.pow4In), Actions.moveBy(0, 70, 3.5f)), Actions.delay(0.3f, Actions.run(new Runnable() {

			@Override
			public void run() {
				if (!isFinish) {
					removeActor(actor);
				}
			}
		}))));
	}

	public void restart() {
		// Looping over a copy of the children, so removing a child skips no other child.
		for (Actor actor : getChildren().toArray()) {
			actor.remove();
		}
	}

}
