/*
 * Turns a Lieng server message, given as a short command code and a protostuff-encoded byte array,
 * into a list of client Event objects. decodeLiengEvent matches the code against the LIENG_*
 * server commands and passes the bytes to one private parser. Each parser fills a fresh protobuf
 * message with ProtobufIOUtil.mergeFrom and copies its fields into event objects. The raise, call
 * and fold parsers share one shape: an action event first, then a finished event when the message
 * carries a finish block. Player lists go through parseGameUser or parseV2GameUserFinish, card
 * strings are decoded with the char card encryptor, and no state is kept between calls.
 */
package game.client.api.serializer.lieng;

import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.event.Event;
import game.client.api.user.CardGameUser;
import game.client.lieng.core.constant.LiengCountDown;
import game.client.lieng.core.constant.LiengRoomData;
import game.client.lieng.core.constant.LiengRoomState;
import game.client.lieng.event.LiengDealCardsEvent;
import game.client.lieng.event.LiengGameFinishedEvent;
import game.client.lieng.event.LiengGameRestartedEvent;
import game.client.lieng.event.LiengGameStateEvent;
import game.client.lieng.event.LiengUserFoldEvent;
import game.client.lieng.event.LiengUserFollowEvent;
import game.client.lieng.event.LiengUserRaiseEvent;
import game.client.lieng.hand.LiengHandInfo;
import game.client.message.protobuf.ingame.common.PBCountdown;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.common.PB_RoomData;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Call;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_DealCards;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Fold;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Hand;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Player;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Raise;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_RoomState;

import io.protostuff.ProtobufIOUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Has no fields, so one instance can decode any number of messages in any order.
 */
public class LiengGameEventProtobufDecoder {

    /**
     * Tests the code against each LIENG_* command in turn and returns the events of the first
     * match. A code that matches none gives null rather than an empty list, so callers must check
     * for null. Deal and restart each yield a single event wrapped by Arrays.asList, which is a
     * fixed-size list that rejects add or remove. The other branches return growable ArrayLists.
     */
    public List<Event> decodeLiengEvent(short event, byte[] data) {
        if (game.client.ClientCommands.ServerToClient.LIENG_ROOMSTATE.getShortValue() == event) {
            return v2RoomState(data);
        } else if (game.client.ClientCommands.ServerToClient.LIENG_DEAL.getShortValue() == event) {
            return Arrays.asList(v2DealCards(data));
        } else if (game.client.ClientCommands.ServerToClient.LIENG_RESTART.getShortValue() == event) {
            return Arrays.asList(restartGame(data));
        } else if (game.client.ClientCommands.ServerToClient.LIENG_RAISE.getShortValue() == event) {
            return v2Raise(data);
        } else if (game.client.ClientCommands.ServerToClient.LIENG_CALL.getShortValue() == event) {
            return v2Follow(data);
        } else if (game.client.ClientCommands.ServerToClient.LIENG_FOLD.getShortValue() == event) {
            return v2Giveup(data);
        }
        // Reached for any code outside the six Lieng commands handled above.
        return null;
    }

    /**
     * Decodes a fold. Position and amount are copied straight from the message, while next
     * position and the raise-disabled flag are set only when present, so absent values leave the
     * event's own defaults.
     */
    private List<Event> v2Giveup(byte[] data) {
        PB_Lieng_Fold fold = new PB_Lieng_Fold();
        // mergeFrom fills the empty message in place, so optional fields missing from the bytes
        // stay null and are tested below.
        ProtobufIOUtil.mergeFrom(data, fold, fold.cachedSchema());
        List<Event> events = new ArrayList<>();

        LiengUserFoldEvent liengUserFoldEvent = new LiengUserFoldEvent();
        liengUserFoldEvent.setPosition(fold.getPosition());
        liengUserFoldEvent.setAmount(fold.getBetAmount());
        if (null != fold.getNextPosition()) {
            liengUserFoldEvent.setNextPos(fold.getNextPosition());
        }
        if (null != fold.getRaiseDisabled()) {
            liengUserFoldEvent.setRaiseDisabled(fold.getRaiseDisabled());
        }
        events.add(liengUserFoldEvent);
        // A finish block means the fold ended the hand, and the finished event is appended after
        // the fold event, so list order gives the action before the result. Example: a fold
        // message carrying two hands yields [fold event, finished event with two users].
        if (null != fold.getFinish()) {
            List<CardGameUser> givenUpUsers = parseV2GameUserFinish(fold.getFinish().getHandsList());
            LiengGameFinishedEvent finishedEvent = new LiengGameFinishedEvent();
            finishedEvent.setGameUsers(givenUpUsers);
            events.add(finishedEvent);
        }
        return events;
    }

