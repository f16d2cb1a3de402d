// STAND-IN game server part: the game's server at a Mậu Binh table. Deals 13 cards to each player
// from a shuffled deck (MB_DEALCARDS), gives them the arranging time, takes done/undone
// (MB_DONE/MB_UNDONE) and announced special hands (MB_ANNOUNCE), then compares the three chi of
// every pair of players with the client's own rules (maubinh/card): binh lủng, special hands (tới
// trắng), chi 1/2/3, sập hầm, sập làng, chi át (aces); MB_RESULT, money, MB_END, restart. A stand-in
// opponent submits its cards as dealt (the deal comes sorted, highest first) halfway through the time.
package game.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.encrytor.CardEncryptor;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.maubinh.card.MBBinhLungChecker;
import game.client.maubinh.card.MBRankComparator;
import game.client.maubinh.card.MBToiTrangResolver;
import game.client.maubinh.card.MBToiTrangType;
import game.client.maubinh.card.MBType;
import game.client.maubinh.card.MBTypeInfo;
import game.client.maubinh.card.MBTypeInfoComparator;
import game.client.maubinh.card.MBTypeResolver;
import game.client.maubinh.card.MBUtil;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_1User;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_2User;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_Player;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_Result;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_RoomState;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

final class MauBinhGame extends SeatedCardGame {

    /** Chi a binh lủng pays each player who is not lủng. */
    static final int LUNG_CHI = 6;

    private static final CardEncryptor<String> CARDS = CardEncryptors.getCharCardEncryptor();
    private static final MBTypeInfoComparator CHI_ORDER = new MBTypeInfoComparator();
    private static final MBRankComparator RANK_ORDER = new MBRankComparator();

    /** One player's 13 cards: as dealt, and as submitted (chi 1, chi 2, chi 3). */
    static final class Hand {
        final List<Card> dealt = new ArrayList<>();
        List<Card> arranged;
        boolean done;
    }

    private final Map<Integer, Hand> hands = new HashMap<>();
    private PB_MauBinh_Result result;

    MauBinhGame(StandInServer.Table table) {
        super(table);
    }

    /** Ready and unready (GameConfigs switches ready on for Mậu Binh) count only while the table waits. */
    @Override
    synchronized void onCommand(StandInServer.Session session, ClientToServer command, byte[] payload) {
        Player player = find(session);
        if (player == null) {
            return;
        }
        if (command == ClientToServer.R_READY_CMD && (state != WAITING || player.position == ownerPosition)
                || command == ClientToServer.R_UNREADY_CMD && state != WAITING) {
            return;
        }
        super.onCommand(session, command, payload);
    }

    @Override
    ServerToClient restartCommand() {
        return ServerToClient.MB_RESTART;
    }

    @Override
    void clearRound() {
        hands.clear();
        result = null;
    }

    @Override
    void sendRoomState(Player to) {
        PB_MauBinh_RoomState room = new PB_MauBinh_RoomState();
        room.setRoomData(roomData());
        room.setState(state);
        room.setPositionsList(positions(state == PLAYING || state == ENDED ? playing() : seatedPlayers()));
        if (state == PLAYING) {
            room.setCountdown(GameConfigs.MB_PLAY_SECONDS);
        }
        Hand hand = hands.get(to.position);
        if (state == PLAYING && hand != null) {
            room.setOnHandCards(CARDS.encode(hand.arranged != null ? hand.arranged : hand.dealt));
        }
        if (state == ENDED) {
            room.setResult(result);
        }
        to.send(ServerToClient.MB_ROOMSTATE, StandInServer.encode(room, PB_MauBinh_RoomState.getSchema()));
    }

