/*
 * Converts between the client's objects and the protobuf bytes exchanged with the game server,
 * using protostuff's ProtobufIOUtil. Each decoder creates an empty message, merges the bytes into
 * it with its schema, and copies the fields into a client object or event. Private helpers turn
 * repeated protobuf entries into client lists. Each encoder fills a request message and writes it
 * through a fresh 256-byte LinkedBuffer. In-table events for each game go to a per-game decoder,
 * and common pushes are routed by command code in decodeCommonGameEvent, which also stores chat
 * messages and the daily gift in the shared DataStore.
 */
package game.client.api.serializer;

import game.client.ClientCommands;
import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.commander.selecttable.CashOutCardData;
import game.client.api.commander.selecttable.ChangePassData;
import game.client.api.commander.selecttable.CreateTableData;
import game.client.api.commander.selecttable.FreeCoinData;
import game.client.api.commander.selecttable.IAPData;
import game.client.api.commander.selecttable.JoinTableData;
import game.client.api.commander.selecttable.TopupCardData;
import game.client.api.config.BacayConfig;
import game.client.api.config.GameConfig;
import game.client.api.config.LiengConfig;
import game.client.api.config.MauBinhConfig;
import game.client.api.config.OEConfig;
import game.client.api.config.PhomConfig;
import game.client.api.config.SamConfig;
import game.client.api.config.TLMNConfig;
import game.client.api.config.TaixiuConfig;
import game.client.api.data.DataStore;
import game.client.api.data.chat.ChatMessage;
import game.client.api.data.chat.ChatMessages;
import game.client.api.data.selecttable.GameTable;
import game.client.api.data.selecttable.GameTables;
import game.client.api.data.topup.CashOutHistory;
import game.client.api.data.topup.FreeCoinUserDetails;
import game.client.api.data.topup.GameBoardUsers;
import game.client.api.data.topup.GoldBoardUser;
import game.client.api.data.topup.TopupCard;
import game.client.api.data.topup.TopupCardValue;
import game.client.api.data.topup.TopupCashOut;
import game.client.api.data.topup.TopupCoin;
import game.client.api.data.topup.TopupCoinGold;
import game.client.api.data.topup.TopupCoinGoldValue;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupFreeCoin;
import game.client.api.data.topup.TopupGift;
import game.client.api.data.topup.TopupHistory;
import game.client.api.data.topup.TopupIAP;
import game.client.api.data.topup.TopupIAPValue;
import game.client.api.data.topup.TopupSMS;
import game.client.api.data.topup.TopupSMSCoin;
import game.client.api.data.topup.TopupSMSCoinValue;
import game.client.api.data.topup.TopupSMSPlus;
import game.client.api.data.topup.TopupSMSPlusCoin;
import game.client.api.data.topup.TopupSMSPlusValue;
import game.client.api.data.topup.TopupSMSValue;
import game.client.api.data.topup.TopupSmsPlusTelco;
import game.client.api.data.topup.UserMessage;
import game.client.api.data.userstat.UserStat;
import game.client.api.dto.Announcement;
import game.client.api.dto.DailyGift;
import game.client.api.dto.Receipt;
import game.client.api.event.Event;
import game.client.api.serializer.bacay.BacayGameEventProtobufDecoder;
import game.client.api.serializer.lieng.LiengGameEventProtobufDecoder;
import game.client.api.serializer.mb.MBGameEventProtobufDecoder;
import game.client.api.serializer.oe.OEGameEventProtobufDecoder;
import game.client.api.serializer.phom.PhomGameEventProtobufDecoder;
import game.client.api.serializer.sam.SamGameEventProtobufDecoder;
import game.client.api.serializer.tlmn.TLMNGameEventProtobufDecoder;
import game.client.api.serializer.tx.TaiXiuGameEventProtobufDecoder;
import game.client.api.user.CardGameUser;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.login.LoginRequest;
import game.client.core.event.common.CashOutHistoryEvent;
import game.client.core.event.common.ChangePassServerEvent;
import game.client.core.event.common.CommonServerEvent;
import game.client.core.event.common.DailyGiftEvent;
import game.client.core.event.common.GameCancelStartEvent;
import game.client.core.event.common.GameLeaderBoardEvent;
import game.client.core.event.common.GameStartEvent;
import game.client.core.event.common.GameUserCancelReadyEvent;
import game.client.core.event.common.GameUserContinueEvent;
import game.client.core.event.common.GameUserEnterEvent;
import game.client.core.event.common.GameUserExitEvent;
import game.client.core.event.common.GameUserReadyEvent;
import game.client.core.event.common.GoldLeaderBoardEvent;
import game.client.core.event.common.GoogleBillingEvent;
import game.client.core.event.common.NewPublicMessageEvent;
import game.client.core.event.common.NewRoomOwnerEvent;
import game.client.core.event.common.NewUserMessageEvent;
import game.client.core.event.common.RoomJoinedEvent;
import game.client.core.event.common.TableRef;
import game.client.core.event.common.UserMessageDeleteEvent;
import game.client.core.event.common.UserMessageEvent;
import game.client.core.event.common.UserMessageSeenEvent;
import game.client.core.event.common.UserMessageSentEvent;
import game.client.core.event.login.AuthResponseEvent;
import game.client.core.event.selectgame.popup.AnnouncementEvent;
import game.client.core.event.selectgame.popup.CashOutEvent;
import game.client.core.event.selectgame.popup.GameErrorEvent;
import game.client.core.event.selectgame.popup.MoneyEvent;
import game.client.core.event.selectgame.popup.TopupHistoryEvent;
import game.client.core.event.selectgame.popup.UserStatsEvent;
import game.client.core.event.selecttable.TableJoinEvent;
import game.client.message.M_CardCharging;
import game.client.message.M_ChangePass;
import game.client.message.M_CreateTableRequest;
import game.client.message.M_GetCard;
import game.client.message.M_IAP_Google;
import game.client.message.M_IAP_GoogleResponse;
import game.client.message.M_JoinTable;
import game.client.message.M_LoginRequest;
import game.client.message.PBRoom;
import game.client.message.PBRoomList;
import game.client.message.PB_Announcement;
import game.client.message.PB_Auth_Response;
import game.client.message.PB_ConfigGame;
import game.client.message.PB_Error;
import game.client.message.PB_Push_Announcements;
import game.client.message.PB_Push_UserGameStats;
import game.client.message.PB_Push_UserGameStatsList;
import game.client.message.PB_RoomJoin;
import game.client.message.protobuf.common.PBPublicMessage;
import game.client.message.protobuf.common.PBReceipt;
import game.client.message.protobuf.common.PBReceiptList;
import game.client.message.protobuf.freecoin.PB_FreeCoinInfo;
import game.client.message.protobuf.freecoin.PB_FreeCoin_Config;
import game.client.message.protobuf.freecoin.PB_FreeCoin_Request;
import game.client.message.protobuf.freecoin.PB_FreeCoin_UserDetails;
import game.client.message.protobuf.ingame.common.PBNewPlayer;
import game.client.message.protobuf.ingame.common.PBPlayerExit;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBUserReady;
import game.client.message.protobuf.ingame.common.PBUserUnReady;
import game.client.message.protobuf.ingame.common.PB_NewRoomOwner;
import game.client.message.protobuf.leaderboard.PB_LeaderBoardGame;
import game.client.message.protobuf.leaderboard.PB_LeaderBoardGameItem;
import game.client.message.protobuf.leaderboard.PB_LeaderBoardGames;
import game.client.message.protobuf.leaderboard.PB_LeaderBoardGoldCoin;
import game.client.message.protobuf.leaderboard.PB_LeaderBoardGoldCoinItem;
import game.client.message.protobuf.lucky.PB_LR_CardItem;
import game.client.message.protobuf.lucky.PB_LR_Config;
import game.client.message.protobuf.lucky.PB_LR_Histories;
import game.client.message.protobuf.lucky.PB_LR_History;
import game.client.message.protobuf.message.PB_Message;
import game.client.message.protobuf.message.PB_Messages;
import game.client.message.protobuf.push.PB_BuyCoin;
import game.client.message.protobuf.push.PB_BuyCoinFromGold;
import game.client.message.protobuf.push.PB_BuyCoinFromSMS;
import game.client.message.protobuf.push.PB_BuyCoinFromSMSValue;
import game.client.message.protobuf.push.PB_ChatMessage;
import game.client.message.protobuf.push.PB_ChatMessages;
import game.client.message.protobuf.push.PB_DailyGift;
import game.client.message.protobuf.push.PB_Push_TopupConfig;
import game.client.message.protobuf.push.PB_Push_TopupConfigCard;
import game.client.message.protobuf.push.PB_Push_TopupConfigCardValue;
import game.client.message.protobuf.push.PB_Push_TopupConfigIAPApple;
import game.client.message.protobuf.push.PB_Push_TopupConfigIAPAppleItem;
import game.client.message.protobuf.push.PB_Push_TopupConfigIAPGoogle;
import game.client.message.protobuf.push.PB_Push_TopupConfigIAPGoogleItem;
import game.client.message.protobuf.push.PB_Push_TopupConfigSMS;
import game.client.message.protobuf.push.PB_Push_TopupConfigSMSValue;
import game.client.message.protobuf.push.PB_SMSPlus;
import game.client.message.protobuf.push.PB_SMSPlusTelco;
import game.client.message.protobuf.push.PB_SMSPlusValue;
import game.client.message.protobuf.web.PB_Topup;
import game.client.message.protobuf.web.PB_TopupHistory;
import game.client.util.NullableGetter;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufIOUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Default binary code generator for data sent to server and decoder for data
 * received from server.
 */
public class GameClientSerializerDefault implements GameClientSerializer {
	/**
	 * The per-game decoders are created once per serializer and reused by every matching decode
	 * call, so any state they keep is shared across calls on this instance. Phom is the exception:
	 * decodePhomEvent builds a new decoder on each call.
	 */
	SamGameEventProtobufDecoder samGameEventProtobufDecoder = new SamGameEventProtobufDecoder();

