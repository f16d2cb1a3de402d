package game.client.maubinh;

import game.client.api.user.CardGameUser;

import java.util.Comparator;

class MauBinhGameState$1 implements Comparator<CardGameUser> {
final MauBinhGameState state;

MauBinhGameState$1(MauBinhGameState gameState) {
   this.state = gameState;
}

public int compare(CardGameUser user, CardGameUser other) {
   // A null position sorts first, but two nulls give -1 both ways, so the order is not symmetric.
   return user.getPosition() == null?-1:(other.getPosition() == null?1:user.getPosition().intValue() - other.getPosition().intValue());
}
}
