/*
 * Turns server payloads for the OE game into client Event objects, choosing the decoding by the
 * short command code. decodeOEEvent is the single entry point and sends each command to a private
 * builder. Some builders read raw bytes directly or hand them to OEDecoder. Others merge the bytes
 * into a protobuf message with protostuff and map its player entries to CardGameUser through
 * parseGameUser. The class keeps no fields, so calls share no state and need no order.
 */
package game.client.api.serializer.oe;

import game.client.ClientCommands;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.event.Event;
import game.client.api.user.CardGameUser;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Finish;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Finish_Hand;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.oe.PB_OE_RoomState;
import game.client.oe.core.constant.OEActionPosition;
import game.client.oe.core.constant.OEBetData;
import game.client.oe.core.constant.OECountDown;
import game.client.oe.core.constant.OEDecoder;
import game.client.oe.core.constant.OEPositionBets;
import game.client.oe.core.constant.OEResultType;
import game.client.oe.core.constant.OERoomData;
import game.client.oe.core.constant.OERoomState;
import game.client.oe.event.OECaiEvent;
import game.client.oe.event.OEGameFinishedEvent;
import game.client.oe.event.OEGameRestartedEvent;
import game.client.oe.event.OEGameResultEvent;
import game.client.oe.event.OEGameStartEvent;
import game.client.oe.event.OEGameStateEvent;
import game.client.oe.event.OEMasterAllInEvent;
import game.client.oe.event.OEMasterCancelEvent;
import game.client.oe.event.OEMasterRequestEvent;
import game.client.oe.event.OEMasterSellEvenEvent;
import game.client.oe.event.OEMasterSellOddEvent;
import game.client.oe.event.OENoCaiEvent;
import game.client.oe.event.OEReturnBetEvent;
import game.client.oe.event.OESUserSitdownEvent;
import game.client.oe.event.OEStartBetEvent;
import game.client.oe.event.OEStopBetEvent;
import game.client.oe.event.OEUpdateEvent;
import game.client.oe.event.OEUserBetEvent;
import game.client.oe.event.OEUserResetBetEvent;

import io.protostuff.ProtobufIOUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import static java.util.Arrays.asList;

public class OEGameEventProtobufDecoder {