	TLMNGameEventProtobufDecoder tlmnGameEventProtobufDecoder = new TLMNGameEventProtobufDecoder();

	TaiXiuGameEventProtobufDecoder taiXiuGameEventProtobufDecoder = new TaiXiuGameEventProtobufDecoder();

	LiengGameEventProtobufDecoder liengGameEventProtobufDecoder = new LiengGameEventProtobufDecoder();

	BacayGameEventProtobufDecoder bacayGameEventProtobufDecoder = new BacayGameEventProtobufDecoder();

	OEGameEventProtobufDecoder oeGameEventProtobufDecoder = new OEGameEventProtobufDecoder();

	MBGameEventProtobufDecoder mbGameEventProtobufDecoder = new MBGameEventProtobufDecoder();

	/**
	 * Splits the room list into coin tables and gold tables. Each list is converted only when the
	 * protobuf list is non-null, and the matching setter on GameTables is skipped otherwise.
	 * Example: three coin rooms and no gold field gives a coinTables list of size 3, and
	 * goldTables keeps whatever GameTables starts with.
	 */
	@Override
	public GameTables decodeGameRooms(byte[] bytes) {
		PBRoomList roomList = new PBRoomList();

		// mergeFrom fills a fresh message, so fields missing from the wire keep the message's
		// default values, which is why later code checks for null or goes through NullableGetter.
		ProtobufIOUtil.mergeFrom(bytes, roomList, PBRoomList.getSchema());
		GameTables result = new GameTables();

		List<PBRoom> coinRooms = roomList.getCoinRoomsList();

		if (coinRooms != null) {
			// Presizes the list to the room count because the loop below adds exactly one table
			// per room.
			List<GameTable> coinTables = new ArrayList<GameTable>(coinRooms.size());

			for (PBRoom room : coinRooms) {
				coinTables.add(decodeGameRoom(room));
			}

			result.setCoinTables(coinTables);
		}

		List<PBRoom> goldRooms = roomList.getGoldRoomsList();

		if (goldRooms != null) {
			List<GameTable> goldTables = new ArrayList<GameTable>(goldRooms.size());

			for (PBRoom room : goldRooms) {
				goldTables.add(decodeGameRoom(room));
			}

			result.setGoldTables(goldTables);
		}

		return result;
	}

	/**
	 * Reads the same PB_RoomJoin message as decodeTableJoinEvent but keeps the raw integer game
	 * type and room type in a TableRef, without converting them to enums.
	 */
	@Override
	public RoomJoinedEvent decodeRoomJoinEvent(byte[] bytes) {
		PB_RoomJoin pbRoomJoin = new PB_RoomJoin();

		ProtobufIOUtil.mergeFrom(bytes, pbRoomJoin, pbRoomJoin.cachedSchema());

		TableRef tableRef = new TableRef();

		tableRef.setRoomId(pbRoomJoin.getRoomId());
		tableRef.setGameType(pbRoomJoin.getGameType());
		tableRef.setRoomNumber(pbRoomJoin.getRoomNumber());
		tableRef.setRoomType(pbRoomJoin.getRoomType());

		return new RoomJoinedEvent(tableRef);
	}

	/**
	 * Maps one PBRoom to a GameTable. The game rule type is copied as is, and the boxed flags and
	 * counts go through NullableGetter before they are stored. decodeGameRooms calls this for each
	 * entry in both the coin and gold lists.
	 */
	private GameTable decodeGameRoom(PBRoom room) {
		GameTable table = new GameTable();

		table.setGameRuleType(room.getGameRuleType());
		table.setLocked(NullableGetter.getBoolean(room.getLocked()));
		table.setPlaying(NullableGetter.getBoolean(room.getPlaying()));
		table.setRoomId(NullableGetter.getInt(room.getRoomId()));
		table.setSize(NullableGetter.getInt(room.getSize()));
		table.setStakes(NullableGetter.getInt(room.getStakes()));
		table.setUserCount(NullableGetter.getInt(room.getUserCount()));

		return table;
	}

	/**
	 * Returns null when bytes is null, so callers must handle a missing result. Otherwise it
	 * builds a TopupFreeCoin from the config section, and attaches the per-user details only when
	 * that section is present in the message.
	 */
	@Override
	public TopupFreeCoin decodeFreeCoinConfigEvent(byte[] bytes) {
		TopupFreeCoin freeCoin = null;

		if (bytes != null) {
			PB_FreeCoinInfo info = new PB_FreeCoinInfo();

			ProtobufIOUtil.mergeFrom(bytes, info, info.cachedSchema());

			// The config section is read without a null check and its getters are called below, so
			// the message is expected to carry it. The user-details section is optional and is
			// checked further down.
			PB_FreeCoin_Config pbFreeCoin = info.getFreeCoinConfig();
			PB_FreeCoin_UserDetails pbFreeCoinUserDetails = info.getFreeCoinUserDetails();

			freeCoin = new TopupFreeCoin();

			freeCoin.setFbLikeCoinAmount(pbFreeCoin.getFbLikeCoinAmount());
			freeCoin.setFbLikeGoldAmount(pbFreeCoin.getFbLikeGoldAmount());
			freeCoin.setFbShareCaption(pbFreeCoin.getFbShareCaption());
			freeCoin.setFbShareCoinAmount(pbFreeCoin.getFbShareCoinAmount());
			freeCoin.setFbShareDesciption(pbFreeCoin.getFbShareDesciption());
			freeCoin.setFbShareGoldAmount(pbFreeCoin.getFbShareGoldAmount());
			freeCoin.setFbShareLink(pbFreeCoin.getFbShareLink());
			freeCoin.setRateAppCoinAmount(pbFreeCoin.getRateAppCoinAmount());
			freeCoin.setRateAppGoldAmount(pbFreeCoin.getRateAppGoldAmount());
			freeCoin.setDisableGiftCode(pbFreeCoin.getDisableGiftCode());
			freeCoin.setDisableRateApp(pbFreeCoin.getDisableRateApp());

			if (pbFreeCoinUserDetails != null) {
				FreeCoinUserDetails details = new FreeCoinUserDetails();

				details.setLikedFb(pbFreeCoinUserDetails.getLikedFb());
				details.setSharedFb(pbFreeCoinUserDetails.getSharedFb());
				// The protobuf field is named ratedApp but is stored through setRateApp on the
				// details object.
				details.setRateApp(pbFreeCoinUserDetails.getRatedApp());

				freeCoin.setFreeCoinUserDetails(details);
			}
		}

		return freeCoin;
	}

	/**
	 * Sends only the token taken from FreeCoinData. The message's other fields stay unset, so they
	 * are absent from the encoded bytes.
	 */
	@Override
	public byte[] encodeFreeCoinData(FreeCoinData freeCoinData) {
		PB_FreeCoin_Request freeCoinRequest = new PB_FreeCoin_Request();

		freeCoinRequest.setFbToken(freeCoinData.getFbToken());

		// The 256-byte LinkedBuffer is only a starting size: protostuff chains more segments when
		// a message is larger, and a new buffer is made on each call, so no buffer is shared
		// between encodes.
		return ProtobufIOUtil.toByteArray(freeCoinRequest, freeCoinRequest.cachedSchema(), LinkedBuffer.allocate(256));
	}

	/**
	 * Copies the login response into an AuthResponseEvent. The coin, gold and Facebook id balances
	 * and the three level or percent values are boxed and go through NullableGetter. The session
	 * id, names, avatar, mobile and the two disabled flags are copied directly.
	 */
	@Override
	public AuthResponseEvent decodeAuthResponse(byte[] bytes) {
		PB_Auth_Response pbAuthResponse = new PB_Auth_Response();

		ProtobufIOUtil.mergeFrom(bytes, pbAuthResponse, PB_Auth_Response.getSchema());

		AuthResponseEvent authResponseEvent = new AuthResponseEvent();

		authResponseEvent.setGiftCodeDisabled(pbAuthResponse.getGiftCodeDisabled());
		authResponseEvent.setTransferXuDisabled(pbAuthResponse.getTransferXuDisabled());
		authResponseEvent.setSessionId(pbAuthResponse.getSessionId());
		authResponseEvent.setUserId(pbAuthResponse.getUserId());
		authResponseEvent.setAvatar(pbAuthResponse.getAvatar());
		authResponseEvent.setUsername(pbAuthResponse.getUsername());
		authResponseEvent.setFullname(pbAuthResponse.getFullname());
		authResponseEvent.setCoin(NullableGetter.getLong(pbAuthResponse.getCoin()));
		authResponseEvent.setGold(NullableGetter.getLong(pbAuthResponse.getGold()));
		authResponseEvent.setFbId(NullableGetter.getLong(pbAuthResponse.getFbId()));
		authResponseEvent.setMobile(pbAuthResponse.getMobile());
		authResponseEvent.setExpLevel(NullableGetter.getInt(pbAuthResponse.getExpLevel()));
		authResponseEvent.setVipLevel(NullableGetter.getInt(pbAuthResponse.getVipLevel()));
		authResponseEvent.setVipPercent(NullableGetter.getInt(pbAuthResponse.getVipPercent()));

		return authResponseEvent;
	}

