package game.client.screen.outgame.login;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.GameUtils;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.ServerMetaData;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;
import game.client.core.connector.ServerConfig;
import game.client.screen.outgame.selecttable.PopupSupport;

class LoginState$17 extends ClickListener {

    final LoginState loginState;

    LoginState$17(final LoginState loginState) {
        this.loginState = loginState;
    }

    /**
     * Web builds open a fixed support address stored Base64-encoded in ServerConfig. Other builds
     * go through the server metadata.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        final DeviceType deviceType = GameUtils.getConfiguration()
                .get(DeviceMetaResolver.class)
                .resolveDeviceMeta().getDeviceType();

        if (deviceType == DeviceType.WEB) {
            Gdx.net.openURI(Base64Coder.decodeString(ServerConfig.SUPPORT));
        } else {
            // Without server metadata the click does nothing on non-web devices.
            if (GameUtils.getConfiguration()
                    .get(SystemDataStore.class)
                    .getData(ServerMetaData.class) != null) {
                // When a hotline is present, the support popup is shown instead of the external
                // link.
                if (GameUtils.getConfiguration()
                        .get(SystemDataStore.class)
                        .getData(ServerMetaData.class)
                        .getHotline() != null) {
                    this.loginState.configuration.get(PopupSupport.class).showCommentPopup();
                } else {
                    Gdx.net.openURI
                            (
                            GameUtils.getConfiguration()
                                     .get(SystemDataStore.class)
                                     .getData(ServerMetaData.class)
                                     .getSupportLink()
                    );
                }
            }
        }
    }
}
