// STAND-IN game server part: the game's server at a Sam table: 10 cards each, the window to
// announce Sam after the deal (announce / cancel echoed), throws checked with the client's own rules
// (sam/card), "one card left", the game over when the first hand is out (or the announced Sam is
// blocked), ranks and money. Messages as api/serializer/sam reads them: ProtostuffIOUtil.
package game.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.card.Card;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.sam.PB_Sam_Announce;
import game.client.message.protobuf.ingame.sam.PB_Sam_DealCards;
import game.client.message.protobuf.ingame.sam.PB_Sam_Finish;
import game.client.message.protobuf.ingame.sam.PB_Sam_FirstPlayer;
import game.client.message.protobuf.ingame.sam.PB_Sam_GiveUp;
import game.client.message.protobuf.ingame.sam.PB_Sam_Hand;
import game.client.message.protobuf.ingame.sam.PB_Sam_Player;
import game.client.message.protobuf.ingame.sam.PB_Sam_RoomState;
import game.client.message.protobuf.ingame.sam.PB_Sam_ThrowCards;
import game.client.sam.card.SamCardComparator;
import game.client.sam.card.SamCardsOut;
import game.client.sam.card.SamCardsOutComparator;
import game.client.sam.card.SamCardsOutType;
import game.client.sam.card.SamSuggestion;
import game.client.sam.share.SamRank;
import io.protostuff.LinkedBuffer;
import io.protostuff.ProtostuffIOUtil;
import io.protostuff.Schema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class SamGame extends CardTurnGame {

    /** What an announced Sam is worth, in stakes per seat. */
    private static final int SAM_STAKES = 20;

    private static final SamCardComparator CARD_ORDER = new SamCardComparator();
    private static final SamCardsOutComparator CARDS_OUT_ORDER = new SamCardsOutComparator();

    private boolean announcing;
    private long announceEnds;
    private final Set<Integer> answered = new HashSet<>();
    private Integer samPosition;

    SamGame(StandInServer.Table table) {
        super(table);
    }

    @Override
    int handSize() {
        return 10;
    }

    @Override
    int restartSeconds() {
        return GameConfigs.SAM_RESTART_SECONDS;
    }

    @Override
    Comparator<Card> cardOrder() {
        return CARD_ORDER;
    }

    @Override
    boolean valid(List<Card> cards) {
        return SamCardsOutType.getSamCardsOut(cards) != null;
    }

    @Override
    boolean beats(List<Card> cards, List<Card> top) {
        SamCardsOut out = SamCardsOutType.getSamCardsOut(cards);
        SamCardsOut topOut = SamCardsOutType.getSamCardsOut(top);
        return out != null && topOut != null && CARDS_OUT_ORDER.compare(out, topOut) > 0;
    }

    @Override
    List<Card> suggest(List<Card> hand, List<Card> top) {
        return SamSuggestion.best(hand, top, Collections.<Card>emptyList());
    }

    @Override
    boolean accepting() {
        return !announcing;
    }

    // ----- the announce window -----

    @Override
    void deal() throws IOException {
        samPosition = null;
        super.deal();
    }

    @Override
    void dealt() {
        announcing = true;
        announceEnds = System.currentTimeMillis() + GameConfigs.SAM_ANNOUNCE_SECONDS * secondMillis();
        answered.clear();
        for (Player player : players) {
            if (player.isBot()) {
                answered.add(player.position);
            }
        }
        later(GameConfigs.SAM_ANNOUNCE_SECONDS * secondMillis(), epoch, this::closeWindow);
    }

    /** Nobody announced: the first player leads. */
    private void closeWindow() throws IOException {
        if (!announcing) {
            return;
        }
        announcing = false;
        PB_Sam_FirstPlayer first = new PB_Sam_FirstPlayer();
        first.setFirstPosition(turn);
        broadcast(ServerToClient.SAM_NEXT_CMD, pack(first, PB_Sam_FirstPlayer.getSchema()));
        botTurn();
    }

    private void announce(Player player) throws IOException {
        if (!announcing || !player.playing) {
            return;
        }
        announcing = false;
        samPosition = player.position;
        turn = player.position;
        PB_Sam_Announce announce = new PB_Sam_Announce();
        announce.setAnnouncePosition(player.position);
        broadcast(ServerToClient.SAM_ANNOUNCE_CMD, pack(announce, PB_Sam_Announce.getSchema()));
    }

    private void cancel(Player player) throws IOException {
        if (!announcing || !player.playing || !answered.add(player.position)) {
            return;
        }
        PB_Sam_Announce cancel = new PB_Sam_Announce();
        cancel.setAnnouncePosition(player.position);
        broadcast(ServerToClient.SAM_CANCEL, pack(cancel, PB_Sam_Announce.getSchema()));
        for (Player other : players) {
            if (other.playing && !answered.contains(other.position)) {
                return;
            }
        }
        closeWindow();
    }

    // ----- the end -----

    /** The first hand out ends the game; so does any throw over an announced Sam. */
    @Override
    boolean endsAfterThrow(Player thrower) {
        return thrower.hand.isEmpty() || (samPosition != null && thrower.position != samPosition);
    }

    @Override
    void settle() {
        Player announcer = samPosition == null ? null : byPosition(samPosition);
        if (announcer != null && !announcer.hand.isEmpty()) {
            // the Sam was blocked: the blocker wins it from the announcer
            Player blocker = byPosition(topPosition);
            if (blocker == null || blocker == announcer) {
                blocker = finished.get(0);
            }
            lastWinner = blocker.position;
            for (Player player : players) {
                if (player.playing) {
                    player.rank = SamRank.HOA.getIntValue();
                }
            }
            announcer.rank = SamRank.THUA_CHAT_SAM.getIntValue();
            blocker.rank = SamRank.THANG_CHAT_SAM.getIntValue();
            pay(announcer, blocker, (long) table.stake * SAM_STAKES);
            return;
        }
        Player winner = announcer != null ? announcer : finished.get(0);
        lastWinner = winner.position;
        winner.rank = (announcer != null ? SamRank.THANG_SAM : SamRank.THANG).getIntValue();
        for (Player player : players) {
            if (player.playing && player != winner) {
                player.rank = (announcer != null ? SamRank.THUA_SAM : SamRank.THUA).getIntValue();
                long stakes = announcer != null ? SAM_STAKES : player.hand.size();
                pay(player, winner, table.stake * stakes);
            }
        }
    }

    // ----- messages (protostuff format) -----

    @Override
    <T> byte[] pack(T message, Schema<T> schema) {
        return ProtostuffIOUtil.toByteArray(message, schema, LinkedBuffer.allocate(512));
    }

    @Override
    void sendRoomState(Player to) throws IOException {
        PB_Sam_RoomState roomState = new PB_Sam_RoomState();
        roomState.setRoomData(roomData(1));
        roomState.setState(state);
        roomState.setReadyPlayersList(readyPositions());
        if (state == PLAYING || state == ENDED) {
            List<PB_Sam_Player> hands = new ArrayList<>();
            for (Player player : players) {
                if (player.playing) {
                    PB_Sam_Player hand = new PB_Sam_Player();
                    hand.setPosition(playerPosition(player));
                    hand.setCardNum(player.hand.size());
                    if (player.gaveUp) {
                        hand.setGiveUp(true);
                    }
                    if (player.hand.size() == 1) {
                        hand.setOneCard(true);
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
            roomState.setSamUser(samPosition);
            if (announcing) {
                roomState.setAnnounceSamCountdownSeconds((int) Math.max(0, (announceEnds - System.currentTimeMillis()) / secondMillis()));
            }
        } else {
            List<PBPlayerPosition> seated = new ArrayList<>();
            for (Player player : players) {
                seated.add(playerPosition(player));
            }
            roomState.setPositionsList(seated);
        }
        to.session.send(ServerToClient.SAM_ROOM_STATE_CMD, pack(roomState, PB_Sam_RoomState.getSchema()));
    }

    @Override
    void sendDeal() throws IOException {
        for (Player player : humans()) {
            PB_Sam_DealCards deal = new PB_Sam_DealCards();
            deal.setCards(chars(player.hand));
            player.session.send(ServerToClient.SAM_DEAL_CARDS, pack(deal, PB_Sam_DealCards.getSchema()));
        }
    }

    @Override
    void sendThrow(Player thrower, List<Card> cards, boolean newRound, Integer next, boolean handOut) throws IOException {
        PB_Sam_ThrowCards thrown = new PB_Sam_ThrowCards();
        thrown.setThrowPosition(thrower.position);
        thrown.setThrowCards(chars(cards));
        thrown.setNextPosition(next);
        if (next != null && thrower.hand.size() == 1) {
            thrown.setOneCard(true);
        }
        broadcast(ServerToClient.SAM_THROWCARD_CMD, pack(thrown, PB_Sam_ThrowCards.getSchema()));
    }

    @Override
    void sendGiveUp(Player player, boolean newRound, Integer next) throws IOException {
        PB_Sam_GiveUp giveUp = new PB_Sam_GiveUp();
        giveUp.setGiveUpPosition(player.position);
        if (newRound) {
            giveUp.setNewRound(true);
        }
        giveUp.setNextPosition(next);
        broadcast(ServerToClient.SAM_GIVEUP_CMD, pack(giveUp, PB_Sam_GiveUp.getSchema()));
    }

    @Override
    void sendFinish() throws IOException {
        List<PB_Sam_Hand> hands = new ArrayList<>();
        for (Player player : players) {
            if (player.playing) {
                PB_Sam_Hand hand = new PB_Sam_Hand();
                hand.setPosition(player.position);
                hand.setCards(chars(player.hand));
                hand.setRank(player.rank);
                hands.add(hand);
            }
        }
        PB_Sam_Finish finish = new PB_Sam_Finish();
        finish.setHandsList(hands);
        broadcast(ServerToClient.SAM_FINISHED_CMD, pack(finish, PB_Sam_Finish.getSchema()));
    }

    @Override
    void sendRestart() throws IOException {
        PBRestartGame restart = new PBRestartGame();
        restart.setPositionsList(playerPositions(false));
        broadcast(ServerToClient.SAM_RESTART, pack(restart, PBRestartGame.getSchema()));
    }

    @Override
    void gameCommand(Player player, ClientToServer command, byte[] payload) throws IOException {
        switch (command) {
            case SAM_ANOUNCE_SAM_CMD:
                announce(player);
                break;
            case SAM_CANCEL_ANOUNCE_SAM_CMD:
                cancel(player);
                break;
            case SAM_THROW_CARD_CMD:
                throwCards(player, cardsOf(payload));
                break;
            case SAM_GIVE_UP_CMD:
                giveUp(player);
                break;
            default:
                break;
        }
    }
}
