package game.client.screen.outgame.login;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GameUtils;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.ServerMetaData;

/**
 * Click handler that opens the support link from the server metadata in the platform browser.
 */
class LoginState$16 extends ClickListener {

    final LoginState loginState;

    LoginState$16(final LoginState loginState) {
        this.loginState = loginState;
    }

    /**
     * This assumes the server metadata is already in the data store; it is not null-checked here,
     * unlike the handler that follows.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.net.openURI(
                GameUtils.getConfiguration()
                         .get(SystemDataStore.class)
                         .getData(ServerMetaData.class)
                         .getSupportLink()
        );
    }
}