    /**
     * Compares cmd against each ServerToClient code in turn and returns a one-element fixed-size
     * list from Arrays.asList for most commands. Room state is the only command that can yield its
     * own list or null. An unmatched cmd, including OE_MASTER_ASK, leaves the result null, so
     * callers must handle null rather than an empty list. data is ignored for the start, stop, end
     * and master sell/all-in commands, which carry no payload fields.
     */
    public List<Event> decodeOEEvent(short cmd, byte[] data) {
        List<Event> oeGameEvents = null;
        if (ClientCommands.ServerToClient.OE_BET.getShortValue() == cmd) {
            oeGameEvents = asList(v2Bet(data));
        } else if (ClientCommands.ServerToClient.OE_NO_MASTER.getShortValue() == cmd) {
            oeGameEvents = asList(v2NoMaster(data));
        } else if (ClientCommands.ServerToClient.OE_NEW_MASTER.getShortValue() == cmd) {
            oeGameEvents = asList(v2NewMaster(data));
        } else if (ClientCommands.ServerToClient.OE_ROOM_STATE_CMD.getShortValue() == cmd) {
            oeGameEvents = v2RoomState(data);
        } else if (ClientCommands.ServerToClient.OE_RESULT.getShortValue() == cmd) {
            oeGameEvents = asList(v2GameResult(data));
        } else if (ClientCommands.ServerToClient.OE_RETURN.getShortValue() == cmd) {
            oeGameEvents = asList(v2Return(data));
        } else if (ClientCommands.ServerToClient.OE_RESTART.getShortValue() == cmd) {
            oeGameEvents = asList(restartGame(data));
        } else if (ClientCommands.ServerToClient.OE_BET_RESET.getShortValue() == cmd) {
            oeGameEvents = asList(v2ResetBet(data));
        } else if (ClientCommands.ServerToClient.OE_BET_START.getShortValue() == cmd) {
            oeGameEvents = asList(new OEStartBetEvent());
        } else if (ClientCommands.ServerToClient.OE_BET_STOP.getShortValue() == cmd) {
            oeGameEvents = asList(new OEStopBetEvent());
        } else if (ClientCommands.ServerToClient.R_SITDOWN.getShortValue() == cmd) {
            oeGameEvents = asList(v2SitDown(data));
        } else if (ClientCommands.ServerToClient.OE_GAME_END.getShortValue() == cmd) {
            oeGameEvents = asList(new OEGameFinishedEvent());
        } else if (ClientCommands.ServerToClient.OE_GAME_START.getShortValue() == cmd) {
            oeGameEvents = asList(new OEGameStartEvent());
        } else {
            // The master commands sit in a nested chain after every other code has failed to
            // match, so their order here only matters if two codes share a value.
            if (ClientCommands.ServerToClient.OE_MASTER_ASK.getShortValue() == cmd) {
                // master ask produces no event
            }
            if (ClientCommands.ServerToClient.OE_MASTER_SELL_EVEN.getShortValue() == cmd) {
                oeGameEvents = asList(new OEMasterSellEvenEvent());
            } else if (ClientCommands.ServerToClient.OE_MASTER_SELL_ODD.getShortValue() == cmd) {
                oeGameEvents = asList(new OEMasterSellOddEvent());
            } else if (ClientCommands.ServerToClient.OE_MASTER_ALLIN.getShortValue() == cmd) {
                oeGameEvents = asList(new OEMasterAllInEvent());
            } else if (ClientCommands.ServerToClient.OE_UPDATE.getShortValue() == cmd) {
                oeGameEvents = asList(v2Update(data));
            } else if (ClientCommands.ServerToClient.OE_MASTER_REQUEST.getShortValue() == cmd) {
                oeGameEvents = asList(v2MasterRequest(data));
            } else if (ClientCommands.ServerToClient.OE_MASTER_CANCEL.getShortValue() == cmd) {
                oeGameEvents = asList(v2MasterCancel(data));
            }
        }

        return oeGameEvents;
    }

    /**
     * The whole payload is a packed list of action positions, decoded the same way as an update.
     */
    private Event v2ResetBet(byte[] data) {
        List<OEActionPosition> actionPositions = OEDecoder.decodeOEActions(data);
        OEUserResetBetEvent event = new OEUserResetBetEvent();
        event.setOeActionPostions(actionPositions);
        return event;
    }

    private Event v2MasterCancel(byte[] data) {
        return new OEMasterCancelEvent();
    }

    private Event v2MasterRequest(byte[] data) {
        return new OEMasterRequestEvent();
    }

    /**
     * The payload's first byte is taken as the new master's position, so an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    private Event v2NewMaster(byte[] data) {
        OECaiEvent event = new OECaiEvent();
        event.setChuongPosition(data[0]);
        return event;
    }

    /**
     * Returned bets are decoded from the whole payload as per-position hand data and stored on the
     * event as a List.
     */
    private Event v2Return(byte[] data) {
        Collection<OEPositionBets> positionBets = OEDecoder.decodeOEHands(data);
        OEReturnBetEvent event = new OEReturnBetEvent();
        event.setOePositionBets((List<OEPositionBets>) positionBets);
        return event;
    }

    private Event v2NoMaster(byte[] data) {
        return new OENoCaiEvent();
    }

    /**
     * Only the first byte is read and mapped through OEResultType.fromIntValue; any later bytes
     * are ignored.
     */
    private Event v2GameResult(byte[] data) {
        OEGameResultEvent event = new OEGameResultEvent();
        event.setResultType(OEResultType.fromIntValue(data[0]));
        return event;
    }

