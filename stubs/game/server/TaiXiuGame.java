// STAND-IN for the game server's Tài Xỉu, which can't be had: one game for every user of the
// server, a new round (TX_NEW) every few seconds driven by a timer, bets on tài or xỉu checked
// against the user's gold (TX_BET, TX_UPDATE to the others), three dice rolled at random and the
// result with payouts (TX_FINISH): the larger side is matched down to the smaller and its excess is
// returned, the winners get their matched bet back twice. Stand-in players bet in every round. The
// log of past rounds (TX_LOGS) is paged.
// Round lengths are game seconds of OeGame.secondMillis() ms (system property game.server.secondMillis).
package game.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.message.PB_Error;
import game.client.message.protobuf.ingame.taixiu.PB_TX_BetResult;
import game.client.message.protobuf.ingame.taixiu.PB_TX_Finish;
import game.client.message.protobuf.ingame.taixiu.PB_TX_Log;
import game.client.message.protobuf.ingame.taixiu.PB_TX_Logs;
import game.client.message.protobuf.ingame.taixiu.PB_TX_State;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class TaiXiuGame {

    /** The round lasts as long as the client is told in GAME_CONFIG (GameConfigs). */
    static final int BET_SECONDS = GameConfigs.TX_START_TO_FINISH_SECONDS;
    static final int FINISH_SECONDS = GameConfigs.TX_FINISH_TO_RESTART_SECONDS;
    /** The popup draws the last 18 results. */
    static final int HISTORIES = 18;
    static final int LOG_PAGE = 10;
    static final int LOGS_KEPT = 100;

    static final int BOTS = 3;
    static final int TAI = 0;
    static final int XIU = 1;

    /** One user's part of a round: bet, returned and won per side (TAI, XIU). */
    static final class Stake {
        final long[] bet = new long[2];
        final long[] returned = new long[2];
        final long[] won = new long[2];
    }

    /** A past round. */
    static final class Log {
        final int id;
        final long date;
        final boolean tai;
        final Map<StandInServer.User, Stake> stakes;

        Log(int id, long date, boolean tai, Map<StandInServer.User, Stake> stakes) {
            this.id = id;
            this.date = date;
            this.tai = tai;
            this.stakes = stakes;
        }
    }

    private final Random random = new Random();
    private final Set<StandInServer.Session> joined = ConcurrentHashMap.newKeySet();
    private final LinkedList<Boolean> histories = new LinkedList<>();
    private final LinkedList<Log> logs = new LinkedList<>();
    private final List<StandInServer.User> bots = new ArrayList<>();
    private Map<StandInServer.User, Stake> stakes = new LinkedHashMap<>();
    private ScheduledExecutorService timer;
    private int gameId;
    private boolean betting;
    private Integer dices;
    private long phaseEnd;

    synchronized void start() {
        for (int i = 1; i <= BOTS; i++) {
            bots.add(new StandInServer.User(990000 + i, "taixiu" + i, null, null));
        }
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "stand-in-taixiu");
            thread.setDaemon(true);
            return thread;
        });
        newGame();
    }

    synchronized void stop() {
        if (timer != null) {
            timer.shutdownNow();
        }
    }

    synchronized int gameId() {
        return gameId;
    }

    synchronized void handle(StandInServer.Session session, ClientToServer command, byte[] payload) throws IOException {
        if (session.user == null) {
            return;
        }
        switch (command) {
            case TX_JOIN:
                joined.add(session);
                send(session, ServerToClient.TX_JOIN, state(session.user));
                break;
            case TX_LEAVE:
                joined.remove(session);
                break;
            case TX_BET_TAI:
            case TX_BET_XIU:
                if (payload.length == 8) {
                    long data = ByteBuffer.wrap(payload).getLong();
                    bet(session, command == ClientToServer.TX_BET_TAI ? TAI : XIU, (int) (data >>> 32), (int) data);
                }
                break;
            case TX_LOGS:
                logs(session, payload.length == 4 ? ByteBuffer.wrap(payload).getInt() : null);
                break;
            default:
                break;
        }
    }

    // ---- the round ----

    private synchronized void newGame() {
        gameId++;
        betting = true;
        dices = null;
        stakes = new LinkedHashMap<>();
        phaseEnd = System.currentTimeMillis() + BET_SECONDS * OeGame.secondMillis();
        for (StandInServer.Session session : joined) {
            send(session, ServerToClient.TX_NEW, state(session.user));
        }
        final int round = gameId;
        timer.schedule(() -> {
            if (gameId() == round) {
                botBets();
            }
        }, BET_SECONDS * OeGame.secondMillis() / 3, TimeUnit.MILLISECONDS);
        timer.schedule(() -> {
            if (gameId() == round) {
                finish();
            }
        }, BET_SECONDS * OeGame.secondMillis(), TimeUnit.MILLISECONDS);
    }

    /** Each stand-in player puts 100 to 5000 on a side of its choice. */
    private synchronized void botBets() {
        if (!betting) {
            return;
        }
        for (StandInServer.User bot : bots) {
            int side = random.nextInt(2);
            long amount = 100L * (1 + random.nextInt(50));
            if (bot.gold < amount) {
                bot.gold = StandInServer.START_GOLD;
            }
            bot.gold -= amount;
            stakes.computeIfAbsent(bot, u -> new Stake()).bet[side] += amount;
        }
        for (StandInServer.Session session : joined) {
            send(session, ServerToClient.TX_UPDATE, state(session.user));
        }
    }

    private void bet(StandInServer.Session session, int side, int id, int amount) throws IOException {
        StandInServer.User user = session.user;
        Stake stake = stakes.get(user);
        if (!betting || id != gameId) {
            error(session, "Phiên đã hết thời gian đặt cược.");
        } else if (amount <= 0) {
            error(session, "Vàng cược không hợp lệ.");
        } else if (stake != null && stake.bet[1 - side] > 0) {
            error(session, "Mỗi phiên chỉ được đặt một cửa.");
        } else {
            long balance;
            int sequence;
            synchronized (user) {
                if (amount > user.gold) {
                    error(session, "Bạn không đủ Vàng để đặt cược.");
                    return;
                }
                user.gold -= amount;
                balance = user.gold;
                sequence = user.nextSequence();
            }
            stakes.computeIfAbsent(user, u -> new Stake()).bet[side] += amount;
            PB_TX_BetResult result = new PB_TX_BetResult();
            if (side == TAI) {
                result.setPlusTai(amount);
            } else {
                result.setPlusXiu(amount);
            }
            result.setTaiUserCount(userCount(TAI));
            result.setXiuUserCount(userCount(XIU));
            result.setTotalTai((int) total(TAI));
            result.setTotalXiu((int) total(XIU));
            result.setBalance(balance);
            result.setBalanceSequence(sequence);
            session.send(ServerToClient.TX_BET, StandInServer.encode(result, PB_TX_BetResult.getSchema()));
            for (StandInServer.Session other : joined) {
                if (other != session) {
                    send(other, ServerToClient.TX_UPDATE, state(other.user));
                }
            }
        }
    }

    private synchronized void finish() {
        if (!betting) {
            return;
        }
        betting = false;
        int[] dice = {1 + random.nextInt(6), 1 + random.nextInt(6), 1 + random.nextInt(6)};
        dices = dice[0] | dice[1] << 3 | dice[2] << 6;
        int winner = dice[0] + dice[1] + dice[2] > 10 ? TAI : XIU;
        long[] totals = {total(TAI), total(XIU)};
        long matched = Math.min(totals[TAI], totals[XIU]);
        for (Map.Entry<StandInServer.User, Stake> entry : stakes.entrySet()) {
            Stake stake = entry.getValue();
            long payout = 0;
            for (int side = TAI; side <= XIU; side++) {
                if (stake.bet[side] == 0) {
                    continue;
                }
                long kept = totals[side] == matched ? stake.bet[side] : stake.bet[side] * matched / totals[side];
                stake.returned[side] = stake.bet[side] - kept;
                payout += stake.returned[side];
                if (side == winner) {
                    stake.won[side] = kept;
                    payout += 2 * kept;
                }
            }
            StandInServer.User user = entry.getKey();
            synchronized (user) {
                user.gold += payout;
            }
        }
        for (StandInServer.Session session : joined) {
            Stake stake = stakes.get(session.user);
            PB_TX_Finish finish = new PB_TX_Finish();
            finish.setDices(dices);
            if (stake != null) {
                synchronized (session.user) {
                    finish.setBalance(session.user.gold);
                    finish.setBalanceSequence(session.user.nextSequence());
                }
                finish.setWinTai(positive(stake.won[TAI]));
                finish.setWinXiu(positive(stake.won[XIU]));
                finish.setReturnTai(positive(stake.returned[TAI]));
                finish.setReturnXiu(positive(stake.returned[XIU]));
            }
            send(session, ServerToClient.TX_FINISH, StandInServer.encode(finish, PB_TX_Finish.getSchema()));
        }
        histories.addLast(winner == XIU);
        if (histories.size() > HISTORIES) {
            histories.removeFirst();
        }
        logs.addFirst(new Log(gameId, System.currentTimeMillis(), winner == TAI, stakes));
        if (logs.size() > LOGS_KEPT) {
            logs.removeLast();
        }
        phaseEnd = System.currentTimeMillis() + FINISH_SECONDS * OeGame.secondMillis();
        timer.schedule(this::newGame, FINISH_SECONDS * OeGame.secondMillis(), TimeUnit.MILLISECONDS);
    }

    /** A page of the log, newest first: the latest rounds, or those before the round given. */
    private void logs(StandInServer.Session session, Integer before) throws IOException {
        List<PB_TX_Log> page = new ArrayList<>();
        for (Log log : logs) {
            if (page.size() == LOG_PAGE) {
                break;
            }
            if (before != null && log.id >= before) {
                continue;
            }
            PB_TX_Log entry = new PB_TX_Log();
            entry.setId(log.id);
            entry.setDate(log.date);
            entry.setResult(log.tai);
            Stake stake = log.stakes.get(session.user);
            if (stake != null) {
                entry.setTai(positive(stake.bet[TAI]));
                entry.setXiu(positive(stake.bet[XIU]));
                entry.setReturnTai(positive(stake.returned[TAI]));
                entry.setReturnXiu(positive(stake.returned[XIU]));
                long won = stake.won[TAI] + stake.won[XIU];
                long lost = log.tai ? stake.bet[XIU] - stake.returned[XIU] : stake.bet[TAI] - stake.returned[TAI];
                entry.setWin(positive(won));
                entry.setLose(positive(lost));
            }
            page.add(entry);
        }
        PB_TX_Logs message = new PB_TX_Logs();
        message.setLogsList(page);
        session.send(ServerToClient.TX_LOGS, StandInServer.encode(message, PB_TX_Logs.getSchema()));
    }

    // ---- messages ----

    private PB_TX_State state(StandInServer.User user) {
        PB_TX_State state = new PB_TX_State();
        state.setId(gameId);
        state.setTotalTai((int) total(TAI));
        state.setTotalXiu((int) total(XIU));
        state.setTaiUserCount(userCount(TAI));
        state.setXiuUserCount(userCount(XIU));
        Stake stake = stakes.get(user);
        state.setTai(stake == null ? 0 : (int) stake.bet[TAI]);
        state.setXiu(stake == null ? 0 : (int) stake.bet[XIU]);
        if (betting) {
            state.setRemainSeconds((int) Math.max(0, (phaseEnd - System.currentTimeMillis()) / OeGame.secondMillis()));
        } else {
            state.setDices(dices);
        }
        // the last results, newest in bit 17: 1 for xỉu
        int bits = 0;
        int bit = HISTORIES - histories.size();
        for (Boolean xiu : histories) {
            if (xiu) {
                bits |= 1 << bit;
            }
            bit++;
        }
        state.setHistories(bits);
        return state;
    }

    private long total(int side) {
        long total = 0;
        for (Stake stake : stakes.values()) {
            total += stake.bet[side];
        }
        return total;
    }

    private int userCount(int side) {
        int count = 0;
        for (Stake stake : stakes.values()) {
            if (stake.bet[side] > 0) {
                count++;
            }
        }
        return count;
    }

    private static Integer positive(long amount) {
        return amount > 0 ? (int) amount : null;
    }

    private void send(StandInServer.Session session, ServerToClient command, PB_TX_State state) {
        send(session, command, StandInServer.encode(state, PB_TX_State.getSchema()));
    }

    private void send(StandInServer.Session session, ServerToClient command, byte[] payload) {
        try {
            session.send(command, payload);
        } catch (IOException e) {
            joined.remove(session);
        }
    }

    private void error(StandInServer.Session session, String message) throws IOException {
        PB_Error error = new PB_Error();
        error.setErrorMessage(message);
        session.send(ServerToClient.ERROR, StandInServer.encode(error, PB_Error.getSchema()));
    }
}
