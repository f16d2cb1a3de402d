/*
 * Maps the two Bacay game modes to integer codes and names, and falls back to ChoiChuong for any
 * input it does not recognise.
 */
package game.client.bacay.core.constant;

public enum BacayGameType
{
    NhatAnTat(1),
    ChoiChuong(0);

    private final int value;

    BacayGameType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    public static BacayGameType fromValue(int value)
    {
        // Any value other than 1, such as 0 or 7, yields ChoiChuong.
        return NhatAnTat.value == value ? NhatAnTat : ChoiChuong;
    }

    public static BacayGameType fromString(String input)
    {
        // Matching is exact and case-sensitive, so both null and "nhatantat" give ChoiChuong.
        return NhatAnTat.name().equals(input) ? NhatAnTat : ChoiChuong;
    }
}
