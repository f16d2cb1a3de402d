/*
 * Fills the shared decoder registry for the common server commands, with one putEventDecoder call
 * per command. Each call ties a ServerToClient constant's name and short id to a new decoder
 * instance. The same decoder class often serves several commands, which works because decoders are
 * handed the command id when they decode. Decoders built with the data store get the DataStore
 * held in the configuration, and the auth decoder also gets the configuration itself; the others
 * depend only on the serializer.
 */
package game.client.event.decoder.common;

import game.client.ClientCommands;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.event.EventDecoders;
import game.client.core.codec.GameClientSerializer;
import game.client.core.event.login.AuthResponseEventDecoder;
import game.client.core.event.selectgame.LobbyJoinEventDecoder;
import game.client.core.event.selectgame.popup.AdminMessageEventDecoder;
import game.client.core.event.selectgame.popup.AnnouncementEventDecoder;
import game.client.core.event.selectgame.popup.CashOutConfigEventDecoder;
import game.client.core.event.selectgame.popup.ErrorEventDecoder;
import game.client.core.event.selectgame.popup.FreeCoinConfigEventDecoder;
import game.client.core.event.selectgame.popup.LeaderBoardEventDecoder;
import game.client.core.event.selectgame.popup.MoneyEventDecoder;
import game.client.core.event.selectgame.popup.RoomJoinEventDecoder;
import game.client.core.event.selectgame.popup.TopupEventDecoder;
import game.client.core.event.selectgame.popup.TopupHistoryEventDecoder;
import game.client.core.event.selectgame.popup.UserCashOutEventDecoder;
import game.client.core.event.selectgame.popup.UserStatsEventDecoder;
import game.client.core.event.selecttable.GameTablesEventDecoder;
import game.client.core.event.selecttable.LobbyLeaveEventDecoder;

/**
 * Register class for common game events.
 * 
 */