    @Override
    void deal() {
        List<Player> players = playing();
        clearRound();
        List<Card> deck = deck();
        for (Player p : players) {
            Hand hand = new Hand();
            for (int i = 0; i < 13; i++) {
                hand.dealt.add(deck.remove(0));
            }
            hand.dealt.sort((a, b) -> RANK_ORDER.compare(b.getRank(), a.getRank()));
            hands.put(p.position, hand);
        }
        state = PLAYING;
        step();
        for (Player p : players) {
            p.send(ServerToClient.MB_DEALCARDS, CARDS.encode(hands.get(p.position).dealt).getBytes(StandardCharsets.ISO_8859_1));
            if (p.autoPlays()) {
                later(GameConfigs.MB_PLAY_SECONDS / 2.0, () -> done(p, hands.get(p.position).dealt));
            }
        }
        timeout(GameConfigs.MB_PLAY_SECONDS + 1, this::timeUp);
    }

    @Override
    void leftMidRound(Player player) {
        Hand hand = hands.get(player.position);
        if (state == PLAYING && hand != null && !hand.done) {
            done(player, hand.dealt);
        }
    }

    /** The arranging time is over: who has not submitted plays his cards as they stand. */
    private void timeUp() {
        for (Player p : playing()) {
            Hand hand = hands.get(p.position);
            if (!hand.done) {
                hand.arranged = hand.arranged != null ? hand.arranged : hand.dealt;
                hand.done = true;
            }
        }
        result();
    }

    @Override
    void onGameCommand(Player player, ClientToServer command, byte[] payload) {
        Hand hand = hands.get(player.position);
        if (state != PLAYING || hand == null) {
            return;
        }
        List<Card> cards = new ArrayList<>(CARDS.decode(new String(payload, StandardCharsets.ISO_8859_1)));
        switch (command) {
            case MB_DONE:
                if (sameCards(hand, cards)) {
                    done(player, cards);
                } else {
                    error(player, "Bài không hợp lệ");
                }
                break;
            case MB_ANNOUNCE:
                if (sameCards(hand, cards) && MBToiTrangResolver.resolveToiTrangType(cards) != null) {
                    done(player, cards);
                } else {
                    error(player, "Không phải mậu binh");
                }
                break;
            case MB_UNDONE:
                if (hand.done) {
                    hand.done = false;
                    sendAll(ServerToClient.MB_UNDONE, new byte[] {(byte) player.position});
                }
                break;
            default:
                break;
        }
    }

    private static boolean sameCards(Hand hand, List<Card> cards) {
        return cards.size() == 13 && new HashSet<>(cards).equals(new HashSet<>(hand.dealt));
    }

    private void done(Player player, List<Card> cards) {
        Hand hand = hands.get(player.position);
        if (state != PLAYING || hand.done) {
            return;
        }
        hand.arranged = new ArrayList<>(cards);
        hand.done = true;
        sendAll(ServerToClient.MB_DONE, new byte[] {(byte) player.position});
        for (Player p : playing()) {
            if (!hands.get(p.position).done) {
                return;
            }
        }
        result();
    }

    // ---- the comparison ----

    /** What one submitted hand is: its three chi, a special hand or lủng. */
    static final class Arrangement {
        final MBTypeInfo[] chi = new MBTypeInfo[3];
        final MBToiTrangType special;
        final boolean lung;
        final int aces;

        Arrangement(List<Card> cards) {
            MBTypeResolver resolver = new MBTypeResolver();
            chi[0] = resolver.resolveType(MBUtil.getChi1(cards));
            chi[1] = resolver.resolveType(MBUtil.getChi2(cards));
            chi[2] = resolver.resolveType(MBUtil.getChi3(cards));
            special = MBToiTrangResolver.resolveToiTrangType(cards);
            lung = special == null && MBBinhLungChecker.isBingLung(chi[0], chi[1], chi[2]);
            int n = 0;
            for (Card card : cards) {
                if (card.getRank() == Rank.ACE) {
                    n++;
                }
            }
            aces = n;
        }
    }

    /** Chi a special hand wins from each player who has none. */
    static int specialChi(MBToiTrangType type) {
        switch (type) {
            case RONG_CUON:
                return 24;
            case SANH_RONG:
                return 12;
            default:
                return 6;
        }
    }

