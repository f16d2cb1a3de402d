package game.client.maubinh;

import game.client.maubinh.event.MBResultEvent;

class MauBinhGameState$10 implements Runnable {
final MBResultEvent event;
final MauBinhGameState state;

MauBinhGameState$10(MauBinhGameState gameState, MBResultEvent resultEvent) {
   this.state = gameState;
   this.event = resultEvent;
}

public void run() {
   // Shows the comparison for round 4, using the event's SapHo data.
   state.compareMB(this.event.getSapHo(), 4);
}
}
