/*
 * Sends the game state back to the login state, first setting its login type to RECONNECT so that
 * value is in place when the login state is entered.
 */
package game.client.oe;

import game.client.core.commander.login.LoginType;
import game.client.screen.outgame.login.LoginState;

class OEGameState$8 implements Runnable {

    final OEGameState gameState;

    OEGameState$8(OEGameState gamestate) {
        gameState = gamestate;
    }

    public void run() {
        gameState.configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
        gameState.stateContext.setState(gameState.configuration.get(LoginState.class));
    }
}