	/**
	 * getLoginType() is dereferenced without a check, so a LoginRequest must always carry a login
	 * type. The device type is optional and is left unset in the message when it is null. The
	 * enums are sent by their integer values.
	 */
	@Override
	public byte[] encodeLoginRequest(LoginRequest loginRequest) {
		M_LoginRequest m_LoginRequest = new M_LoginRequest();

		m_LoginRequest.setLoginType(loginRequest.getLoginType().getIntValue());
		m_LoginRequest.setDeviceAccount(loginRequest.getDeviceAccount());
		m_LoginRequest.setFbToken(loginRequest.getFbToken());
		m_LoginRequest.setImei(loginRequest.getImei());
		m_LoginRequest.setModel(loginRequest.getModel());
		m_LoginRequest.setUsername(loginRequest.getUsername());
		m_LoginRequest.setMobile(loginRequest.getMobile());
		m_LoginRequest.setPassword(loginRequest.getPassword());
		m_LoginRequest.setFbId(NullableGetter.getLong(loginRequest.getFbId()));

		// App version and Facebook id can be absent on the request, so they pass through
		// NullableGetter before they are set on the message.
		m_LoginRequest.setAppVersion(NullableGetter.getInt(loginRequest.getAppVersion()));
		m_LoginRequest.setAppId(loginRequest.getAppId());

		if (loginRequest.getDeviceType() != null) {
			m_LoginRequest.setDeviceType(loginRequest.getDeviceType().getIntValue());
		}

		return ProtobufIOUtil.toByteArray(m_LoginRequest, m_LoginRequest.cachedSchema(), LinkedBuffer.allocate(256));
	}

	/**
	 * Currency type and game type are dereferenced to their integer values, so both must be
	 * non-null. Password, size and stakes are copied directly.
	 */
	@Override
	public byte[] encodeCreateTableData(CreateTableData createTableData) {
		M_CreateTableRequest createTableRequest = new M_CreateTableRequest();

		createTableRequest.setCurrencyType(createTableData.getCurrencyType().getIntValue());
		createTableRequest.setGameType(createTableData.getGameType().getIntValue());
		createTableRequest.setPassword(createTableData.getPassword());
		createTableRequest.setSize(createTableData.getSize());
		createTableRequest.setStakes(createTableData.getStakes());

		return ProtobufIOUtil.toByteArray(createTableRequest, createTableRequest.cachedSchema(), LinkedBuffer.allocate(256));
	}

	/**
	 * Builds the card-charging request from the card code, serial and type the user entered. No
	 * checks are made here, so any validation has to happen before this call.
	 */
	@Override
	public byte[] encodeCardData(TopupCardData topupCardData) {
		M_CardCharging pbCardCharging = new M_CardCharging();

		pbCardCharging.setCardCode(topupCardData.getCardCode());
		pbCardCharging.setCardSerial(topupCardData.getCardSerial());
		pbCardCharging.setCardType(topupCardData.getCardType());

		return ProtobufIOUtil.toByteArray(pbCardCharging, pbCardCharging.cachedSchema(), LinkedBuffer.allocate(256));
	}

	/**
	 * The room id, password and room type are copied directly, so a public table is joined with
	 * whatever password value the caller provides.
	 */
	@Override
	public byte[] encodeJoinTableData(JoinTableData joinTableData) {
		M_JoinTable joinTableRequest = new M_JoinTable();

		joinTableRequest.setRoomId(joinTableData.getRoomId());
		joinTableRequest.setPassword(joinTableData.getPassword());
		joinTableRequest.setRoomType(joinTableData.getRoomType());

		return ProtobufIOUtil.toByteArray(joinTableRequest, joinTableRequest.cachedSchema(), LinkedBuffer.allocate(256));
	}

	/**
	 * Turns the integer codes into enums: the game type through GameType.fromIntValue, and the
	 * currency through the RoomType for the room type code. For example, a room type code maps to
	 * a RoomType, and that RoomType's getCurrencyType() becomes the event's currency. Unknown
	 * codes depend on what those fromIntValue methods return.
	 */
	@Override
	public TableJoinEvent decodeTableJoinEvent(byte[] bytes) {
		PB_RoomJoin pbRoomJoin = new PB_RoomJoin();

		ProtobufIOUtil.mergeFrom(bytes, pbRoomJoin, PB_RoomJoin.getSchema());

		TableJoinEvent tableJoinEvent = new TableJoinEvent();

		tableJoinEvent.setGameType(GameType.fromIntValue(pbRoomJoin.getGameType()));
		tableJoinEvent.setRoomId(pbRoomJoin.getRoomId());
		tableJoinEvent.setRoomNumber(pbRoomJoin.getRoomNumber());
		tableJoinEvent.setCurrencyType(RoomType.fromIntValue(pbRoomJoin.getRoomType()).getCurrencyType());

		return tableJoinEvent;
	}

	/**
	 * Announcements are converted to a list that is never null, and the marquee value is passed
	 * through unchanged from the message.
	 */
	@Override
	public AnnouncementEvent decodeAnnouncemenetEvent(byte[] bytes) {
		PB_Push_Announcements pb = new PB_Push_Announcements();

		ProtobufIOUtil.mergeFrom(bytes, pb, PB_Push_Announcements.getSchema());

		AnnouncementEvent event = new AnnouncementEvent();

		event.setAnnouncements(fromPBAnnouncement(pb.getAnnouncementsList()));
		event.setMarquees(pb.getMarquees());

		return event;
	}

	/**
	 * Always returns a new mutable list: null or empty input gives an empty list, and each entry
	 * contributes its content, title and url.
	 */
	private List<Announcement> fromPBAnnouncement(List<PB_Announcement> pbAnnouncements) {
		List<Announcement> result = new ArrayList<Announcement>();

		if (pbAnnouncements != null && pbAnnouncements.size() > 0) {
			for (PB_Announcement towerRank : pbAnnouncements) {
				Announcement rank = new Announcement();

				rank.setContent(towerRank.getContent());
				rank.setTitle(towerRank.getTitle());
				rank.setUrl(towerRank.getUrl());

				result.add(rank);
			}
		}

		return result;
	}

	/**
	 * Returns null when bytes is null. Otherwise it always returns an event holding a list, which
	 * may be empty.
	 */
	@Override
	public UserStatsEvent decodeUserStatsEvent(byte[] bytes) {
		UserStatsEvent statsEvent = null;

		if (bytes != null) {
			PB_Push_UserGameStatsList pb = new PB_Push_UserGameStatsList();

			ProtobufIOUtil.mergeFrom(bytes, pb, pb.cachedSchema());

			List<UserStat> userStats = fromUserGameStatsList(pb.getStatsList());

			statsEvent = new UserStatsEvent();

			statsEvent.setUserStats(userStats);
		}

		return statsEvent;
	}

	/**
	 * Builds one UserStat for each protobuf entry. The values are read as game, level, lose, win,
	 * but the constructor takes win before lose, so the argument order below must match UserStat
	 * and not the read order.
	 */
	private List<UserStat> fromUserGameStatsList(List<PB_Push_UserGameStats> pbUserGameStats) {
		List<UserStat> result = new ArrayList<UserStat>();

		if (pbUserGameStats != null && pbUserGameStats.size() > 0) {
			for (PB_Push_UserGameStats stats : pbUserGameStats) {
				int game = stats.getGame();
				int level = stats.getLevel();
				int lose = stats.getLose();
				int win = stats.getWin();

				UserStat userStat = new UserStat(game, level, win, lose);

				result.add(userStat);
			}
		}

		return result;
	}

	/**
	 * Maps each SMS top-up option to its gold amount and short code. Null or empty input gives an
	 * empty list.
	 */
	private List<TopupSMSValue> fromSmsValueList(List<PB_Push_TopupConfigSMSValue> pbTopupValues) {
		List<TopupSMSValue> result = new ArrayList<TopupSMSValue>();

		if (pbTopupValues != null && pbTopupValues.size() > 0) {
			for (PB_Push_TopupConfigSMSValue topupValue : pbTopupValues) {
				TopupSMSValue value = new TopupSMSValue();

				Integer amount = topupValue.getGold();
				String shortCode = topupValue.getShortCode();

				value.setGold(amount);
				value.setShortCode(shortCode);

				result.add(value);
			}
		}

		return result;
	}

	/**
	 * Converts the Google in-app item list. The protobuf gold amount is stored as the coin amount
	 * on TopupIAPValue, and the item cost is unboxed into an int.
	 */
	private List<TopupIAPValue> fromIAPValueList(List<PB_Push_TopupConfigIAPGoogleItem> pbTopupValues) {
		List<TopupIAPValue> result = new ArrayList<TopupIAPValue>();

		if (pbTopupValues != null && pbTopupValues.size() > 0) {
			for (PB_Push_TopupConfigIAPGoogleItem topupValue : pbTopupValues) {
				TopupIAPValue value = new TopupIAPValue();

				String item = topupValue.getItem();
				// Unboxing into int means a missing item cost would throw a NullPointerException
				// here, so each item is expected to carry a cost.
				int itemCost = topupValue.getItemCost();
				Integer coinAmount = topupValue.getGoldAmount();

				value.setItem(item);
				value.setItemCost(itemCost);
				value.setCoinAmount(coinAmount);

				result.add(value);
			}
		}

		return result;
	}

	/**
	 * Each card option pairs a card face value with the gold it buys. Null or empty input gives an
	 * empty list.
	 */
	private List<TopupCardValue> fromCardValueList(List<PB_Push_TopupConfigCardValue> pbTopupValues) {
		List<TopupCardValue> result = new ArrayList<TopupCardValue>();

		if (pbTopupValues != null && pbTopupValues.size() > 0) {
			for (PB_Push_TopupConfigCardValue topupValue : pbTopupValues) {
				TopupCardValue value = new TopupCardValue();

				value.setGoldAmount(topupValue.getGoldAmount());
				value.setCardAmount(topupValue.getCardAmount());

				result.add(value);
			}
		}

		return result;
	}

