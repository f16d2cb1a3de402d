/*
 * Runnable that asks the DeviceMetaResolver held in the login state's configuration to reload
 * through onReload.
 */
package game.client.screen.outgame.login;

import game.client.api.domain.DeviceMetaResolver;

class LoginState$6 implements Runnable {

    final LoginState loginState;

    LoginState$6(final LoginState loginState) {
        this.loginState = loginState;
    }

    @Override
    public void run() {
        this.loginState.configuration.get(DeviceMetaResolver.class).onReload();
    }
}
