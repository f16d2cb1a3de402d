package game.client.screen.outgame.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.TXIconGroup;
import game.client.core.ui.component.Loading;

/**
 * Click handler for the icon group; it reacts only when the group reports a tap.
 */
class LoginState$18 extends ClickListener {

    final LoginState loginState;
    final TXIconGroup createIconTX;

    LoginState$18(final LoginState loginState, final TXIconGroup txIconGroup) {
        this.loginState = loginState;
        this.createIconTX = txIconGroup;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.createIconTX.isTxTap()) {
            // Signed-in users join directly and see a loading indicator. Everyone else gets the
            // login form first.
            if (this.loginState.auth) {
                this.loginState.configuration.get(CommonCommandSender.class).joinTaiXiu();
                this.loginState.configuration.get(Loading.class).showLoading(4);
            } else {
                this.loginState.group.addActor(this.loginState.loginGroup);
            }
        }
    }
}
