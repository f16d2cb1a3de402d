/*
 * Carries the choices for creating a table (game type, currency, stakes, size and password) as a
 * mutable bean with plain getters and setters.
 */
package game.client.api.commander.selecttable;

import game.client.api.CurrencyType;
import game.client.api.GameType;

public class CreateTableData {
    private GameType gameType;
    private CurrencyType currencyType;

    private int stakes; // muc cuoc cua ban
    private int size;

    private String password;

    @Override
    public String toString() {
        // Stakes and currency are joined with no separator, so stakes 100 with currency C prints
        // as "stakes:100C". The password appears as it stands, and any null field prints as
        // "null".
        return "game:" + gameType +",stakes:" + stakes + currencyType + ",size:" + size + ",password:" + password;
    }

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public CurrencyType getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(CurrencyType currencyType) {
        this.currencyType = currencyType;
    }

    public int getStakes() {
        return stakes;
    }

    public void setStakes(int stakes) {
        this.stakes = stakes;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
