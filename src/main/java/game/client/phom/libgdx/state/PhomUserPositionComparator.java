/*
 * Orders players by seat position, ascending. A null position sorts before any set one, and two
 * nulls are equal. For example, positions 2 and 5 give 2 - 5 = -3, so 2 comes first.
 */
package game.client.phom.libgdx.state;

import game.client.api.user.CardGameUser;

import java.util.Comparator;

class PhomUserPositionComparator implements Comparator<CardGameUser> {
	final PhomGameState gameState;
PhomUserPositionComparator(PhomGameState state) {
	this.gameState = state;
}
	@Override
	public int compare(CardGameUser user1, CardGameUser user2) {
		// Two null positions compare as equal.
		return user1.getPosition() == null ? (user2.getPosition() == null ? 0 : -1) : (user2.getPosition() == null ? 1 : user1.getPosition() - user2.getPosition());
	}

}