	/**
	 * Builds a GameConfig with one sub-config per game. The common, TLMN, Phom, Sam, Bacay, Lieng,
	 * Taixiu and OE sections are read without null checks, so the server message is expected to
	 * contain them. Only the Mau Binh section is checked. Optional enable flags are copied only
	 * when present, so the config objects keep their own defaults when a flag is missing.
	 */
	@Override
	public GameConfig decodeGameConfig(byte[] bytes) {
		GameConfig gameConfig = new GameConfig();

		PB_ConfigGame pbConfigGame = new PB_ConfigGame();

		ProtobufIOUtil.mergeFrom(bytes, pbConfigGame, pbConfigGame.cachedSchema());

		gameConfig.setStartGameCountdownSeconds(pbConfigGame.getCommonConfig().getStartGameCountdownSeconds());

		TLMNConfig tlmnConfig = new TLMNConfig();

		// The protobuf turn time is stored as the TLMN give-up time, and the finish-to-restart
		// time as the restart time.
		tlmnConfig.setGiveUpSeconds(pbConfigGame.getTlConfig().getTurnSeconds());
		tlmnConfig.setRestartSeconds(pbConfigGame.getTlConfig().getFinishToRestartSeconds());

		// Copying only when non-null avoids unboxing a missing Boolean into a primitive setter.
		// The same guard protects each enableContinue and enableReady below.
		if (pbConfigGame.getTlConfig().getEnableContinue() != null) {
			tlmnConfig.setEnableContinue(pbConfigGame.getTlConfig().getEnableContinue());
		}

		if (pbConfigGame.getTlConfig().getEnableReady() != null) {
			tlmnConfig.setEnableReady(pbConfigGame.getTlConfig().getEnableReady());
		}

		gameConfig.setTlmnConfig(tlmnConfig);

		PhomConfig phomConfig = new PhomConfig();

		phomConfig.setPickOrTakeTurnSeconds(pbConfigGame.getPhomConfig().getPickOrTakeTurnSeconds());
		phomConfig.setRestartSeconds(pbConfigGame.getPhomConfig().getRestartSeconds());
		phomConfig.setRevealPhomTurnSeconds(pbConfigGame.getPhomConfig().getRevealPhomTurnSeconds());
		phomConfig.setSendCardSeconds(pbConfigGame.getPhomConfig().getSendCardSeconds());
		phomConfig.setThrowTurnSeconds(pbConfigGame.getPhomConfig().getThrowTurnSeconds());

		if (pbConfigGame.getPhomConfig().getEnableContinue() != null) {
			phomConfig.setEnableContinue(pbConfigGame.getPhomConfig().getEnableContinue());
		}

		if (pbConfigGame.getPhomConfig().getEnableReady() != null) {
			phomConfig.setEnableReady(pbConfigGame.getPhomConfig().getEnableReady());
		}

		gameConfig.setPhomConfig(phomConfig);

		SamConfig samConfig = new SamConfig();

		samConfig.setAnnounceSamSeconds(pbConfigGame.getSamConfig().getAnnounceSamSeconds());
		// As with TLMN, the Sam turn seconds become the give-up seconds on SamConfig.
		samConfig.setGiveUpSeconds(pbConfigGame.getSamConfig().getTurnSeconds());
		samConfig.setRestartSeconds(pbConfigGame.getSamConfig().getRestartSeconds());

		if (pbConfigGame.getSamConfig().getEnableContinue() != null) {
			samConfig.setEnableContinue(pbConfigGame.getSamConfig().getEnableContinue());
		}

		if (pbConfigGame.getSamConfig().getEnableReady() != null) {
			samConfig.setEnableReady(pbConfigGame.getSamConfig().getEnableReady());
		}

		gameConfig.setSamConfig(samConfig);

		BacayConfig bacayConfig = new BacayConfig();

		bacayConfig.setBetToDealSeconds(pbConfigGame.getBacayConfig().getBetToDealSeconds());
		bacayConfig.setDealToFinishSeconds(pbConfigGame.getBacayConfig().getDealToFinishSeconds());
		bacayConfig.setFinishToRestartSeconds(pbConfigGame.getBacayConfig().getFinishToRestartSeconds());
		bacayConfig.setSelectChuongSeconds(pbConfigGame.getBacayConfig().getSelectChuongSeconds());

		// Bacay carries only a continue flag here. Lieng below is the same, and Taixiu has no
		// flags at all.
		if (pbConfigGame.getBacayConfig().getEnableContinue() != null) {
			bacayConfig.setEnableContinue(pbConfigGame.getBacayConfig().getEnableContinue());
		}

		gameConfig.setBacayConfig(bacayConfig);

		LiengConfig liengConfig = new LiengConfig();

		liengConfig.setFinishToRestartSeconds(pbConfigGame.getLiengConfig().getFinishToRestartSeconds());
		liengConfig.setTurnTimeSeconds(pbConfigGame.getLiengConfig().getTurnSeconds());

		if (pbConfigGame.getLiengConfig().getEnableContinue() != null) {
			liengConfig.setEnableContinue(pbConfigGame.getLiengConfig().getEnableContinue());
		}

		gameConfig.setLiengConfig(liengConfig);

		TaixiuConfig txConfig = new TaixiuConfig();

		txConfig.setStartToFinishSeconds(pbConfigGame.getTxConfig().getStartToFinishSeconds());
		txConfig.setFinishToRestartSeconds(pbConfigGame.getTxConfig().getFinishToRestartSeconds());

		gameConfig.setTxConfig(txConfig);

		OEConfig oeConfig = new OEConfig();

		// The OE settings come from the message's xd section.
		oeConfig.setBetSeconds(pbConfigGame.getXdConfig().getBetSeconds());
		oeConfig.setFinishToRestartSeconds(pbConfigGame.getXdConfig().getFinishToRestartSeconds());
		oeConfig.setMasterTimeSeconds(pbConfigGame.getXdConfig().getMasterTimeSeconds());
		oeConfig.setStartToBetSeconds(pbConfigGame.getXdConfig().getStartToBetSeconds());

		if (pbConfigGame.getXdConfig().getEnableContinue() != null) {
			oeConfig.setEnableContinue(pbConfigGame.getXdConfig().getEnableContinue());
		}

		gameConfig.setOeConfig(oeConfig);

		MauBinhConfig mbConfig = new MauBinhConfig();

		// The Mau Binh section is optional. When it is absent, setMauBinhConfig is never called
		// and GameConfig keeps its own default for that field.
		if (pbConfigGame.getMbConfig() != null) {
			mbConfig.setPlaySeconds(pbConfigGame.getMbConfig().getPlaySeconds());
			mbConfig.setFinishToRestartSeconds(pbConfigGame.getMbConfig().getFinishToRestartSeconds());

			if (pbConfigGame.getMbConfig().getEnableReady() != null) {
				mbConfig.setEnableReady(pbConfigGame.getMbConfig().getEnableReady());
			}

			gameConfig.setMauBinhConfig(mbConfig);
		}

		return gameConfig;
	}

	/**
	 * Returns null for null bytes. Otherwise it assembles a TopupData with one object per payment
	 * channel found in the message. Card, SMS and in-app purchase channels are set to null when
	 * their section is missing. SMS-plus and buy-coin are simply not set when missing, so
	 * TopupData keeps its previous default for them. Chat and gift data are not touched here.
	 */
	@Override
	public TopupData decodeTopupEvent(byte[] bytes) {
		TopupData topupData = null;

		if (bytes != null) {
			PB_Push_TopupConfig configEvent = new PB_Push_TopupConfig();

			ProtobufIOUtil.mergeFrom(bytes, configEvent, configEvent.cachedSchema());

			PB_Push_TopupConfigCard card = configEvent.getCard();
			PB_Push_TopupConfigSMS sms = configEvent.getSms();
			PB_Push_TopupConfigIAPGoogle iapGoogle = configEvent.getIapGoogle();
			PB_Push_TopupConfigIAPApple iapApple = configEvent.getIapApple();
			PB_BuyCoin buyCoin = configEvent.getBuyCoin();
			PB_SMSPlus smsPlus = configEvent.getSmsPlus();

			topupData = new TopupData();

			// Each value list starts empty, so a TopupCard, TopupSMS or TopupIAP that is built
			// always holds a non-null list, even when its section is missing.
			List<TopupCardValue> cardValueList = new ArrayList<TopupCardValue>();

			if (card != null) {
				cardValueList = fromCardValueList(card.getValuesList());
			}

			List<TopupSMSValue> smsValueList = new ArrayList<TopupSMSValue>();

			if (sms != null) {
				smsValueList = fromSmsValueList(sms.getValuesList());
			}

			List<TopupIAPValue> iapValueList = new ArrayList<TopupIAPValue>();

			if (iapGoogle != null) {
				iapValueList = fromIAPValueList(iapGoogle.getItemsList());
			}

			// When both the Google and Apple sections are present, the Apple item list replaces
			// the Google one, because it is assigned second.
			if (iapApple != null) {
				iapValueList = fromIAPAppleValueList(iapApple.getItemsList());
			}

			TopupCoinGold topupCoinGold = new TopupCoinGold();
			TopupSMSCoin topupSMSCoin = new TopupSMSCoin();
			TopupSMSPlusCoin topupSMSPlusCoin = new TopupSMSPlusCoin();

			// The buy-coin section has three parts. The SMS command code is copied only when the
			// SMS part exists, and fromSMSCoin itself returns an empty list for a null part. The
			// gold-price list is always converted. The SMS-plus part fills its short code and
			// telcos only when present.
			if (buyCoin != null) {
				if (buyCoin.getFromSMS() != null) {
					topupSMSCoin.setCommandCode(buyCoin.getFromSMS().getCommand());
				}

				topupSMSCoin.setValues(fromSMSCoin(buyCoin.getFromSMS()));
				topupCoinGold.setValues(fromCoinGold(buyCoin.getFromGoldsList()));

				if (buyCoin.getFromSMSPlus() != null) {
					List<TopupSmsPlusTelco> topupSmsPlusTelco = fromSMSPlusTelco(buyCoin.getFromSMSPlus().getTelcosList());

					topupSMSPlusCoin.setShortCode(buyCoin.getFromSMSPlus().getShortcode());
					topupSMSPlusCoin.setTopupSmsPlusTelco(topupSmsPlusTelco);
				}
			}

			// This is the separate top-level SMS-plus channel, which is independent of the
			// SMS-plus option inside buy-coin. Its telco list stays empty when the section is
			// missing.
			List<TopupSmsPlusTelco> topupSmsPlusTelco = new ArrayList<TopupSmsPlusTelco>();
			TopupSMSPlus topupSMSPlus = new TopupSMSPlus();

			if (smsPlus != null) {
				topupSMSPlus.setShortCode(smsPlus.getShortcode());
				topupSmsPlusTelco = fromSMSPlusTelco(smsPlus.getTelcosList());
			}

			TopupCard topupCard = new TopupCard();
			TopupSMS topupSMS = new TopupSMS();
			TopupIAP topupIAP = new TopupIAP();
			TopupCoin topupCoin = new TopupCoin();

			topupSMSPlus.setTopupSmsPlusTelco(topupSmsPlusTelco);
			topupCoin.setTopupCoinGold(topupCoinGold);
			topupCoin.setTopupSMSCoin(topupSMSCoin);
			topupCoin.setTopupSMSPlusCoin(topupSMSPlusCoin);

			topupCard.setValues(cardValueList);
			topupSMS.setValues(smsValueList);
			topupIAP.setValues(iapValueList);

			// The command code is copied only here, because sms is known to be non-null in this
			// branch.
			if (sms != null) {
				topupSMS.setCommandCode(sms.getCommand());
				topupData.setSms(topupSMS);
			} else {
				topupData.setSms(null);
			}

			if (card != null) {
				topupData.setCard(topupCard);
			} else {
				topupData.setCard(null);
			}

			// The in-app channel is exposed if either store section arrived. Its values come from
			// whichever list was assigned last in the code above.
			if (iapGoogle != null || iapApple != null) {
				topupData.setIap(topupIAP);
			} else {
				topupData.setIap(null);
			}

			if (smsPlus != null) {
				topupData.setSmsPlus(topupSMSPlus);
			}

			if (buyCoin != null) {
				topupData.setTopupCoin(topupCoin);
			}
		}

		return topupData;
	}

