/*
 * Turns raw server messages for the Phom card game into client events. decodePhomEvent picks a
 * handler by command code, and each handler fills a protostuff message object from the bytes and
 * maps its fields to one or more Event objects in a fixed order. Card strings are decoded through
 * the char card encryptor, seat data goes through parseGameUser, and finish data goes through
 * v2ParseGameUserFinish and v2ParsePhomList. Most action handlers add the action event first, then
 * turn events for whoever acts next, then reveal and game-finished events when the message carries
 * a finish block. The class holds no fields, so each call stands alone.
 */
package game.client.api.serializer.phom;

import game.client.ClientCommands;
import game.client.api.CountDownInfo;
import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.event.Event;
import game.client.api.user.CardGameUser;
import game.client.message.protobuf.ingame.common.PBCountdown;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.common.PB_RoomData;
import game.client.message.protobuf.ingame.phom.PB_Phom;
import game.client.message.protobuf.ingame.phom.PB_PhomPlayer;
import game.client.message.protobuf.ingame.phom.PB_Phom_DealCards;
import game.client.message.protobuf.ingame.phom.PB_Phom_Finish;
import game.client.message.protobuf.ingame.phom.PB_Phom_FinishHand;
import game.client.message.protobuf.ingame.phom.PB_Phom_PickCard;
import game.client.message.protobuf.ingame.phom.PB_Phom_Reveal;
import game.client.message.protobuf.ingame.phom.PB_Phom_RoomState;
import game.client.message.protobuf.ingame.phom.PB_Phom_SendCard;
import game.client.message.protobuf.ingame.phom.PB_Phom_SendCardData;
import game.client.message.protobuf.ingame.phom.PB_Phom_TakeCard;
import game.client.message.protobuf.ingame.phom.PB_Phom_ThrowCard;
import game.client.phom.Phom;
import game.client.phom.SendCardInfo;
import game.client.phom.core.room.PhomRoomState;
import game.client.phom.core.room.PhomTurnState;
import game.client.phom.event.PhomDealCardsEvent;
import game.client.phom.event.PhomGameFinishedEvent;
import game.client.phom.event.PhomRestartGameEvent;
import game.client.phom.event.picktake.PhomPickCardEvent;
import game.client.phom.event.picktake.PhomPickOrTakeCardTurnEvent;
import game.client.phom.event.picktake.PhomTakeCardEvent;
import game.client.phom.event.reveal.PhomRevealPhomEvent;
import game.client.phom.event.reveal.PhomRevealPhomTurnEvent;
import game.client.phom.event.send.PhomSendCardEvent;
import game.client.phom.event.send.PhomSendCardTurnEvent;
import game.client.phom.event.table.HandInfo;
import game.client.phom.event.table.PhomRoomData;
import game.client.phom.event.table.PhomTableStateEvent;
import game.client.phom.event.throwcard.PhomThrowCardEvent;
import game.client.phom.event.throwcard.PhomThrowCardTurnEvent;

