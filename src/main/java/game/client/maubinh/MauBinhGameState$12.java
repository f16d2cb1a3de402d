package game.client.maubinh;

import game.client.core.asset.SoundManager;
import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.SelectGameState;

class MauBinhGameState$12 implements Runnable {
final MauBinhGameState state;

MauBinhGameState$12(MauBinhGameState gameState) {
   this.state = gameState;
}

/**
 * The isNap flag is set before the top-up popup opens, so SelectGameState can see it.
 */
public void run() {
   ((MauBinhGameState)state).configuration.get(SelectGameState.class).isNap = true;
   ((MauBinhGameState)state).configuration.get(PopupNapXu.class).show(((MauBinhGameState)state).stage);
   SoundManager.instance().playPopup();
}
}