	/**
	 * Builds one TopupSmsPlusTelco for each telco group. Each SMS value has its command, SMS price
	 * and in-game amount, and the in-game amount is stored as setXu. The group's telco names are
	 * passed through as the protobuf list. Null input gives an empty list.
	 */
	private List<TopupSmsPlusTelco> fromSMSPlusTelco(List<PB_SMSPlusTelco> pbSMSPlusTelco) {
		ArrayList<TopupSmsPlusTelco> topupSMSPlusTelcos = new ArrayList<TopupSmsPlusTelco>();

		if (pbSMSPlusTelco != null) {
			for (PB_SMSPlusTelco plusTelco : pbSMSPlusTelco) {
				TopupSmsPlusTelco topupSmsPlusTelco = new TopupSmsPlusTelco();
				ArrayList<TopupSMSPlusValue> values = new ArrayList<TopupSMSPlusValue>();

				for (PB_SMSPlusValue value : plusTelco.getValuesList()) {
					TopupSMSPlusValue topupSmsPlusValue = new TopupSMSPlusValue();

					topupSmsPlusValue.setCommand(value.getCommand());
					topupSmsPlusValue.setValue(value.getSmsValue());
					topupSmsPlusValue.setXu(value.getGameValue());

					values.add(topupSmsPlusValue);
				}

				topupSmsPlusTelco.setTelcos(plusTelco.getTelcosList());
				topupSmsPlusTelco.setValues(values);

				topupSMSPlusTelcos.add(topupSmsPlusTelco);
			}
		}

		return topupSMSPlusTelcos;
	}

	/**
	 * Accepts a null SMS part and returns an empty list in that case. This is why decodeTopupEvent
	 * can call it without checking getFromSMS().
	 */
	private List<TopupSMSCoinValue> fromSMSCoin(PB_BuyCoinFromSMS smsCoin) {
		List<TopupSMSCoinValue> values = new ArrayList<TopupSMSCoinValue>();

		if (smsCoin != null) {
			for (PB_BuyCoinFromSMSValue value : smsCoin.getValuesList()) {
				TopupSMSCoinValue topupSMSCoinValue = new TopupSMSCoinValue();

				topupSMSCoinValue.setCoin(value.getCoin());
				topupSMSCoinValue.setShortCode(value.getShortCode());

				values.add(topupSMSCoinValue);
			}
		}

		return values;
	}

	/**
	 * Each entry is a coin amount that can be bought for a given gold cost. Null input gives an
	 * empty list.
	 */
	private List<TopupCoinGoldValue> fromCoinGold(List<PB_BuyCoinFromGold> pbTopupValues) {
		List<TopupCoinGoldValue> result = new ArrayList<TopupCoinGoldValue>();

		if (pbTopupValues != null) {
			for (PB_BuyCoinFromGold pbTopupValuesItem : pbTopupValues) {
				TopupCoinGoldValue value = new TopupCoinGoldValue();

				value.setCoin(pbTopupValuesItem.getCoin());
				value.setGoldCost(pbTopupValuesItem.getGoldCost());

				result.add(value);
			}
		}

		return result;
	}

	/**
	 * Same mapping as fromIAPValueList, but for Apple items. The gold amount again becomes the
	 * coin amount, and a missing item cost would fail on unboxing into int.
	 */
	private List<TopupIAPValue> fromIAPAppleValueList(List<PB_Push_TopupConfigIAPAppleItem> pbTopupValues) {
		List<TopupIAPValue> result = new ArrayList<TopupIAPValue>();

		if (pbTopupValues != null && pbTopupValues.size() > 0) {
			for (PB_Push_TopupConfigIAPAppleItem topupValue : pbTopupValues) {
				TopupIAPValue value = new TopupIAPValue();

				String item = topupValue.getItem();
				int itemCost = topupValue.getItemCost();
				Integer coinAmount = topupValue.getGoldAmount();

				value.setItem(item);
				value.setItemCost(itemCost);
				value.setCoinAmount(coinAmount);

				result.add(value);
			}
		}

		return result;
	}

	/**
	 * Always returns an event. When bytes is null, the cash-out history is never set, so callers
	 * should check the event's cash-out value instead of relying on a null event.
	 */
	@Override
	public CashOutEvent decodeCashOutEvent(byte[] bytes) {
		CashOutEvent event = new CashOutEvent();

		PB_LR_History pbHistory = new PB_LR_History();

		if (bytes != null) {
			ProtobufIOUtil.mergeFrom(bytes, pbHistory, pbHistory.cachedSchema());

			event.setCashOut(fromPB(pbHistory));
		}

		return event;
	}

	/**
	 * Copies one cash-out history record field by field. The mapping matches the loop in
	 * fromPBCashOut, so any new field has to be added in both places.
	 */
	private CashOutHistory fromPB(PB_LR_History item) {
		CashOutHistory history = new CashOutHistory();

		history.setCode(item.getCode());
		history.setName(item.getName());
		history.setCardCode(item.getCardCode());
		history.setCardSerial(item.getCardSerial());
		history.setCardType(item.getCardType());
		history.setCardValue(item.getCardValue());
		history.setTimestamp(item.getTimestamp());
		history.setStatus(item.getStatus());

		return history;
	}

	/**
	 * Always returns a TopupCashOut. Its values are set only when bytes is non-null, and in that
	 * case the list is empty if the message has no card list.
	 */
	@Override
	public TopupCashOut decodeCashOutConfigEvent(byte[] bytes) {
		TopupCashOut topupCashOut = new TopupCashOut();
		PB_LR_Config pbConfigEvent = new PB_LR_Config();

		if (bytes != null) {
			ProtobufIOUtil.mergeFrom(bytes, pbConfigEvent, pbConfigEvent.cachedSchema());

			List<PB_LR_CardItem> pbTopupValues = pbConfigEvent.getCardsList();
			List<TopupCardValue> result = new ArrayList<TopupCardValue>();

			// The ternary only replaces the empty default when the card list exists.
			// getCashoutFromCardValueList would also handle null on its own.
			result = pbTopupValues != null ? getCashoutFromCardValueList(pbTopupValues) : result;

			topupCashOut.setValues(result);
		}

		return topupCashOut;
	}

	/**
	 * Sorting uses CashOutHistory's natural ordering, so the order of the records depends on that
	 * class's compareTo and not on the server's order.
	 */
	@Override
	public CashOutHistoryEvent decodeCashoutHistoriesEvent(byte[] bytes) {
		CashOutHistoryEvent event = new CashOutHistoryEvent();

		PB_LR_Histories pbHistories = new PB_LR_Histories();

		if (bytes != null) {
			ProtobufIOUtil.mergeFrom(bytes, pbHistories, pbHistories.cachedSchema());

			List<CashOutHistory> cashOutList = fromPBCashOut(pbHistories.getHistoriesList());

			Collections.sort(cashOutList);

			event.setCashOuts(cashOutList);
		}

		return event;
	}

	/**
	 * Null or empty input returns Collections.emptyList(), which cannot be modified. Any caller
	 * that needs to add entries must copy it first. Non-empty input gives a new ArrayList with one
	 * history per record.
	 */
	private List<CashOutHistory> fromPBCashOut(List<PB_LR_History> pbHistories) {
		List<CashOutHistory> result = null;

		if (pbHistories == null || pbHistories.size() == 0) {
			result = Collections.emptyList();
		} else {
			result = new ArrayList<CashOutHistory>();

			for (PB_LR_History item : pbHistories) {
				CashOutHistory history = new CashOutHistory();

				history.setCode(item.getCode());
				history.setName(item.getName());
				history.setCardCode(item.getCardCode());
				history.setCardSerial(item.getCardSerial());
				history.setCardType(item.getCardType());
				history.setCardValue(item.getCardValue());
				history.setTimestamp(item.getTimestamp());
				history.setStatus(item.getStatus());

				result.add(history);
			}
		}

		return result;
	}

	/**
	 * Converts cash-out card options into the same TopupCardValue type used for top-up cards. Here
	 * the gold cost becomes the gold amount and the card value becomes the card amount. Example: a
	 * card worth 50 for a gold cost of 60 becomes goldAmount 60 and cardAmount 50.
	 */
	private List<TopupCardValue> getCashoutFromCardValueList(List<PB_LR_CardItem> pbTopupValues) {
		List<TopupCardValue> result = new ArrayList<TopupCardValue>();

		if (pbTopupValues != null && pbTopupValues.size() > 0) {
			for (PB_LR_CardItem pbTopupValuesItem : pbTopupValues) {
				TopupCardValue topupValue = new TopupCardValue();

				topupValue.setGoldAmount(pbTopupValuesItem.getGoldCost());
				topupValue.setCardAmount(pbTopupValuesItem.getCardValue());

				result.add(topupValue);
			}
		}

		return result;
	}

