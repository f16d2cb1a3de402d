/*
 * Event announcing that a user has entered a Bacay room. The user is fixed at construction, while
 * the chuong position is set afterwards and stays null until then.
 */
package game.client.bacay.event;

import game.client.api.user.CardGameUser;

public class BacayUserEnterEvent extends BacayEvent
{

    private final CardGameUser newUser;
    private Integer chuongPosition;

    public BacayUserEnterEvent(final CardGameUser newUser)
    {
        this.newUser = newUser;
    }

    public Integer getChuongPosition()
    {
        return chuongPosition;
    }

    public void setChuongPosition(Integer chuongPosition)
    {
        this.chuongPosition = chuongPosition;
    }

    public CardGameUser getNewUser()
    {
        return newUser;
    }

    @Override
    public String toString()
    {
        return "BacayUserEnterEvent";
    }
}
