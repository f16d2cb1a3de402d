// STAND-IN for the game's server, which can't be had: a plain server on 127.0.0.1 that speaks the
// client's framing (u16 length, i16 command id, payload) with the project's own message classes, and
// serves the server metadata over HTTP. Every answer is computed from the request it is sent.
package game.server;

import com.sun.net.httpserver.HttpServer;
import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.core.commander.login.LoginType;
import game.client.message.M_CreateTableRequest;
import game.client.message.M_JoinTable;
import game.client.message.M_LoginRequest;
import game.client.message.PBRoom;
import game.client.message.PBRoomList;
import game.client.message.PB_Auth_Response;
import game.client.message.PB_Error;
import game.client.message.PB_RoomJoin;
import game.client.message.protobuf.common.PBPublicMessage;
import game.client.message.protobuf.web.PB_SMSInfo;
import game.client.message.protobuf.web.PB_Server;
import game.client.message.protobuf.web.PB_ServerMetaData;
import game.client.message.protobuf.web.PB_SupportInfo;
import game.client.message.protobuf.web.PB_VersionUpdate;
import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {

    static final String HOST = "127.0.0.1";
    public static final long START_GOLD = 50000;
    static final long START_COIN = 5000;
    static final int[] STAKES = {100, 500, 1000};
    /** Stakes by the level the client sends with Z_PLAY_NOW_STAKES_CMD (its PopupChooseStakes.stakesMap). */
    static final int[] STAKE_LEVELS = {1, 100, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000, 10};

    /** The ports asked for (0: any free one) until start() binds them, then the bound ones. */
    private int tcpPort;
    private int httpPort;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<GameType, List<Table>> tables = new EnumMap<>(GameType.class);
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private ServerSocket serverSocket;
    private HttpServer httpServer;
    private LobbyData lobby;
    private final TaiXiuGame taiXiu = new TaiXiuGame();

    public StandInServer(int tcpPort, int httpPort) {
        this.tcpPort = tcpPort;
        this.httpPort = httpPort;
        for (GameType gameType : GameType.values()) {
            List<Table> list = new ArrayList<>();
            for (RoomType roomType : RoomType.values()) {
                for (int stake : STAKES) {
                    list.add(new Table(ids.incrementAndGet(), gameType, roomType, stake, gameType.getMaxUsers(), null));
                }
            }
            list.add(new Table(ids.incrementAndGet(), gameType, RoomType.GOLD, STAKES[0], gameType.getMaxUsers(), "1234"));
            tables.put(gameType, new CopyOnWriteArrayList<>(list));
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(Integer.getInteger("game.server.port", 7575), Integer.getInteger("game.http.port", 7576));
        server.start();
        System.out.println("stand-in server on " + HOST + ":" + server.tcpPort + ", metadata on http://" + HOST + ":" + server.httpPort + "/meta");
        Thread.currentThread().join();
    }

    public void start() throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(HOST, tcpPort));
        tcpPort = serverSocket.getLocalPort();
        httpServer = HttpServer.create(new InetSocketAddress(HOST, httpPort), 0);
        httpPort = httpServer.getAddress().getPort();
        lobby = new LobbyData(this, "http://" + HOST + ":" + httpPort);
        // sessions are taken once the lobby they use is there
        Thread acceptor = new Thread(this::acceptLoop, "stand-in-accept");
        acceptor.setDaemon(true);
        acceptor.start();

        httpServer.createContext("/meta", exchange -> {
            byte[] body = encode(metaData(), PB_ServerMetaData.getSchema());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        lobby.serveAvatars(httpServer);
        httpServer.start();
        taiXiu.start();
    }

    public void stop() throws IOException {
        taiXiu.stop();
        httpServer.stop(0);
        serverSocket.close();
        for (Session session : sessions) {
            session.close();
        }
    }

    /** Drops every client connection (the server going away for a moment). */
    public void dropConnections() {
        for (Session session : sessions) {
            session.close();
        }
    }

    public User user(String name) {
        return users.get(name);
    }

    /** An account with a password, as if registered before. */
    public User addUser(String name, String password) {
        return users.computeIfAbsent(name, n -> new User(ids.incrementAndGet(), n, password, null));
    }

    public int tcpPort() {
        return tcpPort;
    }

    public int httpPort() {
        return httpPort;
    }

    public LobbyData lobby() {
        return lobby;
    }

    /** Every user, the richest first. */
    List<User> usersByGold() {
        List<User> list = new ArrayList<>(users.values());
        list.sort(LobbyData.BY_GOLD);
        return list;
    }

    PB_ServerMetaData metaData() {
        PB_Server server = new PB_Server();
        server.setId(1);
        server.setName("stand-in");
        server.setIp(0x7F000001);
        server.setAssetsIp(0x7F000001);
        server.setPort(tcpPort);
        PB_SupportInfo support = new PB_SupportInfo();
        support.setPhone("0000000000");
        support.setFbSupport("http://" + HOST + ":" + httpPort + "/support");
        PB_SMSInfo sms = new PB_SMSInfo();
        sms.setShorcode("8085");
        sms.setCommand("MK");
        PB_ServerMetaData meta = new PB_ServerMetaData();
        meta.setServer(server);
        meta.setSupportInfo(support);
        meta.setForgetPasswordSMS(sms);
        // game.server.update announces a new version: "version|forced|link|message" (none when unset)
        String update = System.getProperty("game.server.update");
        if (update != null) {
            String[] parts = update.split("\\|", 4);
            PB_VersionUpdate versionUpdate = new PB_VersionUpdate();
            versionUpdate.setVersionString(parts[0]);
            versionUpdate.setForceUpdate(Boolean.parseBoolean(parts[1]));
            versionUpdate.setUpdateUrl(parts[2]);
            versionUpdate.setVersionUpdateMessage(parts[3]);
            meta.setVersionUpdate(versionUpdate);
        }
        return meta;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                socket.setTcpNoDelay(true);
                Session session = new Session(socket);
                sessions.add(session);
                Thread reader = new Thread(session::readLoop, "stand-in-session");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    static <T> byte[] encode(T message, Schema<T> schema) {
        return ProtobufIOUtil.toByteArray(message, schema, LinkedBuffer.allocate(256));
    }

    static <T> T decode(byte[] data, T message, Schema<T> schema) {
        ProtobufIOUtil.mergeFrom(data, message, schema);
        return message;
    }

    void handle(Session session, short cmd, byte[] payload) throws IOException {
        ClientToServer command = COMMANDS.get(cmd);
        if (command == null) {
            return;
        }
        switch (command) {
            case LOGIN_CMD:
            case REGISTER_CMD:
                login(session, decode(payload, new M_LoginRequest(), M_LoginRequest.getSchema()));
                break;
            case Z_GAME_SELECT_CMD:
                session.gameType = GameType.fromIntValue(payload[0]);
                session.send(ServerToClient.LOBBY_JOIN, new byte[0]);
                sendRooms(session);
                break;
            case Z_REFRESH_ROOMS_CMD:
                sendRooms(session);
                break;
            case Z_GAME_UNSELECT_CMD:
                session.gameType = null;
                session.send(ServerToClient.LOBBY_LEAVE, new byte[0]);
                break;
            case Z_JOIN_ROOM_CMD: {
                M_JoinTable join = decode(payload, new M_JoinTable(), M_JoinTable.getSchema());
                Table table = findTable(session.gameType, join.getRoomId());
                if (table == null) {
                    error(session, "Bàn không tồn tại");
                } else if (table.password != null && !table.password.equals(join.getPassword())) {
                    error(session, "Sai mật khẩu bàn");
                } else {
                    seat(session, table);
                }
                break;
            }
            case Z_PLAY_NOW_CMD:
                playNow(session, RoomType.fromIntValue(payload[0]), null);
                break;
            case Z_PLAY_NOW_STAKES_CMD:
                playNow(session, null, payload[0]);
                break;
            case Z_CREATE_ROOM_BACAY_CMD:
            case Z_CREATE_ROOM_LIENG_CMD:
            case Z_CREATE_ROOM_MAUBINH_CMD:
            case Z_CREATE_ROOM_OE_CMD:
            case Z_CREATE_ROOM_PHOM_CMD:
            case Z_CREATE_ROOM_SAM_CMD:
            case Z_CREATE_ROOM_TLDL_CMD:
            case Z_CREATE_ROOM_TLMN_CMD: {
                M_CreateTableRequest create = decode(payload, new M_CreateTableRequest(), M_CreateTableRequest.getSchema());
                GameType gameType = GameType.fromIntValue(create.getGameType());
                RoomType roomType = RoomType.GOLD;
                for (RoomType type : RoomType.values()) {
                    if (type.getCurrencyType().getIntValue() == create.getCurrencyType()) {
                        roomType = type; // the request names a currency (CurrencyType), not a RoomType
                    }
                }
                int size = create.getSize() == null ? gameType.getMaxUsers() : create.getSize();
                String password = create.getPassword() == null || create.getPassword().isEmpty() ? null : create.getPassword();
                Table table = new Table(ids.incrementAndGet(), gameType, roomType, create.getStakes(), size, password);
                tables.get(gameType).add(table);
                seat(session, table);
                break;
            }
            case TX_JOIN:
            case TX_LEAVE:
            case TX_BET_TAI:
            case TX_BET_XIU:
            case TX_LOGS:
                taiXiu.handle(session, command, payload);
                break;
            case R_LEAVE_ROOM_CMD:
                leave(session);
                session.send(ServerToClient.LOBBY_JOIN, new byte[0]);
                break;
            case R_PUBLIC_MESSAGE: {
                Table table = session.table;
                if (table != null) {
                    PBPublicMessage message = new PBPublicMessage();
                    message.setPosition(table.positionOf(session));
                    message.setMessage(new String(payload, StandardCharsets.UTF_8));
                    table.broadcast(ServerToClient.PUBLIC_MESSAGE, encode(message, PBPublicMessage.getSchema()));
                }
                break;
            }
            default:
                if (!lobby.handle(session, command, payload) && session.table != null && session.table.game != null) {
                    session.table.game.onCommand(session, command, payload);
                }
                break;
        }
    }

    private void login(Session session, M_LoginRequest request) throws IOException {
        LoginType type = LoginType.fromIntValue(request.getLoginType());
        String name = request.getUsername() == null ? "" : request.getUsername().trim();
        String password = request.getPassword() == null ? "" : request.getPassword();
        User user;
        switch (type) {
            case PLAYNOW: {
                String device = request.getImei() != null ? request.getImei() : String.valueOf(request.getDeviceAccount());
                String guestName = "khach" + Math.abs(device.hashCode() % 100000);
                user = users.computeIfAbsent(guestName, n -> new User(ids.incrementAndGet(), n, null, null));
                break;
            }
            case FACEBOOK:
                if (request.getFbId() == null || request.getFbId() <= 0 || request.getFbToken() == null || request.getFbToken().isEmpty()) {
                    error(session, "Đăng nhập Facebook không thành công");
                    return;
                }
                user = users.computeIfAbsent("fb" + request.getFbId(), n -> new User(ids.incrementAndGet(), n, null, null));
                user.fbId = request.getFbId();
                break;
            case REGISTER_PASSWORD:
                if (name.isEmpty() || password.isEmpty()) {
                    error(session, "Tên đăng nhập và mật khẩu không được để trống");
                    return;
                }
                User created = new User(ids.incrementAndGet(), name, password, request.getMobile());
                if (users.putIfAbsent(name, created) != null) {
                    error(session, "Tên đăng nhập đã tồn tại");
                    return;
                }
                user = created;
                break;
            default:
                user = users.get(name);
                if (name.isEmpty() || user == null || (user.password != null && !user.password.equals(password))) {
                    error(session, "Sai tên đăng nhập hoặc mật khẩu");
                    return;
                }
                break;
        }
        lobby.loggingIn(user);
        session.user = user;
        PB_Auth_Response auth = new PB_Auth_Response();
        auth.setSessionId(UUID.randomUUID().toString());
        auth.setUserId(user.id);
        auth.setUsername(user.name);
        auth.setFullname(user.name);
        auth.setGold(user.gold);
        auth.setCoin(user.coin);
        auth.setAvatar(user.avatar);
        // No Facebook id in the answer: with one the client shows the picture from Facebook's graph
        // host, which nothing here stands in for; the account's own avatar (on this server) is used.
        auth.setMobile(user.mobile);
        session.send(ServerToClient.AUTH_CMD, encode(auth, PB_Auth_Response.getSchema()));
        session.send(ServerToClient.GAME_CONFIG, GameConfigs.encoded());
        lobby.loggedIn(session, auth.getSessionId());
    }

    void error(Session session, String message) throws IOException {
        PB_Error error = new PB_Error();
        error.setErrorMessage(message);
        // No code: the client toasts a plain error; a code asks for a special answer (2: not enough gold).
        session.send(ServerToClient.ERROR, encode(error, PB_Error.getSchema()));
    }

    private void sendRooms(Session session) throws IOException {
        if (session.gameType == null) {
            return;
        }
        PBRoomList list = new PBRoomList();
        List<PBRoom> coin = new ArrayList<>();
        List<PBRoom> gold = new ArrayList<>();
        for (Table table : tables.get(session.gameType)) {
            PBRoom room = new PBRoom();
            room.setRoomId(table.id);
            room.setStakes(table.stake);
            room.setPlaying(false);
            room.setUserCount(table.seats.size());
            room.setSize(table.size);
            room.setGameRuleType(table.gameType.getShortName());
            room.setLocked(table.password != null);
            (table.roomType == RoomType.COIN ? coin : gold).add(room);
        }
        list.setCoinRoomsList(coin);
        list.setGoldRoomsList(gold);
        byte[] rooms = encode(list, PBRoomList.getSchema());
        byte[] payload = new byte[rooms.length + 1];
        payload[0] = 1;
        System.arraycopy(rooms, 0, payload, 1, rooms.length);
        session.send(ServerToClient.ROOMS_CMD, payload);
    }

    private Table findTable(GameType gameType, Integer roomId) {
        if (gameType == null || roomId == null) {
            return null;
        }
        for (Table table : tables.get(gameType)) {
            if (table.id == roomId) {
                return table;
            }
        }
        return null;
    }

    /**
     * Seats the session at an open table of the room type or, by stake level, of that stake in
     * gold; when every such table is full or none exists, a new one is opened.
     */
    private void playNow(Session session, RoomType roomType, Byte stakeLevel) throws IOException {
        if (session.gameType == null || (roomType == null && (stakeLevel < 0 || stakeLevel >= STAKE_LEVELS.length))) {
            error(session, "Không tìm được bàn phù hợp");
            return;
        }
        int stake = roomType != null ? STAKES[0] : STAKE_LEVELS[stakeLevel];
        for (Table table : tables.get(session.gameType)) {
            boolean fits = roomType != null ? table.roomType == roomType : table.roomType == RoomType.GOLD && table.stake == stake;
            if (fits && table.password == null && table.seats.size() < table.size) {
                seat(session, table);
                return;
            }
        }
        Table table = new Table(ids.incrementAndGet(), session.gameType, roomType != null ? roomType : RoomType.GOLD, stake,
                session.gameType.getMaxUsers(), null);
        tables.get(session.gameType).add(table);
        seat(session, table);
    }

    /** The ids of a game's listed tables, the locked ones or the open ones. */
    public List<Integer> tableIds(GameType gameType, boolean locked) {
        List<Integer> list = new ArrayList<>();
        for (Table table : tables.get(gameType)) {
            if ((table.password != null) == locked) {
                list.add(table.id);
            }
        }
        return list;
    }

    /** A listed table's stake, or 0 when there is no such table. */
    public int stake(int tableId) {
        for (List<Table> list : tables.values()) {
            for (Table table : list) {
                if (table.id == tableId) {
                    return table.stake;
                }
            }
        }
        return 0;
    }

    /** The names of the users seated at a table, in seat order. */
    public List<String> seated(int tableId) {
        List<String> names = new ArrayList<>();
        for (List<Table> list : tables.values()) {
            for (Table table : list) {
                if (table.id == tableId) {
                    for (Session seat : table.seats) {
                        names.add(seat.user.name);
                    }
                }
            }
        }
        return names;
    }

    private void seat(Session session, Table table) throws IOException {
        if (table.seats.size() >= table.size) {
            error(session, "Bàn đã đủ người");
            return;
        }
        leave(session);
        table.seats.add(session);
        session.table = table;
        PB_RoomJoin join = new PB_RoomJoin();
        join.setRoomId(table.id);
        join.setRoomNumber(table.id);
        join.setGameType(table.gameType.getIntValue());
        join.setRoomType(table.roomType.getIntValue());
        session.send(ServerToClient.ROOM_JOIN, encode(join, PB_RoomJoin.getSchema()));
        if (table.game != null) {
            table.game.onJoin(session);
        }
    }

    private void leave(Session session) {
        if (session.table != null) {
            if (session.table.game != null) {
                session.table.game.onLeave(session);
            }
            session.table.seats.remove(session);
            session.table = null;
        }
    }

    private static final Map<Short, ClientToServer> COMMANDS = new HashMap<>();

    static {
        for (ClientToServer command : ClientToServer.values()) {
            COMMANDS.put(command.getShortValue(), command);
        }
    }

    public static final class User {
        final int id;
        final String name;
        String password;
        final String mobile;
        long gold = START_GOLD;
        long coin = START_COIN;
        long fbId;
        String avatar = "";
        /** Money changes so far: each receipt ($_CMD) carries the next number. */
        int sequence;

        User(int id, String name, String password, String mobile) {
            this.id = id;
            this.name = name;
            this.password = password;
            this.mobile = mobile;
        }

        public long getGold() {
            return gold;
        }

        public String getAvatar() {
            return avatar;
        }

        /** The sequence of the user's next balance (receipts, bets), rising from 1. */
        synchronized int nextSequence() {
            return ++sequence;
        }
    }

    final class Table {
        final int id;
        final GameType gameType;
        final RoomType roomType;
        final int stake;
        final int size;
        final String password;
        final List<Session> seats = new CopyOnWriteArrayList<>();
        final TableGame game;

        LobbyData lobby() {
            return lobby;
        }

        Table(int id, GameType gameType, RoomType roomType, int stake, int size, String password) {
            this.id = id;
            this.gameType = gameType;
            this.roomType = roomType;
            this.stake = stake;
            this.size = size;
            this.password = password;
            this.game = TableGame.create(this);
        }

        int positionOf(Session session) {
            return game != null ? game.positionOf(session) : seats.indexOf(session);
        }

        void broadcast(ServerToClient command, byte[] payload) throws IOException {
            for (Session seat : seats) {
                seat.send(command, payload);
            }
        }
    }

    final class Session {
        private final Socket socket;
        private final DataOutputStream out;
        User user;
        GameType gameType;
        Table table;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void readLoop() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int length = in.readUnsignedShort();
                    short cmd = in.readShort();
                    byte[] payload = new byte[length - 2];
                    in.readFully(payload);
                    handle(this, cmd, payload);
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                leave(this);
                sessions.remove(this);
                close();
            }
        }

        synchronized void send(ServerToClient command, byte[] payload) throws IOException {
            out.writeShort(payload.length + 2);
            out.writeShort(command.getShortValue());
            out.write(payload);
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
