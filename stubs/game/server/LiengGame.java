// STAND-IN for the game server's Liêng tables: the room state, the ante, three cards each from a
// shuffled 52-card deck (LIENG_DEAL with the first to act), betting turns of raise (tố), call (theo)
// and fold (úp bỏ) with the amounts checked against the player's money, the showdown by Liêng's
// ranking (sáp, liêng, ảnh, điểm: the client's lieng/card resolver), the money and the restart.
// The stand-in opponent calls.
package game.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.lieng.card.LiengCardComparator;
import game.client.lieng.card.LiengCards;
import game.client.lieng.card.LiengCardsResolver;
import game.client.lieng.card.LiengRankComparator;
import game.client.lieng.card.LiengSuitComparator;
import game.client.lieng.core.constant.LiengRoomState;
import game.client.message.protobuf.ingame.common.PBCountdown;
import game.client.message.protobuf.ingame.common.PB_RoomData;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Call;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_DealCards;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Finish;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Fold;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Hand;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Player;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_Raise;
import game.client.message.protobuf.ingame.lieng.PB_Lieng_RoomState;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class LiengGame extends BettingTableGame {

    /** Seconds the client is told (GAME_CONFIG) and the table keeps. */
    static final int TURN_SECONDS = 20;
    static final int RESTART_SECONDS = 3;
    /** The highest raise is 20 stakes (the client's bet slider ends there); four raises a hand. */
    static final int MAX_RAISE_STAKES = 20;
    static final int MAX_RAISES = 4;

    /** Actions as the client reads them (LiengHandInfo.getAction). */
    static final int RAISE = 1;
    static final int CALL = 2;
    static final int FOLD = 4;

    private static final Comparator<Card> CARD_ORDER = new LiengCardComparator(new LiengRankComparator(), new LiengSuitComparator());

    /** Each player's money in the pot this hand (the ante and every call and raise). */
    private final Map<Player, Long> bets = new HashMap<>();
    private final Map<Player, Integer> actions = new HashMap<>();
    private final Set<Player> folded = new HashSet<>();
    /** Who has acted since the last raise. */
    private final Set<Player> acted = new HashSet<>();
    private long highest;
    /** What players who left during the hand put in: it stays in the pot. */
    private long forfeited;
    private int raises;
    private Player turn;
    private boolean ended;

    LiengGame(StandInServer.Table table) {
        super(table);
    }

    @Override
    ServerToClient roomStateCommand() {
        return ServerToClient.LIENG_ROOMSTATE;
    }

    @Override
    ServerToClient restartCommand() {
        return ServerToClient.LIENG_RESTART;
    }

    @Override
    byte[] roomState(StandInServer.Session viewer) {
        PB_RoomData roomData = new PB_RoomData();
        roomData.setRoomStakes(table.stake);
        roomData.setGameRule(0);
        if (owner() != null) {
            roomData.setOwnerPosition(owner().position);
        }
        PB_Lieng_RoomState state = new PB_Lieng_RoomState();
        state.setRoomData(roomData);
        state.setReadyPlayersList(readyPositions());
        if (!playing) {
            state.setState((countingDown ? LiengRoomState.STARTING : LiengRoomState.WAITING).getValue());
            state.setPositionsList(playerPositions());
        } else {
            state.setState((ended ? LiengRoomState.ENDED : LiengRoomState.PLAYING).getValue());
            List<PB_Lieng_Player> players = new ArrayList<>();
            for (Player player : inHand()) {
                PB_Lieng_Player entry = new PB_Lieng_Player();
                entry.setPosition(playerPosition(player));
                entry.setBetAmount(bets.get(player));
                entry.setAction(actions.get(player));
                if (player.session == viewer) {
                    entry.setOnHandCards(encodeCards(player.cards));
                }
                players.add(entry);
            }
            state.setPlayersList(players);
            if (!ended && turn != null) {
                PBCountdown countdown = new PBCountdown();
                countdown.setPosition(turn.position);
                countdown.setSeconds(TURN_SECONDS);
                state.setCountDown(countdown);
            }
        }
        return StandInServer.encode(state, PB_Lieng_RoomState.getSchema());
    }

    @Override
    void startHand() {
        List<Card> deck = shuffledDeck(EnumSet.allOf(Rank.class));
        bets.clear();
        actions.clear();
        folded.clear();
        acted.clear();
        raises = 0;
        forfeited = 0;
        ended = false;
        highest = table.stake;
        for (Player player : inHand()) {
            player.cards = new ArrayList<>(deck.subList(0, 3));
            deck.subList(0, 3).clear();
            bets.put(player, (long) table.stake);
        }
        // the player after the owner opens the betting
        Player owner = owner();
        turn = owner != null && owner.inHand ? nextLive(owner) : inHand().get(0);
        for (Player player : seated()) {
            if (player.inHand) {
                PB_Lieng_DealCards deal = new PB_Lieng_DealCards();
                deal.setCards(encodeCards(player.cards));
                deal.setNextPosition(turn.position);
                sendTo(player.session, ServerToClient.LIENG_DEAL, StandInServer.encode(deal, PB_Lieng_DealCards.getSchema()));
            } else {
                sendTo(player.session, ServerToClient.LIENG_ROOMSTATE, roomState(player.session));
            }
        }
        awaitTurn();
    }

    @Override
    void onGameCommand(Player player, ClientToServer command, byte[] payload) {
        if (command != ClientToServer.LIENG_RAISE && command != ClientToServer.LIENG_CALL && command != ClientToServer.LIENG_FOLD) {
            return;
        }
        if (!playing || ended || player != turn) {
            toast(player.session, "Chưa đến lượt của bạn");
            return;
        }
        if (command == ClientToServer.LIENG_RAISE) {
            int amount = readInt(payload);
            long total = highest + amount;
            if (raiseDisabled(player)) {
                toast(player.session, "Không được tố thêm");
                return;
            }
            if (amount < table.stake || amount > (long) MAX_RAISE_STAKES * table.stake) {
                toast(player.session, "Mức tố không hợp lệ");
                return;
            }
            if (total > player.money()) {
                error(player.session, "Bạn không đủ tiền để tố", 2);
                return;
            }
            highest = total;
            raises++;
            acted.clear();
            bets.put(player, total);
            actions.put(player, RAISE);
        } else if (command == ClientToServer.LIENG_CALL) {
            bets.put(player, Math.min(highest, player.money()));
            actions.put(player, CALL);
        } else {
            folded.add(player);
            actions.put(player, FOLD);
        }
        acted.add(player);
        proceed(player, command);
    }

    @Override
    void onLeaveHand(Player player) {
        if (!ended && !folded.contains(player)) {
            folded.add(player);
            actions.put(player, FOLD);
            proceed(player, ClientToServer.LIENG_FOLD);
            if (!ended) {
                forfeited += bets.get(player);
                Map<Player, Long> lost = new HashMap<>();
                lost.put(player, -bets.get(player));
                settle(lost);
            }
        }
    }

    /** After an action: the next turn, or the end of the hand when one is left or all have matched. */
    private void proceed(Player actor, ClientToServer command) {
        List<Player> live = live();
        boolean over = live.size() == 1;
        if (!over) {
            over = true;
            for (Player player : live) {
                if (!acted.contains(player) || (bets.get(player) < highest && bets.get(player) < player.money())) {
                    over = false;
                }
            }
        }
        Player next = over ? null : actor == turn ? nextLive(actor) : turn;
        Integer nextPosition = next == null ? null : next.position;
        Boolean raiseDisabled = next == null ? null : raiseDisabled(next);
        PB_Lieng_Finish finish = over ? finish(live) : null;
        Integer position = actor.position;
        Long amount = bets.get(actor);
        byte[] payload;
        ServerToClient answer;
        if (command == ClientToServer.LIENG_RAISE) {
            PB_Lieng_Raise raise = new PB_Lieng_Raise();
            raise.setPosition(position);
            raise.setBetAmount(amount);
            raise.setNextPosition(nextPosition);
            raise.setRaiseDisabled(raiseDisabled);
            raise.setFinish(finish);
            answer = ServerToClient.LIENG_RAISE;
            payload = StandInServer.encode(raise, PB_Lieng_Raise.getSchema());
        } else if (command == ClientToServer.LIENG_CALL) {
            PB_Lieng_Call call = new PB_Lieng_Call();
            call.setPosition(position);
            call.setBetAmount(amount);
            call.setNextPosition(nextPosition);
            call.setRaiseDisabled(raiseDisabled);
            call.setFinish(finish);
            answer = ServerToClient.LIENG_CALL;
            payload = StandInServer.encode(call, PB_Lieng_Call.getSchema());
        } else {
            PB_Lieng_Fold fold = new PB_Lieng_Fold();
            fold.setPosition(position);
            fold.setBetAmount(amount);
            fold.setNextPosition(nextPosition);
            fold.setRaiseDisabled(raiseDisabled);
            fold.setFinish(finish);
            answer = ServerToClient.LIENG_FOLD;
            payload = StandInServer.encode(fold, PB_Lieng_Fold.getSchema());
        }
        broadcast(answer, payload);
        if (over) {
            ended = true;
            turn = null;
            settle(payout(live));
            restartLater(RESTART_SECONDS);
        } else {
            turn = next;
            awaitTurn();
        }
    }

    /** The stand-in opponent calls after a moment; a user who lets the turn run out folds. */
    private void awaitTurn() {
        nextStep();
        final Player player = turn;
        if (player.isBot()) {
            later(BOT_MILLIS, () -> onGameCommand(player, ClientToServer.LIENG_CALL, new byte[0]));
        } else {
            later(TURN_SECONDS * 1000L, () -> onGameCommand(player, ClientToServer.LIENG_FOLD, new byte[0]));
        }
    }

    private boolean raiseDisabled(Player player) {
        return raises >= MAX_RAISES || player.money() < highest + table.stake;
    }

    private List<Player> live() {
        List<Player> live = new ArrayList<>();
        for (Player player : inHand()) {
            if (!folded.contains(player)) {
                live.add(player);
            }
        }
        return live;
    }

    /** The next player in seat order after this one who has not folded. */
    private Player nextLive(Player from) {
        List<Player> players = inHand();
        int index = players.indexOf(from);
        for (int i = 1; i <= players.size(); i++) {
            Player player = players.get((index + i) % players.size());
            if (!folded.contains(player) && player != from) {
                return player;
            }
        }
        return from;
    }

    /** Every hand is shown at the end. */
    private PB_Lieng_Finish finish(List<Player> live) {
        List<PB_Lieng_Hand> hands = new ArrayList<>();
        for (Player player : inHand()) {
            PB_Lieng_Hand hand = new PB_Lieng_Hand();
            hand.setPosition(player.position);
            hand.setCards(encodeCards(player.cards));
            hands.add(hand);
        }
        PB_Lieng_Finish finish = new PB_Lieng_Finish();
        finish.setHandsList(hands);
        return finish;
    }

    /** The best hand left takes the pot; every other player loses what it put in. */
    private Map<Player, Long> payout(List<Player> live) {
        Player winner = live.get(0);
        for (Player player : live) {
            if (compare(player.cards, winner.cards) > 0) {
                winner = player;
            }
        }
        Map<Player, Long> amounts = new LinkedHashMap<>();
        long pot = forfeited;
        for (Player player : inHand()) {
            pot += bets.get(player);
            if (player != winner) {
                amounts.put(player, -bets.get(player));
            }
        }
        amounts.put(winner, pot - bets.get(winner));
        return amounts;
    }

    /**
     * Liêng's ranking: sáp over liêng over ảnh over điểm; between two điểm hands the higher points,
     * then (and between hands of one type) the highest card.
     */
    static int compare(List<Card> a, List<Card> b) {
        LiengCardsResolver resolver = new LiengCardsResolver(CARD_ORDER);
        LiengCards first = resolver.resolve(a);
        LiengCards second = resolver.resolve(b);
        if (first.getType() != second.getType()) {
            return second.getType().ordinal() - first.getType().ordinal();
        }
        if (first.getMark() != second.getMark()) {
            return first.getMark() - second.getMark();
        }
        return CARD_ORDER.compare(first.getHighestCard(), second.getHighestCard());
    }
}
