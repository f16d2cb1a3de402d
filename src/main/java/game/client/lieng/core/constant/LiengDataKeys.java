/*
 * Holds short string keys for room data fields such as state, positions, bets and countdowns; the
 * CFG_ keys name timing settings in seconds. Each key is a distinct single character.
 */
package game.client.lieng.core.constant;

public class LiengDataKeys {
    public static final String ROOM_STATE = "s";
    public static final String PLAYER_POSITION = "w";
    public static final String CHUONG_POSITION = "1";
    public static final String BET_AMOUNT = "a";
    public static final String BET_MAP = "0";
    public static final String BACAY_STATE_DISPLAY = "2";
    public static final String COUNTDOWN_REMAIN = "3";
    public static final String COUNTDOWN_TOTAL = "4";
    public static final String CFG_betToDealSeconds = "-";
    public static final String CFG_selectChuongSeconds = "+";
    public static final String CFG_dealToFinishSeconds = "/";
    public static final String CFG_finishToRestartSeconds = ".";

}
