package game.client.tlmn.util;

/**
 * Two turn states for a hand: GIVE_UP and THROW_TURN.
 */
public enum TLMNHandTurnState {
    GIVE_UP, THROW_TURN
}
