/*
 * Decodes server-to-client Sâm game messages, each a short command code plus protostuff-encoded
 * bytes, into lists of client Event objects. decodeSamEvent picks a private parser by comparing
 * the command with ClientCommands values. Each parser merges the bytes into a freshly created
 * protobuf message using its cached schema, then turns the fields that are present into events in
 * a fixed order. Card strings are decoded by the char card encryptor and mostly sorted with
 * ClientTLUtil.CARD_COMPARATOR. Seat and finish data are mapped into CardGameUser objects by two
 * shared helpers, and the class keeps no state between calls.
 */
package game.client.api.serializer.sam;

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
import game.client.message.protobuf.ingame.sam.PB_Sam_Announce;
import game.client.message.protobuf.ingame.sam.PB_Sam_DealCards;
import game.client.message.protobuf.ingame.sam.PB_Sam_Finish;
import game.client.message.protobuf.ingame.sam.PB_Sam_FirstPlayer;
import game.client.message.protobuf.ingame.sam.PB_Sam_GiveUp;
import game.client.message.protobuf.ingame.sam.PB_Sam_Hand;
import game.client.message.protobuf.ingame.sam.PB_Sam_Player;
import game.client.message.protobuf.ingame.sam.PB_Sam_RoomState;
import game.client.message.protobuf.ingame.sam.PB_Sam_ThrowCards;
import game.client.sam.event.SamGameFinishedEvent;
import game.client.sam.event.SamGameRestartEvent;
import game.client.sam.event.SamTableStateEvent;
import game.client.sam.event.logic.AnounceOneCardSamEvent;
import game.client.sam.event.logic.SamAnounceSamEvent;
import game.client.sam.event.logic.SamCancelAnounceSamEvent;
import game.client.sam.event.logic.SamDealCardsEvent;
import game.client.sam.event.logic.SamGiveUpEvent;
import game.client.sam.event.logic.SamNextEvent;
import game.client.sam.event.logic.SamRoundFinishedEvent;
import game.client.sam.event.logic.SamThrowCardsEvent;
import game.client.sam.hand.SamHandInfo;
import game.client.sam.libgdx.actors.CountDown;
import game.client.sam.share.SamRoomData;
import game.client.sam.share.SamRoomState;
import game.client.tlmn.util.ClientTLUtil;

