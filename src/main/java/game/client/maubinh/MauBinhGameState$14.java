/*
 * Task that hides the configured loading indicator, then moves the state context to the configured
 * login state.
 */
package game.client.maubinh;

import game.client.core.ui.component.Loading;
import game.client.screen.outgame.login.LoginState;

class MauBinhGameState$14 implements Runnable {
final MauBinhGameState state;

MauBinhGameState$14(MauBinhGameState gameState) {
   this.state = gameState;
}

/**
 * The loading indicator is hidden before the state switch.
 */
public void run() {
   ((MauBinhGameState)state).configuration.get(Loading.class).hideLoading();
   ((MauBinhGameState)state).stateContext.setState(((MauBinhGameState)state).configuration.get(LoginState.class));
}
}
