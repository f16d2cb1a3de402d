/*
 * Holds a register panel and the shared login state. Its clicked handler has an empty body, so
 * clicks on an actor using this listener trigger no action.
 */
package game.client.screen.outgame.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RegisterGroupClickListener extends ClickListener {
	final RegisterGroup registerGroup;
	final LoginState loginState;

	RegisterGroupClickListener(RegisterGroup registerGroup, final LoginState loginState) {
		super();
		this.registerGroup = registerGroup;
		this.loginState = loginState;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
	}
}