    /** Chi the winner of chi 1, 2 or 3 takes with this type. */
    static int chiWon(int chi, MBType type) {
        if (chi == 0) {
            return type == MBType.STRAIGHT_FLUSH ? 5 : type == MBType.FOUR_OF_A_KIND ? 4 : 1;
        }
        if (chi == 1) {
            return type == MBType.STRAIGHT_FLUSH ? 10 : type == MBType.FOUR_OF_A_KIND ? 8 : type == MBType.FULL_HOUSE ? 2 : 1;
        }
        return type == MBType.THREE_OF_A_KIND ? 3 : 1;
    }

    /** The result of the round from the submitted hands of the given positions. */
    static PB_MauBinh_Result compare(Map<Integer, List<Card>> submitted) {
        List<Integer> positions = new ArrayList<>(submitted.keySet());
        Map<Integer, Arrangement> arrangements = new HashMap<>();
        List<PB_MauBinh_Player> players = new ArrayList<>();
        for (int position : positions) {
            arrangements.put(position, new Arrangement(submitted.get(position)));
            PB_MauBinh_Player player = new PB_MauBinh_Player();
            player.setPosition(position);
            player.setOnHandCards(CARDS.encode(submitted.get(position)));
            players.add(player);
        }
        Map<Integer, Long> special = newAmounts();
        Map<Integer, Long> lung = newAmounts();
        Map<Integer, Long> aces = newAmounts();
        List<List<PB_MauBinh_2User>> chis = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        List<PB_MauBinh_2User> sapHo = new ArrayList<>();
        Map<Integer, Integer> sapCount = new HashMap<>();
        Map<Integer, Integer> sapChi = new HashMap<>();
        for (int i = 0; i < positions.size(); i++) {
            for (int j = i + 1; j < positions.size(); j++) {
                int a = positions.get(i);
                int b = positions.get(j);
                Arrangement ha = arrangements.get(a);
                Arrangement hb = arrangements.get(b);
                int diff = ha.aces - hb.aces;
                add(aces, a, diff);
                add(aces, b, -diff);
                if (ha.special != null || hb.special != null) {
                    if (ha.special == null || hb.special == null) {
                        int winner = ha.special != null ? a : b;
                        int chi = specialChi(ha.special != null ? ha.special : hb.special);
                        add(special, winner, chi);
                        add(special, winner == a ? b : a, -chi);
                    }
                } else if (ha.lung || hb.lung) {
                    if (ha.lung != hb.lung) {
                        int loser = ha.lung ? a : b;
                        add(lung, loser, -LUNG_CHI);
                        add(lung, loser == a ? b : a, LUNG_CHI);
                    }
                } else {
                    int won = 0;
                    int lost = 0;
                    int total = 0;
                    for (int c = 0; c < 3; c++) {
                        int order = CHI_ORDER.compare(ha.chi[c], hb.chi[c]);
                        if (order == 0) {
                            continue;
                        }
                        int winner = order > 0 ? a : b;
                        int chi = chiWon(c, arrangements.get(winner).chi[c].getType());
                        chis.get(c).add(pair(winner, winner == a ? b : a, chi));
                        total += chi;
                        if (order > 0) {
                            won++;
                        } else {
                            lost++;
                        }
                    }
                    if (won == 3 || lost == 3) {
                        int winner = won == 3 ? a : b;
                        sapHo.add(pair(winner, winner == a ? b : a, total));
                        sapCount.merge(winner, 1, Integer::sum);
                        sapChi.merge(winner, total, Integer::sum);
                    }
                }
            }
        }
        PB_MauBinh_Result result = new PB_MauBinh_Result();
        result.setPlayersList(players);
        result.setMaubinhList(singles(special));
        result.setBinhlungList(singles(lung));
        result.setChi1List(chis.get(0));
        result.setChi2List(chis.get(1));
        result.setChi3List(chis.get(2));
        result.setSapHoList(sapHo);
        result.setChiAtList(singles(aces));
        for (Map.Entry<Integer, Integer> entry : sapCount.entrySet()) {
            if (positions.size() >= 3 && entry.getValue() == positions.size() - 1) {
                PB_MauBinh_1User sapLang = new PB_MauBinh_1User();
                sapLang.setPosition(entry.getKey());
                sapLang.setChiCount(sapChi.get(entry.getKey()));
                result.setSapLang(sapLang);
            }
        }
        return result;
    }

