/*
 * Orders players by seat position, ascending, with null positions first and two nulls equal. For
 * example, positions 4 and 1 give 4 - 1 = 3, so 1 sorts first.
 */
package game.client.sam;

import game.client.api.user.CardGameUser;

import java.util.Comparator;

class SamUserPositionComparator implements Comparator<CardGameUser> {
	final SamGameState gameState;
SamUserPositionComparator(SamGameState state) {
	this.gameState = state;
}
	@Override
	public int compare(CardGameUser user1, CardGameUser user2) {
		// Two null positions compare as equal.
		return user1.getPosition() == null ? (user2.getPosition() == null ? 0 : -1) : (user2.getPosition() == null ? 1 : user1.getPosition() - user2.getPosition());
	}

}
