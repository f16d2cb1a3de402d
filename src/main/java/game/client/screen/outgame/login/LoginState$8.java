package game.client.screen.outgame.login;

import game.client.api.data.meta.ServerMetaData;
import game.client.api.data.meta.VersionUpdater;
import game.client.api.domain.DeviceMetaResolver;

/**
 * Runnable that applies the version update from the captured metadata and then marks the resolver
 * finished, in that order.
 */
class LoginState$8 implements Runnable {

    final LoginState loginState;
    final ServerMetaData serverMetaData;

    LoginState$8(final LoginState loginState, final ServerMetaData serverMetaData) {
        this.loginState = loginState;
        this.serverMetaData = serverMetaData;
    }

    @Override
    public void run() {
        this.loginState.configuration.get(VersionUpdater.class).updateVersion(this.serverMetaData);
        this.loginState.configuration.get(DeviceMetaResolver.class).onFinished();
    }
}