    /**
     * Same shape as the fold parser but for a call: a follow event, then a finished event if the
     * call closed the hand.
     */
    private List<Event> v2Follow(byte[] data) {
        PB_Lieng_Call call = new PB_Lieng_Call();
        ProtobufIOUtil.mergeFrom(data, call, call.cachedSchema());
        List<Event> events = new ArrayList<>();

        LiengUserFollowEvent followEvent = new LiengUserFollowEvent();
        followEvent.setPosition(call.getPosition());
        followEvent.setAmount(call.getBetAmount());
        if (null != call.getNextPosition()) {
            followEvent.setNextPos(call.getNextPosition());
        }
        if (null != call.getRaiseDisabled()) {
            followEvent.setRaiseDisabled(call.getRaiseDisabled());
        }
        events.add(followEvent);
        // Each hand becomes a user with only position and cards set, via parseV2GameUserFinish.
        if (null != call.getFinish()) {
            List<CardGameUser> givenUpUsers = parseV2GameUserFinish(call.getFinish().getHandsList());
            LiengGameFinishedEvent finishedEvent = new LiengGameFinishedEvent();
            finishedEvent.setGameUsers(givenUpUsers);
            events.add(finishedEvent);
        }
        return events;
    }

    /**
     * Same shape again for a raise, with the raise amount carried in the message's bet amount
     * field.
     */
    private List<Event> v2Raise(byte[] data) {
        PB_Lieng_Raise raise = new PB_Lieng_Raise();
        ProtobufIOUtil.mergeFrom(data, raise, raise.cachedSchema());
        List<Event> events = new ArrayList<>();

        LiengUserRaiseEvent raiseEvent = new LiengUserRaiseEvent();

        raiseEvent.setPosition(raise.getPosition());
        raiseEvent.setAmount(raise.getBetAmount());
        if (null != raise.getNextPosition()) {
            raiseEvent.setNextPos(raise.getNextPosition());
        }
        if (null != raise.getRaiseDisabled()) {
            raiseEvent.setRaiseDisabled(raise.getRaiseDisabled());
        }
        events.add(raiseEvent);
        // A raise can also carry a finish block, and when present the result follows the raise
        // event in the returned list.
        if (null != raise.getFinish()) {
            List<CardGameUser> givenUpUsers = parseV2GameUserFinish(raise.getFinish().getHandsList());
            LiengGameFinishedEvent finishedEvent = new LiengGameFinishedEvent();
            finishedEvent.setGameUsers(givenUpUsers);
            events.add(finishedEvent);
        }
        return events;
    }


    /**
     * Decodes a restart into one event whose users are rebuilt from the position list. An absent
     * or empty list gives an empty user list, not null.
     */
    private Event restartGame(byte[] data) {
        PBRestartGame restartGame = new PBRestartGame();
        ProtobufIOUtil.mergeFrom(data, restartGame, restartGame.cachedSchema());
        List<CardGameUser> newGameUsers = parseGameUser(restartGame.getPositionsList());
        LiengGameRestartedEvent liengGameRestartedEvent = new LiengGameRestartedEvent();
        liengGameRestartedEvent.setGameUsers(newGameUsers);
        return liengGameRestartedEvent;
    }

