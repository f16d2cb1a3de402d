/*
 * Runnable that looks up the login state's DeviceMetaResolver in its configuration and triggers
 * its onReload method.
 */
package game.client.screen.outgame.login;

import game.client.api.domain.DeviceMetaResolver;

class LoginState$7 implements Runnable {

    final LoginState loginState;

    LoginState$7(final LoginState loginState) {
        this.loginState = loginState;
    }

    @Override
    public void run() {
        this.loginState.configuration.get(DeviceMetaResolver.class).onReload();
    }
}
