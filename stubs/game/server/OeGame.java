// STAND-IN for the game server's Xóc đĩa (OE) table, which can't be had: the room state (with
// OEDecoder's hand bytes), the round driven by a timer (start countdown, shake, bets, the dealer's
// choice, result, restart), bets per cell checked against the player's money and OEHandBet.MAX_BET,
// bet reset, the dealer (master) with sell-even / sell-odd / all-in, four red/white coins shaken at
// random, and payouts by the client's own OEBetType rates and OEResultType win types. A stand-in
// player sits at every table and bets: at the tables of the lowest stake the first user keeps the
// table (owner) and starts the rounds, the stand-in player sits down beside; at the others the
// stand-in player keeps the table from the start and starts a round once every user is ready.
// Phase lengths are game seconds of secondMillis() ms (system property game.server.secondMillis).
package game.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.RoomType;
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
import game.client.message.protobuf.ingame.oe.PB_OE_RoomState;
import game.client.oe.core.constant.OEActionType;
import game.client.oe.core.constant.OEBetData;
import game.client.oe.core.constant.OEBetType;
import game.client.oe.core.constant.OEBetValue;
import game.client.oe.core.constant.OEDecoder;
import game.client.oe.core.constant.OEHandBet;
import game.client.oe.core.constant.OEResultType;
import game.client.oe.core.constant.OERoomState;
import io.protostuff.ByteString;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

final class OeGame extends TableGame {

    /** The phases last as long as the client is told in GAME_CONFIG (GameConfigs). */
    static final int START_COUNTDOWN_SECONDS = GameConfigs.START_COUNTDOWN_SECONDS;
    static final int START_TO_BET_SECONDS = GameConfigs.XD_START_TO_BET_SECONDS;
    static final int BET_SECONDS = GameConfigs.XD_BET_SECONDS;
    static final int MASTER_SECONDS = GameConfigs.XD_MASTER_SECONDS;
    /** The client pays out 3 seconds after the result. */
    static final int RESULT_SECONDS = 4;
    /** The client's 3 seconds are its own (not shortened by secondMillis). */
    static final long CLIENT_PAYOUT_MILLIS = 3000;
    static final int RESTART_SECONDS = GameConfigs.XD_RESTART_SECONDS;
    /** A dealer must hold this many stakes. */
    static final int MASTER_STAKES = 20;
    /** OEDecoder.decodeResults reads up to 20 results of three bits. */
    static final int HISTORY = 20;

