package game.client.screen.outgame.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.core.ui.component.Toast;

/**
 * Click handler for a feature that needs a signed-in user; it only shows a two-second toast asking
 * the user to log in.
 */
class LoginState$14 extends ClickListener {

    final LoginState loginState;

    LoginState$14(final LoginState loginState) {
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
