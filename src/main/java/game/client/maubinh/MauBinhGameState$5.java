package game.client.maubinh;

import game.client.maubinh.event.MBResultEvent;

class MauBinhGameState$5 implements Runnable {
final MBResultEvent event;
final MauBinhGameState state;

MauBinhGameState$5(MauBinhGameState gameState, MBResultEvent resultEvent) {
   this.state = gameState;
   this.event = resultEvent;
}

public void run() {
    // Shows the comparison for round 1, using the event's Chi1 data.
    state.compareMB(this.event.getChi1(), 1);
}
}
