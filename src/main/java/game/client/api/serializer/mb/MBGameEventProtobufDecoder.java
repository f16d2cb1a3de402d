/*
 * Turns decrypted server payloads for the Mau Binh card game into client Event objects, picking a
 * decoder from the command code. Most payloads are protobuf messages read with protostuff into
 * generated message classes and copied field by field into client models. The done and undone
 * commands carry a single seat byte, dealt cards come as a card-code string, and the end command's
 * bytes are ignored. Result and player-list conversion is shared, so a room-state snapshot reuses
 * the same result builder as a standalone result message.
 */
package game.client.api.serializer.mb;

import game.client.ClientCommands;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.event.Event;
import game.client.api.user.CardGameUser;
import game.client.maubinh.event.MBDealCardsEvent;
import game.client.maubinh.event.MBResultEvent;
import game.client.maubinh.event.MBUserDoneEvent;
import game.client.maubinh.event.MBUserUnDoneEvent;
import game.client.maubinh.event.MauBinhGameFinishedEvent;
import game.client.maubinh.event.MauBinhGameRestartEvent;
import game.client.maubinh.event.MauBinhTableStateEvent;
import game.client.maubinh.hand.MauBinhHandInfo;
import game.client.maubinh.hand.MauBinhRoomData;
import game.client.maubinh.hand.MauBinhRoomState;
import game.client.maubinh.hand.MauBinh_1User;
import game.client.maubinh.hand.MauBinh_2User;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.common.PB_RoomData;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_1User;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_2User;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_Player;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_Result;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_RoomState;
import game.client.sam.libgdx.actors.CountDown;
import game.client.tlmn.util.ClientTLUtil;

import io.protostuff.ProtobufIOUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds no state, so one instance can decode any sequence of commands independently.
 */
public class MBGameEventProtobufDecoder {

    /**
     * Compares cmd against each server-to-client command code in turn and returns the first
     * decoder's list. An unknown code returns null rather than an empty list, so callers must
     * check for it. The room-state branch wraps its single event with Arrays.asList, giving a
     * fixed-size list, unlike the ArrayLists the other branches return.
     */
    public List<Event> decodeMBEvent(short cmd, byte[] decryptBytes) {
        return ClientCommands.ServerToClient.MB_DEALCARDS.getShortValue() == cmd ? MBDealCards(decryptBytes)
                : ClientCommands.ServerToClient.MB_DONE.getShortValue() == cmd ? MBDone(decryptBytes)
                : ClientCommands.ServerToClient.MB_END.getShortValue() == cmd ? MBGameFinished(decryptBytes)
                : ClientCommands.ServerToClient.MB_RESTART.getShortValue() == cmd ? MBRestartGame(decryptBytes)
                : ClientCommands.ServerToClient.MB_RESULT.getShortValue() == cmd ? MBResult(decryptBytes)
                : ClientCommands.ServerToClient.MB_ROOMSTATE.getShortValue() == cmd ? Arrays.asList(parseMBRoomState(decryptBytes))
                : ClientCommands.ServerToClient.MB_UNDONE.getShortValue() == cmd ? MBUnDone(decryptBytes)
                : null;
    }


    /**
     * The seat position is the first payload byte, so an empty array throws
     * ArrayIndexOutOfBoundsException and any extra bytes are ignored.
     */
    private List<Event> MBUnDone(byte[] decryptBytes) {
        List<Event> listEvent = new ArrayList<>(1);
        MBUserUnDoneEvent event = new MBUserUnDoneEvent();
        event.setPosition(decryptBytes[0]);
        listEvent.add(event);
        return listEvent;
    }

    private List<Event> MBResult(byte[] decryptBytes) {
        List<Event> listEvent = new ArrayList<>();
        PB_MauBinh_Result pb = new PB_MauBinh_Result();
        // mergeFrom fills the freshly created message in place using its cached schema; fields
        // absent from the bytes keep their defaults.
        ProtobufIOUtil.mergeFrom(decryptBytes, pb, pb.cachedSchema());
        listEvent.add(MBResult(pb));
        return listEvent;
    }

