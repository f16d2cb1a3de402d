package game.client.oe;

import game.client.oe.event.OEGameResultEvent;

class OEGameState$5 implements Runnable {

    final OEGameState gameState;                   
    final OEGameResultEvent resultEvent;

    OEGameState$5(OEGameState gamestate, OEGameResultEvent oegameresultevent) {
        gameState = gamestate;
        resultEvent = oegameresultevent;
    }

    /**
     * Lets the game result be handled later, for example from a posted or delayed action.
     */
    public void run() {
        gameState.userResult(resultEvent);
    }
}