	/**
	 * Returns null for null bytes. Otherwise it copies the server's error message and code into a
	 * GameErrorEvent.
	 */
	@Override
	public GameErrorEvent decodeErrorEvent(byte[] bytes) {
		GameErrorEvent result = null;

		PB_Error error = new PB_Error();

		if (bytes != null) {
			ProtobufIOUtil.mergeFrom(bytes, error, error.cachedSchema());

			result = new GameErrorEvent();

			result.setMessage(error.getErrorMessage());
			result.setErrorCode(error.getErrorCode());
		}

		return result;
	}

	/**
	 * The receipt list is iterated without a null check, so the decoded message must carry it.
	 * Each Receipt gets an empty string as its last argument. The constructor takes coinAmount
	 * before goldAmount, which is the opposite of the order the values are read in.
	 */
	private List<Receipt> fromReceiptList(List<PBReceipt> receiptList) {
		List<Receipt> result = new ArrayList<Receipt>();

		for (PBReceipt item : receiptList) {
			int userId = item.getUserId();
			Long gold;
			Long goldAmount = item.getGoldAmount();
			Long coin;
			Long coinAmount = item.getCoinAmount();
			int sequence = item.getSequence();

			gold = item.getGold();
			coin = item.getCoin();

			Receipt r = new Receipt(userId, gold, coin, coinAmount, goldAmount, sequence, "");

			result.add(r);
		}

		return result;
	}

	/**
	 * Turns a list of balance receipts into a MoneyEvent. Unlike most decoders here, it does not
	 * check bytes for null.
	 */
	@Override
	public MoneyEvent decodeMoneyEvent(byte[] bytes) {
		PBReceiptList pb = new PBReceiptList();

		ProtobufIOUtil.mergeFrom(bytes, pb, pb.cachedSchema());

		List<Receipt> receiptList = fromReceiptList(pb.getReceiptsList());

		MoneyEvent event = new MoneyEvent();

		event.setReceipts(receiptList);

		return event;
	}

	/**
	 * Builds the request to cash out to a card of the given type and value.
	 */
	@Override
	public byte[] encodeCashOutCardData(CashOutCardData cashOutCardData) {
		M_GetCard pbLuckyRoadGetCard = new M_GetCard();

		pbLuckyRoadGetCard.setCardType(cashOutCardData.getCardType());
		pbLuckyRoadGetCard.setCardValue(cashOutCardData.getCardValue());

		return ProtobufIOUtil.toByteArray(pbLuckyRoadGetCard, pbLuckyRoadGetCard.cachedSchema(), LinkedBuffer.allocate(256));
	}

	/**
	 * The old and new passwords are copied into the request as given. No checks are made here.
	 */
	@Override
	public byte[] encodeChangePassData(ChangePassData changePassData) {
		M_ChangePass changePassRequest = new M_ChangePass();

		changePassRequest.setOldPass(changePassData.getOldPass());
		changePassRequest.setNewPass(changePassData.getNewPass());

		return ProtobufIOUtil.toByteArray(changePassRequest, changePassRequest.cachedSchema(), LinkedBuffer.allocate(256));
	}

	/**
	 * Converts the full top-up history, then sorts it with TopupHistory's natural ordering. When
	 * bytes is null, the event is returned without any list set.
	 */
	@Override
	public TopupHistoryEvent decodeTopupHistoriesEvent(byte[] bytes) {
		TopupHistoryEvent event = new TopupHistoryEvent();

		if (bytes != null) {
			PB_TopupHistory pbHistory = new PB_TopupHistory();

			ProtobufIOUtil.mergeFrom(bytes, pbHistory, pbHistory.cachedSchema());

			List<TopupHistory> topupList = fromPBTopup(pbHistory.getTopupHistoriesList());

			Collections.sort(topupList);

			event.setTopups(topupList);
		}

		return event;
	}

	/**
	 * Handles a single top-up record by wrapping it in a one-element list. This lets it reuse
	 * fromPBTopup and set the same list-shaped field as the full-history decoder. The sort has no
	 * effect on one item.
	 */
	@Override
	public TopupHistoryEvent decodeTopupHistoryEvent(byte[] bytes) {
		TopupHistoryEvent event = new TopupHistoryEvent();

		if (bytes != null) {
			PB_Topup pbHistory = new PB_Topup();

			ProtobufIOUtil.mergeFrom(bytes, pbHistory, pbHistory.cachedSchema());

			List<TopupHistory> topupList = fromPBTopup(Arrays.asList(pbHistory));

			Collections.sort(topupList);

			event.setTopups(topupList);
		}

		return event;
	}

	/**
	 * Null or empty input returns an immutable empty list. Otherwise each record's type, date,
	 * amount and balance are copied, and the description is always set to an empty string.
	 */
	private List<TopupHistory> fromPBTopup(List<PB_Topup> pbTopups) {
		List<TopupHistory> result = null;

		if (pbTopups == null || pbTopups.size() == 0) {
			result = Collections.emptyList();
		} else {
			result = new ArrayList<TopupHistory>();

			for (PB_Topup plusTelco : pbTopups) {
				TopupHistory history = new TopupHistory();

				history.setType(plusTelco.getType());
				history.setDate(plusTelco.getDate());
				history.setAmount(plusTelco.getAmount());
				history.setBalance(plusTelco.getBalance());
				history.setDesc("");

				result.add(history);
			}
		}

		return result;
	}

	/**
	 * Reads a big-endian int from the first four bytes.
	 */
	public static int byteArrayToInt(byte bytes[]) {
		// Masking each byte with 0xff stops sign extension before shifting. Example: bytes {0x00,
		// 0x00, 0x01, 0x02} give 256 + 2 = 258, and {0xFF, 0xFF, 0xFF, 0xFE} give -2. The array
		// must have at least four bytes, or indexing throws, and any extra bytes are ignored.
		return ((((int) bytes[3] & 0xff)) | (((int) bytes[2] & 0xff) << 8) | (((int) bytes[1] & 0xff) << 16) | (((int) bytes[0] & 0xff) << 24));
	}

	/**
	 * The per-game message list is stored as the protobuf list itself, not copied. The input list
	 * is iterated without a null check, and the only caller checks it for null and emptiness
	 * first.
	 */
	private List<ChatMessage> fromChatMessageList(List<PB_ChatMessage> pbChatMessageList) {
		List<ChatMessage> result = new ArrayList<ChatMessage>();

		for (PB_ChatMessage pbChatMessage : pbChatMessageList) {
			ChatMessage chatMessage = new ChatMessage();

			chatMessage.setGame(pbChatMessage.getGame());
			chatMessage.setMessagesList(pbChatMessage.getMessagesList());

			result.add(chatMessage);
		}

		return result;
	}

