// STAND-IN game server part: the game's server at a TLMN table (and a TLDL one, which counts the
// cards left): 13 cards each, throws checked with the client's own rules (tlmn/util), the four
// pairs' cut out of turn, ranks in finishing order, money to the winner. Messages as
// api/serializer/tlmn reads them (ProtobufIOUtil).
package game.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.GameType;
import game.client.api.card.Card;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_DealCards;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_Finish;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_GiveUp;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_Hand;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_Player;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_RoomState;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_ThrowCards;
import game.client.tlmn.util.CardsOut;
import game.client.tlmn.util.CardsOutType;
import game.client.tlmn.util.TLCardComparator;
import game.client.tlmn.util.TLCardsOutComparator;
import game.client.tlmn.util.TLMNSuggestion;
import game.client.tlmn.util.TLRank;
import io.protostuff.Schema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class TlmnGame extends CardTurnGame {

    private static final TLCardComparator CARD_ORDER = new TLCardComparator();
    private static final TLCardsOutComparator CARDS_OUT_ORDER = new TLCardsOutComparator();

    /** TLDL: the game ends when the first hand is out; the others pay for each card left. */
    private final boolean countCards;

    TlmnGame(StandInServer.Table table) {
        super(table);
        this.countCards = table.gameType == GameType.TLDL;
    }

    @Override
    int handSize() {
        return 13;
    }

    @Override
    int restartSeconds() {
        return GameConfigs.TL_RESTART_SECONDS;
    }

    @Override
    Comparator<Card> cardOrder() {
        return CARD_ORDER;
    }

    @Override
    boolean valid(List<Card> cards) {
        return CardsOutType.type(cards) != CardsOutType.UNCATEGORIZED;
    }

    @Override
    boolean beats(List<Card> cards, List<Card> top) {
        return CARDS_OUT_ORDER.compare(new CardsOut(new ArrayList<>(cards)), new CardsOut(new ArrayList<>(top))) > 0;
    }

    /** Four pairs in a row cut a heo, a quad or a run of pairs out of turn. */
    @Override
    boolean mayCut(List<Card> cards) {
        return top != null && CardsOutType.type(cards) == CardsOutType.FOUR_STRAIGHT_COUPLE;
    }

    @Override
    List<Card> suggest(List<Card> hand, List<Card> top) {
        return TLMNSuggestion.best(hand, top, Collections.<Card>emptyList());
    }

    @Override
    boolean endsAfterThrow(Player thrower) {
        return thrower.hand.isEmpty() && (countCards || activeCount() < 2);
    }

    /** TLRank's wire value (NHAT 1, NHI 2, BA 3, BET 4, ... in declaration order). */
    private static int rank(TLRank rank) {
        return rank.ordinal() + 1;
    }

    /** Rank of a hand that is out: its place in the finishing order (NHAT, NHI, BA). */
    private Integer rankOf(Player player) {
        int place = finished.indexOf(player);
        return place < 0 ? null : place + 1;
    }

    @Override
    void settle() {
        Player winner = finished.get(0);
        lastWinner = winner.position;
        List<Player> losers = new ArrayList<>();
        for (Player player : players) {
            if (player.playing && player != winner) {
                losers.add(player);
            }
        }
        if (countCards) {
            winner.rank = rank(TLRank.NHAT);
            for (Player loser : losers) {
                loser.rank = rank(TLRank.THUA);
                pay(loser, winner, (long) table.stake * loser.hand.size());
            }
            return;
        }
        for (Player player : players) {
            if (player.playing) {
                player.rank = finished.contains(player) ? rankOf(player) : Integer.valueOf(rank(TLRank.BET));
            }
        }
        for (Player loser : losers) {
            int place = finished.contains(loser) ? finished.indexOf(loser) : losers.size();
            pay(loser, winner, (long) table.stake * place);
        }
    }

    @Override
    <T> byte[] pack(T message, Schema<T> schema) {
        return StandInServer.encode(message, schema);
    }

    @Override
    void sendRoomState(Player to) throws IOException {
        PB_TLMN_RoomState roomState = new PB_TLMN_RoomState();
        roomState.setRoomData(roomData(countCards ? 2 : 1));
        roomState.setState(state);
        roomState.setReadyPlayersList(readyPositions());
        if (state == PLAYING || state == ENDED) {
            List<PB_TLMN_Player> hands = new ArrayList<>();
            for (Player player : players) {
                if (player.playing) {
                    PB_TLMN_Player hand = new PB_TLMN_Player();
                    hand.setPosition(playerPosition(player));
                    hand.setCardNum(player.hand.size());
                    if (player.gaveUp) {
                        hand.setGiveUp(true);
                    }
                    hand.setRank(player.rank);
                    hands.add(hand);
                }
            }
            roomState.setPlayersList(hands);
            roomState.setPendingPositionsList(playerPositions(false));
            if (top != null) {
                roomState.setLastThrownCards(chars(top));
            }
            if (to.playing) {
                roomState.setOnHandCards(chars(to.hand));
            }
        } else {
            List<PBPlayerPosition> seated = new ArrayList<>();
            for (Player player : players) {
                seated.add(playerPosition(player));
            }
            roomState.setPositionsList(seated);
        }
        to.session.send(ServerToClient.TL_ROOM_STATE_CMD, pack(roomState, PB_TLMN_RoomState.getSchema()));
    }

    @Override
    void sendDeal() throws IOException {
        for (Player player : humans()) {
            PB_TLMN_DealCards deal = new PB_TLMN_DealCards();
            deal.setCards(chars(player.hand));
            deal.setNextPosition(turn);
            player.session.send(ServerToClient.TL_DEAL_CARDS_CMD, pack(deal, PB_TLMN_DealCards.getSchema()));
        }
    }

    @Override
    void sendThrow(Player thrower, List<Card> cards, boolean newRound, Integer next, boolean handOut) throws IOException {
        PB_TLMN_ThrowCards thrown = new PB_TLMN_ThrowCards();
        thrown.setThrowPosition(thrower.position);
        thrown.setThrowCards(chars(cards));
        if (newRound) {
            thrown.setNewRound(true);
        }
        thrown.setNextPosition(next);
        if (handOut && next != null) {
            PB_TLMN_Hand hand = new PB_TLMN_Hand();
            hand.setPosition(thrower.position);
            hand.setRank(rankOf(thrower));
            List<PB_TLMN_Hand> out = new ArrayList<>();
            out.add(hand);
            thrown.setFinishedHandsList(out);
        }
        broadcast(ServerToClient.TL_THROWN_CARDS_CMD, pack(thrown, PB_TLMN_ThrowCards.getSchema()));
    }

    @Override
    void sendGiveUp(Player player, boolean newRound, Integer next) throws IOException {
        PB_TLMN_GiveUp giveUp = new PB_TLMN_GiveUp();
        giveUp.setGiveUpPosition(player.position);
        if (newRound) {
            giveUp.setNewRound(true);
        }
        giveUp.setNextPosition(next);
        broadcast(ServerToClient.TL_GAVE_UP_CMD, pack(giveUp, PB_TLMN_GiveUp.getSchema()));
    }

    @Override
    void sendFinish() throws IOException {
        List<PB_TLMN_Hand> hands = new ArrayList<>();
        for (Player player : players) {
            if (player.playing) {
                PB_TLMN_Hand hand = new PB_TLMN_Hand();
                hand.setPosition(player.position);
                hand.setCards(chars(player.hand));
                hand.setRank(player.rank);
                hands.add(hand);
            }
        }
        PB_TLMN_Finish finish = new PB_TLMN_Finish();
        finish.setHandsList(hands);
        broadcast(ServerToClient.TL_FINISHED_CMD, pack(finish, PB_TLMN_Finish.getSchema()));
    }

    @Override
    void sendRestart() throws IOException {
        PBRestartGame restart = new PBRestartGame();
        restart.setPositionsList(playerPositions(false));
        broadcast(ServerToClient.TL_RESTART, pack(restart, PBRestartGame.getSchema()));
    }

    @Override
    void gameCommand(Player player, ClientToServer command, byte[] payload) throws IOException {
        switch (command) {
            case TLMN_THROW_CARDS_CMD:
                throwCards(player, cardsOf(payload));
                break;
            case TLMN_GIVE_UP_CMD:
                giveUp(player);
                break;
            default:
                break;
        }
    }
}
