/*
 * Holds short command code strings for room and game actions.
 */
package game.client.lieng.core.constant;

public final class LiengCommandKeys {
    public static final String CREATE_ROOM_COMMAND = "c5";
    public static final String START_GAME_COMMAND = "st";
    public static final String DEAL_CARDS_COMMAND = "4a";
    public static final String FOLLOW_COMMAND = "4b";
    public static final String GIVEUP_COMMAND = "4c";
    public static final String RESTART_GAME_COMMAND = "4z";
    /**
     * These codes repeat earlier values ("4a", "4b", "4c"), so a lookup by code string cannot tell
     * the paired names apart.
     */
    public static final String RAISE_COMMAND = "4a";
    public static final String USER_RAISE_COMMAND = "4b";
    public static final String USER_FOLLOW_COMMAND = "4c";
    public static final String USER_GIVEUP_COMMAND = "4d";
}
