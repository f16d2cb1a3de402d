/*
 * Defines two public string constants for other code to share as keys.
 */
package game.client.tlmn.util;

public class TLMNDataKeys {
    public static final String CFG_giveUpSeconds = "1";
    public static final String CFG_restartSeconds = "2";
}
