// STAND-IN game server part: what the game's server does at a table of a shedding card game (TLMN,
// TLDL, Sam): seats with one stand-in opponent, ready / start by the owner, a deal from a shuffled
// (or a test's stacked) deck, turns, throws checked by the game's rules, give-ups and rounds, the
// end of the game with ranks and money, and the restart. TlmnGame and SamGame give the rules and
// the messages.
package game.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.RoomType;
import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.message.PB_Error;
import game.client.message.protobuf.common.PBReceipt;
import game.client.message.protobuf.common.PBReceiptList;
import game.client.message.protobuf.ingame.common.PBNewPlayer;
import game.client.message.protobuf.ingame.common.PBPlayerExit;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBUserReady;
import game.client.message.protobuf.ingame.common.PBUserUnReady;
import game.client.message.protobuf.ingame.common.PB_NewRoomOwner;
import game.client.message.protobuf.ingame.common.PB_RoomData;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

abstract class CardTurnGame extends TableGame {

    /** Room-state values as the client reads them (TLMNRoomState / SamRoomState). */
    static final int STARTING = 0;
    static final int WAITING = 1;
    static final int PLAYING = 3;
    static final int ENDED = 4;

    /** How long the stand-in opponent thinks. */
    static final long BOT_DELAY_MS = 300;

    /**
     * The client clears its table 0.5 s after a round ends and 2 s after a game ends (in frame
     * time): the stand-in opponent leads only after these times, with a margin for slow frames.
     */
    static final long ROUND_CLEAR_MS = 1500;
    static final long GAME_CLEAR_MS = 3000;

    /** One game second in ms (system property game.server.secondMillis, as the other tables). */
    static long secondMillis() {
        return Long.getLong("game.server.secondMillis", 1000L);
    }

