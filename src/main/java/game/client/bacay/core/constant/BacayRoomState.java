/*
 * Lists the Bacay room states, each paired with an integer code. Lookups work by code, which
 * returns null when nothing matches, or by name, which throws when nothing matches.
 */
package game.client.bacay.core.constant;

public enum BacayRoomState
{
    /**
     * Codes do not follow declaration order: STARTING is 0, WAITING is 1, and no state uses 2.
     */
    WAITING(1), STARTING(0), PLAYING(3), ENDED(4), RESTARTING(5);
    private final int value;

    BacayRoomState(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    public static BacayRoomState fromValue(int value)
    {
        for (BacayRoomState type : values())
        {
            if (type.getValue() == value)
            {
                return type;
            }
        }
        // An unknown code such as 2 returns null instead of throwing, so callers must check the
        // result.
        return null;
    }

    public static BacayRoomState fromStringValue(String value)
    {
        for (BacayRoomState type : values())
        {
            // The name match ignores case, so "playing" gives PLAYING. A null or unmatched name
            // falls through to the IllegalArgumentException.
            if (type.name().equalsIgnoreCase(value))
            {
                return type;
            }
        }
        throw new IllegalArgumentException("No enum const CardType with value " + value);
    }
}
