/*
 * Gathers fixed TLMN settings: the extension name, second counts for scheduled bot give-up and for
 * owner kick, and the room seat limit.
 */
package game.client.tlmn.constant;

public class TLMNApplicationConst {

    public static final String EXTENSION_NAME = "tlmn";

    public static final int SCHEDULED_GIVE_UP_BOT_MIN_SECONDS = 1;
    public static final int SCHEDULED_GIVE_UP_BOT_RANGE_SECONDS = 4;
    public static final int KICK_OWNER_SECONDS = 20;
    public static final int ROOM_MAX_PLAYERS = 4;
}
