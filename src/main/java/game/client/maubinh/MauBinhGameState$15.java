package game.client.maubinh;

import game.client.core.commander.login.LoginType;
import game.client.screen.outgame.login.LoginState;

class MauBinhGameState$15 implements Runnable {
final MauBinhGameState state;

MauBinhGameState$15(MauBinhGameState gameState) {
   this.state = gameState;
}

/**
 * The login type is set to RECONNECT before the state switch, so LoginState enters in reconnect
 * mode.
 */
public void run() {

      ((MauBinhGameState)state).configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
      ((MauBinhGameState)state).stateContext.setState(((MauBinhGameState)state).configuration.get(LoginState.class));

}
}
