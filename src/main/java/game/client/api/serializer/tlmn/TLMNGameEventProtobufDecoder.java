/*
 * Turns raw server payloads for the TLMN card game into client event objects. decodeTLMNEvent
 * picks a handler from the command number. Each handler parses the bytes into a protostuff message
 * and converts player, hand and card fields into CardGameUser, TLMNHandInfo and Card lists. A
 * single server message can produce several events, such as a throw, a round end, the next turn
 * and a final result. Card strings go through the shared char card encryptor and are mostly sorted
 * with ClientTLUtil.CARD_COMPARATOR. The class keeps no state, so calls do not depend on each
 * other.
 */
package game.client.api.serializer.tlmn;

import game.client.ClientCommands.ServerToClient;
import game.client.api.CountDownInfo;
import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.event.Event;
import game.client.api.user.CardGameUser;
import game.client.message.protobuf.ingame.common.PBCountdown;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.common.PB_RoomData;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_DealCards;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_Finish;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_GiveUp;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_Hand;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_Player;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_RoomState;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_ThrowCards;
import game.client.tlmn.constant.TLMNRoomData;
import game.client.tlmn.constant.TLMNRoomState;
import game.client.tlmn.event.TLMNDealCardsEvent;
import game.client.tlmn.event.TLMNGameFinishedEvent;
import game.client.tlmn.event.TLMNGiveUpEvent;
import game.client.tlmn.event.TLMNHandFinishedEvent;
import game.client.tlmn.event.TLMNNextEvent;
import game.client.tlmn.event.TLMNRestartGameEvent;
import game.client.tlmn.event.TLMNRoundFinishedEvent;
import game.client.tlmn.event.TLMNTableStateEvent;
import game.client.tlmn.event.TLMNThrownCardsEvent;
import game.client.tlmn.hand.TLMNHandInfo;
import game.client.tlmn.util.ClientTLUtil;

