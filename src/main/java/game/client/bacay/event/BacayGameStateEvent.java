/*
 * Snapshot of a Bacay room delivered to listeners as one Event. It carries room state and display
 * text, room settings, seated users, hand cards, the chuong seat, chickens, countdowns, and
 * per-position bets and cards. It is a plain mutable bean: every field starts null and is filled
 * through setters. Listeners must null-check any part that a given update left unset. The setters
 * keep the caller's own collection objects and do not copy them.
 */
package game.client.bacay.event;

import game.client.api.card.Card;
import game.client.api.user.CardGameUser;
import game.client.bacay.core.constant.BacayCountDown;
import game.client.bacay.core.constant.BacayRoomData;
import game.client.bacay.core.constant.BacayRoomState;

import java.util.List;
import java.util.Map;

public class BacayGameStateEvent extends BacayEvent
{

    private BacayRoomState bacayRoomState;
    private String stateDisplay;
    private BacayRoomData roomData;

    private List<CardGameUser> cardGameUsers;
    private List<Card> handCards;
    /**
     * The field is boxed and starts null, but its setter takes a primitive int, so once it is set
     * it cannot be cleared back to null through the setter.
     */
    private Integer chuongPosition;
    private List<Integer> chickens;
    private BacayCountDown countDown;
    /**
     * Maps a seat position to an integer recorded for that seat.
     */
    private Map<Integer, Integer> positionBetMap;

    /**
     * Both maps key card lists by seat position, and each is set on its own, so one may be filled
     * while the other stays null.
     */
    private Map<Integer, List<Card>> positionCardMap;
    private Map<Integer, List<Card>> positionChuongCardMap;


    public List<Integer> getChickens()
    {
        return chickens;
    }

    public void setChickens(List<Integer> chickens)
    {
        this.chickens = chickens;
    }

    public List<CardGameUser> getCardGameUsers()
    {
        return cardGameUsers;
    }

    public void setCardGameUsers(List<CardGameUser> cardGameUsers)
    {
        this.cardGameUsers = cardGameUsers;
    }

    public BacayRoomState getBacayRoomState()
    {
        return bacayRoomState;
    }

    public void setBacayRoomState(BacayRoomState bacayRoomState)
    {
        this.bacayRoomState = bacayRoomState;
    }

    public String getStateDisplay()
    {
        return stateDisplay;
    }

    public void setStateDisplay(String stateDisplay)
    {
        this.stateDisplay = stateDisplay;
    }

    public BacayCountDown getCountDown()
    {
        return countDown;
    }

    public void setCountDown(BacayCountDown countDown)
    {
        this.countDown = countDown;
    }

    public Integer getChuongPosition()
    {
        return chuongPosition;
    }

    public void setChuongPosition(int chuongPosition)
    {
        this.chuongPosition = chuongPosition;
    }

    public Map<Integer, Integer> getPositionBetMap()
    {
        return positionBetMap;
    }

    public void setPositionBetMap(Map<Integer, Integer> positionBetMap)
    {
        this.positionBetMap = positionBetMap;
    }

    public List<Card> getHandCards()
    {
        return handCards;
    }

    public void setHandCards(List<Card> handCards)
    {
        this.handCards = handCards;
    }

    public Map<Integer, List<Card>> getPositionCardMap()
    {
        return positionCardMap;
    }

    public void setPositionCardMap(Map<Integer, List<Card>> positionCardMap)
    {
        this.positionCardMap = positionCardMap;
    }

    public Map<Integer, List<Card>> getPositionChuongCardMap()
    {
        return positionChuongCardMap;
    }

    public void setPositionChuongCardMap(Map<Integer, List<Card>> positionChuongCardMap)
    {
        this.positionChuongCardMap = positionChuongCardMap;
    }

    public BacayRoomData getRoomData()
    {
        return roomData;
    }

    public void setRoomData(BacayRoomData roomData)
    {
        this.roomData = roomData;
    }

    @Override
    public String toString()
    {
        // Returns a fixed label with no field values.
        return "BacayGameStateEvent";
    }
}
