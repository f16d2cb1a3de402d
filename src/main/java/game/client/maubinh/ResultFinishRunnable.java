/*
 * Task that calls handFinish on each hand in the game state's handsByName map, then plays
 * thang_finish or thua_finish depending on the sign of the state's total.
 */
package game.client.maubinh;

import game.client.core.asset.GameSounds;
import game.client.core.asset.SoundManager;
import game.client.maubinh.libgdx.actors.hand.MauBinhAbstractHand;

class ResultFinishRunnable implements Runnable {
final MauBinhGameState state;

ResultFinishRunnable(MauBinhGameState gameState) {
   this.state = gameState;
}

public void run() {

   for (MauBinhAbstractHand hand : state.handsByName.values()) {
      hand.handFinish();
   }
   // A total of exactly zero plays neither sound.
   if (state.total > 0) {
      SoundManager.instance().playSound(GameSounds.instance().thang_finish);
   } else if (state.total < 0) {
      SoundManager.instance().playSound(GameSounds.instance().thua_finish);
   }
}
}
