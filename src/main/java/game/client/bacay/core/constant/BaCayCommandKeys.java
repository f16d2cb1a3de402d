/*
 * Holds the short string codes that identify Bacay commands, so callers compare against named
 * constants rather than literals. Several names share one code: STARTED_GAME_COMMAND and
 * REVEAL_CARD_COMMAND are both "3a", START_BET_COMMAND and BET_COMMAND are both "3b", and
 * USER_BET_COMMAND and REVEAL_ONE_CARD_COMMAND are both "3c". An equality check against either
 * name of a pair therefore matches the same incoming code.
 */
package game.client.bacay.core.constant;

public final class BaCayCommandKeys
{

    public static final String STARTED_GAME_COMMAND = "3a";
    public static final String REVEAL_CARD_COMMAND = "3a";
    public static final String START_GAME_COMMAND = "st";
    public static final String GAME_START_COMMAND = "3n";
    public static final String CANCEL_START_COMMAND = "3m";
    public static final String SELECT_CHUONG_COMMAND = "3f";
    public static final String NEW_CHUONG_COMMAND = "3d";
    public static final String USER_BET_COMMAND = "3c";
    public static final String START_BET_COMMAND = "3b";
    public static final String BET_COMMAND = "3b";
    public static final String DEAL_CARDS_COMMAND = "3e";
    public static final String REVEAL_HAND_COMMAND = "3g"; //baCay Reveal
    public static final String GAME_FINISHED = "3h";
    public static final String RESTART_GAME_COMMAND = "3i";
    public static final String REVEAL_ONE_CARD_COMMAND = "3c"; //baCay ROneCard
    public static final String REVEAL_ONE_COMMAND = "3j";
    public static final String USER_INVITE_BOUND = "3k";
    public static final String USER_REPLY_BOUND = "3l";
    public static final String CREATE_ROOM_COMMAND = "c1";
}
