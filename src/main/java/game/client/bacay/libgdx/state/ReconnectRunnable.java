/*
 * Sends the client back through the login state in reconnect mode.
 */
package game.client.bacay.libgdx.state;

import game.client.core.commander.login.LoginType;
import game.client.screen.outgame.login.LoginState;

class ReconnectRunnable implements Runnable {

    final BacayGameState owner;

    ReconnectRunnable(BacayGameState bacayGameState) {
        this.owner = bacayGameState;
    }

    @Override
    public void run() {
        // The login type is set before the state switch, so it already reads RECONNECT when
        // setState hands control to LoginState.
        owner.configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
        owner.stateContext.setState(owner.configuration.get(LoginState.class));

    }
}
