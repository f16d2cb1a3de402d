package game.client.screen.outgame.selectgame;

// SYNTHETIC
 class PopupTopScore$1 {
}
