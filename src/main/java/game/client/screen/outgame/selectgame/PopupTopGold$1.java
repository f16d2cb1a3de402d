package game.client.screen.outgame.selectgame;

// SYNTHETIC
 class PopupTopGold$1 {
}
