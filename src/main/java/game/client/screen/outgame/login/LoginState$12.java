/*
 * Click listener that shows the registration form by adding the login state's registerGroup actor
 * to the state's main group when clicked.
 */
package game.client.screen.outgame.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LoginState$12 extends ClickListener {

    final LoginState loginState;

    LoginState$12(final LoginState loginState) {
        this.loginState = loginState;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // In libGDX, addActor first detaches the actor from any previous parent.
        this.loginState.group.addActor(this.loginState.registerGroup);
    }
}
