package game.client.screen.outgame.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The close icon removes the popup through the login state's reference to it.
 */
class LoginState$ForgotPasswordGroup$5 extends ClickListener {

    final LoginState$ForgotPasswordGroup forgotPasswordGroup;

    LoginState$ForgotPasswordGroup$5(final LoginState$ForgotPasswordGroup forgotPasswordGroup, final LoginState loginState) {
        this.forgotPasswordGroup = forgotPasswordGroup;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.forgotPasswordGroup.loginState.forgotPasswordGroup.remove();
    }
}
