/*
 * Runnable that looks up the DeviceMetaResolver in the login state's configuration and reports it
 * finished.
 */
package game.client.screen.outgame.login;

import game.client.api.domain.DeviceMetaResolver;

class LoginState$2 implements Runnable {

    final LoginState loginState;

    LoginState$2(final LoginState loginState) {
        this.loginState = loginState;
    }

    @Override
    public void run() {
        this.loginState.configuration.get(DeviceMetaResolver.class).onFinished();
    }
}
