/*
 * Holds the short string keys that name TLMN game commands as compile-time constants, so callers
 * compare against or send one shared value instead of repeating literals.
 */
package game.client.tlmn.constant;

/**
 * Declared final so it cannot be subclassed; every member is a static string constant and the
 * class keeps no state.
 */
public final class TLCommandKeys {
    public static final String START_GAME_COMMAND = "st";
    public static final String RESTART_GAME_COMMAND = "2";
    public static final String STARTED_GAME_COMMAND = "3a";
    public static final String GAME_START_COMMAND = "3n";
    public static final String CANCEL_START_COMMAND = "3m";
    public static final String NEXT_COMMAND = "0n";
    public static final String DEAL_CARD_COMMAND = "0d";
    public static final String THROW_CARD_COMMAND = "0t";
    public static final String USER_THROW_CARD_COMMAND = "tc";
    public static final String USER_GIVE_UP_COMMAND = "gu";
    public static final String ROUND_FINISHED_COMMAND = "0r";
    public static final String HAND_FINISHED_COMMAND = "0h";
    public static final String GIVE_UP_COMMAND = "0g";
    public static final String GAME_FINISHED_COMMAND = "0f";
}
