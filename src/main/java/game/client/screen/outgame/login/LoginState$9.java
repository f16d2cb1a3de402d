package game.client.screen.outgame.login;

import game.client.api.data.meta.ServerMetaData;
import game.client.api.data.meta.VersionUpdater;

/**
 * Runnable that applies the version update but, unlike the previous one, does not notify the
 * resolver.
 */
class LoginState$9 implements Runnable {

    final LoginState loginState;
    final ServerMetaData serverMetaData;

    LoginState$9(final LoginState loginState, final ServerMetaData serverMetaData) {
        this.loginState = loginState;
        this.serverMetaData = serverMetaData;
    }

    @Override
    public void run() {
        this.loginState.configuration.get(VersionUpdater.class).updateVersion(this.serverMetaData);

    }
}
