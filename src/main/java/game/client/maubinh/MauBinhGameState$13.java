package game.client.maubinh;

class MauBinhGameState$13 implements Runnable {
final MauBinhGameState state;

MauBinhGameState$13(MauBinhGameState gameState) {
   this.state = gameState;
}

public void run() {
    // Submits the main hand automatically, but only when it exists and the user has not finished.
    if (((MauBinhGameState) state).mainHand !=null && !(((MauBinhGameState) state).mainHand).isUserDone()) {
      (((MauBinhGameState) state).mainHand).autoDone();
   }
}
}
