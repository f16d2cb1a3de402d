package game.client.api.dto;

import java.io.Serializable;

/**
 * An entry of a user's play history, as listed in the Token and in GameUserStatsEvent. Nothing in
 * the client reads its contents.
 */
public class UserHistoryRef implements Serializable {
    /**
     * Changing it stops already serialized entries from reading back.
     */
    private static final long serialVersionUID = 1L;
}
