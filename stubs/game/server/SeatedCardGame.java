// STAND-IN game server part: what the game's server does at a Phỏm or Mậu Binh table whatever the
// game: seats (users and a stand-in opponent), the room owner, ready/unready/continue, the owner's
// start with its countdown, money moved after a round ($_CMD receipts), the restart, the table's
// timers. PhomGame and MauBinhGame build on it; each answer is computed from the requests and the deck.
package game.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.RoomType;
import game.client.api.card.Card;
import game.client.api.card.Shuffler;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.message.PB_Error;
import game.client.message.protobuf.common.PBReceipt;
import game.client.message.protobuf.common.PBReceiptList;
import game.client.message.protobuf.ingame.common.PBNewPlayer;
import game.client.message.protobuf.ingame.common.PBPlayerExit;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.common.PBUserReady;
import game.client.message.protobuf.ingame.common.PBUserUnReady;
import game.client.message.protobuf.ingame.common.PB_NewRoomOwner;
import game.client.message.protobuf.ingame.common.PB_RoomData;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

abstract class SeatedCardGame extends TableGame {

    // Room states on the wire (PhomRoomState / MauBinhRoomState)
    static final int STARTING = 0;
    static final int WAITING = 1;
    static final int PLAYING = 3;
    static final int ENDED = 4;

    /** Seconds a stand-in opponent thinks before it moves. */
    static final double BOT_SECONDS = 0.8;

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stand-in-seated-timer");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicInteger BOT_SEQUENCE = new AtomicInteger();
    private static final AtomicInteger BOT_IDS = new AtomicInteger(900000);

    final Player[] seats;
    int state = WAITING;
    int ownerPosition = -1;
    /** Bumped by every accepted step; a timer set for an older step does nothing. */
    private int step;

    SeatedCardGame(StandInServer.Table table) {
        super(table);
        seats = new Player[Math.min(table.size, 4)];
    }

    /** One seat: a user's session, or a stand-in opponent (session null). */
    final class Player {
        final StandInServer.Session session;
        final int userId;
        final String name;
        final int position;
        long botMoney = StandInServer.START_GOLD;
        boolean ready;
        /** In the round being played (false while a late comer waits for the next round). */
        boolean playing;
        /** The user left mid-round; the seat plays on by itself until the round ends. */
        boolean left;

        Player(StandInServer.Session session, int userId, String name, int position) {
            this.session = session;
            this.userId = userId;
            this.name = name;
            this.position = position;
        }

        boolean autoPlays() {
            return session == null || left;
        }

        long money() {
            if (session == null) {
                return botMoney;
            }
            return table.roomType == RoomType.GOLD ? session.user.gold : session.user.coin;
        }

        void addMoney(long amount) {
            if (session == null) {
                botMoney += amount;
            } else if (table.roomType == RoomType.GOLD) {
                session.user.gold += amount;
            } else {
                session.user.coin += amount;
            }
        }

        void send(ServerToClient command, byte[] payload) {
            if (session != null && !left) {
                try {
                    session.send(command, payload);
                } catch (IOException e) {
                    // the user went away; onLeave follows
                }
            }
        }
    }

    // ---- what each game adds ----

    /** The room state for a user who was just seated. */
    abstract void sendRoomState(Player to);

    /** The countdown ran out: deal to the players in the round. */
    abstract void deal();

    /** The countdown ran out: deal, or call the start off when fewer than two are left. */
    private void startRound() {
        if (playing().size() < 2) {
            state = WAITING;
            sendAll(ServerToClient.CANCEL_START, new byte[0]);
            return;
        }
        deal();
    }

    /** The game's own in-room commands. */
    abstract void onGameCommand(Player player, ClientToServer command, byte[] payload);

    /** The command id of the game's restart (PBRestartGame). */
    abstract ServerToClient restartCommand();

    /** The game forgets its round. */
    abstract void clearRound();

    // ---- seats ----

    @Override
    synchronized void onJoin(StandInServer.Session session) {
        int position = freeSeat(true);
        if (position < 0) {
            error(session, "Bàn đã đủ người");
            return;
        }
        Player player = new Player(session, session.user.id, session.user.name, position);
        player.playing = state == WAITING || state == STARTING;
        seats[position] = player;
        sendAllBut(player, ServerToClient.NEW_PLAYER_WHEN_WAITING, newPlayer(player));
        if (ownerPosition < 0 || seats[ownerPosition].session == null) {
            ownerPosition = position;
            sendAllBut(player, ServerToClient.NEW_OWNER, newOwner());
        }
        if (count() < 2) {
            int botPosition = freeSeat(false);
            Player bot = new Player(null, BOT_IDS.incrementAndGet(), "bot" + table.id, botPosition);
            bot.playing = player.playing;
            seats[botPosition] = bot;
            sendAllBut(player, ServerToClient.NEW_PLAYER_WHEN_WAITING, newPlayer(bot));
        }
        sendRoomState(player);
    }