	/**
	 * Dispatches common server pushes by comparing cmd against each ServerToClient code in turn,
	 * and returns null for any code not listed. Some branches decode a protobuf message, some read
	 * raw bytes, and some read no payload. The chat and daily-gift branches also update the
	 * TopupData in the shared DataStore.
	 */
	@Override
	public Event decodeCommonGameEvent(short cmd, byte[] bytes) {
		Event event = null;

		if (ClientCommands.ServerToClient.NEW_OWNER.getShortValue() == cmd) {
			PB_NewRoomOwner owner = new PB_NewRoomOwner();

			ProtobufIOUtil.mergeFrom(bytes, owner, owner.cachedSchema());

			// The new owner is identified by seat position, not by user id.
			int newOwnerOrder = owner.getOwnerPosition();

			event = new NewRoomOwnerEvent(newOwnerOrder);
		} else if (ClientCommands.ServerToClient.PUSH_CHAT_MESSAGES.getShortValue() == cmd) {
			PB_ChatMessages pbChatMessages = new PB_ChatMessages();

			ProtobufIOUtil.mergeFrom(bytes, pbChatMessages, pbChatMessages.cachedSchema());

			List<PB_ChatMessage> pbChatMessageList = pbChatMessages.getChatMessagesList();

			// The shared TopupData is updated only when chat messages are present, but a
			// CommonServerEvent is returned in every case. An empty push therefore leaves the
			// previously stored chat messages in place.
			if (pbChatMessageList != null && pbChatMessageList.size() > 0) {
				List<ChatMessage> chatMessageList = fromChatMessageList(pbChatMessageList);

				ChatMessages chatMessages = new ChatMessages();

				chatMessages.setChatMessagesList(chatMessageList);

				// This read-modify-write keeps the other TopupData fields stored there and
				// replaces only the chat messages. It creates a new TopupData when none is stored
				// yet.
				TopupData topupData = GameUtils.getConfiguration().get(DataStore.class).getData(TopupData.class);

				if (topupData == null) {
					topupData = new TopupData();
				}

				topupData.setChatMessages(chatMessages);

				GameUtils.getConfiguration().get(DataStore.class).putData(TopupData.class, topupData);
			}

			event = new CommonServerEvent("chat messages");

		} else if (ClientCommands.ServerToClient.PUBLIC_MESSAGE.getShortValue() == cmd) {
			PBPublicMessage pbPublicMessage = new PBPublicMessage();

			ProtobufIOUtil.mergeFrom(bytes, pbPublicMessage, pbPublicMessage.cachedSchema());

			int position = pbPublicMessage.getPosition();
			String message = pbPublicMessage.getMessage();

			event = new NewPublicMessageEvent(position, message);

		} else if (ClientCommands.ServerToClient.PUSH_DAILY_GIFT.getShortValue() == cmd) {
			PB_DailyGift dailyGift = new PB_DailyGift();

			ProtobufIOUtil.mergeFrom(bytes, dailyGift, dailyGift.cachedSchema());

			DailyGift d = fromPBDailyGift(dailyGift);

			DailyGiftEvent dailyGiftEvent = new DailyGiftEvent();

			dailyGiftEvent.setDailyGift(d);

			// The gift is both returned in the event and stored in the shared TopupData as a fresh
			// TopupGift. Any earlier gift stored there is replaced.
			TopupData topupData = GameUtils.getConfiguration().get(DataStore.class).getData(TopupData.class);

			if (topupData == null) {
				topupData = new TopupData();
			}

			TopupGift topupGift = new TopupGift();

			topupGift.setDailyGift(d);

			topupData.setTopupGift(topupGift);

			GameUtils.getConfiguration().get(DataStore.class).putData(TopupData.class, topupData);

			event = dailyGiftEvent;

		} else if (ClientCommands.ServerToClient.ROOM_LEAVE_OK.getShortValue() == cmd) {

			// A successful leave request is reported through GameErrorEvent so that it shows as a
			// message. The fixed Vietnamese text says the leave is registered and the player must
			// wait for the round to finish. No error code is set.
			GameErrorEvent error = new GameErrorEvent();
			error.setMessage("Đăng kí thoát bàn thành công.\nVui lòng đợi hết ván chơi.");

			event = error;

		} else if (ClientCommands.ServerToClient.ROOM_LEAVE_CANCEL.getShortValue() == cmd) {

			// Cancelling the leave request is also reported as a message-only GameErrorEvent, with
			// a fixed confirmation text and no error code.
			GameErrorEvent error = new GameErrorEvent();
			error.setMessage("Huỷ thoát bàn thành công.");

			event = error;

		} else if (ClientCommands.ServerToClient.Z_IAP_GOOGLE.getShortValue() == cmd) {
			// Copies the token and product id from the server's Google billing response into a
			// GoogleBillingEvent.
			M_IAP_GoogleResponse response = new M_IAP_GoogleResponse();

			ProtobufIOUtil.mergeFrom(bytes, response, response.cachedSchema());

			GoogleBillingEvent billingEvent = new GoogleBillingEvent();

			billingEvent.setToken(response.getToken());
			billingEvent.setProductid(response.getProductId());

			event = billingEvent;
		} else if (ClientCommands.ServerToClient.MESSAGES.getShortValue() == cmd) {
			PB_Messages pb = new PB_Messages();

			ProtobufIOUtil.mergeFrom(bytes, pb, pb.cachedSchema());

			List<UserMessage> messageList = new ArrayList<UserMessage>();

			for (PB_Message pbm : pb.getMessagesList()) {
				UserMessage msg = new UserMessage();

				msg.setId(pbm.getId());
				msg.setContent(pbm.getContent());
				msg.setCreateDate(pbm.getCreateDate());
				msg.setSeen(pbm.getSeen());

				String senderAvatar = pbm.getSenderAvatar();

				// When the sender has a positive Facebook id, the avatar is replaced by a Facebook
				// profile-picture URL at 128 by 128 pixels. Otherwise the avatar from the server
				// is kept.
				if (pbm.getSenderFbId() != null && pbm.getSenderFbId() > 0) {
					senderAvatar = "https://graph.facebook.com/" + pbm.getSenderFbId()
							+ "/picture?type=square&width=128&height=128";
				}

				msg.setSenderAvatar(senderAvatar);

				msg.setSenderFbId(pbm.getSenderFbId());
				msg.setSenderFullname(pbm.getSenderFullname());
				msg.setSenderName(pbm.getSenderName());
				msg.setSystem(pbm.getSystem());
				msg.setTitle(pbm.getTitle());

				messageList.add(msg);
			}

			event = new UserMessageEvent(messageList);

		} else if (ClientCommands.ServerToClient.MESSAGE_SEND.getShortValue() == cmd) {
			// The payload is raw text, not protobuf, and new String(bytes) decodes it with the
			// platform's default charset.
			String content = new String(bytes);

			event = new UserMessageSentEvent(content);
		} else if (ClientCommands.ServerToClient.MESSAGE_SEEN.getShortValue() == cmd) {
			// The payload is a four-byte big-endian message id, read with byteArrayToInt.
			// MESSAGE_DELETE below uses the same format.
			int id = byteArrayToInt(bytes);

			event = new UserMessageSeenEvent(id);
		} else if (ClientCommands.ServerToClient.MESSAGE_DELETE.getShortValue() == cmd) {
			int id = byteArrayToInt(bytes);

			event = new UserMessageDeleteEvent(id);
		} else if (ClientCommands.ServerToClient.PROFILE_CHANGE_PASSWORD.getShortValue() == cmd) {
			// The password change response carries no payload that is read here. The event only
			// signals that the server acknowledged the change.
			event = new ChangePassServerEvent();
		}

		else if (ClientCommands.ServerToClient.MESSAGE_NEW.getShortValue() == cmd) {
			// Decodes the same way as the MESSAGES branch, including the avatar replacement, but
			// returns a NewUserMessageEvent so newly arrived messages can be told apart from a
			// full listing. A change to either copy of the mapping has to be made in both.
			PB_Messages pb = new PB_Messages();

			ProtobufIOUtil.mergeFrom(bytes, pb, pb.cachedSchema());

			List<UserMessage> messageList = new ArrayList<UserMessage>();

			for (PB_Message pbm : pb.getMessagesList()) {
				UserMessage msg = new UserMessage();

				msg.setId(pbm.getId());
				msg.setContent(pbm.getContent());
				msg.setCreateDate(pbm.getCreateDate());
				msg.setSeen(pbm.getSeen());

				String senderAvatar = pbm.getSenderAvatar();

				if (pbm.getSenderFbId() != null && pbm.getSenderFbId() > 0) {
					senderAvatar = "https://graph.facebook.com/" + pbm.getSenderFbId()
							+ "/picture?type=square&width=128&height=128";
				}

				msg.setSenderAvatar(senderAvatar);

				msg.setSenderFbId(pbm.getSenderFbId());
				msg.setSenderFullname(pbm.getSenderFullname());
				msg.setSenderName(pbm.getSenderName());
				msg.setSystem(pbm.getSystem());
				msg.setTitle(pbm.getTitle());

				messageList.add(msg);
			}

			event = new NewUserMessageEvent(messageList);

		} else if (ClientCommands.ServerToClient.USER_READY.getShortValue() == cmd) {
			PBUserReady userReady = new PBUserReady();

			ProtobufIOUtil.mergeFrom(bytes, userReady, userReady.cachedSchema());

			CardGameUser user = new CardGameUser();

			// Position is boxed and may be missing, in which case the CardGameUser keeps its
			// default position. The unready branch below handles it the same way.
			if (userReady.getPosition() != null) {
				user.setPosition(userReady.getPosition());
			}

			event = new GameUserReadyEvent(user);
		} else if (ClientCommands.ServerToClient.START_COUNTDOWN.getShortValue() == cmd) {
			// The countdown start and cancel pushes carry no payload that is read here. Only the
			// event type matters.
			event = new GameStartEvent();
		} else if (ClientCommands.ServerToClient.CANCEL_START.getShortValue() == cmd) {
			event = new GameCancelStartEvent();
		} else if (ClientCommands.ServerToClient.USER_CONTINUE.getShortValue() == cmd) {
			// The continuing player is named by raw text in the default charset, not by seat
			// position.
			String playerName = new String(bytes);

			CardGameUser user = new CardGameUser();

			user.setPlayerName(playerName);

			event = new GameUserContinueEvent(user);
		} else if (ClientCommands.ServerToClient.USER_UNREADY.getShortValue() == cmd) {
			PBUserUnReady userUnready = new PBUserUnReady();

			ProtobufIOUtil.mergeFrom(bytes, userUnready, userUnready.cachedSchema());

			CardGameUser user = new CardGameUser();

			if (userUnready.getPosition() != null) {
				user.setPosition(userUnready.getPosition());
			}

			event = new GameUserCancelReadyEvent(user);
		} else if (ClientCommands.ServerToClient.PLAYER_EXIT.getShortValue() == cmd) {
			PBPlayerExit exit = new PBPlayerExit();

			ProtobufIOUtil.mergeFrom(bytes, exit, exit.cachedSchema());

			// parseGameUserExit returns null only for a null message, so with the fresh message
			// here the user is always non-null.
			CardGameUser user = parseGameUserExit(exit);

			event = new GameUserExitEvent(user);
		} else if (ClientCommands.ServerToClient.NEW_PLAYER_WHEN_WAITING.getShortValue() == cmd) {
			PBNewPlayer newPlayer = new PBNewPlayer();

			ProtobufIOUtil.mergeFrom(bytes, newPlayer, newPlayer.cachedSchema());

			// A player who joins while the table is waiting is decoded with full profile data
			// through parseGameUser.
			CardGameUser user = parseGameUser(newPlayer);

			event = new GameUserEnterEvent(user);
		}

		return event;
	}

	/**
	 * Copies the day number, message, reward list and show flag into a DailyGift. The reward list
	 * is passed through as the protobuf list.
	 */
	private DailyGift fromPBDailyGift(PB_DailyGift pbGift) {
		DailyGift gift = new DailyGift();

		gift.setDayNumber(pbGift.getDayNumber());
		gift.setMessage(pbGift.getMessage());
		gift.setRewards(pbGift.getRewardsList());
		gift.setShow(pbGift.getShow());

		return gift;
	}

	private CardGameUser parseGameUserExit(PBPlayerExit pbPlayerExit) {
		CardGameUser result = null;

		// A null message gives a null user. Otherwise only the seat position is filled in, and
		// unboxing it into int expects it to be present.
		if (pbPlayerExit != null) {
			int position = pbPlayerExit.getPosition();

			result = new CardGameUser();
			result.setPosition(position);
		}

		return result;
	}

