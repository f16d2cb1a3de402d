/*
 * Switches the game to the shared LoginState. It first sets that state's loginType to RECONNECT,
 * so the value is in place when the state takes over.
 */
package game.client.sam;

import game.client.core.commander.login.LoginType;
import game.client.screen.outgame.login.LoginState;

class ReconnectRunnable implements Runnable{
	final SamGameState gameState;
ReconnectRunnable(SamGameState state) {
	this.gameState = state;
}
	@Override
	public void run() {

		gameState.configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
		gameState.stateContext.setState(gameState.configuration.get(LoginState.class));
	}
}