public class CommonGameEventRegister {
	/**
	 * Expects the configuration to already hold a DataStore, since it is read here and at several
	 * later registrations; the serializer is shared by every decoder built below.
	 */
	public static void register(Configuration configuration,
			EventDecoders eventDecoders, GameClientSerializer gameClientSerializer) {
		// Looked up once and reused for AuthResponseEventDecoder, GameTablesEventDecoder and
		// CashOutConfigEventDecoder; the topup, free-coin and game-config entries fetch it from
		// the configuration again.
		DataStore dataStore = configuration.get(DataStore.class);
		
		// The enum's toString supplies the registry name, and getShortValue supplies the numeric
		// id, the same type as the cmdId each decoder's decodeEvent receives.
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.AUTH_CMD.toString(),
				ClientCommands.ServerToClient.AUTH_CMD.getShortValue(),
				new AuthResponseEventDecoder(configuration,
						gameClientSerializer, dataStore));

		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.ROOMS_CMD.toString(),
				ClientCommands.ServerToClient.ROOMS_CMD.getShortValue(),
				new GameTablesEventDecoder(dataStore, gameClientSerializer));

		// LobbyJoinEventDecoder and LobbyLeaveEventDecoder take no arguments, so they rely on
		// neither the serializer nor the data store.
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.LOBBY_JOIN.toString(),
				ClientCommands.ServerToClient.LOBBY_JOIN.getShortValue(),
				new LobbyJoinEventDecoder());

		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.LOBBY_LEAVE.toString(),
				ClientCommands.ServerToClient.LOBBY_LEAVE.getShortValue(),
				new LobbyLeaveEventDecoder());

		eventDecoders.putEventDecoder(
				ClientCommands.ServerToClient.PUSH_ANNOUNCEMENTS.toString(),
				ClientCommands.ServerToClient.PUSH_ANNOUNCEMENTS.getShortValue(),
				new AnnouncementEventDecoder(gameClientSerializer));

		eventDecoders.putEventDecoder(
				ClientCommands.ServerToClient.PUSH_USER_STATS.toString(),
				ClientCommands.ServerToClient.PUSH_USER_STATS.getShortValue(),
				new UserStatsEventDecoder(gameClientSerializer));

		// Fetches the DataStore from the configuration again with the same call that produced
		// dataStore above.
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.PUSH_TOPUP_CONFIG.toString(),
				ClientCommands.ServerToClient.PUSH_TOPUP_CONFIG.getShortValue(),
				new TopupEventDecoder(configuration.get(DataStore.class), gameClientSerializer));
		
		// CashOutConfigEventDecoder shares the dataStore local with the auth and tables decoders.
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.LR_CFG.toString(),
				ClientCommands.ServerToClient.LR_CFG.getShortValue(),
				new CashOutConfigEventDecoder(dataStore, gameClientSerializer));

		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.ERROR.toString(),
				ClientCommands.ServerToClient.ERROR.getShortValue(),
				new ErrorEventDecoder(gameClientSerializer));

		// $_CMD payloads go to MoneyEventDecoder, which is built with the serializer only.
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.$_CMD.toString(),
				ClientCommands.ServerToClient.$_CMD.getShortValue(),
				new MoneyEventDecoder(gameClientSerializer));

		// UserCashOutEventDecoder is registered here for CO_CARD and again further down for
		// LR_CANCEL_CARD, with one instance each.
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.CO_CARD.toString(),
				ClientCommands.ServerToClient.CO_CARD.getShortValue(),
				new UserCashOutEventDecoder(gameClientSerializer));

		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.ADMIN_MESSAGE.toString(),
				ClientCommands.ServerToClient.ADMIN_MESSAGE.getShortValue(),
				new AdminMessageEventDecoder(gameClientSerializer));

		// The two Z_TOPUP commands and LR_HISTORIES each get their own TopupHistoryEventDecoder.
		// The instances are built identically, so only the command id and payload passed to
		// decodeEvent distinguish them.
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.Z_TOPUP_HISTORIES.toString(),
				ClientCommands.ServerToClient.Z_TOPUP_HISTORIES.getShortValue(),
				new TopupHistoryEventDecoder(gameClientSerializer));
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.Z_TOPUP_HISTORY.toString(),
				ClientCommands.ServerToClient.Z_TOPUP_HISTORY.getShortValue(),
				new TopupHistoryEventDecoder(gameClientSerializer));
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.LR_HISTORIES.toString(),
				ClientCommands.ServerToClient.LR_HISTORIES.getShortValue(),
				new TopupHistoryEventDecoder(gameClientSerializer));
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.ROOM_JOIN.toString(),
				ClientCommands.ServerToClient.ROOM_JOIN.getShortValue(),
				new RoomJoinEventDecoder(gameClientSerializer));
		// Both leaderboard commands share LeaderBoardEventDecoder, again with one identically
		// built instance per command.
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.LEADERBOARD_GAMES.toString(),
				ClientCommands.ServerToClient.LEADERBOARD_GAMES.getShortValue(),
				new LeaderBoardEventDecoder(gameClientSerializer));
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.LEADERBOARD_GOLD.toString(),
				ClientCommands.ServerToClient.LEADERBOARD_GOLD.getShortValue(),
				new LeaderBoardEventDecoder(gameClientSerializer));
				
		// From NEW_OWNER on, most commands use CommonGameEventDecoder, which yields one event per
		// payload from decodeCommonGameEvent(cmdId, contents). Because the cmdId passed at decode
		// time decides the event, another command can be added with one more call of this form, as
		// long as decodeCommonGameEvent handles that id.
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.NEW_OWNER.toString(),
				ClientCommands.ServerToClient.NEW_OWNER.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));				

		// Ready, unready and continue each get their own instance; the instances hold only the
		// shared serializer.
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.USER_READY.toString(),
				ClientCommands.ServerToClient.USER_READY.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));	
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.USER_UNREADY.toString(),
				ClientCommands.ServerToClient.USER_UNREADY.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));	
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.USER_CONTINUE.toString(),
				ClientCommands.ServerToClient.USER_CONTINUE.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));	
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.NEW_PLAYER_WHEN_WAITING.toString(),
				ClientCommands.ServerToClient.NEW_PLAYER_WHEN_WAITING.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));	
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.PLAYER_EXIT.toString(),
				ClientCommands.ServerToClient.PLAYER_EXIT.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));	
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.START_COUNTDOWN.toString(),
				ClientCommands.ServerToClient.START_COUNTDOWN.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.CANCEL_START.toString(),
				ClientCommands.ServerToClient.CANCEL_START.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));
		
		// Every command from PUBLIC_MESSAGE through MESSAGE_SEND, PROFILE_CHANGE_PASSWORD
		// included, is decoded by the common decoder into a single event.
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.PUBLIC_MESSAGE.toString(),
				ClientCommands.ServerToClient.PUBLIC_MESSAGE.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.MESSAGES.toString(),
				ClientCommands.ServerToClient.MESSAGES.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.MESSAGE_DELETE.toString(),
				ClientCommands.ServerToClient.MESSAGE_DELETE.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.MESSAGE_NEW.toString(),
				ClientCommands.ServerToClient.MESSAGE_NEW.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.MESSAGE_SEEN.toString(),
				ClientCommands.ServerToClient.MESSAGE_SEEN.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.PROFILE_CHANGE_PASSWORD.toString(),
				ClientCommands.ServerToClient.PROFILE_CHANGE_PASSWORD.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.MESSAGE_SEND.toString(),
				ClientCommands.ServerToClient.MESSAGE_SEND.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));
		// Z_IAP_GOOGLE, chat messages, daily gift and the two ROOM_LEAVE replies also use the
		// common decoder, each producing a one-event list.
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.Z_IAP_GOOGLE.toString(),
				ClientCommands.ServerToClient.Z_IAP_GOOGLE.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.PUSH_CHAT_MESSAGES.toString(),
				ClientCommands.ServerToClient.PUSH_CHAT_MESSAGES.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.PUSH_DAILY_GIFT.toString(),
				ClientCommands.ServerToClient.PUSH_DAILY_GIFT.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.ROOM_LEAVE_OK.toString(),
				ClientCommands.ServerToClient.ROOM_LEAVE_OK.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));		
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.ROOM_LEAVE_CANCEL.toString(),
				ClientCommands.ServerToClient.ROOM_LEAVE_CANCEL.getShortValue(),
				new CommonGameEventDecoder(gameClientSerializer));		
		// LR_CANCEL_CARD breaks the common-decoder run and reuses UserCashOutEventDecoder,
		// matching CO_CARD above.
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.LR_CANCEL_CARD.toString(),
				ClientCommands.ServerToClient.LR_CANCEL_CARD.getShortValue(),
				new UserCashOutEventDecoder(gameClientSerializer));		
		// Like the topup entry, this fetches the DataStore from the configuration again rather
		// than using the dataStore local.
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.PUSH_FREECOIN_INFO.toString(),
				ClientCommands.ServerToClient.PUSH_FREECOIN_INFO.getShortValue(),
				new FreeCoinConfigEventDecoder(configuration.get(DataStore.class), 
						gameClientSerializer));		
		
		// GameConfigEventDecoder stores the decoded config in the data store and returns an empty
		// list, so GAME_CONFIG only updates stored data and produces no events of its own.
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.GAME_CONFIG.toString(),
				ClientCommands.ServerToClient.GAME_CONFIG.getShortValue(),
				new GameConfigEventDecoder(configuration.get(DataStore.class), 
						gameClientSerializer));		
	}
}
