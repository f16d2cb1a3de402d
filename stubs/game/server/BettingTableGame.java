// STAND-IN for the game server's seating at a table of a betting card game (Liêng, Ba Cây): seats and
// positions, the room owner, ready / unready / continue, the start, a stand-in opponent in the last
// seat, the game's timers and the money receipts. LiengGame and BacayGame add the rules.
package game.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.RoomType;
import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.message.protobuf.common.PBReceipt;
import game.client.message.protobuf.common.PBReceiptList;
import game.client.message.protobuf.ingame.common.PBNewPlayer;
import game.client.message.protobuf.ingame.common.PBPlayerExit;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.common.PBUserReady;
import game.client.message.protobuf.ingame.common.PBUserUnReady;
import game.client.message.protobuf.ingame.common.PB_NewRoomOwner;
import game.client.message.PB_Error;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

abstract class BettingTableGame extends TableGame {

    /** How long the stand-in opponent thinks; the start countdown the client is told (GAME_CONFIG). */
    static final long BOT_MILLIS = 400;
    static final long START_MILLIS = GameConfigs.START_COUNTDOWN_SECONDS * 1000L;

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "stand-in-table-timer");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicInteger MONEY_SEQUENCE = new AtomicInteger();
    private static final int BOT_ID_BASE = 1_000_000;

    /** One seat: a user's session, or the stand-in opponent (no session). */
    final class Player {
        final StandInServer.Session session;
        final StandInServer.User user;
        final int position;
        boolean ready;
        boolean continued;
        boolean inHand;
        List<Card> cards = new ArrayList<>();

        Player(StandInServer.Session session, StandInServer.User user, int position) {
            this.session = session;
            this.user = user;
            this.position = position;
        }

        boolean isBot() {
            return session == null;
        }

        long money() {
            return table.roomType == RoomType.COIN ? user.coin : user.gold;
        }
    }

    final Player[] seats;
    /** Deals come from it; -Dgame.server.seed makes each table's deals repeatable. */
    final Random random;
    /** Seated players in the order they sat down: the first is the room owner. */
    final List<Player> joinOrder = new ArrayList<>();
    /** Bumped at every step of a hand, so a timer of an earlier step does nothing. */
    private int step;
    boolean playing;
    boolean countingDown;

    BettingTableGame(StandInServer.Table table) {
        super(table);
        this.seats = new Player[table.size];
        Long seed = Long.getLong("game.server.seed");
        this.random = seed == null ? new Random() : new Random(seed + table.id);
    }

    // ---- the rules a game adds

    /** The room state this session is sent when it sits down or watches. */
    abstract byte[] roomState(StandInServer.Session viewer);

    abstract ServerToClient roomStateCommand();

    abstract ServerToClient restartCommand();

    /** Deals the players marked inHand and runs the hand. */
    abstract void startHand();

    /** A game command of the table's game. */
    abstract void onGameCommand(Player player, ClientToServer command, byte[] payload);

    /** A player in the hand leaves before it ends. */
    abstract void onLeaveHand(Player player);

    // ---- the seating part

    @Override
    final synchronized void onJoin(StandInServer.Session session) {
        Player player = null;
        int position = freePosition(false);
        if (position >= 0) {
            player = new Player(session, session.user, position);
            seat(player);
        }
        if (botOf() == null && freePosition(true) >= 0) {
            StandInServer.User botUser = new StandInServer.User(BOT_ID_BASE + table.id, "may" + table.id, null, null);
            Player bot = new Player(null, botUser, freePosition(true));
            bot.ready = true;
            seat(bot);
            announce(bot, session);
        }
        sendTo(session, roomStateCommand(), roomState(session));
        if (player != null) {
            announce(player, session);
            maybeAutoStart();
        }
    }

    @Override
    final synchronized void onCommand(StandInServer.Session session, ClientToServer command, byte[] payload) {
        Player player = playerOf(session);
        if (player == null) {
            return;
        }
        switch (command) {
            case R_READY_CMD:
                if (!playing && player != owner() && !player.ready) {
                    player.ready = true;
                    PBUserReady ready = new PBUserReady();
                    ready.setPosition(player.position);
                    broadcast(ServerToClient.USER_READY, StandInServer.encode(ready, PBUserReady.getSchema()));
                    maybeAutoStart();
                }
                break;
            case R_UNREADY_CMD:
                if (!playing && player.ready) {
                    player.ready = false;
                    PBUserUnReady unready = new PBUserUnReady();
                    unready.setPosition(player.position);
                    broadcast(ServerToClient.USER_UNREADY, StandInServer.encode(unready, PBUserUnReady.getSchema()));
                    if (countingDown) {
                        countingDown = false;
                        step++;
                        broadcast(ServerToClient.CANCEL_START, new byte[0]);
                    }
                }
                break;
            case R_CONTINUE_CMD:
                if (playing && !player.continued && player != owner()) {
                    player.continued = true;
                    sendTo(session, ServerToClient.USER_CONTINUE, player.user.name.getBytes());
                }
                break;
            case R_START_GAME_CMD:
                if (player != owner() || playing) {
                    toast(session, "Chỉ chủ bàn được bắt đầu ván");
                } else if (seatedCount() < 2) {
                    toast(session, "Cần ít nhất 2 người chơi");
                } else if (!othersReady()) {
                    toast(session, "Chờ mọi người sẵn sàng");
                } else {
                    begin();
                }
                break;
            default:
                onGameCommand(player, command, payload);
                break;
        }
    }

    @Override
    final synchronized void onLeave(StandInServer.Session session) {
        Player player = playerOf(session);
        if (player == null) {
            return;
        }
        Player owner = owner();
        if (playing && player.inHand) {
            onLeaveHand(player);
        }
        seats[player.position] = null;
        joinOrder.remove(player);
        PBPlayerExit exit = new PBPlayerExit();
        exit.setPosition(player.position);
        broadcastExcept(session, ServerToClient.PLAYER_EXIT, StandInServer.encode(exit, PBPlayerExit.getSchema()));
        if (owner == player && owner() != null) {
            PB_NewRoomOwner newOwner = new PB_NewRoomOwner();
            newOwner.setOwnerPosition(owner().position);
            broadcastExcept(session, ServerToClient.NEW_OWNER, StandInServer.encode(newOwner, PB_NewRoomOwner.getSchema()));
        }
        if (humans().isEmpty()) {
            // nobody is left to play with the stand-in opponent: the table waits for the next user
            step++;
            playing = false;
            countingDown = false;
        }
        maybeAutoStart();
    }

    @Override
    synchronized int positionOf(StandInServer.Session session) {
        Player player = playerOf(session);
        return player == null ? -1 : player.position;
    }

    private void seat(Player player) {
        seats[player.position] = player;
        joinOrder.add(player);
    }

    /** The lowest free position for a user, the highest for the stand-in opponent; -1 if none. */
    private int freePosition(boolean highest) {
        for (int i = 0; i < seats.length; i++) {
            int position = highest ? seats.length - 1 - i : i;
            if (seats[position] == null) {
                return position;
            }
        }
        return -1;
    }

    /** Tells the others at the table that this player sat down (the client takes it while waiting). */
    private void announce(Player player, StandInServer.Session except) {
        if (!playing) {
            PBNewPlayer newPlayer = new PBNewPlayer();
            newPlayer.setPosition(playerPosition(player));
            broadcastExcept(except, ServerToClient.NEW_PLAYER_WHEN_WAITING, StandInServer.encode(newPlayer, PBNewPlayer.getSchema()));
        }
    }

    Player owner() {
        return joinOrder.isEmpty() ? null : joinOrder.get(0);
    }

    Player botOf() {
        for (Player player : seated()) {
            if (player.isBot()) {
                return player;
            }
        }
        return null;
    }

    Player playerOf(StandInServer.Session session) {
        for (Player player : seats) {
            if (player != null && player.session == session) {
                return player;
            }
        }
        return null;
    }

    List<Player> seated() {
        List<Player> players = new ArrayList<>();
        for (Player player : seats) {
            if (player != null) {
                players.add(player);
            }
        }
        return players;
    }

    List<Player> humans() {
        List<Player> players = new ArrayList<>();
        for (Player player : seated()) {
            if (!player.isBot()) {
                players.add(player);
            }
        }
        return players;
    }

    /** The players of the running hand in seat order. */
    List<Player> inHand() {
        List<Player> players = new ArrayList<>();
        for (Player player : seated()) {
            if (player.inHand) {
                players.add(player);
            }
        }
        return players;
    }

    int seatedCount() {
        return seated().size();
    }

    List<Integer> readyPositions() {
        List<Integer> positions = new ArrayList<>();
        for (Player player : seated()) {
            if (player.ready && player != owner()) {
                positions.add(player.position);
            }
        }
        return positions;
    }

    private boolean othersReady() {
        for (Player player : seated()) {
            if (player != owner() && !player.ready) {
                return false;
            }
        }
        return true;
    }

    /** The stand-in opponent owns the table: it starts (after a countdown) once everybody is ready. */
    void maybeAutoStart() {
        Player owner = owner();
        if (owner != null && owner.isBot() && !playing && !countingDown && seatedCount() >= 2 && othersReady()) {
            countingDown = true;
            broadcast(ServerToClient.START_COUNTDOWN, new byte[0]);
            later(START_MILLIS, () -> {
                countingDown = false;
                begin();
            });
        }
    }

    /** A hand starts: whoever can pay the stake plays; a user short of money is told to top up. */
    private void begin() {
        countingDown = false;
        List<Player> players = new ArrayList<>();
        for (Player player : seated()) {
            player.inHand = false;
            player.cards = new ArrayList<>();
            if (player.isBot() && player.money() < table.stake * 40L) {
                player.user.gold = StandInServer.START_GOLD;
                player.user.coin = StandInServer.START_COIN;
            }
            if (player.money() >= table.stake) {
                players.add(player);
            } else {
                error(player.session, "Bạn không đủ tiền để chơi tiếp", 2);
            }
        }
        if (players.size() < 2) {
            toastAll("Cần ít nhất 2 người chơi đủ tiền");
            return;
        }
        for (Player player : players) {
            player.inHand = true;
            player.ready = false;
            player.continued = false;
        }
        playing = true;
        step++;
        startHand();
    }

    /** The hand is over: after a pause the table waits again; who asked to continue is ready. */
    void restartLater(int seconds) {
        step++;
        later(seconds * 1000L, this::restart);
    }

    void restart() {
        playing = false;
        step++;
        List<PBPlayerPosition> positions = new ArrayList<>();
        for (Player player : seated()) {
            player.inHand = false;
            player.ready = player.isBot() || (player.continued && player != owner());
            player.continued = false;
            positions.add(playerPosition(player));
        }
        PBRestartGame restart = new PBRestartGame();
        restart.setPositionsList(positions);
        broadcast(restartCommand(), StandInServer.encode(restart, PBRestartGame.getSchema()));
        for (Player player : humans()) {
            if (player.ready) {
                PBUserReady ready = new PBUserReady();
                ready.setPosition(player.position);
                broadcast(ServerToClient.USER_READY, StandInServer.encode(ready, PBUserReady.getSchema()));
            }
        }
        maybeAutoStart();
    }

    // ---- money

    /** Moves money by the given amounts and sends everybody the new balances. */
    void settle(Map<Player, Long> amounts) {
        List<PBReceipt> receipts = new ArrayList<>();
        for (Map.Entry<Player, Long> entry : amounts.entrySet()) {
            Player player = entry.getKey();
            long amount = entry.getValue();
            recordResult(player.session, amount);
            if (table.roomType == RoomType.COIN) {
                player.user.coin += amount;
            } else {
                player.user.gold += amount;
            }
            PBReceipt receipt = new PBReceipt();
            receipt.setUserId(player.user.id);
            receipt.setGold(player.user.gold);
            receipt.setCoin(player.user.coin);
            receipt.setGoldAmount(amount);
            receipt.setSequence(MONEY_SEQUENCE.incrementAndGet());
            receipts.add(receipt);
        }
        PBReceiptList list = new PBReceiptList();
        list.setReceiptsList(receipts);
        broadcast(ServerToClient.$_CMD, StandInServer.encode(list, PBReceiptList.getSchema()));
    }

    // ---- messages

    PBPlayerPosition playerPosition(Player player) {
        return seat(player.position, player.user.id, player.user.name, player.user.avatar,
                table.roomType == RoomType.COIN ? player.user.coin : player.user.gold);
    }

    List<PBPlayerPosition> playerPositions() {
        List<PBPlayerPosition> positions = new ArrayList<>();
        for (Player player : seated()) {
            positions.add(playerPosition(player));
        }
        return positions;
    }

    static String encodeCards(Collection<Card> cards) {
        return CardEncryptors.getCharCardEncryptor().encode(cards);
    }

    static List<Card> decodeCards(byte[] payload) {
        return new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(new String(payload)));
    }

    /** A shuffled deck of the given ranks in every suit. */
    List<Card> shuffledDeck(EnumSet<Rank> ranks) {
        List<Card> deck = new ArrayList<>();
        for (Suit suit : Suit.values()) {
            for (Rank rank : ranks) {
                deck.add(Card.cardOf(rank, suit));
            }
        }
        Collections.shuffle(deck, random);
        return deck;
    }

    static int readInt(byte[] payload) {
        return payload.length >= 4 ? ByteBuffer.wrap(payload).getInt() : -1;
    }

    void sendTo(StandInServer.Session session, ServerToClient command, byte[] payload) {
        if (session == null) {
            return;
        }
        try {
            session.send(command, payload);
        } catch (IOException e) {
            // the client went away; its reader thread takes it off the table
        }
    }

    void broadcast(ServerToClient command, byte[] payload) {
        broadcastExcept(null, command, payload);
    }

    void broadcastExcept(StandInServer.Session except, ServerToClient command, byte[] payload) {
        for (StandInServer.Session session : table.seats) {
            if (session != except) {
                sendTo(session, command, payload);
            }
        }
    }

    /** An error the client shows as a toast (no code) or, with code 2, as the top-up question. */
    void error(StandInServer.Session session, String message, Integer code) {
        PB_Error error = new PB_Error();
        error.setErrorMessage(message);
        error.setErrorCode(code);
        sendTo(session, ServerToClient.ERROR, StandInServer.encode(error, PB_Error.getSchema()));
    }

    void toast(StandInServer.Session session, String message) {
        error(session, message, null);
    }

    private void toastAll(String message) {
        for (Player player : humans()) {
            toast(player.session, message);
        }
    }

    /** Runs the step after a delay unless the hand has moved on in the meantime. */
    void later(long millis, Runnable action) {
        final int expected = step;
        TIMER.schedule(() -> {
            synchronized (BettingTableGame.this) {
                if (step == expected) {
                    action.run();
                }
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    /** Marks a new step of the hand: timers set before it do nothing. */
    void nextStep() {
        step++;
    }
}