    @Override
    synchronized void onLeave(StandInServer.Session session) {
        Player player = find(session);
        if (player == null) {
            return;
        }
        if (player.playing && (state == PLAYING || state == ENDED)) {
            player.left = true;
            leftMidRound(player);
        } else {
            remove(player);
        }
        boolean users = false;
        for (Player p : seats) {
            users |= p != null && p.session != null && !p.left;
        }
        if (!users) {
            for (int i = 0; i < seats.length; i++) {
                seats[i] = null;
            }
            ownerPosition = -1;
            state = WAITING;
            step++;
            clearRound();
        } else if (ownerPosition == player.position) {
            for (Player p : seats) {
                if (p != null && p.session != null && !p.left) {
                    ownerPosition = p.position;
                    break;
                }
            }
            sendAll(ServerToClient.NEW_OWNER, newOwner());
        }
    }

    /** A user left while the round goes on: the game lets the seat play on when its turn is due. */
    void leftMidRound(Player player) {
    }

    private void remove(Player player) {
        seats[player.position] = null;
        PBPlayerExit exit = new PBPlayerExit();
        exit.setPosition(player.position);
        sendAll(ServerToClient.PLAYER_EXIT, StandInServer.encode(exit, PBPlayerExit.getSchema()));
    }

    /** The lowest free seat for a user, the highest for a stand-in opponent; -1 if none. */
    private int freeSeat(boolean lowest) {
        for (int i = 0; i < seats.length; i++) {
            int position = lowest ? i : seats.length - 1 - i;
            if (seats[position] == null) {
                return position;
            }
        }
        return -1;
    }

    int count() {
        int n = 0;
        for (Player p : seats) {
            if (p != null) {
                n++;
            }
        }
        return n;
    }

    Player find(StandInServer.Session session) {
        for (Player p : seats) {
            if (p != null && p.session == session) {
                return p;
            }
        }
        return null;
    }

    /** The seats in the round, by position (the turn order). */
    List<Player> playing() {
        List<Player> list = new ArrayList<>();
        for (Player p : seats) {
            if (p != null && p.playing) {
                list.add(p);
            }
        }
        return list;
    }

    List<Player> waitingForNextRound() {
        List<Player> list = new ArrayList<>();
        for (Player p : seats) {
            if (p != null && !p.playing) {
                list.add(p);
            }
        }
        return list;
    }

    List<Player> seatedPlayers() {
        List<Player> list = new ArrayList<>();
        for (Player p : seats) {
            if (p != null) {
                list.add(p);
            }
        }
        return list;
    }

    // ---- commands ----

    @Override
    synchronized void onCommand(StandInServer.Session session, ClientToServer command, byte[] payload) {
        Player player = find(session);
        if (player == null) {
            return;
        }
        switch (command) {
            case R_START_GAME_CMD:
                if (state != WAITING || player.position != ownerPosition) {
                    return;
                }
                if (count() < 2) {
                    error(session, "Chưa đủ người chơi để bắt đầu");
                    return;
                }
                state = STARTING;
                for (Player p : seats) {
                    if (p != null) {
                        p.playing = true;
                    }
                }
                step++;
                sendAll(ServerToClient.START_COUNTDOWN, new byte[0]);
                later(GameConfigs.START_COUNTDOWN_SECONDS, this::startRound);
                break;
            case R_READY_CMD: {
                player.ready = true;
                PBUserReady ready = new PBUserReady();
                ready.setPosition(player.position);
                sendAll(ServerToClient.USER_READY, StandInServer.encode(ready, PBUserReady.getSchema()));
                break;
            }
            case R_UNREADY_CMD: {
                player.ready = false;
                PBUserUnReady unready = new PBUserUnReady();
                unready.setPosition(player.position);
                sendAll(ServerToClient.USER_UNREADY, StandInServer.encode(unready, PBUserUnReady.getSchema()));
                break;
            }
            case R_CONTINUE_CMD:
                sendAll(ServerToClient.USER_CONTINUE, player.name.getBytes(StandardCharsets.UTF_8));
                break;
            default:
                onGameCommand(player, command, payload);
                break;
        }
    }

    // ---- the round's end ----

    /** Moves money by the round's result (multiples of the stake) and sends the receipts. */
    void pay(Map<Player, Long> amounts) {
        PBReceiptList list = new PBReceiptList();
        List<PBReceipt> receipts = new ArrayList<>();
        for (Map.Entry<Player, Long> entry : amounts.entrySet()) {
            Player player = entry.getKey();
            long amount = entry.getValue();
            player.addMoney(amount);
            recordResult(player.session, amount);
            PBReceipt receipt = new PBReceipt();
            receipt.setUserId(player.userId);
            receipt.setSequence(player.session != null ? player.session.user.nextSequence() : BOT_SEQUENCE.incrementAndGet());
            if (table.roomType == RoomType.GOLD) {
                receipt.setGold(player.money());
                receipt.setGoldAmount(amount);
                if (player.session != null) {
                    receipt.setCoin(player.session.user.coin);
                }
            } else {
                receipt.setCoin(player.money());
                receipt.setCoinAmount(amount);
                receipt.setGoldAmount(amount);
                if (player.session != null) {
                    receipt.setGold(player.session.user.gold);
                }
            }
            receipts.add(receipt);
        }
        list.setReceiptsList(receipts);
        sendAll(ServerToClient.$_CMD, StandInServer.encode(list, PBReceiptList.getSchema()));
    }

