/*
 * Runnable bound to a SamGameState; its run() reads the state's isThrow flag.
 */
package game.client.sam;

class CheckThrowRunnable implements Runnable {
	final SamGameState gameState;
CheckThrowRunnable(SamGameState state) {
	this.gameState = state;
}
	@Override
	public void run() {
		if (!gameState.isThrow) {
		}

	}

}
