// STAND-IN for the game server's Ba Cây tables (ProtobufIOUtil payloads, as the client's Bacay decoder
// reads them): a 36-card deck (A to 9), the dealer (chương) chosen by one card each and passed on
// later, the bet window, bets checked against the player's money, the chicken pot (góp gà), three
// cards each, revealing one card (squeeze) or all, the finish with points against the chương (the
// client's bacay/core CardRankTranslator) and money, the restart. The stand-in opponent bets the
// minimum. The side bet (biên) is not played: the client never sends it.
package game.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.bacay.core.CardRankTranslator;
import game.client.bacay.core.constant.BacayGameType;
import game.client.bacay.core.constant.BacayRoomState;
import game.client.lieng.card.LiengSuitComparator;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Bet;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_DealCards;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Finish;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Finish_Hand;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_NewChuong;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Player;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Reveal;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_RoomState;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_SelectChuong;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_SelectChuong_Hand;
import game.client.message.protobuf.ingame.common.PB_RoomData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class BacayGame extends BettingTableGame {

    /** Seconds the client is told (GAME_CONFIG) and the table keeps. */
    static final int SELECT_CHUONG_SECONDS = 3;
    static final int BET_SECONDS = 8;
    static final int DEAL_TO_FINISH_SECONDS = 10;
    static final int RESTART_SECONDS = 3;
    /** A bet is 1 to 20 stakes (the client's bet slider); a share of the chicken pot is 5 stakes. */
    static final int MAX_BET_STAKES = 20;
    static final int CHICKEN_STAKES = 5;

    private static final EnumSet<Rank> RANKS = EnumSet.of(Rank.ACE, Rank.DEUCE, Rank.THREE, Rank.FOUR, Rank.FIVE,
            Rank.SIX, Rank.SEVEN, Rank.EIGHT, Rank.NINE);
    /** The higher card: ace over nine ... over deuce, then ♠ < ♣ < ♥ < ♦. */
    private static final Comparator<Card> CARD_ORDER = Comparator
            .comparingInt((Card card) -> CardRankTranslator.getRankOrder(card.getRank()))
            .thenComparing(Card::getSuit, new LiengSuitComparator());

    private enum Phase { SELECTING, BETTING, REVEALING, ENDED }

    private Phase phase = Phase.ENDED;
    private Player chuong;
    /** Who takes the chương at the restart, if it changes hands. */
    private Player nextChuong;
    private final Map<Player, Integer> bets = new HashMap<>();
    private final Set<Player> chickens = new LinkedHashSet<>();
    private final Map<Player, Set<Card>> revealed = new HashMap<>();

    BacayGame(StandInServer.Table table) {
        super(table);
    }

    @Override
    ServerToClient roomStateCommand() {
        return ServerToClient.BACAY_ROOM_STATE_CMD;
    }

    @Override
    ServerToClient restartCommand() {
        return ServerToClient.BACAY_RESTART;
    }

    @Override
    byte[] roomState(StandInServer.Session viewer) {
        PB_RoomData roomData = new PB_RoomData();
        roomData.setRoomStakes(table.stake);
        roomData.setGameRule(BacayGameType.ChoiChuong.getValue());
        if (owner() != null) {
            roomData.setOwnerPosition(owner().position);
        }
        PB_Bacay_RoomState state = new PB_Bacay_RoomState();
        state.setRoomData(roomData);
        state.setReadyPlayersList(readyPositions());
        if (chuong != null && seats[chuong.position] == chuong) {
            state.setChuongPosition(chuong.position);
        }
        if (!playing) {
            state.setState((countingDown ? BacayRoomState.STARTING : BacayRoomState.WAITING).getValue());
            state.setPositionsList(playerPositions());
        } else {
            state.setState((phase == Phase.ENDED ? BacayRoomState.ENDED : BacayRoomState.PLAYING).getValue());
            List<PB_Bacay_Player> players = new ArrayList<>();
            for (Player player : inHand()) {
                PB_Bacay_Player entry = new PB_Bacay_Player();
                entry.setPosition(playerPosition(player));
                entry.setBetAmount(bets.get(player));
                if (player.session == viewer && phase == Phase.REVEALING) {
                    entry.setOnHandCards(encodeCards(player.cards));
                }
                Set<Card> shown = revealed.get(player);
                if (shown != null && !shown.isEmpty()) {
                    entry.setRevealedCards(encodeCards(shown));
                }
                players.add(entry);
            }
            state.setPlayersList(players);
            if (phase == Phase.BETTING) {
                state.setBetCountdown(BET_SECONDS);
            } else if (phase == Phase.REVEALING) {
                state.setDealCardToFinishCountdown(DEAL_TO_FINISH_SECONDS);
            }
        }
        return StandInServer.encode(state, PB_Bacay_RoomState.getSchema());
    }

    @Override
    void startHand() {
        bets.clear();
        chickens.clear();
        revealed.clear();
        nextChuong = null;
        broadcast(ServerToClient.BACAY_STARTED_CMD, new byte[0]);
        if (chuong == null || !chuong.inHand) {
            selectChuong();
        } else {
            openBets();
        }
    }

    /** "Thi chương": one card each, the highest card takes the chương. */
    private void selectChuong() {
        phase = Phase.SELECTING;
        List<Card> deck = shuffledDeck(RANKS);
        List<PB_Bacay_SelectChuong_Hand> hands = new ArrayList<>();
        Card best = null;
        for (Player player : inHand()) {
            Card card = deck.remove(0);
            if (best == null || CARD_ORDER.compare(card, best) > 0) {
                best = card;
                chuong = player;
            }
            PB_Bacay_SelectChuong_Hand hand = new PB_Bacay_SelectChuong_Hand();
            hand.setPosition(player.position);
            hand.setCard(encodeCards(Collections.singletonList(card)));
            hands.add(hand);
        }
        PB_Bacay_SelectChuong select = new PB_Bacay_SelectChuong();
        select.setHandsList(hands);
        select.setChuongPosition(chuong.position);
        broadcast(ServerToClient.BACAY_SELECT_CHUONG_CMD, StandInServer.encode(select, PB_Bacay_SelectChuong.getSchema()));
        nextStep();
        later(SELECT_CHUONG_SECONDS * 1000L, this::openBets);
    }

    /** The bet window: it closes when every player has bet, or when its time is up. */
    private void openBets() {
        phase = Phase.BETTING;
        nextStep();
        broadcast(ServerToClient.BACAY_BET_STARTED_CMD, new byte[] {(byte) BET_SECONDS});
        for (final Player player : inHand()) {
            if (player.isBot() && player != chuong) {
                later(BOT_MILLIS, () -> bet(player, table.stake));
            }
        }
        later(BET_SECONDS * 1000L, this::deal);
    }

    @Override
    void onGameCommand(Player player, ClientToServer command, byte[] payload) {
        switch (command) {
            case BACAY_BET_CMD:
                bet(player, readInt(payload));
                break;
            case BACAY_CHICKEN:
                chicken(player);
                break;
            case BACAY_REVEAL_ONE_CMD:
                reveal(player, decodeCards(payload));
                break;
            case BACAY_REVEAL_ALL_CMD:
                reveal(player, player.cards);
                break;
            default:
                break;
        }
    }

    private void bet(Player player, int amount) {
        if (phase != Phase.BETTING || !player.inHand || player == chuong) {
            toast(player.session, "Không phải lúc đặt cược");
            return;
        }
        if (amount < table.stake || amount > MAX_BET_STAKES * table.stake) {
            toast(player.session, "Mức cược không hợp lệ");
            return;
        }
        if (amount + chickenShare(player) > player.money()) {
            error(player.session, "Bạn không đủ tiền để cược", 2);
            return;
        }
        bets.put(player, amount);
        PB_Bacay_Bet bet = new PB_Bacay_Bet();
        bet.setPosition(player.position);
        bet.setAmount(amount);
        broadcast(ServerToClient.BACAY_BET_CMD, StandInServer.encode(bet, PB_Bacay_Bet.getSchema()));
        for (Player other : inHand()) {
            if (other != chuong && !bets.containsKey(other)) {
                return;
            }
        }
        deal();
    }

    /** Góp gà: a share of five stakes into the chicken pot, once a hand, while bets are open. */
    private void chicken(Player player) {
        if (phase != Phase.BETTING || !player.inHand || chickens.contains(player)) {
            toast(player.session, "Không thể góp gà lúc này");
            return;
        }
        long share = (long) CHICKEN_STAKES * table.stake;
        if (share + bets.getOrDefault(player, 0) > player.money()) {
            error(player.session, "Bạn không đủ tiền để góp gà", 2);
            return;
        }
        chickens.add(player);
        broadcast(ServerToClient.BACAY_CHICKEN, new byte[] {(byte) player.position});
    }

    private long chickenShare(Player player) {
        return chickens.contains(player) ? (long) CHICKEN_STAKES * table.stake : 0;
    }

    /** Three cards each from the 36-card deck; then time to squeeze or reveal before the finish. */
    private void deal() {
        phase = Phase.REVEALING;
        nextStep();
        List<Card> deck = shuffledDeck(RANKS);
        for (Player player : inHand()) {
            player.cards = new ArrayList<>(deck.subList(0, 3));
            deck.subList(0, 3).clear();
            revealed.put(player, new LinkedHashSet<>());
            PB_Bacay_DealCards deal = new PB_Bacay_DealCards();
            deal.setOnHandCards(encodeCards(player.cards));
            sendTo(player.session, ServerToClient.BACAY_DEALCARD_CMD, StandInServer.encode(deal, PB_Bacay_DealCards.getSchema()));
        }
        later(DEAL_TO_FINISH_SECONDS * 1000L, this::finish);
    }

    /** Shows one card (squeeze) or the whole hand; when every user has shown all, the hand ends. */
    private void reveal(Player player, List<Card> cards) {
        Set<Card> shown = revealed.get(player);
        if (phase != Phase.REVEALING || shown == null || cards.isEmpty() || !player.cards.containsAll(cards)) {
            toast(player.session, "Không thể lật bài này");
            return;
        }
        shown.addAll(cards);
        PB_Bacay_Reveal reveal = new PB_Bacay_Reveal();
        reveal.setPosition(player.position);
        reveal.setCards(encodeCards(cards));
        ServerToClient answer = cards.size() == 1 ? ServerToClient.BACAY_REVEAL_ONE_CMD : ServerToClient.BACAY_REVEAL_ALL_CMD;
        broadcast(answer, StandInServer.encode(reveal, PB_Bacay_Reveal.getSchema()));
        for (Player other : inHand()) {
            if (!other.isBot() && revealed.get(other).size() < other.cards.size()) {
                return;
            }
        }
        finish();
    }

    @Override
    void onLeaveHand(Player player) {
        if (phase == Phase.ENDED) {
            return;
        }
        if (player == chuong) {
            // without its chương the hand is off: nobody pays, the next hand chooses again
            chuong = null;
            bets.clear();
        } else if (chuong != null && phase != Phase.SELECTING) {
            Map<Player, Long> amounts = new LinkedHashMap<>();
            long bet = bets.getOrDefault(player, table.stake);
            amounts.put(player, -bet);
            amounts.put(chuong, bet);
            settle(amounts);
        }
        chickens.remove(player);
        player.inHand = false;
        if (inHand().size() < 2 || chuong == null) {
            if (phase == Phase.REVEALING) {
                finish();
            } else {
                phase = Phase.ENDED;
                restartLater(RESTART_SECONDS);
            }
        }
    }

    /** Each player against the chương, the chicken pot to the best hand in it, then the restart. */
    private void finish() {
        phase = Phase.ENDED;
        Map<Player, Long> amounts = new LinkedHashMap<>();
        List<PB_Bacay_Finish_Hand> hands = new ArrayList<>();
        for (Player player : inHand()) {
            PB_Bacay_Finish_Hand hand = new PB_Bacay_Finish_Hand();
            hand.setPosition(player.position);
            hand.setRemainCards(encodeCards(player.cards));
            hands.add(hand);
            if (chuong != null && player != chuong) {
                long bet = bets.getOrDefault(player, table.stake);
                long won = compare(player.cards, chuong.cards) > 0 ? bet : -bet;
                add(amounts, player, won);
                add(amounts, chuong, -won);
                if (won > 0 && nextChuong == null && isSap(player.cards)) {
                    nextChuong = player;
                }
            }
        }
        PB_Bacay_Finish finish = new PB_Bacay_Finish();
        finish.setHandsList(hands);
        if (!chickens.isEmpty()) {
            Player winner = null;
            for (Player player : chickens) {
                if (winner == null || compare(player.cards, winner.cards) > 0) {
                    winner = player;
                }
            }
            long share = (long) CHICKEN_STAKES * table.stake;
            for (Player player : chickens) {
                add(amounts, player, player == winner ? share * (chickens.size() - 1) : -share);
            }
            finish.setChickenWin(winner.position);
        }
        broadcast(ServerToClient.BACAY_FINISHED_CMD, StandInServer.encode(finish, PB_Bacay_Finish.getSchema()));
        if (!amounts.isEmpty()) {
            settle(amounts);
        }
        if (nextChuong == null && chuong != null && chuong.money() < 2L * table.stake * (inHand().size() - 1)) {
            // a chương who cannot cover the table passes it to the next player
            List<Player> players = inHand();
            nextChuong = players.get((players.indexOf(chuong) + 1) % players.size());
        }
        restartLater(RESTART_SECONDS);
    }

    @Override
    void restart() {
        if (nextChuong != null && seats[nextChuong.position] == nextChuong && nextChuong != chuong) {
            chuong = nextChuong;
            PB_Bacay_NewChuong newChuong = new PB_Bacay_NewChuong();
            newChuong.setPosition(chuong.position);
            broadcast(ServerToClient.BACAY_NEW_CHUONG_CMD, StandInServer.encode(newChuong, PB_Bacay_NewChuong.getSchema()));
        }
        nextChuong = null;
        super.restart();
    }

    /** Points (the last digit of the sum, 0 counting as 10), then the highest card. */
    static int compare(List<Card> a, List<Card> b) {
        int points = CardRankTranslator.rank(a) - CardRankTranslator.rank(b);
        return points != 0 ? points : CARD_ORDER.compare(Collections.max(a, CARD_ORDER), Collections.max(b, CARD_ORDER));
    }

    private static boolean isSap(List<Card> cards) {
        Set<Rank> ranks = new HashSet<>();
        for (Card card : cards) {
            ranks.add(card.getRank());
        }
        return ranks.size() == 1;
    }

    private static void add(Map<Player, Long> amounts, Player player, long amount) {
        amounts.merge(player, amount, Long::sum);
    }
}
