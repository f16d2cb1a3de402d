/*
 * Updates a hand actor when run: it places the table's bet for that hand, deals the given cards
 * into it, and then shows the main hand's bet options.
 */
package game.client.lieng;

import game.client.lieng.libgdx.hand.LiengAbstractHandActor;

import java.util.List;

class DealCardsRunnable implements Runnable {

    final LiengGameState gameState;

    final LiengAbstractHandActor uHand;

    final List cards;

    DealCardsRunnable(LiengGameState liengGameState, LiengAbstractHandActor uHand, List cards) {
        this.gameState = liengGameState;
        this.uHand = uHand;
        this.cards = cards;
    }

    @Override
    public void run() {
        uHand.userBet(gameState.getTableMoney());
        uHand.dealCards(cards);

        // A zero minRaise means none is set yet, so the table money is stored as the minimum raise
        // in the shared state.
        if (gameState.minRaise == 0) {
            gameState.minRaise = gameState.getTableMoney();
        }
        gameState.showMainHandBets(gameState.minRaise);
    }
}
