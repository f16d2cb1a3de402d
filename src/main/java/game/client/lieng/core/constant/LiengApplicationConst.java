/*
 * Holds two constants: an extension name and an integer limit.
 */
package game.client.lieng.core.constant;

public final class LiengApplicationConst {
    public static final String EXTENSION_NAME = "bacay";
    public static final int CHOICHUONG_BET_MIN_TO_MAX_TIMES = 5;
}
