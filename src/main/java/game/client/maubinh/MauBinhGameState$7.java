package game.client.maubinh;

import game.client.maubinh.event.MBResultEvent;

class MauBinhGameState$7 implements Runnable {
final MBResultEvent event;
final MauBinhGameState state;

MauBinhGameState$7(MauBinhGameState gameState, MBResultEvent resultEvent) {
   this.state = gameState;
   this.event = resultEvent;
}

public void run() {
    // Shows the comparison for round 3, using the event's Chi3 data.
    state.compareMB(this.event.getChi3(), 3);
}
}
