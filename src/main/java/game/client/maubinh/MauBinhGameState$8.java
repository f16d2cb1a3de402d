package game.client.maubinh;

import game.client.maubinh.event.MBResultEvent;
import game.client.maubinh.hand.MauBinh_1User;

class MauBinhGameState$8 implements Runnable {
final MBResultEvent event;
final MauBinhGameState state;

MauBinhGameState$8(MauBinhGameState gameState, MBResultEvent resultEvent) {
   this.state = gameState;
   this.event = resultEvent;
}

public void run() {
    // Calls showMB with flag true and value 3 for every user returned by getChiAt.
    for (MauBinh_1User user : event.getChiAt()) {
      state.showMB(user, true, 3);
   }
}
}