    private static final AtomicInteger BOT_IDS = new AtomicInteger(900000);
    private static final AtomicInteger SEQUENCES = new AtomicInteger(1);
    static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "stand-in-table-timer");
        thread.setDaemon(true);
        return thread;
    });

    /** One seat: a user's session, or a stand-in opponent (session null). */
    final class Player {
        final int position;
        final StandInServer.Session session;
        final int userId;
        final String name;
        long botMoney = StandInServer.START_GOLD;
        final List<Card> hand = new ArrayList<>();
        boolean ready;
        boolean playing;
        boolean gaveUp;
        boolean continued;
        Integer rank;
        long won;

        Player(int position, StandInServer.Session session, int userId, String name) {
            this.position = position;
            this.session = session;
            this.userId = userId;
            this.name = name;
        }

        boolean isBot() {
            return session == null;
        }

        boolean active() {
            return playing && !hand.isEmpty();
        }

        long money() {
            if (isBot()) {
                return botMoney;
            }
            return table.roomType == RoomType.GOLD ? session.user.gold : session.user.coin;
        }

        void addMoney(long amount) {
            won += amount;
            if (isBot()) {
                botMoney += amount;
            } else if (table.roomType == RoomType.GOLD) {
                session.user.gold += amount;
            } else {
                session.user.coin += amount;
            }
        }
    }

    final List<Player> players = new ArrayList<>();
    int state = WAITING;
    int ownerPosition = -1;
    /** The cards to beat, null at the start of a round. */
    List<Card> top;
    int topPosition = -1;
    int turn = -1;
    /** Finish order of the current game. */
    final List<Player> finished = new ArrayList<>();
    Integer lastWinner;
    /** Bumped on every deal and reset, so timers of an older game do nothing. */
    int epoch;
    /** The stand-in opponent leads no round before this time (ms): the clients' tables are clear. */
    long leadNotBefore;

    CardTurnGame(StandInServer.Table table) {
        super(table);
    }

    // ----- what each game gives -----

    abstract int handSize();

    /** Seconds from the end of a game to the restart, as GAME_CONFIG tells the client. */
    abstract int restartSeconds();

    abstract Comparator<Card> cardOrder();

    /** The cards make a play of the game's rules. */
    abstract boolean valid(List<Card> cards);

    /** The cards beat the cards on the table. */
    abstract boolean beats(List<Card> cards, List<Card> top);

    /** The stand-in opponent's choice to beat the table (empty: give up). */
    abstract List<Card> suggest(List<Card> hand, List<Card> top);

    /** Whether the game ends after this throw (ranks and money are set by settle()). */
    abstract boolean endsAfterThrow(Player thrower);

    /** Sets every playing hand's rank, moves the money and sets lastWinner. */
    abstract void settle();

    abstract <T> byte[] pack(T message, io.protostuff.Schema<T> schema);

    abstract void sendRoomState(Player to) throws IOException;

    /** The cards are dealt (hands filled, turn set): tell each seat. */
    abstract void sendDeal() throws IOException;

    abstract void sendThrow(Player thrower, List<Card> cards, boolean newRound, Integer next, boolean handOut) throws IOException;

    abstract void sendGiveUp(Player player, boolean newRound, Integer next) throws IOException;

    abstract void sendFinish() throws IOException;

    abstract void sendRestart() throws IOException;

    /** A command of the game's own (throw, give up, ...). */
    abstract void gameCommand(Player player, ClientToServer command, byte[] payload) throws IOException;

    // ----- seats -----

    @Override
    synchronized void onJoin(StandInServer.Session session) throws IOException {
        if (bot() == null) {
            players.add(new Player(table.size - 1, null, BOT_IDS.incrementAndGet(), "may" + table.id));
        }
        int position = freePosition();
        if (position < 0) {
            error(session, "Bàn đã đủ người");
            return;
        }
        Player player = new Player(position, session, session.user.id, session.user.name);
        players.add(player);
        players.sort(Comparator.comparingInt(p -> p.position));
        if (owner() == null) {
            ownerPosition = position;
        }
        PBNewPlayer newPlayer = new PBNewPlayer();
        newPlayer.setPosition(playerPosition(player));
        broadcastExcept(player, ServerToClient.NEW_PLAYER_WHEN_WAITING, StandInServer.encode(newPlayer, PBNewPlayer.getSchema()));
        sendRoomState(player);
    }

    @Override
    synchronized void onLeave(StandInServer.Session session) {
        Player player = bySession(session);
        if (player == null) {
            return;
        }
        players.remove(player);
        try {
            if (humans().isEmpty()) {
                players.clear();
                state = WAITING;
                ownerPosition = -1;
                epoch++;
                return;
            }
            PBPlayerExit exit = new PBPlayerExit();
            exit.setPosition(player.position);
            broadcast(ServerToClient.PLAYER_EXIT, StandInServer.encode(exit, PBPlayerExit.getSchema()));
            if (player.position == ownerPosition) {
                ownerPosition = humans().get(0).position;
                PB_NewRoomOwner owner = new PB_NewRoomOwner();
                owner.setOwnerPosition(ownerPosition);
                broadcast(ServerToClient.NEW_OWNER, StandInServer.encode(owner, PB_NewRoomOwner.getSchema()));
            }
            if (state == PLAYING && player.playing) {
                if (activeCount() < 2) {
                    finish();
                } else if (turn == player.position) {
                    passTurn(player, false);
                }
            }
        } catch (IOException e) {
            // the others went away too
        }
    }

    @Override
    synchronized int positionOf(StandInServer.Session session) {
        Player player = bySession(session);
        return player == null ? -1 : player.position;
    }

    @Override
    synchronized void onCommand(StandInServer.Session session, ClientToServer command, byte[] payload) throws IOException {
        Player player = bySession(session);
        if (player == null) {
            return;
        }
        switch (command) {
            case R_READY_CMD:
                if (state == WAITING && player.position != ownerPosition) {
                    player.ready = true;
                    PBUserReady ready = new PBUserReady();
                    ready.setPosition(player.position);
                    broadcast(ServerToClient.USER_READY, StandInServer.encode(ready, PBUserReady.getSchema()));
                }
                break;
            case R_UNREADY_CMD:
                if (state == WAITING) {
                    player.ready = false;
                    PBUserUnReady unready = new PBUserUnReady();
                    unready.setPosition(player.position);
                    broadcast(ServerToClient.USER_UNREADY, StandInServer.encode(unready, PBUserUnReady.getSchema()));
                }
                break;
            case R_CONTINUE_CMD:
                if (state == ENDED) {
                    player.continued = true;
                    session.send(ServerToClient.USER_CONTINUE, player.name.getBytes());
                }
                break;
            case R_START_GAME_CMD:
                start(player);
                break;
            default:
                gameCommand(player, command, payload);
                break;
        }
    }

    private void start(Player player) throws IOException {
        if (state != WAITING) {
            return;
        }
        if (player.position != ownerPosition) {
            error(player.session, "Chỉ chủ bàn được bắt đầu ván");
            return;
        }
        if (players.size() < 2) {
            error(player.session, "Chưa đủ người chơi");
            return;
        }
        for (Player other : players) {
            if (GameConfigs.TL_SAM_READY && !other.isBot() && other.position != ownerPosition && !other.ready) {
                error(player.session, "Chờ người chơi sẵn sàng");
                return;
            }
        }
        state = STARTING;
        broadcast(ServerToClient.START_COUNTDOWN, new byte[0]);
        int startEpoch = ++epoch;
        later(GameConfigs.START_COUNTDOWN_SECONDS * secondMillis(), startEpoch, this::deal);
    }

    void deal() throws IOException {
        epoch++;
        state = PLAYING;
        finished.clear();
        List<Card> deck = SeatedCardGame.deck();
        int next = 0;
        for (Player player : players) {
            player.playing = true;
            player.gaveUp = false;
            player.rank = null;
            player.won = 0;
            player.hand.clear();
            player.hand.addAll(deck.subList(next, next + handSize()));
            player.hand.sort(cardOrder());
            next += handSize();
        }
        top = null;
        topPosition = -1;
        turn = firstPosition();
        sendDeal();
        dealt();
    }

    /** After the deal messages: TLMN plays at once, Sam opens the announce window. */
    void dealt() throws IOException {
        botTurn();
    }

    /** The winner of the last game leads; otherwise the holder of the lowest card. */
    int firstPosition() {
        Player winner = lastWinner == null ? null : byPosition(lastWinner);
        if (winner != null && winner.playing) {
            return winner.position;
        }
        Player first = null;
        for (Player player : players) {
            if (first == null || cardOrder().compare(player.hand.get(0), first.hand.get(0)) < 0) {
                first = player;
            }
        }
        return first.position;
    }

    // ----- turns -----

    /** Cards from a throw command's payload (one char each), or null when a char is no card. */
    List<Card> cardsOf(byte[] payload) {
        String chars = new String(payload, StandardCharsets.ISO_8859_1);
        List<Card> cards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(chars));
        if (cards.size() != chars.length() || new HashSet<>(cards).size() != cards.size()) {
            return null;
        }
        return cards;
    }

    /** A throw in turn (or out of turn where mayCut allows it). Refused with an error otherwise. */
    void throwCards(Player player, List<Card> cards) throws IOException {
        if (state != PLAYING || !player.active() || !accepting()) {
            return;
        }
        boolean inTurn = turn == player.position;
        if (cards == null || cards.isEmpty() || !player.hand.containsAll(cards) || !valid(cards)
                || (top != null && !beats(cards, top)) || (!inTurn && !mayCut(cards))) {
            refuse(player);
            return;
        }
        player.hand.removeAll(cards);
        top = new ArrayList<>(cards);
        topPosition = player.position;
        turn = player.position;
        boolean handOut = player.hand.isEmpty();
        if (handOut) {
            finished.add(player);
        }
        if (endsAfterThrow(player)) {
            sendThrow(player, cards, false, null, handOut);
            finish();
            return;
        }
        Player next = nextInRound(player);
        boolean newRound = next == null;
        if (newRound) {
            next = newRound(player);
        }
        turn = next.position;
        sendThrow(player, cards, newRound, turn, handOut);
        botTurn();
    }

    void giveUp(Player player) throws IOException {
        if (state != PLAYING || turn != player.position || top == null || !accepting()) {
            return;
        }
        passTurn(player, true);
    }

    /** The turn leaves the player (a give-up, or the player left the table). */
    void passTurn(Player player, boolean gaveUp) throws IOException {
        player.gaveUp = gaveUp;
        Player next = nextInRound(player);
        Player thrower = byPosition(topPosition);
        boolean newRound = next == null || next == thrower;
        if (newRound) {
            next = newRound(thrower != null ? thrower : player);
        }
        turn = next.position;
        sendGiveUp(player, newRound, turn);
        botTurn();
    }

    /** The next seat after this one still in the round, or null when none is left. */
    Player nextInRound(Player from) {
        for (Player player : after(from)) {
            if (player.active() && !player.gaveUp) {
                return player;
            }
        }
        return null;
    }

    /** Starts a new round: everybody in again, the table clear; who leads is returned. */
    Player newRound(Player lastThrower) {
        leadNotBefore = System.currentTimeMillis() + ROUND_CLEAR_MS;
        for (Player player : players) {
            player.gaveUp = false;
        }
        top = null;
        if (lastThrower.active()) {
            return lastThrower;
        }
        for (Player player : after(lastThrower)) {
            if (player.active()) {
                return player;
            }
        }
        return lastThrower;
    }

    /** The seats after this one, going round the table. */
    List<Player> after(Player from) {
        List<Player> order = new ArrayList<>();
        int index = players.indexOf(from);
        for (int i = 1; i < players.size(); i++) {
            order.add(players.get(Math.floorMod(index + i, players.size())));
        }
        if (index < 0) {
            order.clear();
            for (Player player : players) {
                if (player.position > from.position) {
                    order.add(player);
                }
            }
            for (Player player : players) {
                if (player.position < from.position) {
                    order.add(player);
                }
            }
        }
        return order;
    }

    /** Whether throws and give-ups are taken now (Sam: not while the announce window is open). */
    boolean accepting() {
        return true;
    }

    /** An out-of-turn throw allowed by the rules. */
    boolean mayCut(List<Card> cards) {
        return false;
    }

    int activeCount() {
        int count = 0;
        for (Player player : players) {
            if (player.active()) {
                count++;
            }
        }
        return count;
    }

    // ----- the stand-in opponent -----

    /** When the turn is the stand-in opponent's, it plays a little later: a plain legal move. */
    void botTurn() {
        Player player = byPosition(turn);
        if (player != null && player.isBot() && state == PLAYING) {
            int botEpoch = epoch;
            int botTurn = turn;
            long delay = top == null ? Math.max(BOT_DELAY_MS, leadNotBefore - System.currentTimeMillis()) : BOT_DELAY_MS;
            later(delay, botEpoch, () -> {
                if (turn == botTurn && state == PLAYING && accepting()) {
                    playBot(player);
                }
            });
        }
    }

    void playBot(Player bot) throws IOException {
        if (top == null) {
            throwCards(bot, new ArrayList<>(bot.hand.subList(0, 1)));
            return;
        }
        List<Card> choice = suggest(new ArrayList<>(bot.hand), new ArrayList<>(top));
        if (choice != null && !choice.isEmpty() && valid(choice) && beats(choice, top)) {
            throwCards(bot, new ArrayList<>(choice));
        } else {
            giveUp(bot);
        }
    }

    // ----- the end -----

    void finish() throws IOException {
        state = ENDED;
        leadNotBefore = System.currentTimeMillis() + GAME_CLEAR_MS;
        if (finished.isEmpty()) {
            // the game ends early (a seat left): the hand with the fewest cards comes first
            Player first = null;
            for (Player player : players) {
                if (player.active() && (first == null || player.hand.size() < first.hand.size())) {
                    first = player;
                }
            }
            finished.add(first);
        }
        settle();
        sendFinish();
        sendMoney();
        int endEpoch = ++epoch;
        later(restartSeconds() * secondMillis(), endEpoch, this::restart);
    }

    /** Moves money from a loser to a winner, never more than the loser has. */
    void pay(Player loser, Player winner, long amount) {
        long paid = Math.max(0, Math.min(amount, loser.money()));
        loser.addMoney(-paid);
        winner.addMoney(paid);
    }

    void sendMoney() throws IOException {
        List<PBReceipt> receipts = new ArrayList<>();
        for (Player player : players) {
            if (!player.playing) {
                continue;
            }
            recordResult(player.session, player.won);
            PBReceipt receipt = new PBReceipt();
            receipt.setUserId(player.userId);
            receipt.setSequence(SEQUENCES.incrementAndGet());
            if (table.roomType == RoomType.GOLD) {
                receipt.setGold(player.money());
                receipt.setGoldAmount(player.won);
                if (!player.isBot()) {
                    receipt.setCoin(player.session.user.coin);
                }
            } else {
                receipt.setCoin(player.money());
                receipt.setCoinAmount(player.won);
                if (!player.isBot()) {
                    receipt.setGold(player.session.user.gold);
                }
            }
            receipts.add(receipt);
        }
        PBReceiptList list = new PBReceiptList();
        list.setReceiptsList(receipts);
        broadcast(ServerToClient.$_CMD, StandInServer.encode(list, PBReceiptList.getSchema()));
    }

    void restart() throws IOException {
        epoch++;
        state = WAITING;
        top = null;
        topPosition = -1;
        turn = -1;
        for (Player player : players) {
            player.playing = false;
            player.gaveUp = false;
            player.rank = null;
            player.hand.clear();
            player.ready = player.isBot() || player.continued;
        }
        sendRestart();
        for (Player player : players) {
            if (player.continued) {
                player.continued = false;
                PBUserReady ready = new PBUserReady();
                ready.setPosition(player.position);
                broadcast(ServerToClient.USER_READY, StandInServer.encode(ready, PBUserReady.getSchema()));
            }
        }
    }

    // ----- helpers -----

    Player bot() {
        for (Player player : players) {
            if (player.isBot()) {
                return player;
            }
        }
        return null;
    }

    List<Player> humans() {
        List<Player> humans = new ArrayList<>();
        for (Player player : players) {
            if (!player.isBot()) {
                humans.add(player);
            }
        }
        return humans;
    }

    Player owner() {
        Player owner = byPosition(ownerPosition);
        return owner == null || owner.isBot() ? null : owner;
    }

    Player byPosition(int position) {
        for (Player player : players) {
            if (player.position == position) {
                return player;
            }
        }
        return null;
    }

    Player bySession(StandInServer.Session session) {
        for (Player player : players) {
            if (player.session == session) {
                return player;
            }
        }
        return null;
    }

    int freePosition() {
        for (int position = 0; position < table.size; position++) {
            if (byPosition(position) == null) {
                return position;
            }
        }
        return -1;
    }

    String chars(Collection<Card> cards) {
        return CardEncryptors.getCharCardEncryptor().encode(cards);
    }

    PBPlayerPosition playerPosition(Player player) {
        return seat(player.position, player.userId, player.name, "", player.money());
    }

    List<PBPlayerPosition> playerPositions(boolean playing) {
        List<PBPlayerPosition> positions = new ArrayList<>();
        for (Player player : players) {
            if (player.playing == playing) {
                positions.add(playerPosition(player));
            }
        }
        return positions;
    }

    List<Integer> readyPositions() {
        List<Integer> ready = new ArrayList<>();
        for (Player player : players) {
            if (player.ready) {
                ready.add(player.position);
            }
        }
        return ready;
    }

    PB_RoomData roomData(int gameRule) {
        PB_RoomData roomData = new PB_RoomData();
        roomData.setOwnerPosition(ownerPosition);
        roomData.setRoomStakes(table.stake);
        roomData.setGameRule(gameRule);
        return roomData;
    }

    void broadcast(ServerToClient command, byte[] payload) throws IOException {
        broadcastExcept(null, command, payload);
    }

    void broadcastExcept(Player except, ServerToClient command, byte[] payload) throws IOException {
        for (Player player : players) {
            if (player != except && !player.isBot()) {
                player.session.send(command, payload);
            }
        }
    }

    void refuse(Player player) throws IOException {
        if (!player.isBot()) {
            error(player.session, "Bài đánh không hợp lệ");
        }
    }

    static void error(StandInServer.Session session, String message) throws IOException {
        PB_Error error = new PB_Error();
        error.setErrorMessage(message);
        session.send(ServerToClient.ERROR, StandInServer.encode(error, PB_Error.getSchema()));
    }

    interface Step {
        void run() throws IOException;
    }

    /** Runs the step after a delay, under the game's lock, unless the game moved on meanwhile. */
    void later(long millis, int forEpoch, Step step) {
        TIMER.schedule(() -> {
            synchronized (CardTurnGame.this) {
                if (epoch != forEpoch) {
                    return;
                }
                try {
                    step.run();
                } catch (IOException | RuntimeException e) {
                    // a seat went away; the next command starts over
                }
            }
        }, millis, TimeUnit.MILLISECONDS);
    }
}