    /**
     * The payload is a single PBPlayerPosition, wrapped in a one-element list so it can share
     * parseGameUser. That yields exactly one user, which makes get(0) safe here.
     */
    private Event v2SitDown(byte[] data) {
        PBPlayerPosition player = new PBPlayerPosition();
        ProtobufIOUtil.mergeFrom(data, player, player.cachedSchema());
        OESUserSitdownEvent event = new OESUserSitdownEvent();
        List<CardGameUser> gameUsers = parseGameUser(Arrays.asList(player));
        event.setPosition(gameUsers.get(0));
        return event;
    }

    /**
     * Restart carries every seated player, and each one is rebuilt as a CardGameUser for the
     * restarted event.
     */
    private Event restartGame(byte[] bytes) {
        PBRestartGame restartGame = new PBRestartGame();
        ProtobufIOUtil.mergeFrom(bytes, restartGame, restartGame.cachedSchema());

        final List<CardGameUser> gameUsers = parseGameUser(restartGame.getPositionsList());

        final OEGameRestartedEvent tlmnEventRestartGame = new OEGameRestartedEvent();
        tlmnEventRestartGame.setGameUsers(gameUsers);
        return tlmnEventRestartGame;
    }

    /**
     * Reads each finished hand's position and remaining cards into users for a finished event.
     */
    private Event v2GameFinished(byte[] data) {
        PB_Bacay_Finish finish = new PB_Bacay_Finish();
        ProtobufIOUtil.mergeFrom(data, finish, finish.cachedSchema());
        final OEGameFinishedEvent bacayEvent = new OEGameFinishedEvent();
        final List<CardGameUser> gameUser = parseV2GameUserFinish(finish.getHandsList());
        bacayEvent.setGameUsers(gameUser);
        return bacayEvent;
    }

    /**
     * The first byte holds the bet data and any following bytes are action positions. For a 5-byte
     * payload, data[0] goes to decodeBetData and bytes 1 to 4 are copied into a 4-byte array for
     * decodeOEActions. For a 1-byte payload, no action positions are set at all.
     */
    private Event v2Bet(byte[] data) {
        int dataLength = data.length;
        OEBetData betData = OEDecoder.decodeBetData(data[0]);
        OEUserBetEvent event = new OEUserBetEvent();
        event.setOeBetData(betData);
        if (dataLength > 1) {
            byte[] actions = new byte[dataLength - 1];
            for (int i = 0; i < dataLength - 1; i++) {
                actions[i] = data[i + 1];
            }
            List<OEActionPosition> actionPositions = OEDecoder.decodeOEActions(actions);
            event.setOeActionPostions(actionPositions);
        }
        return event;
    }

    /**
     * The update payload is nothing but packed action positions, with no leading bet byte as in
     * v2Bet.
     */
    private Event v2Update(byte[] data) {
        List<OEActionPosition> actionPositions = OEDecoder.decodeOEActions(data);
        OEUpdateEvent event = new OEUpdateEvent();
        event.setOeActionPostions(actionPositions);
        return event;
    }

