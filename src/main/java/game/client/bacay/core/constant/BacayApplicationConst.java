/*
 * Holds two Bacay constants: the integer 5, named for ChoiChuong betting, and the extension name
 * "bacay".
 */
package game.client.bacay.core.constant;

public final class BacayApplicationConst
{

    public static final int CHOICHUONG_BET_MIN_TO_MAX_TIMES = 5;
    public static final String EXTENSION_NAME = "bacay";
}
