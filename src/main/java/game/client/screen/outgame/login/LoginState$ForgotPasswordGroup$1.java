package game.client.screen.outgame.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener attached to the username field; its handler does nothing.
 */
class LoginState$ForgotPasswordGroup$1 extends ClickListener {

    final LoginState$ForgotPasswordGroup forgotPasswordGroup;

    LoginState$ForgotPasswordGroup$1(final LoginState$ForgotPasswordGroup forgotPasswordGroup, final LoginState loginState) {
        this.forgotPasswordGroup = forgotPasswordGroup;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}