    /**
     * Shared by the result command and by parseMBRoomState, which passes the result embedded in a
     * room snapshot. Every list-typed field becomes a list that is never null, but sapLang is a
     * single entry and stays null when the message omits it.
     */
    private MBResultEvent MBResult(PB_MauBinh_Result pbMBResult) {
        MBResultEvent event = new MBResultEvent();
        List<MauBinhHandInfo> players = fromMBPlayer(pbMBResult.getPlayersList());
        List<MauBinh_1User> binhlung = fromMB1(pbMBResult.getBinhlungList());
        List<MauBinh_1User> maubinh = fromMB1(pbMBResult.getMaubinhList());
        List<MauBinh_2User> chi1 = fromMB2(pbMBResult.getChi1List());
        List<MauBinh_2User> chi2 = fromMB2(pbMBResult.getChi2List());
        List<MauBinh_2User> chi3 = fromMB2(pbMBResult.getChi3List());
        List<MauBinh_2User> sapho = fromMB2(pbMBResult.getSapHoList());
        MauBinh_1User saplang = fromMB1(pbMBResult.getSapLang());
        List<MauBinh_1User> chiAt = fromMB1(pbMBResult.getChiAtList());

        event.setPlayers(players);
        event.setBinhlung(binhlung);
        event.setMaubinh(maubinh);
        event.setChi1(chi1);
        event.setChi2(chi2);
        event.setChi3(chi3);
        event.setSapHo(sapho);
        event.setSapLang(saplang);
        event.setChiAt(chiAt);
        return event;
    }

