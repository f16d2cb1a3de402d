package game.client.maubinh;

import game.client.maubinh.event.MBResultEvent;
import game.client.maubinh.hand.MauBinh_1User;

class MauBinhGameState$9 implements Runnable {
final MBResultEvent event;
final MauBinhGameState state;

MauBinhGameState$9(MauBinhGameState gameState, MBResultEvent resultEvent) {
   this.state = gameState;
   this.event = resultEvent;
}

public void run() {
   MauBinh_1User sapLang = this.event.getSapLang();
    // Calls showMB for the SapLang user with flag false and value 2.
    state.showMB(sapLang, false, 2);
}
}
