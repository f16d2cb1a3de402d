/*
 * Names the five turn states a hand can be in, with no behavior.
 */
package game.client.phom;

public enum HandTurnState {

	PICK_OR_TAKE_TURN,
	THROW_TURN,
	THROWED_TURN,
	REVEAL_PHOM_TURN,
	SEND_CARD_TURN;
}