    /**
     * A null input yields an empty list. A player whose onHandCards string is null keeps whatever
     * default hand MauBinhHandInfo has, because setOnHandCards is then skipped.
     */
    private List<MauBinhHandInfo> fromMBPlayer(List<PB_MauBinh_Player> playersList) {
        List<MauBinhHandInfo> players = new ArrayList<>();
        if (playersList != null) {
            for (PB_MauBinh_Player pb : playersList) {
                MauBinhHandInfo player = new MauBinhHandInfo();
                player.setPosition(pb.getPosition());
                String onHandCards = pb.getOnHandCards();
                if (onHandCards != null) {
                    // The decoded cards are copied into a new ArrayList, so the hand stored on the
                    // player is a list separate from the one decode returns.
                    List cards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(onHandCards));
                    player.setOnHandCards(cards);
                }
                players.add(player);
            }
        }
        return players;
    }

    /**
     * Copies seat and chi count for each entry in order; null input gives an empty list.
     */
    private List<MauBinh_1User> fromMB1(List<PB_MauBinh_1User> pbMauBinh1UserList) {
        List<MauBinh_1User> res = new ArrayList<>();
        if (pbMauBinh1UserList != null) {
            for (PB_MauBinh_1User pb : pbMauBinh1UserList) {
                MauBinh_1User user = new MauBinh_1User();
                user.setPosition(pb.getPosition());
                user.setChiCount(pb.getChiCount());
                res.add(user);
            }

        }
        return res;
    }

    /**
     * Single-entry variant used for sapLang: returns null for a null message instead of an empty
     * object.
     */
    private MauBinh_1User fromMB1(PB_MauBinh_1User pbMauBinh1User) {
        MauBinh_1User user = null;
        if (pbMauBinh1User != null) {
            user = new MauBinh_1User();
            user.setPosition(pbMauBinh1User.getPosition());
            user.setChiCount(pbMauBinh1User.getChiCount());
        }
        return user;
    }

    /**
     * Each pair records which seat won, which lost, and the chi count between them; it is reused
     * for the three chi rounds and for sapHo.
     */
    private List<MauBinh_2User> fromMB2(List<PB_MauBinh_2User> pbSapLangList) {
        List<MauBinh_2User> res = new ArrayList<>();
        if (pbSapLangList != null) {
            for (PB_MauBinh_2User pb : pbSapLangList) {
                MauBinh_2User user = new MauBinh_2User();
                user.setWinnerPosition(pb.getWinnerPosition());
                user.setLoserPosition(pb.getLoserPosition());
                user.setChiCount(pb.getChiCount());
                res.add(user);
            }
        }
        return res;
    }

    /**
     * Same layout as MBUnDone: seat taken from byte 0, so the payload must hold at least one byte.
     */
    private List<Event> MBDone(byte[] decryptBytes) {
        List<Event> listEvent = new ArrayList<>(1);
        MBUserDoneEvent event = new MBUserDoneEvent();
        event.setPosition(decryptBytes[0]);
        listEvent.add(event);
        return listEvent;
    }

    /**
     * A null payload yields an MBDealCardsEvent with no cards.
     * Otherwise the bytes are read as a card-code string in the platform default charset.
     */
    private List<Event> MBDealCards(byte[] decryptBytes) {
        List<Event> listEvent = new ArrayList<>();
        if (decryptBytes != null) {
            // Bytes become text using the platform default charset, so the card codes must be
            // encodable in it.
            String cardCodes = new String(decryptBytes);
            if (cardCodes != null) {
                List cards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cardCodes));
                // Sorting with the TLMN card comparator puts the dealt hand in a fixed order
                // before the event is built, regardless of the order the server sent.
                Collections.sort(cards, ClientTLUtil.CARD_COMPARATOR);
                listEvent.add(new MBDealCardsEvent(cards));
            }
        } else {
            listEvent.add(new MBDealCardsEvent());
        }
        return listEvent;
    }

    /**
     * The payload is not read; the event carries no data.
     */
    private List<Event> MBGameFinished(byte[] decryptBytes) {
        List<Event> listEvent = new ArrayList<>(1);
        listEvent.add(new MauBinhGameFinishedEvent());
        return listEvent;
    }

    private List<Event> MBRestartGame(byte[] decryptBytes) {
        List<Event> listEvent = new ArrayList<>();
        PBRestartGame pbRestart = new PBRestartGame();
        ProtobufIOUtil.mergeFrom(decryptBytes, pbRestart, pbRestart.cachedSchema());
        // Seats come from the restart message's positions list; an absent list gives a restart
        // event with no users.
        List<CardGameUser> users = parseGameUser(pbRestart.getPositionsList());
        listEvent.add(new MauBinhGameRestartEvent(users));
        return listEvent;
    }

    /**
     * Returns an empty list when the input is null or empty. Each entry becomes one CardGameUser
     * in input order.
     */
    private List<CardGameUser> parseGameUser(List<PBPlayerPosition> pbPlayerPositionList) {
        List<CardGameUser> users = new ArrayList<>();
        if (pbPlayerPositionList != null && pbPlayerPositionList.size() > 0) {
            String username, fullName, avt;
            int posPlay;
            Long gold;
            for (PBPlayerPosition pb : pbPlayerPositionList) {
                username = pb.getUsername();
                posPlay = pb.getPosition();
                gold = pb.getGold();
                // Money falls back to the coin field when gold is absent; if both are null, the
                // money set is null.
                if (gold == null) {
                    gold = pb.getCoin();
                }
                // A present FbId replaces the avatar with a square 128 by 128 profile-picture
                // address built from that id; otherwise the plain avatar field is used.
                avt = pb.getFbId() != null ? "https://graph.facebook.com/" + pb.getFbId()
                        + "/picture?type=square&width=128&height=128" : pb.getAvatar();
                fullName = pb.getFullname();
                CardGameUser user = new CardGameUser();
                user.setUserId(pb.getUserId());
                user.setPlayerName(username);
                user.setPosition(posPlay);
                user.setFullName(fullName);
                user.setMoney(gold);
                user.setAvatar(avt);
                // Win and lose counts are set only when present, so missing values leave the
                // CardGameUser defaults in place.
                if (pb.getLoseCount() != null) {
                    user.setLoseCount(pb.getLoseCount());
                }
                if (pb.getWinCount() != null) {
                    user.setWinCount(pb.getWinCount());
                }
                users.add(user);
            }
        }
        return users;
    }


    private Event parseMBRoomState(byte[] decryptBytes) {
        PB_MauBinh_RoomState message = new PB_MauBinh_RoomState();
        ProtobufIOUtil.mergeFrom(decryptBytes, message, message.cachedSchema());
        // The numeric state is mapped to the MauBinhRoomState enum, which then decides below how
        // much of the snapshot is copied.
        MauBinhRoomState tableState = MauBinhRoomState.fromValue(message.getState());
        MauBinhTableStateEvent stateEvent = new MauBinhTableStateEvent();
        stateEvent.setState(tableState);
        // Room data is optional; when it is absent the event's room data is never set.
        if (message.getRoomData() != null) {
            PB_RoomData pbRoomData = message.getRoomData();
            MauBinhRoomData roomData = new MauBinhRoomData();
            roomData.setGameRule(pbRoomData.getGameRule());
            roomData.setOwnerPosition(pbRoomData.getOwnerPosition());
            roomData.setRoomStakes(pbRoomData.getRoomStakes());
            stateEvent.setRoomData(roomData);
        }
        // Waiting, restarting and starting copy only the seated users. Ended and playing also
        // carry the countdown, the local hand and any embedded result. Any other state leaves
        // users unset, so the event holds just the state and room data.
        switch (tableState) {
            case WAITING:
            case RESTARTING:
            case STARTING:
                stateEvent.setCardGameUsers(parseGameUser(message.getPositionsList()));
                break;
            case ENDED:
            case PLAYING:
                stateEvent.setCardGameUsers(parseGameUser(message.getPositionsList()));
                Integer countdown = message.getCountdown();
                if (countdown != null) {
                    // The countdown value is passed straight to CountDown and is only built when
                    // the server sent one.
                    stateEvent.setGameCountDown(new CountDown(countdown));
                }
                String onHandCards = message.getOnHandCards();
                if (onHandCards != null) {
                    // Unlike MBDealCards, the hand restored from a snapshot is not sorted and
                    // keeps the order the server sent.
                    stateEvent.setOnHandCards(new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(onHandCards)));
                }
                if (message.getResult() != null) {
                    // Converted with the same builder as a standalone result message, so a client
                    // joining an ended table sees the same result structure.
                    stateEvent.setResultEvent(MBResult(message.getResult()));
                }
                break;
        }
        return stateEvent;
    }
}