    /** Each player's net chi over the whole result. */
    static Map<Integer, Long> totals(PB_MauBinh_Result result) {
        Map<Integer, Long> totals = newAmounts();
        for (PB_MauBinh_Player player : result.getPlayersList()) {
            totals.put(player.getPosition(), 0L);
        }
        for (List<PB_MauBinh_1User> list : List.of(result.getMaubinhList(), result.getBinhlungList(), result.getChiAtList())) {
            for (PB_MauBinh_1User user : list) {
                add(totals, user.getPosition(), user.getChiCount());
            }
        }
        for (List<PB_MauBinh_2User> list : List.of(result.getChi1List(), result.getChi2List(), result.getChi3List(), result.getSapHoList())) {
            for (PB_MauBinh_2User pair : list) {
                add(totals, pair.getWinnerPosition(), pair.getChiCount());
                add(totals, pair.getLoserPosition(), -pair.getChiCount());
            }
        }
        if (result.getSapLang() != null) {
            // sập làng doubles what the winner took by sập hầm, paid by everyone else in equal parts
            int winner = result.getSapLang().getPosition();
            int others = totals.size() - 1;
            long chi = result.getSapLang().getChiCount();
            for (Integer position : new ArrayList<>(totals.keySet())) {
                add(totals, position, position == winner ? chi : -chi / others);
            }
        }
        return totals;
    }

    private static PB_MauBinh_2User pair(int winner, int loser, int chi) {
        PB_MauBinh_2User pair = new PB_MauBinh_2User();
        pair.setWinnerPosition(winner);
        pair.setLoserPosition(loser);
        pair.setChiCount(chi);
        return pair;
    }

    private static List<PB_MauBinh_1User> singles(Map<Integer, Long> chi) {
        List<PB_MauBinh_1User> list = new ArrayList<>();
        for (Map.Entry<Integer, Long> entry : chi.entrySet()) {
            if (entry.getValue() != 0) {
                PB_MauBinh_1User user = new PB_MauBinh_1User();
                user.setPosition(entry.getKey());
                user.setChiCount(entry.getValue().intValue());
                list.add(user);
            }
        }
        return list;
    }

    private void result() {
        Map<Integer, List<Card>> submitted = new HashMap<>();
        for (Player p : playing()) {
            submitted.put(p.position, hands.get(p.position).arranged);
        }
        result = compare(submitted);
        state = ENDED;
        step();
        sendAll(ServerToClient.MB_RESULT, StandInServer.encode(result, PB_MauBinh_Result.getSchema()));
        Map<Player, Long> amounts = newAmounts();
        for (Map.Entry<Integer, Long> entry : totals(result).entrySet()) {
            amounts.put(seats[entry.getKey()], entry.getValue() * table.stake);
        }
        // the client shows the chi one after another (chi 1 at 2 s, chi 2 at 6 s, chi 3 at 10 s,
        // chi át / sập at 14 s); the round ends after that
        boolean extra = !result.getChiAtList().isEmpty() || !result.getSapHoList().isEmpty() || result.getSapLang() != null;
        double show = extra ? 16 : result.getChi1List().isEmpty() && result.getChi2List().isEmpty() && result.getChi3List().isEmpty() ? 4 : 12;
        later(show, () -> {
            sendAll(ServerToClient.MB_END, new byte[0]);
            pay(amounts);
            step();
            later(GameConfigs.MB_RESTART_SECONDS, this::restart);
        });
    }
}