	/**
	 * Merges the gold and coin rankings into one list and sorts it with GoldBoardUser's natural
	 * ordering. Each entry is tagged with its currency by fromLeaderBoardGold. Null bytes give an
	 * event built with the no-argument constructor.
	 */
	@Override
	public GoldLeaderBoardEvent decodeLeaderBoardGoldEvent(byte[] bytes) {
		GoldLeaderBoardEvent event;

		if (bytes != null) {
			PB_LeaderBoardGoldCoin pbLeaderBoardGoldCoin = new PB_LeaderBoardGoldCoin();

			ProtobufIOUtil.mergeFrom(bytes, pbLeaderBoardGoldCoin, pbLeaderBoardGoldCoin.cachedSchema());

			List<PB_LeaderBoardGoldCoinItem> goldsList = pbLeaderBoardGoldCoin.getGoldsList();
			List<PB_LeaderBoardGoldCoinItem> coinsList = pbLeaderBoardGoldCoin.getCoinsList();

			List<GoldBoardUser> gbUsers = fromLeaderBoardGold(goldsList);

			// The list returned by fromLeaderBoardGold is a new ArrayList, so adding the coin
			// entries to it is allowed.
			gbUsers.addAll(fromLeaderBoardGold(coinsList));

			Collections.sort(gbUsers);

			event = new GoldLeaderBoardEvent(gbUsers);
		} else {
			event = new GoldLeaderBoardEvent();
		}

		return event;
	}

	/**
	 * Returns an event built with the no-argument constructor when bytes is null or the games list
	 * is missing. Otherwise it holds one GameBoardUsers for each game.
	 */
	@Override
	public GameLeaderBoardEvent decodeLeaderBoardGameEvent(byte[] bytes) {
		GameLeaderBoardEvent event;

		if (bytes != null) {
			PB_LeaderBoardGames pbLeaderBoardGames = new PB_LeaderBoardGames();

			ProtobufIOUtil.mergeFrom(bytes, pbLeaderBoardGames, pbLeaderBoardGames.cachedSchema());

			List<PB_LeaderBoardGame> gamesList = pbLeaderBoardGames.getGamesList();

			if (gamesList != null) {
				List<GameBoardUsers> gbUsers = fromLeaderBoardGame(gamesList);

				event = new GameLeaderBoardEvent(gbUsers);
			} else {
				event = new GameLeaderBoardEvent();
			}
		} else {
			event = new GameLeaderBoardEvent();
		}

		return event;
	}

	/**
	 * For each game, builds ranked users from its items, sorts them, and labels the group with the
	 * game's name from GameType. A game with no items still adds a group with an empty user list.
	 */
	private List<GameBoardUsers> fromLeaderBoardGame(List<PB_LeaderBoardGame> games) {
		List<GameBoardUsers> result = new ArrayList<GameBoardUsers>();

		if (games != null && games.size() > 0) {
			for (PB_LeaderBoardGame game : games) {
				List<GoldBoardUser> gbUsers = new ArrayList<GoldBoardUser>();

				Integer gameType = game.getGame();

				List<PB_LeaderBoardGameItem> itemsList = game.getItemsList();

				GoldBoardUser gu;

				if (itemsList != null && itemsList.size() > 0) {
					for (PB_LeaderBoardGameItem pbGameItem : itemsList) {
						String avatar;

						// As with messages, a positive Facebook id gives a profile-picture URL for
						// the avatar. Otherwise the stored avatar is used.
						if (pbGameItem.getFbId() != null && pbGameItem.getFbId() > 0) {
							avatar = "https://graph.facebook.com/" + pbGameItem.getFbId()
									+ "/picture?type=square&width=128&height=128";
						} else {
							avatar = pbGameItem.getAvatar();
						}

						int level = pbGameItem.getLevel();
						int lose = pbGameItem.getLose();
						int rank = pbGameItem.getRank();
						String username = pbGameItem.getUsername();
						int win = pbGameItem.getWin();

						// The money argument is null because game rankings carry level, wins and
						// losses instead of a balance. The full name is set only when the server
						// provides one.
						gu = new GoldBoardUser(rank, username, avatar, null, level, win, lose);

						if (pbGameItem.getFullname() != null) {
							gu.setFullName(pbGameItem.getFullname());
						}

						gbUsers.add(gu);
					}
				}

				String gameName = GameType.fromIntValue(gameType).getGameName();

				Collections.sort(gbUsers);

				result.add(new GameBoardUsers(gameName, gbUsers));
			}
		}

		return result;
	}

	/**
	 * Builds a seated player from the joining player's position record. The position record is
	 * read without a null check, so it must be present in the message. The username, seat, id,
	 * full name, money and avatar are always set, and the win and loss counts only when present.
	 */
	private CardGameUser parseGameUser(PBNewPlayer pbNewPlayer) {
		CardGameUser result = null;

		if (pbNewPlayer != null) {
			PBPlayerPosition pbPlayerPosition = pbNewPlayer.getPosition();
			String playerName = pbPlayerPosition.getUsername();
			int position = pbPlayerPosition.getPosition();
			Long gold = pbPlayerPosition.getGold();
			Long money;

			// Money is the gold balance when present, and otherwise the coin balance. Example:
			// gold 500 and coin 2000 give 500, while a missing gold and coin 2000 give 2000.
			if (gold == null) {
				money = pbPlayerPosition.getCoin();
			} else {
				money = gold;
			}

			String avatar;

			// Here any non-null Facebook id selects the profile-picture URL, including zero. The
			// message and leaderboard paths require a positive id.
			if (pbPlayerPosition.getFbId() != null) {
				avatar = "https://graph.facebook.com/" + pbPlayerPosition.getFbId()
						+ "/picture?type=square&width=128&height=128";
			} else {
				avatar = pbPlayerPosition.getAvatar();
			}

			String fullname = pbPlayerPosition.getFullname();

			result = new CardGameUser();
			result.setUserId(pbPlayerPosition.getUserId());
			result.setPlayerName(playerName);
			result.setPosition(position);
			result.setFullName(fullname);
			result.setMoney(money);
			result.setAvatar(avatar);

			if (pbPlayerPosition.getLoseCount() != null) {
				result.setLoseCount(pbPlayerPosition.getLoseCount());
			}

			if (pbPlayerPosition.getWinCount() != null) {
				result.setWinCount(pbPlayerPosition.getWinCount());
			}
		}

		return result;
	}

	/**
	 * Converts ranking items into users tagged with their currency. The gold balance takes
	 * precedence: an item with both balances is listed as GOLD with its gold value, and coin is
	 * used only when gold is absent.
	 */
	private List<GoldBoardUser> fromLeaderBoardGold(List<PB_LeaderBoardGoldCoinItem> items) {
		List<GoldBoardUser> result = new ArrayList<GoldBoardUser>();

		if (items != null && items.size() > 0) {
			for (PB_LeaderBoardGoldCoinItem lb : items) {
				String avatar;

				if (lb.getFbId() != null && lb.getFbId() > 0) {
					avatar = "https://graph.facebook.com/" + lb.getFbId()
							+ "/picture?type=square&width=128&height=128";
				} else {
					avatar = lb.getAvatar();
				}

				Integer rank = lb.getRank();
				String username = lb.getUsername();
				Long gold = lb.getGold();
				Long coin = lb.getCoin();

				GoldBoardUser gu = null;

				if (gold != null) {
					gu = new GoldBoardUser(rank, username, avatar, gold, CurrencyType.GOLD);
				} else {
					if (coin != null) {
						gu = new GoldBoardUser(rank, username, avatar, lb.getCoin(), CurrencyType.COIN);
					}
				}

				// The full name is optional and is set only when the server sends one, so the name
				// given to the constructor stays the username when it is absent.
				if (lb.getFullname() != null) {
					gu.setFullName(lb.getFullname());
				}

				result.add(gu);
			}
		}

		return result;
	}

	/**
	 * Builds a new Phom decoder for each call, while the other games below reuse their field
	 * instances.
	 */
	@Override
	public List<Event> decodePhomEvent(short cmd, byte[] bytes) {
		return new PhomGameEventProtobufDecoder().decodePhomEvent(cmd, bytes);
	}

	/**
	 * These per-game methods pass the command and payload straight to their decoder and return its
	 * list of events unchanged.
	 */
	@Override
	public List<Event> decodeSamEvent(short cmd, byte[] bytes) {
		return samGameEventProtobufDecoder.decodeSamEvent(cmd, bytes);
	}

	@Override
	public List<Event> decodeTLMNEvent(short cmd, byte[] bytes) {
		return tlmnGameEventProtobufDecoder.decodeTLMNEvent(cmd, bytes);
	}

	@Override
	public List<Event> decodeTXEvent(short cmd, byte[] bytes) {
		return taiXiuGameEventProtobufDecoder.decodeTXEvent(cmd, bytes);
	}

	@Override
	public List<Event> decodeLiengEvent(short cmd, byte[] bytes) {
		return liengGameEventProtobufDecoder.decodeLiengEvent(cmd, bytes);
	}

	@Override
	public List<Event> decodeBacayEvent(short cmd, byte[] bytes) {
		return bacayGameEventProtobufDecoder.decodeBacayEvent(cmd, bytes);
	}

	@Override
	public List<Event> decodeOEEvent(short cmd, byte[] bytes) {
		return oeGameEventProtobufDecoder.decodeOEEvent(cmd, bytes);
	}

	@Override
	public List<Event> decodeMBEvent(short cmd, byte[] bytes) {
		return mbGameEventProtobufDecoder.decodeMBEvent(cmd, bytes);
	}

	/**
	 * Builds the Google purchase verification request from the purchase receipt and its signature
	 * as taken from IAPData.
	 */
	@Override
	public byte[] encodeIAPData(IAPData iapData) {
		M_IAP_Google pbIAPGoogle = new M_IAP_Google();

		pbIAPGoogle.setReceipt(iapData.getReceipt());
		pbIAPGoogle.setSign(iapData.getSign());

		return ProtobufIOUtil.toByteArray(pbIAPGoogle, pbIAPGoogle.cachedSchema(), LinkedBuffer.allocate(256));
	}
}
