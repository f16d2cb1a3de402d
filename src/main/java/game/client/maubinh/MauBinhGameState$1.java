/*
 * Comparator that orders card game users by ascending seat position, reading positions from each
 * user and comparing the two integers.
 */
package game.client.maubinh;

import game.client.api.user.CardGameUser;

import java.util.Comparator;

class MauBinhGameState$1 implements Comparator<CardGameUser> {
final MauBinhGameState state;

MauBinhGameState$1(MauBinhGameState gameState) {
   this.state = gameState;
}

/**
 * For example, positions 3 and 1 give 2, so the user at 3 sorts after.
 */
public int compare(CardGameUser user, CardGameUser other) {
   // A null position sorts first; two nulls compare as equal.
   return user.getPosition() == null?(other.getPosition() == null?0:-1):(other.getPosition() == null?1:user.getPosition().intValue() - other.getPosition().intValue());
}
}
