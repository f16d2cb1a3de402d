/*
 * Switches the state context to the login state, with its login type set to RECONNECT. The type is
 * assigned before setState, so it is already in place when the switch happens.
 */
package game.client.lieng;

import game.client.core.commander.login.LoginType;
import game.client.screen.outgame.login.LoginState;

class ReconnectRunnable implements Runnable {

    final LiengGameState gameState;

    ReconnectRunnable(LiengGameState liengGameState) {
        this.gameState = liengGameState;
    }

    @Override
    public void run() {
        gameState.configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
        gameState.stateContext.setState(gameState.configuration.get(LoginState.class));
    }
}
