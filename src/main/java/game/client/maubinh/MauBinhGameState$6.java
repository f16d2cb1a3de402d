package game.client.maubinh;

import game.client.maubinh.event.MBResultEvent;

class MauBinhGameState$6 implements Runnable {
final MBResultEvent event;
final MauBinhGameState state;

MauBinhGameState$6(MauBinhGameState gameState, MBResultEvent resultEvent) {
   this.state = gameState;
   this.event = resultEvent;
}

public void run() {
    // Shows the comparison for round 2, using the event's Chi2 data.
    state.compareMB(this.event.getChi2(), 2);
}
}
