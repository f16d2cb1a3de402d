/*
 * Click listener for the play-now option that records PLAYNOW as the login state's login type and
 * only then calls connect2Server, so the type is already set when connecting starts.
 */
package game.client.screen.outgame.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.core.commander.login.LoginType;

class LoginState$13 extends ClickListener {

    final LoginState loginState;

    LoginState$13(final LoginState loginState) {
        this.loginState = loginState;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.loginState.loginType = LoginType.PLAYNOW;
        this.loginState.connect2Server();
    }
}