    private static final AtomicInteger BOT_IDS = new AtomicInteger(900000);
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stand-in-oe");
        thread.setDaemon(true);
        return thread;
    });

    /** A seat: a user's session, or none for the stand-in player. Bets are counted in X1 units. */
    static final class Player {
        final StandInServer.Session session;
        final StandInServer.User user;
        final int position;
        boolean ready;
        final Map<OEBetType, OEHandBet> bets = new EnumMap<>(OEBetType.class);

        Player(StandInServer.Session session, StandInServer.User user, int position) {
            this.session = session;
            this.user = user;
            this.position = position;
        }

        int units() {
            int units = 0;
            for (OEHandBet bet : bets.values()) {
                units += bet.getTimes();
            }
            return units;
        }
    }

    private interface Step {
        void run() throws IOException;
    }

    private final Random random = new Random();
    private final List<Player> players = new ArrayList<>();
    private final List<OEResultType> history = new ArrayList<>();
    private final StandInServer.User botUser;
    private final boolean botKeepsTable;
    private Player bot;
    private Player owner;
    private Player master;
    private boolean masterLeaving;
    private OERoomState state = OERoomState.WAITING;
    private OEResultType shaken;
    private long phaseEnd;
    private ScheduledFuture<?> phase;

    OeGame(StandInServer.Table table) {
        super(table);
        int id = BOT_IDS.incrementAndGet();
        botUser = new StandInServer.User(id, "may" + id, null, null);
        botKeepsTable = table.stake != StandInServer.STAKES[0];
        if (botKeepsTable) {
            bot = new Player(null, botUser, 0);
            players.add(bot);
            owner = bot;
        }
    }

    static long secondMillis() {
        return Long.getLong("game.server.secondMillis", 1000L);
    }

    @Override
    synchronized int positionOf(StandInServer.Session session) {
        Player player = player(session);
        return player == null ? -1 : player.position;
    }

    @Override
    synchronized void onJoin(StandInServer.Session session) throws IOException {
        int position = freePosition();
        if (position < 0 && bot != null && bot != owner) {
            standUp(bot);
            bot = null;
            position = freePosition();
        }
        Player player = new Player(session, session.user, position);
        players.add(player);
        boolean botSeated = false;
        if (bot == null && !botKeepsTable && freePosition() >= 0) {
            bot = new Player(null, botUser, freePosition());
            players.add(bot);
            botSeated = true;
        }
        if (owner == null) {
            owner = player;
        }
        send(player, ServerToClient.OE_ROOM_STATE_CMD, roomState());
        send(player, ServerToClient.NEW_OWNER, ownerPayload());
        for (Player other : players) {
            if (other != player && other.session != null) {
                send(other, ServerToClient.NEW_PLAYER_WHEN_WAITING, newPlayer(player));
                if (botSeated) {
                    send(other, ServerToClient.NEW_PLAYER_WHEN_WAITING, newPlayer(bot));
                }
            }
        }
    }

    @Override
    synchronized void onCommand(StandInServer.Session session, ClientToServer command, byte[] payload) throws IOException {
        Player player = player(session);
        if (player == null) {
            return;
        }
        switch (command) {
            case R_START_GAME_CMD:
                start(player);
                break;
            case R_READY_CMD:
            case R_UNREADY_CMD:
                ready(player, command == ClientToServer.R_READY_CMD);
                break;
            case R_CONTINUE_CMD:
                // playing on into the next round: ready once the table waits again
                if (state == OERoomState.WAITING) {
                    ready(player, true);
                } else {
                    player.ready = true;
                    broadcast(ServerToClient.USER_CONTINUE, player.user.name.getBytes());
                }
                break;
            case OE_BET:
                bet(player, payload);
                break;
            case OE_BET_RESET:
                resetBet(player);
                break;
            case OE_MASTER_REQUEST:
                masterRequest(player);
                break;
            case OE_MASTER_CANCEL:
                masterCancel(player);
                break;
            case OE_MASTER_SELL_EVEN:
            case OE_MASTER_SELL_ODD:
            case OE_MASTER_ALLIN:
                if (player == master && state == OERoomState.STOP_BET) {
                    masterChoice(command);
                }
                break;
            default:
                break;
        }
    }

    @Override
    synchronized void onLeave(StandInServer.Session session) {
        Player player = player(session);
        if (player == null) {
            return;
        }
        try {
            standUp(player);
            if (player == master) {
                master = null;
                broadcast(ServerToClient.OE_NO_MASTER, new byte[0]);
                if (state == OERoomState.STOP_BET) {
                    schedule(1, this::reveal);
                }
            }
            boolean usersLeft = false;
            for (Player other : players) {
                usersLeft |= other.session != null;
            }
            if (!usersLeft) {
                cancelPhase();
                state = OERoomState.WAITING;
                for (Player other : players) {
                    other.bets.clear();
                }
                if (!botKeepsTable) {
                    players.remove(bot);
                    bot = null;
                    owner = null;
                }
                return;
            }
            if (player == owner) {
                owner = null;
                for (Player other : players) {
                    if (other.session != null) {
                        owner = other;
                        break;
                    }
                }
                broadcast(ServerToClient.NEW_OWNER, ownerPayload());
            }
            startWhenReady();
        } catch (IOException e) {
            // the others are told when they next hear from the table
        }
    }

    // ---- the round ----

    private void start(Player player) throws IOException {
        if (state != OERoomState.WAITING || player != owner) {
            error(player, "Chỉ chủ bàn được bắt đầu ván.");
        } else if (players.size() < 2) {
            error(player, "Bàn chưa đủ người chơi.");
        } else if (!othersReady()) {
            error(player, "Còn người chơi chưa sẵn sàng.");
        } else {
            startCountdown();
        }
    }

    /** An unready during the start countdown calls the start off (CANCEL_START). */
    private void ready(Player player, boolean ready) throws IOException {
        if ((state != OERoomState.WAITING && (ready || state != OERoomState.STARTING)) || player == owner) {
            return;
        }
        player.ready = ready;
        if (state == OERoomState.STARTING) {
            cancelPhase();
            state = OERoomState.WAITING;
            broadcast(ServerToClient.CANCEL_START, new byte[0]);
        }
        if (ready) {
            PBUserReady message = new PBUserReady();
            message.setPosition(player.position);
            broadcast(ServerToClient.USER_READY, StandInServer.encode(message, PBUserReady.getSchema()));
        } else {
            PBUserUnReady message = new PBUserUnReady();
            message.setPosition(player.position);
            broadcast(ServerToClient.USER_UNREADY, StandInServer.encode(message, PBUserUnReady.getSchema()));
        }
        startWhenReady();
    }

    /** The stand-in player, where it keeps the table, starts once every user is ready. */
    private void startWhenReady() throws IOException {
        if (owner == bot && bot != null && state == OERoomState.WAITING && players.size() >= 2 && othersReady()) {
            startCountdown();
        }
    }

    private boolean othersReady() {
        for (Player player : players) {
            if (player != owner && player.session != null && !player.ready) {
                return false;
            }
        }
        return true;
    }

    private void startCountdown() throws IOException {
        state = OERoomState.STARTING;
        broadcast(ServerToClient.START_COUNTDOWN, new byte[0]);
        schedule(START_COUNTDOWN_SECONDS, this::shake);
    }

    /** Four coins, each red or white: the number of white ones names the result. */
    private void shake() throws IOException {
        int white = 0;
        for (int coin = 0; coin < 4; coin++) {
            if (random.nextBoolean()) {
                white++;
            }
        }
        shaken = white == 4 ? OEResultType.ALL_WHITE : white == 3 ? OEResultType.THREE_WHITE
                : white == 2 ? OEResultType.TWO_WHITE : white == 1 ? OEResultType.THREE_RED : OEResultType.ALL_RED;
        state = OERoomState.STARTED;
        for (Player player : players) {
            player.ready = false;
            player.bets.clear();
        }
        broadcast(ServerToClient.OE_GAME_START, new byte[0]);
        schedule(START_TO_BET_SECONDS, this::startBet);
    }

    private void startBet() throws IOException {
        state = OERoomState.BET;
        broadcast(ServerToClient.OE_BET_START, new byte[0]);
        schedule(BET_SECONDS, this::stopBet);
        if (bot != null && bot != master) {
            TIMER.schedule(() -> {
                synchronized (OeGame.this) {
                    if (state == OERoomState.BET && bot != null) {
                        botBet();
                    }
                }
            }, secondMillis(), TimeUnit.MILLISECONDS);
        }
    }

    private void botBet() {
        OEBetType type = OEBetType.values()[random.nextInt(OEBetType.values().length)];
        OEBetValue value = random.nextBoolean() ? OEBetValue.X1 : OEBetValue.X5;
        try {
            placeBet(bot, type, value);
        } catch (IOException e) {
            // the users hear of it with the result
        }
    }

    private void bet(Player player, byte[] payload) throws IOException {
        OEBetData data = payload.length == 1 ? OEDecoder.decodeBetData(payload[0]) : null;
        if (state != OERoomState.BET) {
            error(player, "Hết giờ đặt cược.");
        } else if (player == master) {
            error(player, "Nhà cái không được đặt cược.");
        } else if (data == null || data.getBetType() == null || data.getBetValue() == null) {
            error(player, "Cửa cược không hợp lệ.");
        } else {
            placeBet(player, data.getBetType(), data.getBetValue());
        }
    }

    private void placeBet(Player player, OEBetType type, OEBetValue value) throws IOException {
        long amount = (long) value.getValue() * table.stake;
        if (money(player.user) < amount) {
            error(player, "Bạn không đủ tiền để đặt cược.", 2);
            return;
        }
        OEHandBet bet = player.bets.computeIfAbsent(type, OEHandBet::new);
        if (!bet.bet(value.getValue())) {
            error(player, "Mỗi cửa được đặt tối đa " + OEHandBet.MAX_BET + " lần mức cược.");
            return;
        }
        addMoney(player.user, -amount);
        byte betByte = (byte) (value.getIntValue() << 3 | type.getIntValue());
        send(player, ServerToClient.OE_BET, new byte[]{betByte});
        byte[] action = {(byte) (OEActionType.Bet.getIntValue() << 4 | player.position), betByte};
        for (Player other : players) {
            if (other != player) {
                send(other, ServerToClient.OE_UPDATE, action);
            }
        }
    }

    private void resetBet(Player player) throws IOException {
        if (state != OERoomState.BET) {
            error(player, "Hết giờ đặt cược.");
            return;
        }
        addMoney(player.user, (long) player.units() * table.stake);
        player.bets.clear();
        send(player, ServerToClient.OE_BET_RESET, new byte[0]);
        byte[] action = {(byte) (OEActionType.BetReset.getIntValue() << 4 | player.position)};
        for (Player other : players) {
            if (other != player) {
                send(other, ServerToClient.OE_UPDATE, action);
            }
        }
    }

    private void stopBet() throws IOException {
        state = OERoomState.STOP_BET;
        broadcast(ServerToClient.OE_BET_STOP, new byte[0]);
        if (master == null) {
            schedule(1, this::reveal);
        } else {
            // the dealer's choice; all-in when the dealer lets the time run out
            schedule(MASTER_SECONDS, () -> masterChoice(ClientToServer.OE_MASTER_ALLIN));
        }
    }

    private void masterChoice(ClientToServer choice) throws IOException {
        cancelPhase();
        if (choice == ClientToServer.OE_MASTER_SELL_EVEN || choice == ClientToServer.OE_MASTER_SELL_ODD) {
            OEBetType sold = choice == ClientToServer.OE_MASTER_SELL_EVEN ? OEBetType.EVEN : OEBetType.ODD;
            for (Player player : players) {
                OEHandBet bet = player.bets.remove(sold);
                if (bet != null) {
                    addMoney(player.user, (long) bet.getTimes() * table.stake);
                }
            }
            broadcast(sold == OEBetType.EVEN ? ServerToClient.OE_MASTER_SELL_EVEN : ServerToClient.OE_MASTER_SELL_ODD, new byte[0]);
        } else {
            broadcast(ServerToClient.OE_MASTER_ALLIN, new byte[0]);
            returnUncovered();
        }
        schedule(1, this::reveal);
    }

    /**
     * The dealer covers what the money allows: while the worst result would cost more than the
     * dealer holds, the latest seats' bets go back one unit at a time (OE_RETURN, returned units).
     */
    private void returnUncovered() throws IOException {
        Map<Player, Map<OEBetType, Integer>> returned = new java.util.LinkedHashMap<>();
        long money = money(master.user);
        for (int i = players.size() - 1; i >= 0 && worstLoss() > money; i--) {
            Player player = players.get(i);
            for (OEBetType type : new ArrayList<>(player.bets.keySet())) {
                while (player.bets.containsKey(type) && worstLoss() > money) {
                    int left = player.bets.get(type).getTimes() - 1;
                    if (left > 0) {
                        player.bets.put(type, new OEHandBet(type, left));
                    } else {
                        player.bets.remove(type);
                    }
                    returned.computeIfAbsent(player, p -> new EnumMap<>(OEBetType.class)).merge(type, 1, Integer::sum);
                    addMoney(player.user, table.stake);
                }
            }
        }
        if (!returned.isEmpty()) {
            ByteArrayOutputStream hands = new ByteArrayOutputStream();
            for (Map.Entry<Player, Map<OEBetType, Integer>> entry : returned.entrySet()) {
                writeHand(hands, entry.getKey().position, entry.getValue());
            }
            broadcast(ServerToClient.OE_RETURN, hands.toByteArray());
        }
    }

    /** What the dealer pays on the worst result, net of the bets the dealer takes. */
    private long worstLoss() {
        long worst = 0;
        for (OEResultType result : OEResultType.values()) {
            long loss = 0;
            for (Player player : players) {
                for (OEHandBet bet : player.bets.values()) {
                    long amount = (long) bet.getTimes() * table.stake;
                    loss += result.getWinTypes().contains(bet.getType()) ? amount * bet.getType().getRate() : -amount;
                }
            }
            worst = Math.max(worst, loss);
        }
        return worst;
    }

    private void reveal() throws IOException {
        state = OERoomState.RESULT;
        broadcast(ServerToClient.OE_RESULT, new byte[]{(byte) shaken.getIntValue()});
        history.add(shaken);
        if (history.size() > HISTORY) {
            history.remove(0);
        }
        // the next round must not open before the client's payout, which hides the bet popup
        schedule(Math.max(RESULT_SECONDS * secondMillis(), CLIENT_PAYOUT_MILLIS + secondMillis()), this::end);
    }

    /** Winners get their bet back and bet × rate; the dealer, or else the house, takes the rest. */
    private void end() throws IOException {
        state = OERoomState.ENDED;
        Map<Player, Long> net = new java.util.LinkedHashMap<>();
        long masterNet = 0;
        for (Player player : players) {
            if (player.bets.isEmpty()) {
                continue;
            }
            long playerNet = 0;
            for (OEHandBet bet : player.bets.values()) {
                long amount = (long) bet.getTimes() * table.stake;
                if (shaken.getWinTypes().contains(bet.getType())) {
                    long win = amount * bet.getType().getRate();
                    addMoney(player.user, amount + win);
                    playerNet += win;
                } else {
                    playerNet -= amount;
                }
            }
            masterNet -= playerNet;
            net.put(player, playerNet);
        }
        if (master != null) {
            addMoney(master.user, masterNet);
            net.merge(master, masterNet, Long::sum);
        }
        broadcast(ServerToClient.OE_GAME_END, new byte[0]);
        if (!net.isEmpty()) {
            List<PBReceipt> receipts = new ArrayList<>();
            for (Map.Entry<Player, Long> entry : net.entrySet()) {
                StandInServer.User user = entry.getKey().user;
                recordResult(entry.getKey().session, entry.getValue());
                PBReceipt receipt = new PBReceipt();
                receipt.setUserId(user.id);
                receipt.setGold(user.gold);
                receipt.setCoin(user.coin);
                if (table.roomType == RoomType.GOLD) {
                    receipt.setGoldAmount(entry.getValue());
                } else {
                    receipt.setCoinAmount(entry.getValue());
                }
                receipt.setSequence(user.nextSequence());
                receipts.add(receipt);
            }
            PBReceiptList list = new PBReceiptList();
            list.setReceiptsList(receipts);
            broadcast(ServerToClient.$_CMD, StandInServer.encode(list, PBReceiptList.getSchema()));
        }
        schedule(RESTART_SECONDS, this::restart);
    }

    private void restart() throws IOException {
        state = OERoomState.WAITING;
        for (Player player : players) {
            player.bets.clear();
        }
        if (masterLeaving || (master != null && money(master.user) < (long) MASTER_STAKES * table.stake)) {
            master = null;
            masterLeaving = false;
            broadcast(ServerToClient.OE_NO_MASTER, new byte[0]);
        }
        PBRestartGame restart = new PBRestartGame();
        restart.setPositionsList(positions());
        broadcast(ServerToClient.OE_RESTART, StandInServer.encode(restart, PBRestartGame.getSchema()));
        for (Player player : players) {
            if (player.ready && player != owner) {
                PBUserReady message = new PBUserReady();
                message.setPosition(player.position);
                broadcast(ServerToClient.USER_READY, StandInServer.encode(message, PBUserReady.getSchema()));
            }
        }
        startWhenReady();
    }

    // ---- the dealer ----

    private void masterRequest(Player player) throws IOException {
        if (state != OERoomState.WAITING && state != OERoomState.STARTING && state != OERoomState.STARTED) {
            error(player, "Chỉ được xin làm cái trước khi đặt cược.");
        } else if (master != null) {
            error(player, "Bàn đã có nhà cái.");
        } else if (money(player.user) < (long) MASTER_STAKES * table.stake) {
            error(player, "Cần tối thiểu " + MASTER_STAKES * table.stake + " để làm cái.", 2);
        } else {
            master = player;
            masterLeaving = false;
            player.bets.clear();
            send(player, ServerToClient.OE_MASTER_REQUEST, new byte[0]);
            broadcast(ServerToClient.OE_NEW_MASTER, new byte[]{(byte) player.position});
        }
    }

    /** The dealer steps down now before bets are placed, otherwise when the round ends. */
    private void masterCancel(Player player) throws IOException {
        if (player != master) {
            error(player, "Bạn không phải nhà cái.");
            return;
        }
        send(player, ServerToClient.OE_MASTER_CANCEL, new byte[0]);
        if (state == OERoomState.WAITING || state == OERoomState.STARTING || state == OERoomState.STARTED) {
            master = null;
            broadcast(ServerToClient.OE_NO_MASTER, new byte[0]);
        } else {
            masterLeaving = true;
        }
    }

    // ---- messages ----

    private byte[] roomState() {
        PB_OE_RoomState roomState = new PB_OE_RoomState();
        roomState.setStakes(table.stake);
        roomState.setState(state.getValue());
        roomState.setCountdown((int) Math.max(0, (phaseEnd - System.currentTimeMillis()) / secondMillis()));
        roomState.setPositionsList(positions());
        ByteArrayOutputStream hands = new ByteArrayOutputStream();
        for (Player player : players) {
            if (!player.bets.isEmpty()) {
                Map<OEBetType, Integer> units = new EnumMap<>(OEBetType.class);
                for (OEHandBet bet : player.bets.values()) {
                    units.put(bet.getType(), bet.getTimes());
                }
                writeHand(hands, player.position, units);
            }
        }
        roomState.setPlayers(ByteString.copyFrom(hands.toByteArray()));
        long results = 0;
        for (int i = 0; i < history.size(); i++) {
            results |= (long) history.get(i).getIntValue() << (3 * i);
        }
        roomState.setResult(results);
        if (master != null) {
            roomState.setMasterPosition(master.position);
        }
        return StandInServer.encode(roomState, PB_OE_RoomState.getSchema());
    }

    /** OEDecoder.decodeOEHands' block: position, count, then (times << 3 | type) in two bytes each. */
    private static void writeHand(ByteArrayOutputStream out, int position, Map<OEBetType, Integer> units) {
        out.write(position);
        out.write(units.size());
        for (Map.Entry<OEBetType, Integer> entry : units.entrySet()) {
            int value = entry.getValue() << 3 | entry.getKey().getIntValue();
            out.write(value >> 8);
            out.write(value);
        }
    }

    private List<PBPlayerPosition> positions() {
        List<PBPlayerPosition> positions = new ArrayList<>();
        for (Player player : players) {
            positions.add(position(player));
        }
        return positions;
    }

    private PBPlayerPosition position(Player player) {
        PBPlayerPosition position = seat(player.position, player.user.id, player.user.name, player.user.avatar,
                table.roomType == RoomType.GOLD ? player.user.gold : player.user.coin);
        position.setWinCount(0);
        position.setLoseCount(0);
        return position;
    }

    private byte[] newPlayer(Player player) {
        PBNewPlayer newPlayer = new PBNewPlayer();
        newPlayer.setPosition(position(player));
        return StandInServer.encode(newPlayer, PBNewPlayer.getSchema());
    }

    private byte[] ownerPayload() {
        PB_NewRoomOwner message = new PB_NewRoomOwner();
        message.setOwnerPosition(owner == null ? -1 : owner.position);
        return StandInServer.encode(message, PB_NewRoomOwner.getSchema());
    }

    private void standUp(Player player) throws IOException {
        players.remove(player);
        PBPlayerExit exit = new PBPlayerExit();
        exit.setPosition(player.position);
        broadcast(ServerToClient.PLAYER_EXIT, StandInServer.encode(exit, PBPlayerExit.getSchema()));
    }

    // ---- helpers ----

    private Player player(StandInServer.Session session) {
        for (Player player : players) {
            if (player.session == session) {
                return player;
            }
        }
        return null;
    }

    private int freePosition() {
        for (int position = 0; position < table.size; position++) {
            boolean taken = false;
            for (Player player : players) {
                taken |= player.position == position;
            }
            if (!taken) {
                return position;
            }
        }
        return -1;
    }

    private long money(StandInServer.User user) {
        synchronized (user) {
            return table.roomType == RoomType.GOLD ? user.gold : user.coin;
        }
    }

    private void addMoney(StandInServer.User user, long amount) {
        synchronized (user) {
            if (table.roomType == RoomType.GOLD) {
                user.gold += amount;
            } else {
                user.coin += amount;
            }
        }
    }

    private void schedule(int seconds, Step step) {
        schedule(seconds * secondMillis(), step);
    }

    private void schedule(long millis, Step step) {
        cancelPhase();
        phaseEnd = System.currentTimeMillis() + millis;
        phase = TIMER.schedule(() -> {
            synchronized (OeGame.this) {
                try {
                    step.run();
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    private void cancelPhase() {
        if (phase != null) {
            phase.cancel(false);
            phase = null;
        }
    }

    private void send(Player player, ServerToClient command, byte[] payload) {
        if (player.session != null) {
            try {
                player.session.send(command, payload);
            } catch (IOException e) {
                // the session's reader takes the user off the table
            }
        }
    }

    private void broadcast(ServerToClient command, byte[] payload) throws IOException {
        for (Player player : new ArrayList<>(players)) {
            send(player, command, payload);
        }
    }

    private void error(Player player, String message) {
        error(player, message, null);
    }

    /** PB_Error; code 2 is "not enough money" (the client offers a top-up), none gives a toast. */
    private void error(Player player, String message, Integer code) {
        PB_Error error = new PB_Error();
        error.setErrorMessage(message);
        error.setErrorCode(code);
        send(player, ServerToClient.ERROR, StandInServer.encode(error, PB_Error.getSchema()));
    }
}