    /** Seats of users who left are freed, late comers join in, the table waits for the owner. */
    void restart() {
        clearRound();
        for (Player p : seats) {
            if (p != null && p.left) {
                remove(p);
            }
        }
        state = WAITING;
        step++;
        for (Player p : seats) {
            if (p != null) {
                p.playing = true;
                p.ready = false;
            }
        }
        PBRestartGame restart = new PBRestartGame();
        restart.setPositionsList(positions(seatedPlayers()));
        sendAll(restartCommand(), StandInServer.encode(restart, PBRestartGame.getSchema()));
    }

    // ---- messages ----

    PBPlayerPosition position(Player player) {
        PBPlayerPosition position = seat(player.position, player.userId, player.name,
                player.session != null ? player.session.user.avatar : "", player.money());
        position.setWinCount(0);
        position.setLoseCount(0);
        return position;
    }

    List<PBPlayerPosition> positions(List<Player> players) {
        List<PBPlayerPosition> list = new ArrayList<>();
        for (Player p : players) {
            list.add(position(p));
        }
        return list;
    }

    List<Integer> readyPositions() {
        List<Integer> list = new ArrayList<>();
        for (Player p : seats) {
            if (p != null && p.ready) {
                list.add(p.position);
            }
        }
        return list;
    }

    PB_RoomData roomData() {
        PB_RoomData data = new PB_RoomData();
        data.setOwnerPosition(ownerPosition);
        data.setRoomStakes(table.stake);
        data.setGameRule(0);
        return data;
    }

    private byte[] newPlayer(Player player) {
        PBNewPlayer newPlayer = new PBNewPlayer();
        newPlayer.setPosition(position(player));
        return StandInServer.encode(newPlayer, PBNewPlayer.getSchema());
    }

    private byte[] newOwner() {
        PB_NewRoomOwner owner = new PB_NewRoomOwner();
        owner.setOwnerPosition(ownerPosition);
        return StandInServer.encode(owner, PB_NewRoomOwner.getSchema());
    }

    void sendAll(ServerToClient command, byte[] payload) {
        sendAllBut(null, command, payload);
    }

    void sendAllBut(Player but, ServerToClient command, byte[] payload) {
        for (Player p : seats) {
            if (p != null && p != but) {
                p.send(command, payload);
            }
        }
    }

    /** A message the client shows as a toast (an error without a code). */
    void error(StandInServer.Session session, String message) {
        PB_Error error = new PB_Error();
        error.setErrorMessage(message);
        try {
            session.send(ServerToClient.ERROR, StandInServer.encode(error, PB_Error.getSchema()));
        } catch (IOException e) {
            // the user went away
        }
    }

    void error(Player player, String message) {
        if (player.session != null) {
            error(player.session, message);
        }
    }

    // ---- time ----

    /** Marks a new step: timers set before it are stale. */
    void step() {
        step++;
    }

    /**
     * Runs the action after the given seconds (scaled by the system property
     * game.server.timeScale, 1 by default), unless a step was taken meanwhile.
     */
    void later(double seconds, Runnable action) {
        double scale = Double.parseDouble(System.getProperty("game.server.timeScale", "1"));
        schedule((long) (seconds * scale * 1000), action);
    }

    /** A user's turn ran out (not scaled: the user's own time). */
    void timeout(double seconds, Runnable action) {
        schedule((long) (seconds * 1000), action);
    }

    private void schedule(long millis, Runnable action) {
        final int at = step;
        TIMER.schedule(() -> {
            synchronized (SeatedCardGame.this) {
                if (step == at) {
                    try {
                        action.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    /**
     * A shuffled deck. A test may stack the next deal: the system property game.server.deck holds
     * card chars (top first, dealt seat by seat in position order), used once; the rest of the deck
     * follows shuffled.
     */
    static List<Card> deck() {
        List<Card> deck = new ArrayList<>(new Shuffler().shuffle());
        String stacked = System.getProperty("game.server.deck");
        if (stacked != null) {
            System.clearProperty("game.server.deck");
            List<Card> top = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(stacked));
            deck.removeAll(top);
            deck.addAll(0, top);
        }
        return deck;
    }

    static <K> void add(Map<K, Long> map, K key, long amount) {
        map.merge(key, amount, Long::sum);
    }

    static <K> Map<K, Long> newAmounts() {
        return new LinkedHashMap<>();
    }
}
