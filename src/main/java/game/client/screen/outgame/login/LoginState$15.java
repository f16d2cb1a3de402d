package game.client.screen.outgame.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.core.ui.component.Toast;

/**
 * Same as the handler above: it shows the two-second login-required toast and does nothing else.
 */
class LoginState$15 extends ClickListener {

    final LoginState loginState;

    LoginState$15(final LoginState loginState) {
        this.loginState = loginState;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.loginState.configuration.get(Toast.class)
                                     .showToast("Vui lòng đăng nhập để thực hiện chức năng này !",
                                             2.0f
                                     );
    }
}
