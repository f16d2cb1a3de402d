/*
 * Declares an empty package-private class with no fields, methods or behaviour.
 */
package game.client.screen.outgame.selectgame;

class PopupCashOut$1 {}
