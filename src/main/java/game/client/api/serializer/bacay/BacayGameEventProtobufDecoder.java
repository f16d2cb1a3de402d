/*
 * Turns a server command id and its payload bytes into client-side Bacay game events.
 * decodeBacayEvent picks one decoding path per id. Most paths deserialize the bytes into a
 * protobuf message with protostuff, decode any encrypted card strings with the char card
 * encryptor, and fill an event, often with CardGameUser entries built by the two parse helpers.
 * The chicken and bet-start paths read only the first raw byte, and the game-start path ignores
 * the payload. The class holds no state, so each call is independent.
 */
package game.client.api.serializer.bacay;

import static game.client.ClientCommands.ServerToClient.*;

import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.event.Event;
import game.client.api.user.CardGameUser;
import game.client.bacay.core.constant.BacayCountDown;
import game.client.bacay.core.constant.BacayRoomData;
import game.client.bacay.core.constant.BacayRoomState;
import game.client.bacay.event.BacayEvent;
import game.client.bacay.event.BacayGameStateEvent;
import game.client.bacay.event.game.BacayChuongNewEvent;
import game.client.bacay.event.game.BacayChuongSelectEvent;
import game.client.bacay.event.game.BacayDealCardsEvent;
import game.client.bacay.event.game.BacayGameFinishedEvent;
import game.client.bacay.event.game.BacayGameRestartedEvent;
import game.client.bacay.event.game.BacayGameStartedEvent;
import game.client.bacay.event.game.BacayRevealHandEvent;
import game.client.bacay.event.game.BacayRevealOneCardEvent;
import game.client.bacay.event.game.BacayStartBetEvent;
import game.client.bacay.event.game.BacayUserBetEvent;
import game.client.bacay.event.game.BacayUserGopGaEvent;
import game.client.bacay.event.game.BacayUserInviteBoundEvent;
import game.client.bacay.event.game.BacayUserReplyBoundEvent;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Bet;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_BienGioi;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_DealCards;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Finish;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Finish_Hand;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_NewChuong;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Player;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Reveal;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_RoomState;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_SelectChuong;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_SelectChuong_Hand;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.common.PB_RoomData;

