/*
 * Declares the wire codec for the game client: decode methods turn raw server payloads into
 * events, table lists and config objects, and encode methods turn outgoing request objects into
 * payload bytes. The command sender calls an encode method and then puts a two-byte command id in
 * front of the result before sending, so encoders produce the payload alone. Senders obtain their
 * implementation from the shared Configuration.
 */
package game.client.core.codec;

import game.client.api.commander.selecttable.CashOutCardData;
import game.client.api.commander.selecttable.ChangePassData;
import game.client.api.commander.selecttable.CreateTableData;
import game.client.api.commander.selecttable.FreeCoinData;
import game.client.api.commander.selecttable.IAPData;
import game.client.api.commander.selecttable.JoinTableData;
import game.client.api.commander.selecttable.TopupCardData;
import game.client.api.config.GameConfig;
import game.client.api.data.selecttable.GameTables;
import game.client.api.data.topup.TopupCashOut;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupFreeCoin;
import game.client.api.event.Event;
import game.client.core.commander.login.LoginRequest;
import game.client.core.event.common.CashOutHistoryEvent;
import game.client.core.event.common.GameLeaderBoardEvent;
import game.client.core.event.common.GoldLeaderBoardEvent;
import game.client.core.event.common.RoomJoinedEvent;
import game.client.core.event.login.AuthResponseEvent;
import game.client.core.event.selectgame.popup.AnnouncementEvent;
import game.client.core.event.selectgame.popup.CashOutEvent;
import game.client.core.event.selectgame.popup.GameErrorEvent;
import game.client.core.event.selectgame.popup.MoneyEvent;
import game.client.core.event.selectgame.popup.TopupHistoryEvent;
import game.client.core.event.selectgame.popup.UserStatsEvent;
import game.client.core.event.selecttable.TableJoinEvent;

import java.util.List;

public interface GameClientSerializer {
    AuthResponseEvent decodeAuthResponse(byte[] bytes);

    /**
     * Takes the command id as well as the bytes, so one method serves several command ids and
     * chooses the kind of Event to build from cmd; it returns a single Event.
     */
    Event decodeCommonGameEvent(short cmd, byte[] data);

    GameTables decodeGameRooms(byte[] data);

    TableJoinEvent decodeTableJoinEvent(byte[] data);

    CashOutEvent decodeCashOutEvent(byte[] data);

    MoneyEvent decodeMoneyEvent(byte[] data);

    UserStatsEvent decodeUserStatsEvent(byte[] data);

    TopupHistoryEvent decodeTopupHistoriesEvent(byte[] data);

    CashOutHistoryEvent decodeCashoutHistoriesEvent(byte[] data);

    TopupHistoryEvent decodeTopupHistoryEvent(byte[] data);

    GoldLeaderBoardEvent decodeLeaderBoardGoldEvent(byte[] data);

    GameLeaderBoardEvent decodeLeaderBoardGameEvent(byte[] datas);

    GameErrorEvent decodeErrorEvent(byte[] datas);

    AnnouncementEvent decodeAnnouncemenetEvent(byte[] data);

    /**
     * This method and the next two return plain data objects rather than Event subclasses.
     */
    TopupCashOut decodeCashOutConfigEvent(byte[] data);

    TopupFreeCoin decodeFreeCoinConfigEvent(byte[] data);

    TopupData decodeTopupEvent(byte[] data);

    RoomJoinedEvent decodeRoomJoinEvent(byte[] data);

    /**
     * The per-game decoders from here down to decodeMBEvent also take the command id and return a
     * list, so one payload can yield zero, one or several events.
     */
    List<Event> decodeTXEvent(short cmd, byte[] data);

    List<Event> decodeTLMNEvent(short cmd, byte[] data);

    List<Event> decodePhomEvent(short cmd, byte[] data);

    List<Event> decodeSamEvent(short cmd, byte[] data);

    List<Event> decodeBacayEvent(short cmd, byte[] data);

    List<Event> decodeLiengEvent(short cmd, byte[] data);

    List<Event> decodeOEEvent(short cmd, byte[] data);

    List<Event> decodeMBEvent(short cmd, byte[] data);

    GameConfig decodeGameConfig(byte[] data);

    /**
     * Encoders return only the payload; callers such as CommonCommandSender add the command id
     * through prepareData, so an encoder must not write it.
     */
    byte[] encodeLoginRequest(LoginRequest data);

    byte[] encodeCreateTableData(CreateTableData data);

    byte[] encodeJoinTableData(JoinTableData data);

    byte[] encodeChangePassData(ChangePassData data);

    byte[] encodeIAPData(IAPData data);

    byte[] encodeFreeCoinData(FreeCoinData data);

    byte[] encodeCardData(TopupCardData data);

    byte[] encodeCashOutCardData(CashOutCardData data);
}
