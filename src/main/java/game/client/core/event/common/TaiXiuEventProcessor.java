/*
 * Routes Tai Xiu events to the UI and to the stored account data. processEvent tests the event
 * against each event type in turn. It looks up the popup, the loading indicator and the
 * TXIconGroup in the shared configuration and forwards the round data to them. Bet and finish
 * events also write the new balance into the Token through moneyEvent, and finish events decode
 * the packed dice to choose the icon's update value.
 */
package game.client.core.event.common;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.GameUtils;
import game.client.api.GameType;
import game.client.api.data.DataStore;
import game.client.api.data.SystemDataStore;
import game.client.api.dto.BalanceSequence;
import game.client.api.dto.Token;
import game.client.api.event.Event;
import game.client.core.ui.TXIconGroup;
import game.client.core.ui.component.Loading;
import game.client.tx.TaiXiuGamePopup;

import java.util.List;

public class TaiXiuEventProcessor {

    /**
     * For the game states, which pass their table stake and locked money as plain numbers.
     */
    public static void processEvent(Event event, GameType type, long tableMoney, long lockMoney) {
        // Long.valueOf is required here: with plain long arguments, the call would pick this same
        // overload and recurse without end.
        processEvent(event, type, Long.valueOf(tableMoney), Long.valueOf(lockMoney));
    }

    /**
     * Each branch is a separate if, so checking continues after a match instead of returning.
     */
    public static void processEvent(Event event, GameType type, Long balance, Long balanceSequence) {
        if (event instanceof TaiXiuGameStateEvent) {
            // Loading is hidden before the popup is shown with the type and balance values, and
            // the state is applied only after that.
            GameUtils.getConfiguration().get(Loading.class).hideLoading();
            GameUtils.getConfiguration().get(TaiXiuGamePopup.class).show(GameUtils.getConfiguration().get(Stage.class),type, balance, balanceSequence);
            TaiXiuGameInfo gameInfo = ((TaiXiuGameStateEvent) event).getGameInfo();
            GameUtils.getConfiguration().get(TaiXiuGamePopup.class).setState(gameInfo);
            TXIconGroup data = GameUtils.getConfiguration().get(SystemDataStore.class).getData(TXIconGroup.class);
            // State, update and new-game events all pass 0 to updateTX, and each updates the
            // countdown only when remainSeconds is present.
            data.updateTX(GameUtils.getConfiguration(), 0);
            if (gameInfo.getRemainSeconds() != null) {
                data.updateTXTime(gameInfo.getRemainSeconds());
            }
        }
        if (event instanceof TaiXiuBetEvent) {
            TaiXiuBetInfo betInfo = ((TaiXiuBetEvent) event).getBetInfo();
            GameUtils.getConfiguration().get(TaiXiuGamePopup.class).setBet(betInfo);
            // A null balance skips the money update; a present balance with a null balanceSequence
            // throws NullPointerException when unboxed.
            if (betInfo.getBalance() != null) {
                moneyEvent(betInfo.getBalance(), betInfo.getBalanceSequence());
            }
        }
        if (event instanceof TaiXiuUpdateStateEvent) {
            TaiXiuGameInfo gameInfo = ((TaiXiuUpdateStateEvent) event).getGameInfo();
            GameUtils.getConfiguration().get(TaiXiuGamePopup.class).updateState(gameInfo);
            TXIconGroup data = GameUtils.getConfiguration().get(SystemDataStore.class).getData(TXIconGroup.class);
            data.updateTX(GameUtils.getConfiguration(), 0);
            if (gameInfo.getRemainSeconds() != null) {
                data.updateTXTime(gameInfo.getRemainSeconds());
            }
        }
        if (event instanceof TaiXiuFinishGameEvent) {
            TaiXiuFinishGameInfo gameInfo = ((TaiXiuFinishGameEvent) event).getGameInfo();
            GameUtils.getConfiguration().get(TaiXiuGamePopup.class).finish(gameInfo);
            if (gameInfo.getBalance() != null) {
                moneyEvent(gameInfo.getBalance(), gameInfo.getBalanceSequence());
            }
            // getDices is unboxed here, so a null value throws NullPointerException.
            int[] diceValues = decodeDices(gameInfo.getDices());
            int sum = 0;
            for (int die : diceValues) sum += die;
            TXIconGroup data = GameUtils.getConfiguration().get(SystemDataStore.class).getData(TXIconGroup.class);
            // Passes 2 for sums up to 10 and 1 above that; for example, dice 3, 5 and 2 sum to 10
            // and give 2, while 4, 5 and 2 give 1.
            if (sum <= 10) {
                data.updateTX(GameUtils.getConfiguration(), 2);
            } else if (sum > 10) {
                data.updateTX(GameUtils.getConfiguration(), 1);
            }
        }
        if (event instanceof TaiXiuNewGameEvent) {
            TaiXiuGameInfo gameInfo = ((TaiXiuNewGameEvent) event).getGameInfo();
            GameUtils.getConfiguration().get(TaiXiuGamePopup.class).newGame(gameInfo);
            TXIconGroup data = GameUtils.getConfiguration().get(SystemDataStore.class).getData(TXIconGroup.class);
            data.updateTX(GameUtils.getConfiguration(), 0);
            if (gameInfo.getRemainSeconds() != null) {
                data.updateTXTime(gameInfo.getRemainSeconds());
            }
        }
        if (event instanceof TaiXiuLogsEvent) {
            List<TaiXiuLogInfo> taiXiuLogInfos = ((TaiXiuLogsEvent) event).getTaiXiuLogInfos();
            // The log list is wrapped in a TaiXiuLogInfos holder before the popup receives it.
            TaiXiuLogInfos infos = new TaiXiuLogInfos();
            infos.setTaiXiuLogInfos(taiXiuLogInfos);
            GameUtils.getConfiguration().get(TaiXiuGamePopup.class).setTaiXiuLogInfos(infos);
        }

    }

    /**
     * Reads the Token, sets its gold with the sequence, rebuilds the avatar's money from the
     * updated gold, the coin and the sequence, then stores the Token back; setGold must run first
     * so that getGold returns the new value.
     */
    private static void moneyEvent(long balance, long balanceSequence) {
        Token data = GameUtils.getConfiguration().get(DataStore.class).getData(Token.class);
        data.setGold(balance, balanceSequence);
        data.getAvatar().setMoney(new BalanceSequence(data.getGold(), data.getCoin(), balanceSequence));
        GameUtils.getConfiguration().get(DataStore.class).putData(Token.class, data);
    }


    // Three dice packed into 3 bits each, lowest bits first
    private static int[] decodeDices(int dices) {
        // The masks 7, 56 and 448 select bits 0 to 2, 3 to 5 and 6 to 8; for 171 this gives 3, 5
        // and 2.
        return new int[]{dices & 7, (dices & 56) >> 3, (dices & 448) >> 6};
    }
}