import io.protostuff.ProtobufIOUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TLMNGameEventProtobufDecoder {
    /**
     * Compares the command number against each TLMN server-to-client code in turn and sends the
     * payload to the matching parser. A room-state message yields exactly one event, wrapped in a
     * fixed-size list. Any other command number returns null rather than an empty list, so callers
     * must check for null before iterating. Parse failures thrown by mergeFrom are not caught here
     * and reach the caller.
     */
    public List<Event> decodeTLMNEvent(short commandNum, byte data[]) {
        if (ServerToClient.TL_THROWN_CARDS_CMD.getShortValue() == commandNum) {
            return v2ThrownCards(data);
        } else if (ServerToClient.TL_GAVE_UP_CMD.getShortValue() == commandNum) {
            return v2GiveUp(data);
        } else if (ServerToClient.TL_DEAL_CARDS_CMD.getShortValue() == commandNum) {
            return v2DealCards(data);
        } else if (ServerToClient.TL_ROOM_STATE_CMD.getShortValue() == commandNum) {
            return Arrays.asList((Event) v2RoomState(data));
        } else if (ServerToClient.TL_FINISHED_CMD.getShortValue() == commandNum) {
            return v2GameFinished(data);
        } else if (ServerToClient.TL_RESTART.getShortValue() == commandNum) {
            return v2Restart(data);
        }
        return null;
    }

    /**
     * Builds one restart event from the seat list in the restart message; each seat becomes a
     * CardGameUser through parseGameUser.
     */
    private List<Event> v2Restart(byte[] data) {
        PBRestartGame restartGame = new PBRestartGame();
        ProtobufIOUtil.mergeFrom(data, restartGame, restartGame.cachedSchema());
        List<CardGameUser> players = parseGameUser(restartGame.getPositionsList());
        return Arrays.asList((Event) new TLMNRestartGameEvent(players));
    }

    /**
     * Reads the final per-seat hands and ranks into one game-finished event; each user carries
     * only position, rank and sorted cards.
     */
    private List<Event> v2GameFinished(byte[] data) {
        PB_TLMN_Finish finish = new PB_TLMN_Finish();
        ProtobufIOUtil.mergeFrom(data, finish, finish.cachedSchema());
        List<CardGameUser> players = v2ParseGameUserFinish(finish.getHandsList());
        return Arrays.asList((Event) new TLMNGameFinishedEvent(players));
    }

    /**
     * Builds the full table snapshot sent when a player joins or resyncs. State and room data are
     * set first. The state then decides which player lists are read. Any state not handled by the
     * switch returns an event with only state and room data.
     */
    private TLMNTableStateEvent v2RoomState(byte[] data) {
        PB_TLMN_RoomState roomState = new PB_TLMN_RoomState();
        ProtobufIOUtil.mergeFrom(data, roomState, roomState.cachedSchema());
        List<CardGameUser> pendingPlayers;
        List<CardGameUser> playingPlayers;
        TLMNRoomState state = TLMNRoomState.fromValue(roomState.getState());
        TLMNTableStateEvent event = new TLMNTableStateEvent(state);

        // Room data is copied only when present, so the event's room data stays unset for messages
        // without it.
        if (roomState.getRoomData() != null) {
            PB_RoomData pbRoomData = roomState.getRoomData();
            TLMNRoomData roomData = new TLMNRoomData();
            roomData.setGameRule(pbRoomData.getGameRule());
            roomData.setOwnerPosition(pbRoomData.getOwnerPosition());
            roomData.setRoomStakes(pbRoomData.getRoomStakes());
            event.setRoomData(roomData);
        }

        // In ENDED and PLAYING, seats come from per-player records that carry hand details. In
        // RESTARTING, STARTING and WAITING, only plain position lists are read.
        switch (state) {
            case ENDED:
            case PLAYING:
                List<PB_TLMN_Player> players = roomState.getPlayersList();
                List<CardGameUser> pendingUsers = parseGameUser(roomState.getPendingPositionsList());
                // Positions are gathered in the same order as hands, so the users list and the
                // hands list line up index by index.
                List<PBPlayerPosition> playerPositions = new ArrayList<>();
                List<TLMNHandInfo> hands = new ArrayList<>(players.size());
                for (PB_TLMN_Player pbTLMNPlayer : players) {
                    playerPositions.add(pbTLMNPlayer.getPosition());
                    Integer position = pbTLMNPlayer.getPosition().getPosition();
                    Integer cardNum = pbTLMNPlayer.getCardNum();
                    // The hand is created with an empty card string; only give-up, rank and card
                    // count are filled in, and each only when the field is present.
                    TLMNHandInfo handInfo = new TLMNHandInfo(position, "");
                    Boolean giveUp = pbTLMNPlayer.getGiveUp();
                    if (giveUp != null)
                        handInfo.setGiveup(giveUp);
                    Integer rank = pbTLMNPlayer.getRank();
                    if (rank != null) {
                        handInfo.setRank(rank);
                    }
                    if (cardNum != null) {
                        handInfo.setOnHandCardsNum(cardNum);
                    }
                    hands.add(handInfo);
                }
                playingPlayers = parseGameUser(playerPositions);
                event.setCardGameUsers(playingPlayers);
                event.setHands(hands);
                event.setCardGameUsersPending(pendingUsers);
                // Marks a user ready when their seat appears in the ready list. For example, ready
                // positions [0, 2] with seats 0, 1 and 2 mark seats 0 and 2. The break stops at
                // the first match.
                if (roomState.getReadyPlayersList() != null) {
                    for (CardGameUser player : playingPlayers) {
                        List<Integer> readyPlayers = roomState.getReadyPlayersList();
                        for (Integer readyPosition : readyPlayers) {
                            if (readyPosition == player.getPosition()) {
                                player.setReady(true);
                                break;
                            }
                        }
                    }
                }

                PBCountdown countdown = roomState.getCountdown();
                if (countdown != null) {
                    event.setCountDownInfo(new CountDownInfo(countdown.getPosition(), countdown.getSeconds()));
                }
                // Last thrown cards are decoded but not sorted, so they keep the order the decoder
                // returns.
                String lastThrownCard = roomState.getLastThrownCards();
                if (lastThrownCard != null) {
                    Collection<Card> cardString = CardEncryptors.getCharCardEncryptor().decode(lastThrownCard);
                    event.setLastestCardsOut(new ArrayList<Card>(cardString));
                }
                // Only this player's own hand is sent. It is sorted for display and set only when
                // it decodes to at least one card, so otherwise the event's hand cards stay unset.
                String onHandCards = roomState.getOnHandCards();
                if (onHandCards != null) {
                    Collection<Card> cardsString = CardEncryptors.getCharCardEncryptor().decode(onHandCards);
                    List<Card> cardList = new ArrayList<Card>(cardsString);

                    Collections.sort(cardList, ClientTLUtil.CARD_COMPARATOR);
                    if (cardList != null && cardList.size() > 0)
                        event.setHandCards(cardList);
                }
                break;
            case RESTARTING:
            case STARTING:
            case WAITING:
                // Before or between games there are no hands, so only seat lists, pending seats
                // and ready flags are filled in.
                playingPlayers = parseGameUser(roomState.getPositionsList());
                pendingPlayers = parseGameUser(roomState.getPendingPositionsList());
                if (roomState.getReadyPlayersList() != null) {
                    for (CardGameUser player : playingPlayers) {
                        List<Integer> readyPlayers = roomState.getReadyPlayersList();
                        for (Integer readyPosition : readyPlayers) {
                            // This loop has no break, so a repeated ready position just sets the
                            // flag again.
                            if (readyPosition == player.getPosition()) {
                                player.setReady(true);
                            }
                        }
                    }
                }

                event.setCardGameUsers(playingPlayers);
                event.setCardGameUsersPending(pendingPlayers);
                break;
        }

        return event;
    }

    /**
     * Converts seat records into CardGameUser objects in input order. A null or empty input gives
     * an empty, non-null list.
     */
    private List<CardGameUser> parseGameUser(List<PBPlayerPosition> playerPositions) {
        List<CardGameUser> players = new ArrayList<>();
        if (playerPositions != null && playerPositions.size() > 0) {
            String name;
            String fullName;
            int position;
            Long money;
            String avatar;
            CardGameUser player;

            for (PBPlayerPosition playerPosition : playerPositions) {
                name = playerPosition.getUsername();
                position = playerPosition.getPosition();
                // Gold is preferred and coin is the fallback. For example, gold null and coin 500
                // gives money 500. If both are null, money is null.
                money = playerPosition.getGold();
                if(money == null) {
                    money = playerPosition.getCoin();
                }
                // When an fbId is present, the avatar becomes a profile-picture URL built from
                // that id. Otherwise the plain avatar field is used.
                avatar = playerPosition.getFbId() != null ? "https://graph.facebook.com/" + playerPosition.getFbId()
                        + "/picture?type=square&width=128&height=128" : playerPosition.getAvatar();
                fullName = playerPosition.getFullname();
                player = new CardGameUser();
                player.setUserId(playerPosition.getUserId());
                player.setPlayerName(name);
                player.setPosition(position);
                player.setFullName(fullName);
                player.setMoney(money);
                player.setAvatar(avatar);

                // Win and lose counts are set only when sent, so otherwise the user keeps whatever
                // CardGameUser starts with.
                if (playerPosition.getLoseCount() != null)
                    player.setLoseCount(playerPosition.getLoseCount());
                if (playerPosition.getWinCount() != null)
                    player.setWinCount(playerPosition.getWinCount());
                players.add(player);
            }
        }
        return players;
    }

    /**
     * Builds result users from hand records, setting only position, rank and, when present, cards
     * sorted by the comparator. Names, money and avatars are left unset. A null or empty input
     * gives an empty list.
     */
    private List<CardGameUser> v2ParseGameUserFinish(List<PB_TLMN_Hand> players) {
        List<CardGameUser> playersRtn = new ArrayList<>();
        if (players != null && players.size() > 0) {
            int position;
            String cardsListStr;
            CardGameUser player;

            for (PB_TLMN_Hand pbTLMNHand : players) {
                position = pbTLMNHand.getPosition();
                cardsListStr = pbTLMNHand.getCards();
                player = new CardGameUser();
                if (cardsListStr != null) {
                    Collection<Card> cardsString = CardEncryptors.getCharCardEncryptor().decode(cardsListStr);
                    List<Card> cardList = new ArrayList<Card>(cardsString);
                    Collections.sort(cardList, ClientTLUtil.CARD_COMPARATOR);
                    player.setCardsList(cardList);
                }

                Integer rank = pbTLMNHand.getRank();
                player.setPosition(position);
                player.setRank(rank);
                playersRtn.add(player);
            }
        }
        return playersRtn;
    }

    /**
     * Events are appended in a fixed order: the deal, then an optional next-turn event, then an
     * optional game-finished event when the deal ends the game at once.
     */
    private List<Event> v2DealCards(byte[] dataResponse) {
        List<Event> ret = new ArrayList<>();
        PB_TLMN_DealCards dealCards = new PB_TLMN_DealCards();
        ProtobufIOUtil.mergeFrom(dataResponse, dealCards, dealCards.cachedSchema());

        String cardsListStr = dealCards.getCards();
        // With no card string, a deal event with no cards is still added, so the list always
        // starts with a deal event.
        if (cardsListStr != null) {
            Collection<Card> cardsString = CardEncryptors.getCharCardEncryptor().decode(cardsListStr);
            List<Card> cardList = new ArrayList<Card>(cardsString);
            Collections.sort(cardList, ClientTLUtil.CARD_COMPARATOR);
            ret.add(new TLMNDealCardsEvent(cardList));
        } else {
            ret.add(new TLMNDealCardsEvent());
        }

        if (dealCards.getNextPosition() != null) {
            ret.add(new TLMNNextEvent(dealCards.getNextPosition()));
        }

        if (dealCards.getFinish() != null) {
            List<CardGameUser> users = v2ParseGameUserFinish(dealCards.getFinish().getHandsList());
            ret.add(new TLMNGameFinishedEvent(users));
        }

        return ret;
    }

    /**
     * Builds up to three events, each only when its field is present, in this order: who gave up,
     * a round-finished marker and the next turn. An empty message gives an empty list.
     */
    private List<Event> v2GiveUp(byte[] dataResponse) {
        List<Event> ret = new ArrayList<>();
        PB_TLMN_GiveUp giveUp = new PB_TLMN_GiveUp();
        ProtobufIOUtil.mergeFrom(dataResponse, giveUp, giveUp.cachedSchema());

        if (giveUp.getGiveUpPosition() != null) {
            ret.add(new TLMNGiveUpEvent(giveUp.getGiveUpPosition()));
        }

        if (giveUp.getNewRound() != null) {
            // The round-finished event is a shared singleton; the value of newRound is not
            // checked, only that it is present.
            ret.add(TLMNRoundFinishedEvent.INSTANCE);
        }

        if (giveUp.getNextPosition() != null) {
            ret.add(new TLMNNextEvent(giveUp.getNextPosition()));
        }
        return ret;
    }

    /**
     * Builds events in this order: the throw, the round end, the next turn, finished hands, and
     * the game result. Each step is skipped when its field is absent.
     */
    private List<Event> v2ThrownCards(byte[] dataResponse) {
        List<Event> ret = new ArrayList<>();
        PB_TLMN_ThrowCards thrownCards = new PB_TLMN_ThrowCards();
        ProtobufIOUtil.mergeFrom(dataResponse, thrownCards, thrownCards.cachedSchema());

        Integer throwPosition = thrownCards.getThrowPosition();
        String thrownCardsValue = thrownCards.getThrowCards();
        // A throw event needs both the seat and the cards. If either is missing, no throw event is
        // produced, but the later events are still checked.
        if (throwPosition != null && thrownCardsValue != null) {
            Collection<Card> cardsString = CardEncryptors.getCharCardEncryptor().decode(thrownCardsValue);
            List<Card> cardList = new ArrayList<Card>(cardsString);

            Collections.sort(cardList, ClientTLUtil.CARD_COMPARATOR);
            ret.add(new TLMNThrownCardsEvent(throwPosition, cardList));
        }

        if (thrownCards.getNewRound() != null) {
            ret.add(TLMNRoundFinishedEvent.INSTANCE);
        }

        if (thrownCards.getNextPosition() != null) {
            ret.add(new TLMNNextEvent(thrownCards.getNextPosition()));
        }

        // Any non-null finished-hands list adds a hand-finished event, even an empty one, which
        // then carries an empty user list.
        if (thrownCards.getFinishedHandsList() != null) {
            List<CardGameUser> users = v2ParseGameUserFinish(thrownCards.getFinishedHandsList());
            ret.add(new TLMNHandFinishedEvent(users));
        }

        // The game result is checked last, so when a throw ends the game, the game-finished event
        // comes after the hand-finished event in the list.
        if (thrownCards.getFinish() != null) {
            List<CardGameUser> users = v2ParseGameUserFinish(thrownCards.getFinish().getHandsList());
            ret.add(new TLMNGameFinishedEvent(users));
        }
        return ret;
    }
}
