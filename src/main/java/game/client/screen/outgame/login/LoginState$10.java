/*
 * Runnable that keeps a reference to a login state, but its run method performs no action at all.
 */
package game.client.screen.outgame.login;

class LoginState$10 implements Runnable {

    final LoginState loginState;

    LoginState$10(final LoginState loginState) {
        this.loginState = loginState;
    }

    @Override
    public void run() {
    }
}