import io.protostuff.ProtostuffIOUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SamGameEventProtobufDecoder {
    /**
     * Compares the command with each ServerToClient constant's short value in turn, and the first
     * match wins. A command not listed here returns null rather than an empty list, so callers
     * must check for null before iterating.
     */
    public List<Event> decodeSamEvent(short command, byte[] bytesData) {

        if (ClientCommands.ServerToClient.SAM_THROWCARD_CMD.getShortValue() == command) {
            return SamThrownCards(bytesData);
        } else if (ClientCommands.ServerToClient.SAM_GIVEUP_CMD.getShortValue() == command) {
            return SamGiveUp(bytesData);
        } else if (ClientCommands.ServerToClient.SAM_NEXT_CMD.getShortValue() == command) {
            return SamNext(bytesData);
        } else if (ClientCommands.ServerToClient.SAM_DEAL_CARDS.getShortValue() == command) {
            return SamDealCards(bytesData);
        } else if (ClientCommands.ServerToClient.SAM_ROOM_STATE_CMD.getShortValue() == command) {
            // The room-state parser yields a single event, which Arrays.asList wraps in a
            // fixed-size list, unlike the ArrayList the other branches return. Adding to or
            // removing from this result throws UnsupportedOperationException.
            return Arrays.asList(parseSamRoomState(bytesData));
        } else if (ClientCommands.ServerToClient.SAM_FINISHED_CMD.getShortValue() == command) {
            return SamGameFinished(bytesData);
        } else if (ClientCommands.ServerToClient.SAM_RESTART.getShortValue() == command) {
            return SamRestartGame(bytesData);
        } else if (ClientCommands.ServerToClient.SAM_ANNOUNCE_CMD.getShortValue() == command) {
            return AnnounceSam(bytesData);
        } else if (ClientCommands.ServerToClient.SAM_CANCEL.getShortValue() == command) {
            return CancelAnnounceSam(bytesData);
        }
        return null;
    }

    /**
     * Handles a plain turn change: the message's first position becomes a single SamNextEvent.
     */
    private List<Event> SamNext(byte[] bytesData) {
        List<Event> events = new ArrayList<>();

        PB_Sam_FirstPlayer obj = new PB_Sam_FirstPlayer();
        // mergeFrom fills the new, empty message from the bytes, and fields absent from the
        // payload are left untouched on that object.
        ProtostuffIOUtil.mergeFrom(bytesData, obj, obj.cachedSchema());
        
        // Nothing checks for null here; the position is passed to the event as it arrives, even
        // when the field is missing.
        Integer position = obj.getFirstPosition();
	SamNextEvent event = new SamNextEvent(position, new byte[1]);
        events.add(event);

        
        return events;

    }

    /**
     * Turns one give-up message into up to four events: the give-up, the round end, the next turn,
     * then the game finish. Each event is emitted only when its field is present, so a message
     * with none of them set yields an empty list.
     */
    private List<Event> SamGiveUp(byte[] bytesData) {
        List<Event> events = new ArrayList<>();

        PB_Sam_GiveUp obj = new PB_Sam_GiveUp();
        ProtostuffIOUtil.mergeFrom(bytesData, obj, obj.cachedSchema());

        //có người bỏ lượt
        if (obj.getGiveUpPosition() != null) {
            SamGiveUpEvent event = new SamGiveUpEvent(obj.getGiveUpPosition());
            events.add(event);
        }

        //vòng mới
        if (obj.getNewRound() != null) {
            // Only the presence of newRound matters, not its value, and the shared singleton
            // instance is added rather than a new event.
            events.add(SamRoundFinishedEvent.INSTANCE);
        }
        // For example, giveUpPosition 2, newRound set and nextPosition 3 yield [SamGiveUpEvent(2),
        // SamRoundFinishedEvent.INSTANCE, SamNextEvent(3)].
        if (obj.getNextPosition() != null) {
            Integer position = obj.getNextPosition();
            SamNextEvent event = new SamNextEvent(position, new byte[1]);
            events.add(event);
        }
        // A finish block nested in the message ends the game in the same batch, after the turn
        // events, so listeners see the final pass before the results.
        if (obj.getFinish() != null) {
            List<CardGameUser> gameUsers = SamParseGameUserFinish(obj.getFinish().getHandsList());
            events.add(new SamGameFinishedEvent(gameUsers));
        }

        return events;

    }

    /**
     * Builds result users from the finish hands, one CardGameUser per hand, with position, rank
     * and, when its card string is present, the decoded cards. A null or empty list gives an empty
     * list, never null.
     */
    private List<CardGameUser> SamParseGameUserFinish(List<PB_Sam_Hand> handsList) {
        List<CardGameUser> users = new ArrayList<>();
        if (handsList != null && handsList.size() > 0) {
            for (PB_Sam_Hand pb_Sam_Hand : handsList) {
                int position = pb_Sam_Hand.getPosition();
                String cards = pb_Sam_Hand.getCards();
                CardGameUser user = new CardGameUser();
                if (cards != null) {
		    // The decoded collection is copied into a new ArrayList so that it can be sorted in
		    // place before it is stored on the user.
		    List<Card> cList = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards));
                    Collections.sort(cList, ClientTLUtil.CARD_COMPARATOR);
                    user.setCardsList(cList);
                }
                Integer rank = pb_Sam_Hand.getRank();
                user.setPosition(position);
                user.setRank(rank);
                users.add(user);
            }
        }
        return users;

    }

    /**
     * Emits, in order, the throw itself, the next turn with an optional one-card warning, and the
     * finish results. The throw is emitted only when both the thrower's position and the cards are
     * present.
     */
    private List<Event> SamThrownCards(byte[] bytesData) {
        List<Event> events = new ArrayList<>();

        PB_Sam_ThrowCards obj = new PB_Sam_ThrowCards();
        ProtostuffIOUtil.mergeFrom(bytesData, obj, obj.cachedSchema());

        Integer position = obj.getThrowPosition();
        String pbCards = obj.getThrowCards();
        if (position != null && pbCards != null) {
            List<Card> listCard = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(pbCards));
            Collections.sort(listCard, ClientTLUtil.CARD_COMPARATOR);
            SamThrowCardsEvent event = new SamThrowCardsEvent(position, listCard);
            events.add(event);
        }

        if (obj.getNextPosition() != null) {
            Integer nextPosition = obj.getNextPosition();
            SamNextEvent event = new SamNextEvent(nextPosition, new byte[1]);
            events.add(event);
            // The one-card flag is read only when a next position is present, and the warning
            // carries the thrower's position, not the next player's. For example, seat 1 throws
            // and keeps one card, and seat 2 is next: [Throw(1), Next(2), OneCard(1)].
            if (obj.getOneCard() != null) {
                boolean oneCard = obj.getOneCard();
                if (oneCard) {
                    AnounceOneCardSamEvent oneEvent = new AnounceOneCardSamEvent(position, new byte[1]);
                    events.add(oneEvent);
                }
            }
        }

        if (obj.getFinish() != null) {
            List<CardGameUser> gameUsers = SamParseGameUserFinish(obj.getFinish().getHandsList());
            events.add(new SamGameFinishedEvent(gameUsers));
        }

        return events;

    }

    /**
     * A null payload yields one SamDealCardsEvent built with the no-argument constructor.
     * Otherwise the dealt cards are emitted sorted, followed by the finish results when the deal
     * ends the game at once.
     */
    private List<Event> SamDealCards(byte[] bytesData) {
        List<Event> events = new ArrayList<>();

        PB_Sam_DealCards obj = new PB_Sam_DealCards();
        if (bytesData != null) {
            ProtostuffIOUtil.mergeFrom(bytesData, obj, obj.cachedSchema());
            String pbCards = obj.getCards();
            if (pbCards != null) {
                List<Card> cards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(pbCards));
                Collections.sort(cards, ClientTLUtil.CARD_COMPARATOR);
                SamDealCardsEvent event = new SamDealCardsEvent(cards);
                events.add(event);
            }
            if (obj.getFinish() != null) {
                List<CardGameUser> gameUsers = SamParseGameUserFinish(obj.getFinish().getHandsList());
                events.add(new SamGameFinishedEvent(gameUsers));
            }

        } else {
            SamDealCardsEvent event = new SamDealCardsEvent();
            events.add(event);
        }

        return events;

    }

    /**
     * The finish message carries the hands list directly, so this always yields exactly one
     * SamGameFinishedEvent, possibly with an empty user list.
     */
    private List<Event> SamGameFinished(byte[] bytesData) {
        List<Event> events = new ArrayList<>();

        PB_Sam_Finish obj = new PB_Sam_Finish();
        ProtostuffIOUtil.mergeFrom(bytesData, obj, obj.cachedSchema());

        List<CardGameUser> gameUsers = SamParseGameUserFinish(obj.getHandsList());
        events.add(new SamGameFinishedEvent(gameUsers));

        return events;

    }

    /**
     * The restart message carries the seated players, which parseGameUser maps into one
     * SamGameRestartEvent.
     */
    private List<Event> SamRestartGame(byte[] bytesData) {
        List<Event> events = new ArrayList<>();
        PBRestartGame roomState = new PBRestartGame();
        ProtostuffIOUtil.mergeFrom(bytesData, roomState, roomState.cachedSchema());
        List<CardGameUser> users = parseGameUser(roomState.getPositionsList());
        events.add(new SamGameRestartEvent(users));

        return events;
    }

    /**
     * Maps seat records to CardGameUser objects in input order. Null or empty input gives an empty
     * list. Both the restart path and the room-state path use this helper.
     */
    private List<CardGameUser> parseGameUser(List<PBPlayerPosition> pbMiniGameUserInfos) {
        List<CardGameUser> users = new ArrayList<>();
        if (pbMiniGameUserInfos != null && pbMiniGameUserInfos.size() > 0) {
            String playerName;
            String fullName;
            String avatar;
            Long money;
            int position;

            for (PBPlayerPosition pbMiniGameUserInfo : pbMiniGameUserInfos) {

                playerName = pbMiniGameUserInfo.getUsername();
                position = pbMiniGameUserInfo.getPosition();
                money = pbMiniGameUserInfo.getGold();
		// Gold takes priority, and coin is used only when gold is absent, so a seat that sends
		// both reports gold.
		if (money == null) {
			money = pbMiniGameUserInfo.getCoin();
		}
                // When a social id is present, it replaces the sent avatar with a 128 by 128
                // profile-picture URL built from that id. Otherwise the avatar field is used as
                // sent.
                if (pbMiniGameUserInfo.getFbId() != null) {
                    avatar = "https://graph.facebook.com/" + pbMiniGameUserInfo.getFbId() + "/picture?type=square&width=128&height=128";
                } else {
                    avatar = pbMiniGameUserInfo.getAvatar();
                }
                fullName = pbMiniGameUserInfo.getFullname();

                CardGameUser playerPosition = new CardGameUser();
                playerPosition.setUserId(pbMiniGameUserInfo.getUserId());
                playerPosition.setPlayerName(playerName);
                playerPosition.setPosition(position);
                playerPosition.setFullName(fullName);
                playerPosition.setMoney(money);
                playerPosition.setAvatar(avatar);
                // Win and lose counts are set only when they are sent; otherwise the CardGameUser
                // keeps its own defaults.
                if (pbMiniGameUserInfo.getLoseCount() != null) {
                    playerPosition.setLoseCount(pbMiniGameUserInfo.getLoseCount());
                }
                if (pbMiniGameUserInfo.getWinCount() != null) {
                    playerPosition.setWinCount(pbMiniGameUserInfo.getWinCount());
                }
                users.add(playerPosition);
            }

        }
        return users;
    }

    /**
     * Announcing Sâm produces the announce event and then a turn event for the same position, so
     * the announcer becomes the current player.
     */
    private List<Event> AnnounceSam(byte[] bytesData) {

        List<Event> events = new ArrayList<>();

        PB_Sam_Announce obj = new PB_Sam_Announce();
        ProtostuffIOUtil.mergeFrom(bytesData, obj, obj.cachedSchema());

        Integer position = obj.getAnnouncePosition();
        SamAnounceSamEvent event = new SamAnounceSamEvent();
        event.setPosition(position);
        events.add(event);

        SamNextEvent event1 = new SamNextEvent(position, new byte[1]);
        events.add(event1);

        return events;

    }

    /**
     * Cancelling reuses the announce message type and reads only its position. Unlike announcing,
     * it emits no turn event.
     */
    private List<Event> CancelAnnounceSam(byte[] bytesData) {
        List<Event> events = new ArrayList<>();

        PB_Sam_Announce obj = new PB_Sam_Announce();
        ProtostuffIOUtil.mergeFrom(bytesData, obj, obj.cachedSchema());

        Integer position = obj.getAnnouncePosition();
        SamCancelAnounceSamEvent event = new SamCancelAnounceSamEvent();
        event.setPosition(position);
        events.add(event);

        return events;

    }

    /**
     * Builds one table snapshot event. Room data, when sent, is copied across as rule, owner
     * position and stakes. Waiting-type states read seats directly from the positions list.
     * PLAYING and ENDED derive seats from player records and also add hands, countdowns, cards and
     * the Sâm announcer.
     */
    private Event parseSamRoomState(byte[] bytesData) {
        PB_Sam_RoomState roomState = new PB_Sam_RoomState();
        ProtostuffIOUtil.mergeFrom(bytesData, roomState, roomState.cachedSchema());

        SamRoomState state = SamRoomState.fromValue(roomState.getState());
        SamTableStateEvent tableStateEvent = new SamTableStateEvent();
        tableStateEvent.setState(state);
        if (roomState.getRoomData() != null) {
            PB_RoomData pbRoomData = roomState.getRoomData();
            SamRoomData samRoomData = new SamRoomData();
            samRoomData.setGameRule(pbRoomData.getGameRule());
            samRoomData.setOwnerPosition(pbRoomData.getOwnerPosition());
            samRoomData.setRoomStakes(pbRoomData.getRoomStakes());
            tableStateEvent.setRoomData(samRoomData);
        }
        // WAITING, STARTING and RESTARTING share one branch through fallthrough. PLAYING has no
        // body of its own and falls into ENDED. A state matching none of these cases leaves only
        // the state and room data set.
        switch (state) {
            case WAITING:
            case STARTING:
            case RESTARTING: {
                List<CardGameUser> users = parseGameUser(roomState.getPositionsList());
                List<CardGameUser> userPendings = parseGameUser(roomState.getPendingPositionsList());
                // Marks each seated user whose position appears in the ready list. The whole list
                // is scanned for every user, and a null entry would throw when it is unboxed to
                // int.
                if (roomState.getReadyPlayersList() != null) {
                    for (CardGameUser user1 : users) {
                        for (Integer pos : roomState.getReadyPlayersList()) {
                            if (((int) pos) == (int) user1.getPosition()) {
                                user1.setReady(true);
                            }
                        }
                    }
                }
                tableStateEvent.setCardGameUsers(users);
                tableStateEvent.setCardGameUsersPending(userPendings);
                break;
            }
            case PLAYING:
                
            case ENDED: {
                // Each player record wraps a seat record. The seat records are collected for a
                // single parseGameUser call later, with hand info built alongside, so users and
                // handInfos end up in the players' order.
                List<PB_Sam_Player> pB_Sam_Players = roomState.getPlayersList();
                List<PBPlayerPosition> pBPlayerPositions = new ArrayList<>();
                List<SamHandInfo> handInfos = new ArrayList<>(pBPlayerPositions.size());
                List<CardGameUser> userPendings = parseGameUser(roomState.getPendingPositionsList());

                for (PB_Sam_Player player : pB_Sam_Players) {

                    pBPlayerPositions.add(player.getPosition());
                    Integer rank;
                    // The nested seat record must be present, because player.getPosition() is
                    // dereferenced here and again above.
                    Integer pos = player.getPosition().getPosition();
                    Boolean oneCard;
                    oneCard = player.getOneCard();

                    // Hand info starts with an empty card string; giveUp, rank and oneCard replace
                    // its values only when they are sent.
                    SamHandInfo handInfo = new SamHandInfo(pos, "");
                    Boolean giveUp = player.getGiveUp();
                    if (giveUp != null) {
                        handInfo.setGiveup(giveUp);
                    }
                    rank = player.getRank();
                    if (rank != null) {
                        handInfo.setRank(rank);
                    }

                    if (oneCard != null) {
                        handInfo.setIsOneCard(oneCard);
                    }
                    handInfos.add(handInfo);

                }

                List<CardGameUser> users = parseGameUser(pBPlayerPositions);

                tableStateEvent.setCardGameUsers(users);
                tableStateEvent.setCardGameUsersPending(userPendings);
                tableStateEvent.setHands(handInfos);
                // Same ready marking as in the waiting branch, except that the scan stops at the
                // first match for each user.
                if (roomState.getReadyPlayersList() != null) {
                    for (CardGameUser user : users) {
                        for (Integer pos : roomState.getReadyPlayersList()) {
                            if (((int) pos) == (int) user.getPosition()) {
                                user.setReady(true);
                                break;
                            }
                        }
                    }
                }
                // The hand countdown pairs a seat position with seconds, and it is left unset when
                // the message has none.
                PBCountdown pbCountdown = roomState.getCountdown();
                if (pbCountdown != null) {
                    tableStateEvent.setHandCountDownInfo(new CountDownInfo(pbCountdown.getPosition(), pbCountdown.getSeconds()));
                }

                // The last thrown cards are decoded but kept in the order sent, unlike the hand
                // cards below, which are sorted.
                String cardsOut = roomState.getLastThrownCards();
                if (cardsOut != null) {
                    List<Card> latestCardsOut = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cardsOut));
                    tableStateEvent.setLastestCardsOut(latestCardsOut);

                }

                String pbHandCards = roomState.getOnHandCards();
                if (pbHandCards != null) {
                    List<Card> handCards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(pbHandCards));
                    Collections.sort(handCards, ClientTLUtil.CARD_COMPARATOR);
                    // An empty decoded hand leaves the event's hand cards unset instead of setting
                    // an empty list.
                    if (handCards != null && handCards.size() > 0) {
                        tableStateEvent.setHandCards(handCards);
                    }
                }
                
                Integer samPosition = roomState.getSamUser();
                if(samPosition != null){
                    tableStateEvent.setSamPosition(samPosition);
                }
                // An announce countdown sets a game countdown of that many seconds together with
                // the fixed title shown to players. When it is absent, neither is set.
                Integer countdown = roomState.getAnnounceSamCountdownSeconds();
                if(countdown != null){
                    tableStateEvent.setGameCountDown(new CountDown(countdown));
                    tableStateEvent.setGameStateTitle("Mời Sâm");
                }
            }
            break;
        }
        return tableStateEvent;
    }

}