import io.protostuff.ProtobufIOUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BacayGameEventProtobufDecoder {

    /**
     * Returns the decoded events, or null when the id matches none of the listed commands or when
     * a room-state payload's state maps to no enum value. The single-event lists come from
     * Arrays.asList and are fixed-size, so callers cannot add to them.
     */
    public List<Event> decodeBacayEvent(short id, byte[] data) {
        // Ids are compared with each command's short value in order, and the first match decides
        // the path.
        if (BACAY_BET_CMD.getShortValue() == id) {
            return Arrays.asList(v2Bet(data));
        } else if (BACAY_ROOM_STATE_CMD.getShortValue() == id) {
            return v2RoomState(data);
        } else if (BACAY_DEALCARD_CMD.getShortValue() == id) {
            return Arrays.asList(v2DealCards(data));
        } else if (BACAY_FINISHED_CMD.getShortValue() == id) {
            return Arrays.asList(v2GameFinished(data));
        } else if (BACAY_NEW_CHUONG_CMD.getShortValue() == id) {
            return Arrays.asList(v2NewChuong(data));
        } else if (BACAY_RESTART.getShortValue() == id) {
            return Arrays.asList(restartGame(data));
        } else if (BACAY_REVEAL_ALL_CMD.getShortValue() == id) {
            // Both reveal commands share one decoder, which chooses the event type from how many
            // cards the payload holds.
            return Arrays.asList(v2Reveal(data));
        } else if (BACAY_REVEAL_ONE_CMD.getShortValue() == id) {
            return Arrays.asList(v2Reveal(data));
        } else if (BACAY_SELECT_CHUONG_CMD.getShortValue() == id) {
            return Arrays.asList(v2SelectChuong(data));
        } else if (BACAY_BET_STARTED_CMD.getShortValue() == id) {
            return Arrays.asList(startBet(data));
        } else if (BACAY_STARTED_CMD.getShortValue() == id) {
            return Arrays.asList(startedGame(data));
        } else if (BACAY_BIENGIOI_INVITE.getShortValue() == id) {
            return Arrays.asList(inviteBound(data));
        } else if (BACAY_BIENGIOI_REPLY.getShortValue() == id) {
            return Arrays.asList(replyBound(data));
        } else if (BACAY_CHICKEN.getShortValue() == id) {
            return Arrays.asList(chicken(data));
        }
        return null;
    }

    /**
     * The chicken payload is not protobuf: its first byte is the seat position, read as a signed
     * Java byte, so an empty array throws ArrayIndexOutOfBoundsException.
     */
    private Event chicken(byte[] data) {
        int position = data[0];
        BacayUserGopGaEvent e = new BacayUserGopGaEvent();
        e.setPosition(position);
        return e;
    }


    private Event inviteBound(byte[] data) {
        PB_Bacay_BienGioi bienGioi = new PB_Bacay_BienGioi();
        ProtobufIOUtil.mergeFrom(data, bienGioi, bienGioi.cachedSchema());
        // Inviter, invitee and amount are passed from the BienGioi message to the event as
        // received.
        return new BacayUserInviteBoundEvent(bienGioi.getInviter(), bienGioi.getInvitee(), bienGioi.getAmount());
    }

    private Event replyBound(byte[] data) {
        PB_Bacay_BienGioi bienGioi = new PB_Bacay_BienGioi();
        ProtobufIOUtil.mergeFrom(data, bienGioi, bienGioi.cachedSchema());
        // An absent accepted field counts as a refusal, so the event gets false.
        boolean accepted = bienGioi.getAccepted()!=null?bienGioi.getAccepted():false;
        return new BacayUserReplyBoundEvent(bienGioi.getInviter(), bienGioi.getInvitee(), bienGioi.getAmount(), accepted);
    }

    /**
     * The payload is not read; the started event carries no data.
     */
    private Event startedGame(byte[] data) {
        return new BacayGameStartedEvent();
    }

    private Event startBet(byte[] data) {
        BacayStartBetEvent startBetEvent = new BacayStartBetEvent();
        // The bet time is the first raw byte, which is signed and can only hold -128 to 127; for
        // example, byte 0x0F gives 15.
        int timeBet = data[0];
        startBetEvent.setTimebet(timeBet);
        return startBetEvent;
    }

    /**
     * The seat position is always set on the user, but cards are set only when the message carries
     * a card string.
     */
    private Event v2Reveal(byte[] data) {
        PB_Bacay_Reveal revealAll = new PB_Bacay_Reveal();
        ProtobufIOUtil.mergeFrom(data, revealAll, revealAll.cachedSchema());
        Integer position = revealAll.getPosition();
        String encryptedCards = revealAll.getCards();
        List<Card> cards = null;
        CardGameUser gameUser = new CardGameUser();
        gameUser.setPosition(position);
        if (encryptedCards != null) {
            // The decoded collection is copied into a new ArrayList, so the user holds its own
            // mutable list.
            cards = new ArrayList<Card>(CardEncryptors.getCharCardEncryptor().decode(encryptedCards));
            gameUser.setCardsList(cards);
        }

        BacayEvent event;

        // Exactly one decoded card gives a single-card reveal. No card string, or a string that
        // decodes to two or more cards (for example three), gives a whole-hand reveal.
        if (cards != null && cards.size() == 1) {
            BacayRevealOneCardEvent revealOneCardEvent = new BacayRevealOneCardEvent();
            revealOneCardEvent.setGameUser(gameUser);
            event = revealOneCardEvent;
        } else {
            BacayRevealHandEvent revealHandEvent = new BacayRevealHandEvent();
            revealHandEvent.setGameUser(gameUser);
            event = revealHandEvent;
        }
        return event;
    }

    private Event restartGame(byte[] data) {
        PBRestartGame startGameEvent = new PBRestartGame();
        ProtobufIOUtil.mergeFrom(data, startGameEvent, startGameEvent.cachedSchema());
        // Seats in the restart message become CardGameUser entries; an absent or empty list yields
        // an empty user list.
        List<CardGameUser> gameUsers = parseGameUser(startGameEvent.getPositionsList());
        BacayGameRestartedEvent restartedEvent = new BacayGameRestartedEvent();
        restartedEvent.setGameUsers(gameUsers);
        return restartedEvent;
    }

    private Event v2GameFinished(byte[] data) {
        PB_Bacay_Finish finishGame = new PB_Bacay_Finish();
        ProtobufIOUtil.mergeFrom(data, finishGame, finishGame.cachedSchema());
        BacayGameFinishedEvent finishedEvent = new BacayGameFinishedEvent();
        List<PB_Bacay_Finish_Hand> finish_hands = finishGame.getHandsList();
        // Each finish hand becomes a user with its seat and any remaining cards, and chickenWin is
        // passed through as received.
        List<CardGameUser> gameUsers = parseV2GameUserFinish(finish_hands);
        finishedEvent.setGameUsers(gameUsers);
        finishedEvent.setChickenWin(finishGame.getChickenWin());
        return finishedEvent;
    }

    private Event v2SelectChuong(byte[] data) {
        PB_Bacay_SelectChuong selectChuong = new PB_Bacay_SelectChuong();
        ProtobufIOUtil.mergeFrom(data, selectChuong, selectChuong.cachedSchema());
        BacayChuongSelectEvent selectEvent = new BacayChuongSelectEvent();

        List<PB_Bacay_SelectChuong_Hand> hands = selectChuong.getHandsList();
        List<CardGameUser> gameUsers = new ArrayList<CardGameUser>();
        Integer position = selectChuong.getChuongPosition();
        // Users are attached only when at least one hand is present; otherwise the event's user
        // list is left unset.
        if (hands != null && hands.size() > 0) {
            for (PB_Bacay_SelectChuong_Hand hand : hands) {
                Integer p = hand.getPosition();
                String encryptedStr = hand.getCard();
                CardGameUser gameUser = new CardGameUser();
                gameUser.setPosition(p);
                // A hand without a card string still produces a user, with a position but no
                // cards.
                if (encryptedStr != null) {
                    gameUser.setCardsList(new ArrayList<Card>(CardEncryptors.getCharCardEncryptor().decode(encryptedStr)));
                }
                gameUsers.add(gameUser);
            }
            selectEvent.setGameUsers(gameUsers);
        }

        // The chuong position is copied only when present, so an absent one leaves the event's
        // default.
        if (position != null) {
            selectEvent.setChuongPosition(position);
        }

        return selectEvent;
    }

    private Event v2NewChuong(byte[] data) {
        PB_Bacay_NewChuong newChuong = new PB_Bacay_NewChuong();
        ProtobufIOUtil.mergeFrom(data, newChuong, newChuong.cachedSchema());
        BacayChuongNewEvent event = new BacayChuongNewEvent();
        event.setChuongPosition(newChuong.getPosition());
        return event;
    }

    private Event v2DealCards(byte[] data) {
        PB_Bacay_DealCards dealCards = new PB_Bacay_DealCards();
        ProtobufIOUtil.mergeFrom(data, dealCards, dealCards.cachedSchema());
        Event e;
        String encryptedStr = dealCards.getOnHandCards();
        // Absent on-hand cards give an event with an empty list rather than null.
        if (encryptedStr != null) {
            List<Card> ints = new ArrayList<Card>(CardEncryptors.getCharCardEncryptor().decode(encryptedStr));
            BacayDealCardsEvent event = new BacayDealCardsEvent(ints);
            e = event;
        } else {
            BacayDealCardsEvent event = new BacayDealCardsEvent(Collections.EMPTY_LIST);
            e = event;
        }
        return e;
    }

    private Event v2Bet(byte[] data) {
        PB_Bacay_Bet bet = new PB_Bacay_Bet();
        ProtobufIOUtil.mergeFrom(data, bet, bet.cachedSchema());
        Integer betAmount = bet.getAmount();
        Integer position = bet.getPosition();
        BacayUserBetEvent betEvent = new BacayUserBetEvent();
        // Amount and position are each copied only when present, so a partial bet message leaves
        // the missing field at its default.
        if (betAmount != null) {
            betEvent.setAmount(betAmount);
        }
        if (position != null) {
            betEvent.setPosition(position);
        }
        return betEvent;
    }

    /**
     * Produces a new list holding one BacayGameStateEvent, or returns null when fromValue yields
     * no state for the number sent.
     */
    private List<Event> v2RoomState(byte[] data) {
        List<Event> events = new ArrayList<Event>();
        PB_Bacay_RoomState pbBacayRoomState = new PB_Bacay_RoomState();
        ProtobufIOUtil.mergeFrom(data, pbBacayRoomState, pbBacayRoomState.cachedSchema());
        BacayRoomState state = BacayRoomState.fromValue(pbBacayRoomState.getState());
        BacayGameStateEvent gameStateEvent = new BacayGameStateEvent();

        // Room data is optional; when present, its rule, owner seat and stakes are copied into a
        // BacayRoomData.
        if (pbBacayRoomState.getRoomData() != null) {
            PB_RoomData js = pbBacayRoomState.getRoomData();
            BacayRoomData roomData = new BacayRoomData();
            roomData.setGameRule(js.getGameRule());
            roomData.setOwnerPosition(js.getOwnerPosition());
            roomData.setRoomStakes(js.getRoomStakes());
            gameStateEvent.setRoomData(roomData);
        }

        // Any state not named in a case gets only the state and the room data set.
        if (state != null) {
            gameStateEvent.setBacayRoomState(state);
            List<CardGameUser> gameUsers = new ArrayList<CardGameUser>();
            switch (state) {
                case WAITING:
                case RESTARTING:
                case STARTING:
                    // Before play, users come from the plain positions list, and no countdowns or
                    // cards are read.
                    gameUsers = parseGameUser(pbBacayRoomState.getPositionsList());
                    gameStateEvent.setCardGameUsers(gameUsers);
                    Integer position = pbBacayRoomState.getChuongPosition();
                    if (position != null) {
                        gameStateEvent.setChuongPosition(position);
                    }

                    // Each user whose seat number appears in the ready list is flagged as ready;
                    // the others keep their default.
                    List<Integer> readyPositions = pbBacayRoomState.getReadyPlayersList();
                    if (readyPositions != null) {
                        for (CardGameUser user : gameUsers) {
                            for (Integer pos : pbBacayRoomState.getReadyPlayersList()) {
                                if (pos == user.getPosition()) {
                                    user.setReady(true);
                                }
                            }
                        }
                    }
                    break;
                case PLAYING:
                case ENDED:
                    // During play or after the end, each of the four countdowns is copied only if
                    // the server sent it.
                    BacayCountDown countDown = new BacayCountDown();
                    Integer tmp = pbBacayRoomState.getBetCountdown();
                    if (tmp != null) {
                        countDown.setBetCountDown(tmp);
                    }

                    tmp = pbBacayRoomState.getFinishedToRestartCountDown();
                    if (tmp != null) {
                        countDown.setFinishedToRestartCountDown(tmp);
                    }

                    tmp = pbBacayRoomState.getSelectChuongCountdown();
                    if (tmp != null) {
                        countDown.setSelectChuongCountDown(tmp);
                    }

                    tmp = pbBacayRoomState.getDealCardToFinishCountdown();
                    if (tmp != null) {
                        countDown.setDealCardToFinishCountdown(tmp);
                    }

                    gameStateEvent.setCountDown(countDown);

                    position = pbBacayRoomState.getChuongPosition();
                    if (position != null) {
                        gameStateEvent.setChuongPosition(position);
                    }

                    // Each player's seat record is collected so that users can be built with the
                    // same parser used in the waiting states.
                    List<PBPlayerPosition> playerPositions = new ArrayList<PBPlayerPosition>();

                    Map<Integer, Integer> positionBetMap = null;
                    Map<Integer, List<Card>> positionCardMap = null;
                    Map<Integer, List<Card>> positionSelectChuongCardMap = null;

                    List<PB_Bacay_Player> players = pbBacayRoomState.getPlayersList();
                    // With no players, none of the maps, users, chickens or hand cards are set on
                    // the event.
                    if (players != null && players.size() > 0) {
                        positionBetMap = new HashMap<Integer, Integer>(players.size());
                        positionCardMap = new HashMap<Integer, List<Card>>(players.size());
                        positionSelectChuongCardMap = new HashMap<Integer, List<Card>>(players.size());
                        for (PB_Bacay_Player player : players) {
                            playerPositions.add(player.getPosition());
                            // Bets are keyed by seat number; a later player with the same seat
                            // overwrites the earlier entry.
                            positionBetMap.put(player.getPosition().getPosition(), player.getBetAmount());

                            // Only a non-empty decoded list is applied as the event's hand cards.
                            // If several players carry on-hand cards, the last one in list order
                            // wins.
                            String encryptedStrings = player.getOnHandCards();
                            if (encryptedStrings != null) {
                                List<Card> cards = new ArrayList<Card>(CardEncryptors.getCharCardEncryptor().decode(encryptedStrings));
                                if (cards != null && cards.size() > 0) {
                                    gameStateEvent.setHandCards(cards);
                                }
                            }

                            // Revealed cards go into positionCardMap by seat number; players
                            // without them get no entry.
                            encryptedStrings = player.getRevealedCards();
                            if (encryptedStrings != null) {
                                List<Card> cards = new ArrayList<Card>(CardEncryptors.getCharCardEncryptor().decode(encryptedStrings));
                                positionCardMap.put(player.getPosition().getPosition(), cards);
                            }

                            encryptedStrings = player.getSelectChuongCards();
                            if (encryptedStrings != null) {
                                List<Card> cards = new ArrayList<Card>(CardEncryptors.getCharCardEncryptor().decode(encryptedStrings));
                                positionSelectChuongCardMap.put(player.getPosition().getPosition(), cards);
                            }
                        }

                        // chickens is a bit mask; every '1' in its binary form adds that bit's index
                        Integer chickenPositions = pbBacayRoomState.getChickens();
                        if (chickenPositions != null) {
                            List<Integer> chickens = new ArrayList<Integer>();
                            // Indexes count from the least significant bit, the rightmost character
                            // of toBinaryString. For example, 5 gives "101", so the indexes are 0 and
                            // 2; 6 gives "110", so the indexes are 1 and 2.
                            String binaryString = Integer.toBinaryString(chickenPositions);
                            for (int i = binaryString.length() - 1; i >= 0; i--) {
                                char c = binaryString.charAt(i);
                                if (c == '1') {
                                    chickens.add(binaryString.length() - 1 - i);
                                }
                            }
                            gameStateEvent.setChickens(chickens);
                        }

                        // Users are rebuilt from the collected seat records, replacing the empty
                        // list created before the switch.
                        gameUsers = parseGameUser(playerPositions);

                        List<Integer> readyPlayers = pbBacayRoomState.getReadyPlayersList();
                        if (readyPlayers != null) {
                            for (CardGameUser user : gameUsers) {
                                // The break stops at the first matching seat; for example, a ready
                                // list of [0, 2] flags the users at seats 0 and 2.
                                for (Integer pos : readyPlayers) {
                                    if (pos == user.getPosition()) {
                                        user.setReady(true);
                                        break;
                                    }
                                }
                            }
                        }

                        gameStateEvent.setCardGameUsers(gameUsers);
                        // Both maps are non-null here, since they were created once the players
                        // list was found to be non-empty.
                        gameStateEvent.setPositionCardMap(positionCardMap);
                        gameStateEvent.setPositionBetMap(positionBetMap);
                    }
                    break;
            }
            events.add(gameStateEvent);
        } else {
            return null;
        }
        return events;
    }

    /**
     * Converts each seat record into a CardGameUser; a null or empty input gives an empty, mutable
     * list.
     */
    private List<CardGameUser> parseGameUser(List<PBPlayerPosition> positions) {
        List<CardGameUser> users = new ArrayList<CardGameUser>();
        if (positions != null && positions.size() > 0) {
            for (PBPlayerPosition position : positions) {
                String name = position.getUsername();
                int p = position.getPosition();
                // Money prefers gold and falls back to coin when gold is absent; if both are
                // absent, money is passed as null.
                Long money = position.getGold();
                if (money == null) {
                    money = position.getCoin();
                }

                String avatar;
                // A Facebook id takes priority, and the avatar becomes that id's square 128 by 128
                // Graph picture URL; otherwise the record's own avatar string is used.
                if (position.getFbId() != null) {
                    avatar = "https://graph.facebook.com/" + position.getFbId() + "/picture?type=square&width=128&height=128";
                } else {
                    avatar = position.getAvatar();
                }
                String fullname = position.getFullname();
                CardGameUser user = new CardGameUser();
                user.setUserId(position.getUserId());
                user.setPlayerName(name);
                user.setFullName(fullname);
                user.setPosition(p);
                user.setMoney(money);
                user.setAvatar(avatar);

                // Lose and win counts are set only when present, so the user keeps its defaults
                // otherwise.
                if (position.getLoseCount() != null) {
                    user.setLoseCount(position.getLoseCount());
                }
                if (position.getWinCount() != null) {
                    user.setWinCount(position.getWinCount());
                }

                users.add(user);
            }
        }
        return users;
    }

    /**
     * Builds one user per finish hand with its seat and, when a remaining-cards string is present,
     * the decoded cards; a null or empty input gives an empty list.
     */
    private List<CardGameUser> parseV2GameUserFinish(List<PB_Bacay_Finish_Hand> finish_hands) {
        List<CardGameUser> users = new ArrayList<CardGameUser>();
        if (finish_hands != null && finish_hands.size() > 0) {
            for (PB_Bacay_Finish_Hand hand : finish_hands) {
                int position = hand.getPosition();

                String encryptedStr = hand.getRemainCards();

                CardGameUser user = new CardGameUser();

                if (encryptedStr != null) {
                    List<Card> remainCard = new ArrayList<Card>(CardEncryptors.getCharCardEncryptor().decode(encryptedStr));
                    user.setCardsList(remainCard);
                }

                user.setPosition(position);
                users.add(user);
            }
        }
        return users;
    }
}
