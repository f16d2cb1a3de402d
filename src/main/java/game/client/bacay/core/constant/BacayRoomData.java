/*
 * Mutable holder of three room settings: owner position, stakes and game rule. It is filled
 * through the all-argument constructor or through the setters. All three fields are boxed Integers
 * and stay null when the empty constructor is used.
 */
package game.client.bacay.core.constant;

public class BacayRoomData
{

    private Integer ownerPosition;
    private Integer roomStakes;
    private Integer gameRule;


    public Integer getOwnerPosition()
    {
        return ownerPosition;
    }

    public void setOwnerPosition(Integer ownerPosition)
    {
        this.ownerPosition = ownerPosition;
    }

    public Integer getRoomStakes()
    {
        return roomStakes;
    }

    public void setRoomStakes(Integer roomStakes)
    {
        this.roomStakes = roomStakes;
    }

    public Integer getGameRule()
    {
        return gameRule;
    }

    public void setGameRule(Integer gameRule)
    {
        this.gameRule = gameRule;
    }

    public BacayRoomData(Integer ownerPosition, Integer roomStakes, Integer gameRule)
    {
        this.ownerPosition = ownerPosition;
        this.roomStakes = roomStakes;
        this.gameRule = gameRule;
    }

    public BacayRoomData()
    {
    }

    @Override
    public String toString()
    {
        // Returns a fixed label with no field values, so log output cannot tell two instances
        // apart.
        return "BacayRoomData";
    }
}