    /**
     * Builds at most one OEGameStateEvent from a PB_OE_RoomState message. Stakes, results and the
     * master position are set before the state is checked.
     */
    private List<Event> v2RoomState(byte[] data) {
        List<Event> eventList = new ArrayList<Event>();
        PB_OE_RoomState roomState = new PB_OE_RoomState();
        ProtobufIOUtil.mergeFrom(data, roomState, roomState.cachedSchema());
        // fromValue may return null for an unrecognised state, and that case makes this method
        // return null instead of an event.
        final OERoomState oeRoomState = OERoomState.fromValue(roomState.getState());
        OEGameStateEvent event = new OEGameStateEvent();
        OERoomData roomData = new OERoomData();
        roomData.setRoomStakes(roomState.getStakes());
        event.setRoomData(roomData);
        List<OEResultType> results = OEDecoder.decodeResults(roomState.getResult());
        event.setOeResultTypes(results);
        // Boxed because the optional field can be absent, in which case the event's master
        // position is left unset.
        Integer mp = roomState.getMasterPosition();
        if (mp != null) {
            event.setMasterPosition(mp);
        }
        if (oeRoomState != null) {
            event.setOeRoomState(oeRoomState);
            List<CardGameUser> gameUsers = parseGameUser(roomState.getPositionsList());
            event.setCardGameUsers(gameUsers);
            // Countdown and position bets are filled in only for these five states. Any other
            // state gets the players but no countdown or bets.
            switch (oeRoomState) {
                case ENDED:
                case RESULT:
                case STOP_BET:
                case BET:
                case STARTED:
                    OECountDown countDown = new OECountDown();
                    Integer countDownSeconds = roomState.getCountdown();
                    // When the message has no countdown, an OECountDown with its default seconds
                    // is still attached.
                    if (countDownSeconds != null) {
                        countDown.setSeconds(countDownSeconds);
                    }
                    event.setCountDown(countDown);
                    // The players field is serialised back to bytes so the same hand decoder used
                    // for returned bets can read it.
                    Collection<OEPositionBets> positionBets = OEDecoder.decodeOEHands(roomState.getPlayers().toByteArray());
                    event.setOePositionBets((List<OEPositionBets>) positionBets);
                    break;
                default:
                    break;
            }
            eventList.add(event);
        } else {
            eventList = null;
        }
        return eventList;
    }

    /**
     * Returns an empty list, never null, when playerPositions is null or empty. Otherwise it
     * builds one CardGameUser per entry, in input order.
     */
    private List<CardGameUser> parseGameUser(List<PBPlayerPosition> playerPositions) {
        List<CardGameUser> users = new ArrayList<CardGameUser>();
        if (playerPositions != null && playerPositions.size() > 0) {
            for (PBPlayerPosition playerPosition : playerPositions) {
                String playerName = playerPosition.getUsername();
                int position = playerPosition.getPosition();
                Long money = playerPosition.getGold();
                // Gold takes precedence, and coin is used only when gold is absent. If both are
                // absent, money stays null.
                if (money == null) {
                    money = playerPosition.getCoin();
                }
                Long fbId = playerPosition.getFbId();
                String avatar = "";
                // With a fbId the avatar is a picture address built from that id. Otherwise the
                // message's own avatar string is used, which may be null.
                if (fbId != null) {
                    avatar = "https://graph.facebook.com/" + fbId + "/picture?type=square&width=128&height=128";
                } else {
                    avatar = playerPosition.getAvatar();
                }
                String fullName = playerPosition.getFullname();
                CardGameUser user = new CardGameUser();
                user.setUserId(playerPosition.getUserId());
                user.setPlayerName(playerName);
                user.setFullName(fullName);
                user.setPosition(position);
                user.setMoney(money);
                user.setAvatar(avatar);
                // Win and lose counts are copied only when present, so absent counts keep
                // CardGameUser's defaults.
                if (playerPosition.getLoseCount() != null) {
                    user.setLoseCount(playerPosition.getLoseCount());
                }
                if (playerPosition.getWinCount() != null) {
                    user.setWinCount(playerPosition.getWinCount());
                }
                users.add(user);
            }
        }
        return users;
    }

    /**
     * Produces users holding only a position and, when remainCards is present, the cards decoded
     * by the char card encryptor and copied into a new ArrayList.
     */
    private List<CardGameUser> parseV2GameUserFinish(List<PB_Bacay_Finish_Hand> finishHands) {
        List<CardGameUser> users = new ArrayList<CardGameUser>();
        if (finishHands != null && finishHands.size() > 0) {
            for (PB_Bacay_Finish_Hand finishHand : finishHands) {
                int position = finishHand.getPosition();
                String remainCards = finishHand.getRemainCards();
                CardGameUser user = new CardGameUser();
                if (remainCards != null) {
                    user.setCardsList(new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(remainCards)));
                }
                user.setPosition(position);
                users.add(user);
            }
        }
        return users;
    }
}