import io.protostuff.ProtobufIOUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhomGameEventProtobufDecoder
{
	/**
	 * Compares cmd against each server-to-client Phom command code in turn and returns that
	 * handler's list. A code not listed leaves evts null, so the caller receives null rather than
	 * an empty list. The room-state branch wraps its single event in a fixed-size list from
	 * Arrays.asList, so that result can't be added to, unlike the ArrayList returned by the other
	 * handlers.
	 */
	public List<Event> decodePhomEvent(short cmd, byte[] data)
	{
		List<Event> evts = null;
		if (ClientCommands.ServerToClient.PH_THROW_CARD.getShortValue() == cmd) {
			evts = v2ThrowCard(data);
		} else if (ClientCommands.ServerToClient.PH_PICK_CARD.getShortValue() == cmd) {
			evts = v2PickCard(data);
		} else if (ClientCommands.ServerToClient.PH_TAKE_CARD.getShortValue() == cmd) {
			evts = v2TakeCard(data);
		} else if (ClientCommands.ServerToClient.PH_DEAL_CARDS.getShortValue() == cmd) {
			evts = v2DealCards(data);
		} else if (ClientCommands.ServerToClient.PH_FINISHED.getShortValue() == cmd) {
			evts = v2GameFinished(data);
		} else if (ClientCommands.ServerToClient.PH_RESTART.getShortValue() == cmd) {
			evts = v2RestartGame(data);
		} else if (ClientCommands.ServerToClient.PH_REVEAL_PHOMS.getShortValue() == cmd) {
			evts = v2RevealPhom(data);
		} else if (ClientCommands.ServerToClient.PH_SEND_CARDS.getShortValue() == cmd) {
			evts = v2SendCard(data);
		}else if (ClientCommands.ServerToClient.PH_ROOM_STATE_CMD.getShortValue() == cmd) {
			evts = Arrays.asList((Event) v2RoomState(data));
		}
		return evts;
	}

	/**
	 * A restart message carries only the seat list, which becomes a single PhomRestartGameEvent.
	 */
	private List<Event> v2RestartGame(byte[] data)
	{
		List<Event> evts = new ArrayList<Event>();
		PBRestartGame restartGame = new PBRestartGame();
		// mergeFrom fills the newly created message from the bytes using its schema; every handler
		// here opens with the same pattern.
		ProtobufIOUtil.mergeFrom(data, restartGame, restartGame.cachedSchema());
		List<CardGameUser> gameUsers = parseGameUser(restartGame.getPositionsList());
		PhomRestartGameEvent evt = new PhomRestartGameEvent(gameUsers);
		evts.add(evt);
		return evts;
	}

	/**
	 * Builds one PhomGameFinishedEvent from the per-player finish hands. Phoms in those hands are
	 * not turned into a reveal event here, unlike the finish blocks inside the turn handlers.
	 */
	private List<Event> v2GameFinished(byte[] data)
	{
		List<Event> evts = new ArrayList<Event>();
		PB_Phom_Finish finish = new PB_Phom_Finish();
		ProtobufIOUtil.mergeFrom(data, finish, finish.cachedSchema());
		List<CardGameUser> gameUsers = v2ParseGameUserFinish(finish.getPlayersList());
		PhomGameFinishedEvent evt = new PhomGameFinishedEvent(gameUsers);
		evts.add(evt);

		return evts;
	}
	
	/**
	 * Maps each finish hand to a CardGameUser that holds only the seat, the rank and, when
	 * present, the decoded hand. Null or empty input gives an empty list, never null.
	 */
	private List<CardGameUser> v2ParseGameUserFinish(List<PB_Phom_FinishHand> gameListFinish)
	{
		List<CardGameUser> gameUsers = new ArrayList<CardGameUser>();
		if (gameListFinish != null && gameListFinish.size() > 0) {
			for (PB_Phom_FinishHand finish : gameListFinish) {
				int position = finish.getPosition();
				String cards = finish.getOnHandCards();
				CardGameUser gu = new CardGameUser();
				if (cards != null) {
					// Wrapping the result in a new ArrayList gives the user a mutable list that is
					// separate from the collection the decoder returned.
					gu.setCardsList(new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards)));
				}
				Integer rank = finish.getRank();
				gu.setPosition(position);
				gu.setRank(rank);
				gameUsers.add(gu);
			}
		}
		return gameUsers;
	}

	/**
	 * A deal message yields the local hand when cards are present, then the first player's turn,
	 * then possibly an immediate finish.
	 */
	private List<Event> v2DealCards(byte[] data)
	{
		List<Event> evts = new ArrayList<Event>();
		PB_Phom_DealCards dealCards = new PB_Phom_DealCards();
		ProtobufIOUtil.mergeFrom(data, dealCards, dealCards.cachedSchema());

		String cards = dealCards.getCards();
		if (cards != null) {
			List<Card> cardList = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards));
			// nextPlayer defaults to 0 when no first position is sent. For example, firstPosition
			// 2 gives PhomDealCardsEvent(cards, 2).
			int nextPlayer = 0;
			if (dealCards.getFirstPosition() != null) {
				nextPlayer = dealCards.getFirstPosition().intValue();
			}
			PhomDealCardsEvent evt = new PhomDealCardsEvent(cardList, nextPlayer);
			evts.add(evt);
		} else {
			// With no cards a no-argument deal event is still added, so the returned list always
			// starts with a deal event.
			PhomDealCardsEvent evt = new PhomDealCardsEvent();
			evts.add(evt);
		}
		// The first position gets a throw-card turn event, added after the deal event.
		if (dealCards.getFirstPosition() != null) {
			PhomThrowCardTurnEvent turn = new PhomThrowCardTurnEvent(dealCards.getFirstPosition());
			evts.add(turn);
		}

		// A finish block inside the deal message ends the game at once. It adds at most one reveal
		// event, then the finished event.
		if (dealCards.getFinish() != null) {

			List<PB_Phom_FinishHand> pfinish = dealCards.getFinish().getPlayersList();
			// v2ParsePhomList runs twice here, once to test and once to add. Each run builds a new
			// event object from the same finish hands.
			if (v2ParsePhomList(pfinish) != null) {
				evts.add((Event) v2ParsePhomList(pfinish));
			}
			List<CardGameUser> gameUsers = v2ParseGameUserFinish(pfinish);
			PhomGameFinishedEvent evt = new PhomGameFinishedEvent(gameUsers);
			evts.add(evt);

		}
		return evts;
	}

	/**
	 * Scans the players in order and returns a reveal event for the first one whose phom list is
	 * non-empty; later players' phoms are not included. It returns null when no player has any
	 * phoms. Example: hands at seats 1, 2 and 3 where only seats 2 and 3 have phoms give an event
	 * for seat 2 only.
	 */
	private PhomRevealPhomEvent v2ParsePhomList(List<PB_Phom_FinishHand> playersList)
	{
		for (PB_Phom_FinishHand finish : playersList) {
			Integer position = finish.getPosition();
			List<PB_Phom> phomList = finish.getPhomsList();
			if (phomList != null && phomList.size() > 0) {
				List<Phom> phoms = new ArrayList<>(phomList.size());
				for (PB_Phom pb_phom : phomList) {
					String cardStr = pb_phom.getCards();
					List<Card> cards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cardStr));
					int phomId = pb_phom.getPhomId();
					Phom phom = new Phom(phomId, cards);
					phoms.add(phom);
				}
				PhomRevealPhomEvent reveal = new PhomRevealPhomEvent();
				// A missing position leaves the event's player position unset.
				if (position != null) {
					reveal.setPlayerPosition(position.intValue());
				}
				reveal.setPhoms(phoms);
				return reveal;
			}
		}
		return null;
	}

	/**
	 * A send-card message yields which cards the sender added to which player's phom, then who
	 * picks next, then any finish.
	 */
	private List<Event> v2SendCard(byte[] data)
	{
		List<Event> evts = new ArrayList<Event>();
		PB_Phom_SendCard pb_sendCard = new PB_Phom_SendCard();
		ProtobufIOUtil.mergeFrom(data, pb_sendCard, pb_sendCard.cachedSchema());

		PhomSendCardEvent sendCard = new PhomSendCardEvent();

		Integer sender = pb_sendCard.getSendPosition();
		List<PB_Phom_SendCardData> sendCards = pb_sendCard.getSendCardsList();
		if (sendCards != null && sendCards.size() > 0) {
			List<SendCardInfo> cardInfos = new ArrayList<>(sendCards.size());
			// Each entry names a target seat and a phom id. Entries without a card string are
			// skipped, so cardInfos can be shorter than sendCards.
			for (PB_Phom_SendCardData data2 : sendCards) {
				int toPlayer = data2.getToPlayer();
				String cardStr = data2.getCards();
				if (cardStr != null) {
					List<Card> cards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cardStr));
					int toPhom = data2.getToPhom();
					SendCardInfo sendInfo = new SendCardInfo();
					sendInfo.setDestPosition(toPlayer);
					sendInfo.setPhomId(toPhom);
					sendInfo.setCards(cards);

					cardInfos.add(sendInfo);
				}
			}
			sendCard.setSendCardInfos(cardInfos);
		}
		// SEND CARD
		if (sender != null) {
			// The send event is added only when a sender seat is present; without one, the parsed
			// infos are built but dropped.
			sendCard.setSenderPosition(sender.intValue());
			evts.add(sendCard);
		}

		// PICK CARD TURN
		if (pb_sendCard.getPickPosition() != null) {
			// The false flag is passed to every pick-or-take turn event built in this class.
			PhomPickOrTakeCardTurnEvent evt = new PhomPickOrTakeCardTurnEvent(pb_sendCard.getPickPosition(), false);
			evts.add(evt);
		}
		if (pb_sendCard.getFinish() != null) {

			List<PB_Phom_FinishHand> pfinish = pb_sendCard.getFinish().getPlayersList();
			if (v2ParsePhomList(pfinish) != null) {
				evts.add((Event) v2ParsePhomList(pfinish));
			}
			List<CardGameUser> gameUsers = v2ParseGameUserFinish(pfinish);
			PhomGameFinishedEvent evt = new PhomGameFinishedEvent(gameUsers);
			evts.add(evt);

		}
		return evts;
	}

	/**
	 * A reveal message yields the revealed phoms, then an optional send-card turn, a pick turn and
	 * a finish.
	 */
	private List<Event> v2RevealPhom(byte[] data)
	{
		List<Event> evts = new ArrayList<Event>();
		PB_Phom_Reveal reveal = new PB_Phom_Reveal();
		ProtobufIOUtil.mergeFrom(data, reveal, reveal.cachedSchema());
		PhomRevealPhomEvent revealEvent = new PhomRevealPhomEvent();
		Integer revealPos = reveal.getRevealPosition();
		List<PB_Phom> pb_phomList = reveal.getPhomsList();

		// An empty phom list adds no reveal event at all, but the turn events below can still
		// follow.
		if (pb_phomList != null && pb_phomList.size() > 0) {
			List<Phom> phoms = new ArrayList<>(pb_phomList.size());
			for (PB_Phom pb_phom : pb_phomList) {
				String cardStr = pb_phom.getCards();
				List<Card> cards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cardStr));
				int phomId = pb_phom.getPhomId();
				Phom phom = new Phom(phomId, cards);
				phoms.add(phom);
			}
			revealEvent.setPhoms(phoms);
			if (revealPos != null) {
				revealEvent.setPlayerPosition(revealPos.intValue());
			}
			evts.add(revealEvent);
		}
		if (reveal.getSendCardTurn() != null) {
			PhomSendCardTurnEvent sendTurn = new PhomSendCardTurnEvent();
			// The send turn goes to the seat that revealed; the message has no separate seat field
			// for it.
			sendTurn.setPosition(revealPos);
			if (reveal.getSendCards() != null) {
				// Cards to send are set only when the decoded list is non-empty; otherwise the
				// turn event carries none.
				List<Card> cards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(reveal.getSendCards()));
				if (!cards.isEmpty()) {
					sendTurn.setCardsToSend(cards);
				}
			}
			evts.add(sendTurn);
		}
		if (reveal.getPickPosition() != null) {
			PhomPickOrTakeCardTurnEvent evt = new PhomPickOrTakeCardTurnEvent(reveal.getPickPosition(), false);
			evts.add(evt);
		}

		// This finish block yields only the finished event. Unlike the other handlers, it does not
		// look for phoms to reveal.
		if (reveal.getFinish() != null) {
			List<PB_Phom_FinishHand> pfinish = reveal.getFinish().getPlayersList();
			List<CardGameUser> gameUsers = v2ParseGameUserFinish(pfinish);
			PhomGameFinishedEvent evt = new PhomGameFinishedEvent(gameUsers);
			evts.add(evt);

		}
		return evts;
	}

	/**
	 * A pick message yields the drawn card for the picker, then that same seat's throw turn, then
	 * any finish.
	 */
	private List<Event> v2PickCard(byte[] data)
	{
		List<Event> evts = new ArrayList<Event>();
		PB_Phom_PickCard pickCard = new PB_Phom_PickCard();
		ProtobufIOUtil.mergeFrom(data, pickCard, pickCard.cachedSchema());
		Integer pickPos = pickCard.getPickPosition();
		String cardStr = pickCard.getPickCard();
		Card card = null;
		// The pick event needs a seat. Only the first decoded card is used, and the card stays
		// null when the string is absent or decodes to nothing.
		if (pickPos != null) {
			if (cardStr != null) {
				List<Card> cardList = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cardStr));
				if (!cardList.isEmpty()) {
					card = cardList.get(0);
				}
			}

			PhomPickCardEvent evt = new PhomPickCardEvent(pickPos, card);
			evts.add(evt);
		}
		// Both the pick event and the throw turn depend on pickPos, so a message without it can
		// yield only finish events.
		if (pickPos != null) {
			PhomThrowCardTurnEvent turn = new PhomThrowCardTurnEvent(pickPos);
			evts.add(turn);
		}
		if (pickCard.getFinish() != null) {
			List<PB_Phom_FinishHand> pfinish = pickCard.getFinish().getPlayersList();
			if (v2ParsePhomList(pfinish) != null) {
				evts.add((Event) v2ParsePhomList(pfinish));
			}
			List<CardGameUser> gameUsers = v2ParseGameUserFinish(pfinish);
			PhomGameFinishedEvent evt = new PhomGameFinishedEvent(gameUsers);
			evts.add(evt);

		}
		return evts;
	}

	/**
	 * A throw message yields the discard, then a possible reveal turn, a send turn, the next
	 * picker's turn and any finish.
	 */
	private List<Event> v2ThrowCard(byte[] data)
	{
		List<Event> evts = new ArrayList<Event>();
		PB_Phom_ThrowCard throwCard = new PB_Phom_ThrowCard();
		ProtobufIOUtil.mergeFrom(data, throwCard, throwCard.cachedSchema());
		Integer throwPos = throwCard.getThrowPosition();
		Integer pickPosition = throwCard.getPickPosition();
		String cardStr = throwCard.getThrowCard();
		Card card = null;
		// Unlike in the pick handler, the throw event depends on the card string rather than the
		// seat, so throwPos may be null inside it.
		if (cardStr != null) {
			List<Card> cards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cardStr));
			if (!cards.isEmpty()) {
				card = cards.get(0);
			}
			PhomThrowCardEvent evt = new PhomThrowCardEvent(throwPos, card);
			evts.add(evt);
		}
		// REVEAL TURN
		if (throwCard.getRevealTurn() != null) {
			// Reveal and send turns both go to the thrower's seat. Their presence fields act only
			// as flags, and their values are not read.
			PhomRevealPhomTurnEvent revealTurn = new PhomRevealPhomTurnEvent();
			revealTurn.setPosition(throwPos);
			evts.add(revealTurn);

		}
		// SEND CARD TURN
		if (throwCard.getSendCardTurn() != null) {
			PhomSendCardTurnEvent sendTurn = new PhomSendCardTurnEvent();
			sendTurn.setPosition(throwPos);
			if (throwCard.getSendCards() != null) {
				List<Card> cards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(throwCard.getSendCards()));
				if (!cards.isEmpty()) {
					sendTurn.setCardsToSend(cards);
				}
			}
			evts.add(sendTurn);
		}

		// PICK CARD TURN
		if (pickPosition != null) {
			// pickPosition names the next player and is read separately from throwPos.
			PhomPickOrTakeCardTurnEvent evt = new PhomPickOrTakeCardTurnEvent(pickPosition, false);
			evts.add(evt);
		}
		if (throwCard.getFinish() != null) {
			List<PB_Phom_FinishHand> pfinish = throwCard.getFinish().getPlayersList();
			if (v2ParsePhomList(pfinish) != null) {
				evts.add((Event) v2ParsePhomList(pfinish));
			}
			List<CardGameUser> gameUsers = v2ParseGameUserFinish(pfinish);
			PhomGameFinishedEvent evt = new PhomGameFinishedEvent(gameUsers);
			evts.add(evt);
		}
		return evts;
	}

	/**
	 * A take message yields the taken card, an optional moved card, the taker's throw turn and any
	 * finish.
	 */
	private List<Event> v2TakeCard(byte[] data)
	{
		List<Event> evts = new ArrayList<Event>();
		PB_Phom_TakeCard takeCard = new PB_Phom_TakeCard();
		ProtobufIOUtil.mergeFrom(data, takeCard, takeCard.cachedSchema());

		String cardStr = takeCard.getTakeCard();
		Card card = null;
		if (cardStr != null) {
			List<Card> cardList = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cardStr));
			if (!cardList.isEmpty()) {
				card = cardList.get(0);
			}
		}
		// MOVE CARD EVENT
		Integer moveFrom = takeCard.getMoveFrom();
		// The move fields are optional and are copied onto the take event only when present, so
		// any absent field keeps the event's default.
		Integer moveTo = takeCard.getMoveTo();
		Card moveCard = null;
		String moveCardStr = takeCard.getMoveCard();
		if (moveCardStr != null) {
			List<Card> cards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(moveCardStr));
			if (!cards.isEmpty()) {
				moveCard = cards.get(0);
			}
		}

		// The take event and the throw turn are added whatever the message holds, both for the
		// taker's seat.
		int position = takeCard.getTakePosition();
		// The taker's seat fills both position arguments.
		PhomTakeCardEvent takeCardEvt = new PhomTakeCardEvent(position, position, card);
		if (moveFrom != null) {
			takeCardEvt.setMoveFrom(moveFrom);
		}
		if (moveTo != null) {
			takeCardEvt.setMoveTo(moveTo);
		}
		if (moveCard != null) {
			takeCardEvt.setMoveCard(moveCard);
		}
		evts.add(takeCardEvt);
		PhomThrowCardTurnEvent turn = new PhomThrowCardTurnEvent(position);
		evts.add(turn);
		if (takeCard.getFinish() != null) {
			List<PB_Phom_FinishHand> pfinish = takeCard.getFinish().getPlayersList();
			if (v2ParsePhomList(pfinish) != null) {
				evts.add((Event) v2ParsePhomList(pfinish));
			}
			List<CardGameUser> gameUsers = v2ParseGameUserFinish(pfinish);
			PhomGameFinishedEvent evt = new PhomGameFinishedEvent(gameUsers);
			evts.add(evt);
		}
		return evts;
	}

	/**
	 * Builds a full table snapshot, where the state code selects which fields are read. Any state
	 * outside the five handled cases makes the method return null.
	 */
	private PhomTableStateEvent v2RoomState(byte[] data)
	{
		PB_Phom_RoomState pbRoomState = new PB_Phom_RoomState();
		ProtobufIOUtil.mergeFrom(data, pbRoomState, pbRoomState.cachedSchema());
		PhomRoomState expectedState = PhomRoomState.fromValue(pbRoomState.getState());
		PhomTableStateEvent roomState = new PhomTableStateEvent(expectedState);
		// Chicken and room data are copied for every state before the switch.
		if (pbRoomState.getChicken() != null) {
			roomState.setChicken(pbRoomState.getChicken());
		}
		PB_RoomData pb_roomData = pbRoomState.getRoomData();
		if (pb_roomData != null) {
			PhomRoomData roomData = new PhomRoomData();
			roomData.setGameRule(pb_roomData.getGameRule());
			roomData.setOwnerPosition(pb_roomData.getOwnerPosition());
			roomData.setRoomStakes(pb_roomData.getRoomStakes());
			roomState.setRoomData(roomData);
		}
		switch (expectedState) {
			case ENDED:
			// Playing and ended tables read per-player hands, pending users, ready flags,
			// countdown, turn type and sendable cards.
			case PLAYING: // game playing
			{
				List<PB_PhomPlayer> players = pbRoomState.getPlayersList();
				List<HandInfo> handInfos;
				List<PBPlayerPosition> positions = new ArrayList<>();
				List<CardGameUser> usersPending = parseGameUser(pbRoomState.getPendingPositionsList());
				roomState.setCardGameUsersPending(usersPending);
				handInfos = new ArrayList<>(players.size());
				for (PB_PhomPlayer player : players) {
					positions.add(player.getPosition());
					// HandInfo gets an empty name string and the seat number from the player's
					// position record.
					HandInfo handInfo = new HandInfo("", player.getPosition().getPosition());
					String cards = player.getThrownCards();
					if (cards != null) {
						handInfo.setThrownCards(CardEncryptors.getCharCardEncryptor().decode(cards));
					}
					cards = player.getTakenCards();
					if (cards != null) {
						handInfo.setTakenCards(CardEncryptors.getCharCardEncryptor().decode(cards));
					}
					// When on-hand cards are absent only the card count is stored, so each hand
					// carries one of the two.
					cards = player.getOnHandCards();
					if (cards != null) {
						handInfo.setOnHandCards(CardEncryptors.getCharCardEncryptor().decode(cards));
					}
					else {
						handInfo.setOnHandCardsNum(player.getNumOfCards());
					}
					List<PB_Phom> pb_phomList = player.getRevealedPhomsList();
					if (pb_phomList != null && pb_phomList.size() > 0) {
						List<Phom> phoms = new ArrayList<>(pb_phomList.size());
						for (PB_Phom pb_phom : pb_phomList) {
							String cardStr = pb_phom.getCards();
							List<Card> cards2 = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cardStr));
							int phomId = pb_phom.getPhomId();
							Phom phom = new Phom(phomId, cards2);
							phoms.add(phom);
						}
						handInfo.setRevealPhoms(phoms);
					}
					handInfos.add(handInfo);
				}
				roomState.setHands(handInfos);
				// Users are built from the positions collected in the loop above, in player order,
				// not from the positions list that the waiting states use.
				List<CardGameUser> gameUsers = parseGameUser(positions);
				// Each user is checked against the ready seats. For example, a ready list [0, 2]
				// marks the users at seats 0 and 2 and leaves seat 1 unready.
				if (pbRoomState.getReadyPlayersList() != null) {
					for (CardGameUser user : gameUsers) {
						for (Integer pos : pbRoomState.getReadyPlayersList()) {
							if (pos == user.getPosition()) {
								user.setReady(true);
								break;
							}
						}
					}
				}
				roomState.setCardGameUsers(gameUsers);
				PBCountdown pbCountDown = pbRoomState.getCountDown();
				if (pbCountDown != null) {
					roomState.setCountDownInfo(new CountDownInfo(pbCountDown.getPosition(), pbCountDown.getSeconds()));
				}
				Integer turnType = pbRoomState.getTurnType();
				if (turnType != null) {
					roomState.setPhomTurnState(PhomTurnState.fromValue(turnType));
				}
				// A sendable-card string also sets canTake to true, even when it decodes to no
				// cards.
				String cardStr = pbRoomState.getCanSendCards();
				if (cardStr != null) {
					roomState.setCanTake(true);
					roomState.setSendCards(new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cardStr)));
				}
			}
			break;
			case WAITING: // wait table
			case RESTARTING:
			// Waiting, restarting and starting tables only list seated and pending users with
			// ready flags; no hands, countdown or turn are read.
			case STARTING: {
				List<PBPlayerPosition> positionOfPlayer = pbRoomState.getPositionsList();
				List<PBPlayerPosition> usersPending = pbRoomState.getPendingPositionsList();
				List<CardGameUser> gameusers = parseGameUser(positionOfPlayer);
				List<CardGameUser> gameUsersPending = parseGameUser(usersPending);
				if (pbRoomState.getReadyPlayersList() != null) {
					for (CardGameUser user : gameusers) {
						for (Integer pos : pbRoomState.getReadyPlayersList()) {
							if (pos.intValue() == user.getPosition()) {
								user.setReady(true);
							}
						}
					}
				}
				roomState.setCardGameUsers(gameusers);
				roomState.setCardGameUsersPending(gameUsersPending);
			}
			break;
			default:
				// Unhandled states discard the built event and return null, and decodePhomEvent
				// then wraps that null in its one-element list.
				roomState = null;
				break;
		}
		return roomState;
	}

	/**
	 * Turns seat records into users; null or empty input gives an empty list.
	 */
	private List<CardGameUser> parseGameUser(List<PBPlayerPosition> pbplayers)
	{
		List<CardGameUser> gameUsers = new ArrayList<CardGameUser>();
		if (pbplayers != null && pbplayers.size() > 0) {
			for (PBPlayerPosition pos : pbplayers) {
				String username = pos.getUsername();
				int position = pos.getPosition();
				// Gold takes precedence over coin. With no gold, money is the coin value, which
				// may itself be null.
				Long money = pos.getGold() != null ? pos.getGold() : pos.getCoin();
				// A present fbId replaces the avatar field with a square 128-pixel image link
				// built from that id.
				String avatar = pos.getFbId() != null ? ("https://graph.facebook.com/" + pos.getFbId() + "/picture?type=square&width=128&height=128") : pos.getAvatar();
				String fullname = pos.getFullname();
				CardGameUser gu = new CardGameUser();
				gu.setUserId(pos.getUserId());
				gu.setPlayerName(username);
				gu.setPosition(position);
				gu.setMoney(money);
				gu.setFullName(fullname);
				gu.setAvatar(avatar);
				// Win and lose counts are set only when the message sends them; otherwise the user
				// keeps its defaults.
				if (pos.getLoseCount() != null) {
					gu.setLoseCount(pos.getLoseCount());
				}
				if (pos.getWinCount() != null) {
					gu.setWinCount(pos.getWinCount());
				}
				gameUsers.add(gu);
			}
		}
		return gameUsers;
	}
}
