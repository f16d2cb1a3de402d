/*
 * Runnable that calls reset() on the game state's thrownCardsAreaActor each time it runs.
 */
package game.client.sam;

class ResetThrownCardsRunnable implements Runnable {
	final SamGameState gameState;
ResetThrownCardsRunnable(SamGameState state) {
	this.gameState = state;
}

	@Override
	public void run() {
		gameState.thrownCardsAreaActor.reset();
	}
}
