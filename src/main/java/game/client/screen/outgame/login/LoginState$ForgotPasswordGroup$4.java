package game.client.screen.outgame.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Tapping the dimmed backdrop closes the forgot-password popup.
 */
class LoginState$ForgotPasswordGroup$4 extends ClickListener {

    final LoginState$ForgotPasswordGroup forgotPasswordGroup;

    LoginState$ForgotPasswordGroup$4(final LoginState$ForgotPasswordGroup forgotPasswordGroup, final LoginState loginState) {
        this.forgotPasswordGroup = forgotPasswordGroup;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.forgotPasswordGroup.loginState.forgotPasswordGroup.remove();
    }
}
