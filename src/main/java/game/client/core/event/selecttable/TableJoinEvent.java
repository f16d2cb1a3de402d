package game.client.core.event.selecttable;

import game.client.api.CurrencyType;
import game.client.api.GameType;
import game.client.api.event.Event;

/**
 * The table the user joined: its game, the currency played for, the room id and the table number.
 */
public class TableJoinEvent implements Event {

    private GameType gameType;
    private CurrencyType currencyType;
    /**
     * roomId identifies the room; roomNumber is the table number within it.
     */
    private Integer roomId;
    private Integer roomNumber;

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public void setCurrencyType(CurrencyType currencyType) {
        this.currencyType = currencyType;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public void setRoomNumber(Integer roomNumber) {
        this.roomNumber = roomNumber;
    }
}