    /**
     * Decodes the dealt cards for this client. When the card string is absent, the event carries
     * an immutable empty list and its next position is not set.
     */
    private Event v2DealCards(byte[] data) {
        PB_Lieng_DealCards dealCards = new PB_Lieng_DealCards();
        ProtobufIOUtil.mergeFrom(data, dealCards, dealCards.cachedSchema());
        String cards = dealCards.getCards();
        int nextPos = dealCards.getNextPosition();

        LiengDealCardsEvent liengDealCardsEvent;
        if (cards != null) {
            // The decoded cards are copied into a new ArrayList, so the event holds a modifiable
            // list of its own.
            List<Card> onHandCards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards));
            liengDealCardsEvent = new LiengDealCardsEvent(onHandCards);
            liengDealCardsEvent.setNextPos(nextPos);
        } else {
            liengDealCardsEvent = new LiengDealCardsEvent(Collections.emptyList());
        }
        return liengDealCardsEvent;
    }

    /**
     * RoomState's event parser
     */
    private List<Event> v2RoomState(byte[] data) {
        // Builds one LiengGameStateEvent from a room snapshot. Room data is copied when present,
        // and which player fields are filled depends on the state. If the state value maps to no
        // LiengRoomState, the method returns null instead of a list.
        List<Event> events = new ArrayList<>();
        PB_Lieng_RoomState roomState = new PB_Lieng_RoomState();
        ProtobufIOUtil.mergeFrom(data, roomState, roomState.cachedSchema());
        LiengRoomState liengRoomState = LiengRoomState.fromValue(roomState.getState());
        LiengGameStateEvent liengGameStateEvent = new LiengGameStateEvent();

        // Room data is optional, and without it the event's room data stays unset.
        if (roomState.getRoomData() != null) {
            PB_RoomData pbRoomData = roomState.getRoomData();
            LiengRoomData liengRoomDataInstance = new LiengRoomData();
            liengRoomDataInstance.setGameRule(pbRoomData.getGameRule());
            liengRoomDataInstance.setOwnerPosition(pbRoomData.getOwnerPosition());
            liengRoomDataInstance.setRoomStakes(pbRoomData.getRoomStakes());
            liengGameStateEvent.setRoomData(liengRoomDataInstance);
        }
        if (liengRoomState != null) {
            liengGameStateEvent.setLiengRoomState(liengRoomState);
            List<PB_Lieng_Player> players;
            // WAITING, STARTING and RESTARTING read seated players from the positions list. ENDED
            // and PLAYING read them from the per-player list, which also carries bets, actions and
            // cards. Any other state sets only the state and room data.
            switch (liengRoomState) {
                case WAITING:
                case STARTING:
                case RESTARTING:
                    List<PBPlayerPosition> playerPositions = roomState.getPositionsList();
                    List<CardGameUser> cardGameUsers = parseGameUser(playerPositions);

                    liengGameStateEvent.setCardGameUsers(cardGameUsers);
                    // Marks a user ready when its position appears in the ready list. Example:
                    // users at positions 0, 1 and 2 with a ready list of [2, 0] end with users 0
                    // and 2 ready, and user 1 is left as it was. This loop scans the whole ready
                    // list for each user.
                    if (null != roomState.getReadyPlayersList()) {
                        for (CardGameUser cardGameUser : cardGameUsers) {
                            for (Integer readyPlayerPos : roomState.getReadyPlayersList()) {
                                if (readyPlayerPos == cardGameUser.getPosition()) {
                                    cardGameUser.setReady(true);
                                }
                            }
                        }
                    }
                    break;
                case ENDED:
                case PLAYING:
                    LiengCountDown liengCountDown = new LiengCountDown();
                    PBCountdown countDown = roomState.getCountDown();
                    if (countDown != null) {
                        liengCountDown.setPosition(countDown.getPosition());
                        liengCountDown.setSeconds(countDown.getSeconds());
                    }
                    // Collects each player's position record, so the same parseGameUser conversion
                    // used for the lobby states builds these users.
                    List<PBPlayerPosition> restartedPlayerPositions = new ArrayList<>();

                    players = roomState.getPlayersList();
                    List<LiengHandInfo> liengHandInfos = new ArrayList<>();
                    // With no per-player entries, neither users nor hand info are set on the
                    // event.
                    if (players != null && players.size() > 0) {
                        for (PB_Lieng_Player player : players) {
                            restartedPlayerPositions.add(player.getPosition());
                            LiengHandInfo liengHandInfo = new LiengHandInfo();
                            // The hand info takes the plain seat number from inside the player's
                            // position record, while bet amount and action are copied unchanged.
                            liengHandInfo.setPosition(player.getPosition().getPosition());
                            liengHandInfo.setAmount(player.getBetAmount());
                            liengHandInfo.setAction(player.getAction());
                            // Cards are decoded only when present, so a hand without cards keeps
                            // no card list.
                            if (player.getOnHandCards() != null) {
                                List<Card> onHandCards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(player.getOnHandCards()));
                                liengHandInfo.setOnHandCards(onHandCards);
                            }
                            liengHandInfos.add(liengHandInfo);
                        }
                        List<CardGameUser> ongoingGameUser = parseGameUser(restartedPlayerPositions);
                        // Applies the same readiness marking as the lobby branch, but stops
                        // scanning at the first match for each user.
                        if (null != roomState.getReadyPlayersList()) {
                            for (CardGameUser cardGameUser : ongoingGameUser) {
                                for (Integer readyPlayerPos : roomState.getReadyPlayersList()) {
                                    if (readyPlayerPos == cardGameUser.getPosition()) {
                                        cardGameUser.setReady(true);
                                        break;
                                    }
                                }
                            }
                        }
                        liengGameStateEvent.setCardGameUsers(ongoingGameUser);
                        liengGameStateEvent.setLiengHandInfos(liengHandInfos);
                    }
                    break;
                default:
                    break;
            }
            // Added once whichever branch ran, so a known state always yields a one-element list.
            events.add(liengGameStateEvent);
        } else {
            events = null;
        }
        return events;
    }

    /**
     * Converts position records into users, keeping list order. Null or empty input gives an empty
     * list.
     */
    private List<CardGameUser> parseGameUser(List<PBPlayerPosition> playerPositions) {
        List<CardGameUser> cardGameUsers = new ArrayList<>();
        if (null != playerPositions && playerPositions.size() > 0) {
            for (PBPlayerPosition playerPosition : playerPositions) {
                String name = playerPosition.getUsername();
                int pos = playerPosition.getPosition();
                // Gold is preferred, and coin is used only when gold is absent. Example: gold null
                // and coin 500 give money 500, while gold 200 and coin 500 give money 200.
                Long money = playerPosition.getGold();
                if (null == money) {
                    money = playerPosition.getCoin();
                }
                String avatar = playerPosition.getAvatar();
                // When getFbId() is present, it replaces the avatar field with a 128 by 128 square
                // picture URL built from that id.
                if (playerPosition.getFbId() != null) {
                    avatar = "https://graph.facebook.com/" + playerPosition.getFbId() + "/picture?type=square&width=128&height=128";
                }
                String fullName = playerPosition.getFullname();
                CardGameUser cardGameUser = new CardGameUser();
                cardGameUser.setUserId(playerPosition.getUserId());
                cardGameUser.setPlayerName(name);
                cardGameUser.setFullName(fullName);
                cardGameUser.setPosition(pos);
                cardGameUser.setMoney(money);
                cardGameUser.setAvatar(avatar);
                // Win and lose counts are copied only when present, so absent values leave the
                // user's defaults.
                if (null != playerPosition.getLoseCount()) {
                    cardGameUser.setLoseCount(playerPosition.getLoseCount());
                }
                if (null != playerPosition.getWinCount()) {
                    cardGameUser.setWinCount(playerPosition.getWinCount());
                }
                cardGameUsers.add(cardGameUser);
            }
        }
        return cardGameUsers;
    }

    /**
     * Builds users for a finished hand with only position and, when present, the decoded cards
     * set. Name, money and other fields stay unset. Null or empty input gives an empty list.
     */
    private List<CardGameUser> parseV2GameUserFinish(List<PB_Lieng_Hand> handsList) {
        List<CardGameUser> cardGameUsers = new ArrayList<>();
        if (handsList != null && handsList.size() > 0) {
            for (PB_Lieng_Hand pb_lieng_hand : handsList) {
                int pos = pb_lieng_hand.getPosition();
                String cards = pb_lieng_hand.getCards();
                CardGameUser cardGameUser = new CardGameUser();
                if (cards != null) {
                    cardGameUser.setCardsList(new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards)));
                }
                cardGameUser.setPosition(pos);
                cardGameUsers.add(cardGameUser);
            }
        }
        return cardGameUsers;
    }
}
