// STAND-IN game server part: what the game's server keeps for the lobby (SelectGameState and its
// popups) and answers there: the pushes after login (announcements, inbox, per-game stats, top-up
// config and history, daily gift, free-coin offers, gold leaderboard), the inbox commands, change
// password, gift codes, Facebook like/share and app rating, card top-up through a stand-in telco,
// Google receipts (never verified: the billing stand-in answers unpaid), complaints, and the avatar
// upload/download over HTTP. Every answer is computed from the request and the user's record.
package game.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.GameType;
import game.client.message.M_CardCharging;
import game.client.message.M_ChangePass;
import game.client.message.M_GetCard;
import game.client.message.PB_Announcement;
import game.client.message.PB_Push_Announcements;
import game.client.message.PB_Push_UserGameStats;
import game.client.message.PB_Push_UserGameStatsList;
import game.client.message.protobuf.common.PBReceipt;
import game.client.message.protobuf.common.PBReceiptList;
import game.client.message.protobuf.freecoin.PB_FreeCoinInfo;
import game.client.message.protobuf.freecoin.PB_FreeCoin_Config;
import game.client.message.protobuf.freecoin.PB_FreeCoin_Request;
import game.client.message.protobuf.freecoin.PB_FreeCoin_UserDetails;
import game.client.message.protobuf.leaderboard.PB_LeaderBoardGoldCoin;
import game.client.message.protobuf.leaderboard.PB_LeaderBoardGoldCoinItem;
import game.client.message.protobuf.lucky.PB_LR_CardItem;
import game.client.message.protobuf.lucky.PB_LR_Config;
import game.client.message.protobuf.lucky.PB_LR_Histories;
import game.client.message.protobuf.lucky.PB_LR_History;
import game.client.message.protobuf.message.PB_Message;
import game.client.message.protobuf.message.PB_Messages;
import game.client.message.protobuf.push.PB_DailyGift;
import game.client.message.protobuf.push.PB_Push_TopupConfig;
import game.client.message.protobuf.push.PB_Push_TopupConfigCard;
import game.client.message.protobuf.push.PB_Push_TopupConfigCardValue;
import game.client.message.protobuf.push.PB_Push_TopupConfigIAPGoogle;
import game.client.message.protobuf.push.PB_Push_TopupConfigIAPGoogleItem;
import game.client.message.protobuf.push.PB_Push_TopupConfigSMS;
import game.client.message.protobuf.push.PB_Push_TopupConfigSMSValue;
import game.client.message.protobuf.push.PB_SMSPlus;
import game.client.message.protobuf.push.PB_SMSPlusTelco;
import game.client.message.protobuf.push.PB_SMSPlusValue;
import game.client.message.protobuf.web.PB_Topup;
import game.client.message.protobuf.web.PB_TopupHistory;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LobbyData {

    /** Daily gift rewards (gold) for login days 1..7 in a row. */
    static final List<Integer> DAILY_REWARDS = Arrays.asList(500, 1000, 1500, 2000, 3000, 4000, 5000);
    /** Card face values the stand-in telco sells, and the gold each one buys. */
    static final int[][] CARD_VALUES = {{10000, 10000}, {20000, 20000}, {50000, 55000}, {100000, 115000}};
    /** The games the lobby offers (its icons). */
    static final GameType[] GAMES = {GameType.PHOM, GameType.TLMN, GameType.SAM, GameType.LIENG, GameType.TLDL,
            GameType.BACAY, GameType.OE, GameType.MB};
    /** SMS+ values (VND charged) and the gold each one buys. */
    static final int[][] SMS_PLUS_VALUES = {{10000, 9500}, {20000, 19000}};
    /** Cash-out card values and the gold each one costs. */
    static final int[][] CASH_OUT_VALUES = {{20000, 25000}, {50000, 60000}, {100000, 120000}, {200000, 240000}, {500000, 600000}};
    /** Card types 1..3 (the client's CardType). */
    static final String[] CARD_NAMES = {"Viettel", "Mobifone", "Vinaphone"};
    /** Cash-out request status: 1 waiting, 2 card sent, 3 cancelled (the client's LogCashOutGroup). */
    static final int CASH_OUT_PENDING = 1;
    static final int CASH_OUT_CANCELLED = 3;
    static final int LIKE_GOLD = 1000;
    static final int SHARE_GOLD = 1000;
    static final int RATE_GOLD = 2000;
    /** Topup history types: card, gift code, free coin, daily gift. */
    static final int TOPUP_CARD = 1;
    static final int TOPUP_GIFT_CODE = 2;
    static final int TOPUP_FREE_COIN = 3;
    static final int TOPUP_DAILY_GIFT = 4;

    private final StandInServer server;
    private final String http;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, StandInServer.User> sessionUsers = new ConcurrentHashMap<>();
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    /** Gift codes on offer: code to gold. */
    private final Map<String, Integer> giftCodes = new ConcurrentHashMap<>();
    /** Scratch cards the stand-in telco has sold and not yet been used: type/serial/code to face value. */
    private final Map<String, Integer> cards = new ConcurrentHashMap<>();
    private final List<String> complaints = new CopyOnWriteArrayList<>();

    LobbyData(StandInServer server, String http) {
        this.server = server;
        this.http = http;
        giftCodes.put("TANTHU", 2000);
    }

    /** The user's lobby record, made on first sight with a welcome letter. */
    private Account account(StandInServer.User user) {
        return accounts.computeIfAbsent(user.name, n -> {
            Account account = new Account();
            account.letter(user, "Chào mừng", "Chào mừng " + user.name + " đến với bàn chơi. Bạn được tặng "
                    + StandInServer.START_GOLD + " vàng để bắt đầu.");
            return account;
        });
    }

    /** The user's letters, newest last. */
    public List<PB_Message> letters(StandInServer.User user) {
        return account(user).messages;
    }

    public List<String> complaints() {
        return complaints;
    }

    /** The stand-in telco sells a card: the code and serial a buyer types to top up. */
    public void sellCard(int cardType, String serial, String code, int value) {
        cards.put(cardKey(cardType, serial, code), value);
    }

    /** A game at a table reports a result: the user's per-game stats follow it. */
    void recordResult(StandInServer.User user, GameType gameType, boolean win) {
        int[] stat = account(user).stats.computeIfAbsent(gameType.getIntValue(), g -> new int[2]);
        stat[win ? 0 : 1]++;
    }

    // ---------------------------------------------------------------- after login

    /** What the server pushes once a session has logged in. */
    void loggedIn(StandInServer.Session session, String sessionId) throws IOException {
        StandInServer.User user = session.user;
        sessionUsers.put(sessionId, user);
        Account account = account(user);
        session.send(ServerToClient.PUSH_TOPUP_CONFIG, StandInServer.encode(topupConfig(), PB_Push_TopupConfig.getSchema()));
        session.send(ServerToClient.PUSH_FREECOIN_INFO, StandInServer.encode(freeCoinInfo(account), PB_FreeCoinInfo.getSchema()));
        dailyGift(session, account);
        session.send(ServerToClient.PUSH_ANNOUNCEMENTS, StandInServer.encode(announcements(user), PB_Push_Announcements.getSchema()));
        session.send(ServerToClient.PUSH_USER_STATS, StandInServer.encode(stats(account), PB_Push_UserGameStatsList.getSchema()));
        sendMessages(session, account);
        PB_TopupHistory history = new PB_TopupHistory();
        history.setTopupHistoriesList(new ArrayList<>(account.topups));
        session.send(ServerToClient.Z_TOPUP_HISTORIES, StandInServer.encode(history, PB_TopupHistory.getSchema()));
        session.send(ServerToClient.LEADERBOARD_GOLD, StandInServer.encode(leaderboard(), PB_LeaderBoardGoldCoin.getSchema()));
        session.send(ServerToClient.LR_CFG, StandInServer.encode(cashOutConfig(), PB_LR_Config.getSchema()));
        sendCashOuts(session, account);
    }

    private PB_Push_TopupConfig topupConfig() {
        List<PB_Push_TopupConfigCardValue> cardValues = new ArrayList<>();
        for (int[] value : CARD_VALUES) {
            PB_Push_TopupConfigCardValue cardValue = new PB_Push_TopupConfigCardValue();
            cardValue.setCardAmount(value[0]);
            cardValue.setGoldAmount(value[1]);
            cardValues.add(cardValue);
        }
        PB_Push_TopupConfigCard card = new PB_Push_TopupConfigCard();
        card.setValuesList(cardValues);
        List<PB_Push_TopupConfigSMSValue> smsValues = new ArrayList<>();
        // The client prices an SMS by its short code's second digit: 6 is 10000, 7 is 15000.
        for (int[] value : new int[][] {{8685, 9000}, {8785, 14000}}) {
            PB_Push_TopupConfigSMSValue smsValue = new PB_Push_TopupConfigSMSValue();
            smsValue.setShortCode(String.valueOf(value[0]));
            smsValue.setGold(value[1]);
            smsValues.add(smsValue);
        }
        PB_Push_TopupConfigSMS sms = new PB_Push_TopupConfigSMS();
        sms.setCommand("NAP");
        sms.setValuesList(smsValues);
        List<PB_Push_TopupConfigIAPGoogleItem> items = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            PB_Push_TopupConfigIAPGoogleItem item = new PB_Push_TopupConfigIAPGoogleItem();
            item.setItem("gold_" + i);
            item.setItemCost(i * 20000);
            item.setGoldAmount(i * 22000);
            items.add(item);
        }
        PB_Push_TopupConfigIAPGoogle iap = new PB_Push_TopupConfigIAPGoogle();
        iap.setItemsList(items);
        PB_Push_TopupConfig config = new PB_Push_TopupConfig();
        config.setCard(card);
        config.setSms(sms);
        config.setIapGoogle(iap);
        config.setSmsPlus(smsPlus());
        return config;
    }

    /** SMS+ (charged by the telco): one short code, a command per value, for all three telcos. */
    private static PB_SMSPlus smsPlus() {
        List<PB_SMSPlusValue> values = new ArrayList<>();
        for (int[] value : SMS_PLUS_VALUES) {
            PB_SMSPlusValue smsPlusValue = new PB_SMSPlusValue();
            smsPlusValue.setCommand("NAP" + value[0] / 1000);
            smsPlusValue.setSmsValue(value[0]);
            smsPlusValue.setGameValue(value[1]);
            values.add(smsPlusValue);
        }
        PB_SMSPlusTelco telco = new PB_SMSPlusTelco();
        telco.setTelcosList(Arrays.asList(1, 2, 3));
        telco.setValuesList(values);
        PB_SMSPlus smsPlus = new PB_SMSPlus();
        smsPlus.setShortcode("9029");
        smsPlus.setTelcosList(Collections.singletonList(telco));
        return smsPlus;
    }

    /** Cash-out config: the card values on offer and the gold each one costs. */
    private static PB_LR_Config cashOutConfig() {
        List<PB_LR_CardItem> items = new ArrayList<>();
        for (int[] value : CASH_OUT_VALUES) {
            PB_LR_CardItem item = new PB_LR_CardItem();
            item.setCardValue(value[0]);
            item.setGoldCost(value[1]);
            items.add(item);
        }
        PB_LR_Config config = new PB_LR_Config();
        config.setCardsList(items);
        return config;
    }

    private static void sendCashOuts(StandInServer.Session session, Account account) throws IOException {
        PB_LR_Histories histories = new PB_LR_Histories();
        histories.setHistoriesList(new ArrayList<>(account.cashOuts));
        session.send(ServerToClient.LR_HISTORIES, StandInServer.encode(histories, PB_LR_Histories.getSchema()));
    }

    private PB_FreeCoinInfo freeCoinInfo(Account account) {
        PB_FreeCoin_Config config = new PB_FreeCoin_Config();
        config.setFbLikeGoldAmount(LIKE_GOLD);
        config.setFbLikeCoinAmount(0);
        config.setFbShareGoldAmount(SHARE_GOLD);
        config.setFbShareCoinAmount(0);
        config.setFbShareCaption("Bàn chơi bài");
        config.setFbShareDesciption("Cùng chơi bài với bạn bè");
        config.setFbShareLink(http + "/share");
        config.setRateAppGoldAmount(RATE_GOLD);
        config.setRateAppCoinAmount(0);
        // Gift codes and app rating are on: the client shows those rows only while the flags are absent.
        PB_FreeCoin_UserDetails details = new PB_FreeCoin_UserDetails();
        details.setLikedFb(account.liked);
        details.setSharedFb(account.shared);
        details.setRatedApp(account.rated);
        PB_FreeCoinInfo info = new PB_FreeCoinInfo();
        info.setFreeCoinConfig(config);
        info.setFreeCoinUserDetails(details);
        return info;
    }

    /**
     * Before the login answer: counts the days logged in a row; the first login of a day gets that
     * day's reward, so the answer carries the new balance.
     */
    void loggingIn(StandInServer.User user) {
        Account account = account(user);
        LocalDate today = LocalDate.now();
        account.giftToday = !today.equals(account.lastGiftDay);
        if (account.giftToday) {
            account.giftDays = today.minusDays(1).equals(account.lastGiftDay) ? Math.min(account.giftDays + 1, DAILY_REWARDS.size()) : 1;
            account.lastGiftDay = today;
            int reward = DAILY_REWARDS.get(account.giftDays - 1);
            user.gold += reward;
            account.topups.add(topup(TOPUP_DAILY_GIFT, reward, user.gold));
        }
    }

    /** The daily gift; the popup shows on the day's first login. */
    private void dailyGift(StandInServer.Session session, Account account) throws IOException {
        PB_DailyGift gift = new PB_DailyGift();
        gift.setRewardsList(DAILY_REWARDS);
        gift.setDayNumber(account.giftDays);
        gift.setShow(account.giftToday);
        gift.setMessage("Ngày đăng nhập thứ " + account.giftDays + ": bạn nhận được "
                + DAILY_REWARDS.get(account.giftDays - 1) + " vàng.");
        session.send(ServerToClient.PUSH_DAILY_GIFT, StandInServer.encode(gift, PB_DailyGift.getSchema()));
    }

    private PB_Push_Announcements announcements(StandInServer.User user) {
        List<PB_Announcement> list = new ArrayList<>();
        String[][] news = {
                {"Chào mừng " + user.name, "Nhận quà đăng nhập mỗi ngày và mã quà tặng TANTHU.", http + "/news/1"},
                {"Nạp thẻ nhận thêm vàng", "Thẻ từ " + CARD_VALUES[2][0] + " đồng được cộng thêm vàng.", http + "/news/2"}};
        for (String[] item : news) {
            PB_Announcement announcement = new PB_Announcement();
            announcement.setTitle(item[0]);
            announcement.setContent(item[1]);
            announcement.setUrl(item[2]);
            list.add(announcement);
        }
        List<StandInServer.User> top = server.usersByGold();
        PB_Push_Announcements push = new PB_Push_Announcements();
        push.setAnnouncementsList(list);
        push.setMarquees("Chào mừng " + user.name + "|Đại gia: " + top.get(0).name + " " + top.get(0).gold + " vàng");
        return push;
    }

    private PB_Push_UserGameStatsList stats(Account account) {
        List<PB_Push_UserGameStats> list = new ArrayList<>();
        for (GameType gameType : GAMES) {
            int[] stat = account.stats.getOrDefault(gameType.getIntValue(), new int[2]);
            PB_Push_UserGameStats stats = new PB_Push_UserGameStats();
            stats.setGame(gameType.getIntValue());
            stats.setWin(stat[0]);
            stats.setLose(stat[1]);
            stats.setLevel(1 + stat[0] / 10);
            list.add(stats);
        }
        PB_Push_UserGameStatsList push = new PB_Push_UserGameStatsList();
        push.setStatsList(list);
        return push;
    }

    private PB_LeaderBoardGoldCoin leaderboard() {
        List<PB_LeaderBoardGoldCoinItem> golds = new ArrayList<>();
        List<StandInServer.User> users = server.usersByGold();
        for (int i = 0; i < users.size() && i < 10; i++) {
            StandInServer.User user = users.get(i);
            PB_LeaderBoardGoldCoinItem item = new PB_LeaderBoardGoldCoinItem();
            item.setRank(i + 1);
            item.setUsername(user.name);
            item.setFullname(user.name);
            item.setGold(user.gold);
            item.setAvatar(user.avatar);
            golds.add(item);
        }
        PB_LeaderBoardGoldCoin board = new PB_LeaderBoardGoldCoin();
        board.setGoldsList(golds);
        return board;
    }

    private void sendMessages(StandInServer.Session session, Account account) throws IOException {
        PB_Messages messages = new PB_Messages();
        messages.setMessagesList(new ArrayList<>(account.messages));
        session.send(ServerToClient.MESSAGES, StandInServer.encode(messages, PB_Messages.getSchema()));
    }

    // ---------------------------------------------------------------- commands

    /** Answers a lobby command; false when the command is not one of the lobby's. */
    boolean handle(StandInServer.Session session, ClientToServer command, byte[] payload) throws IOException {
        if (session.user == null) {
            return false;
        }
        Account account = account(session.user);
        switch (command) {
            case Z_MESSAGE_SEEN:
            case Z_MESSAGE_DELETE: {
                int id = ByteBuffer.wrap(payload).getInt();
                PB_Message message = account.message(id);
                if (message == null) {
                    server.error(session, "Thư không tồn tại");
                } else if (command == ClientToServer.Z_MESSAGE_SEEN) {
                    message.setSeen(true);
                    session.send(ServerToClient.MESSAGE_SEEN, ByteBuffer.allocate(4).putInt(id).array());
                } else {
                    account.messages.remove(message);
                    session.send(ServerToClient.MESSAGE_DELETE, ByteBuffer.allocate(4).putInt(id).array());
                }
                return true;
            }
            case Z_PROFILE_CHANGE_PASSWORD: {
                M_ChangePass change = StandInServer.decode(payload, new M_ChangePass(), M_ChangePass.getSchema());
                String old = change.getOldPass() == null ? "" : change.getOldPass();
                String next = change.getNewPass() == null ? "" : change.getNewPass();
                if (old.isEmpty() || next.isEmpty()) {
                    server.error(session, "Mật khẩu không được để trống");
                } else if (session.user.password == null || !session.user.password.equals(old)) {
                    server.error(session, "Mật khẩu cũ không đúng");
                } else {
                    session.user.password = next;
                    session.send(ServerToClient.PROFILE_CHANGE_PASSWORD, new byte[0]);
                }
                return true;
            }
            case Z_GIFTCODE: {
                String code = new String(payload, StandardCharsets.UTF_8).trim().toUpperCase();
                Integer gold = giftCodes.get(code);
                if (gold == null) {
                    server.error(session, "Mã quà tặng không đúng");
                } else if (!account.usedCodes.add(code)) {
                    server.error(session, "Bạn đã dùng mã quà tặng này");
                } else {
                    credit(session, account, gold, TOPUP_GIFT_CODE, true);
                }
                return true;
            }
            case Z_FREECOIN_LIKE:
            case Z_FREECOIN_SHARE:
            case Z_FREECOIN_RATE_APP: {
                if (command != ClientToServer.Z_FREECOIN_RATE_APP) {
                    PB_FreeCoin_Request request = StandInServer.decode(payload, new PB_FreeCoin_Request(), PB_FreeCoin_Request.getSchema());
                    if (request.getFbToken() == null || request.getFbToken().isEmpty()) {
                        server.error(session, "Bạn cần đăng nhập Facebook");
                        return true;
                    }
                }
                boolean done = command == ClientToServer.Z_FREECOIN_LIKE ? account.liked
                        : command == ClientToServer.Z_FREECOIN_SHARE ? account.shared : account.rated;
                if (done) {
                    server.error(session, "Bạn đã nhận thưởng này rồi");
                    return true;
                }
                if (command == ClientToServer.Z_FREECOIN_LIKE) {
                    account.liked = true;
                } else if (command == ClientToServer.Z_FREECOIN_SHARE) {
                    account.shared = true;
                } else {
                    account.rated = true;
                }
                int gold = command == ClientToServer.Z_FREECOIN_LIKE ? LIKE_GOLD : command == ClientToServer.Z_FREECOIN_SHARE ? SHARE_GOLD : RATE_GOLD;
                credit(session, account, gold, TOPUP_FREE_COIN, true);
                session.send(ServerToClient.PUSH_FREECOIN_INFO, StandInServer.encode(freeCoinInfo(account), PB_FreeCoinInfo.getSchema()));
                return true;
            }
            case Z_TOPUP_CARD: {
                M_CardCharging card = StandInServer.decode(payload, new M_CardCharging(), M_CardCharging.getSchema());
                String serial = card.getCardSerial() == null ? "" : card.getCardSerial().trim();
                String code = card.getCardCode() == null ? "" : card.getCardCode().trim();
                if (card.getCardType() == null || !serial.matches("[0-9]+") || !code.matches("[0-9]+")) {
                    server.error(session, "Bạn cần nhập mã thẻ và số serial");
                    return true;
                }
                Integer value = cards.remove(cardKey(card.getCardType(), serial, code));
                if (value == null) {
                    server.error(session, "Thẻ không hợp lệ hoặc đã được sử dụng");
                    return true;
                }
                int gold = value;
                for (int[] cardValue : CARD_VALUES) {
                    if (cardValue[0] == value) {
                        gold = cardValue[1];
                    }
                }
                credit(session, account, gold, TOPUP_CARD, true);
                return true;
            }
            case Z_IAP_GOOGLE:
            case Z_IAP_APPLE:
                // The billing stand-in never pays, so no receipt can be verified.
                server.error(session, "Giao dịch chưa được thanh toán");
                return true;
            case Z_CO_CARD: {
                M_GetCard request = StandInServer.decode(payload, new M_GetCard(), M_GetCard.getSchema());
                int cost = 0;
                for (int[] value : CASH_OUT_VALUES) {
                    if (request.getCardValue() != null && value[0] == request.getCardValue()) {
                        cost = value[1];
                    }
                }
                if (cost == 0 || request.getCardType() == null || request.getCardType() < 1 || request.getCardType() > 3) {
                    server.error(session, "Mệnh giá thẻ không hợp lệ");
                    return true;
                }
                if (session.user.gold < cost) {
                    server.error(session, "Bạn không đủ vàng để đổi thưởng.");
                    return true;
                }
                PB_LR_History cashOut = new PB_LR_History();
                cashOut.setCode("DT" + session.user.id + "-" + (account.cashOuts.size() + 1));
                cashOut.setName(CARD_NAMES[request.getCardType() - 1] + " " + request.getCardValue());
                cashOut.setCardType(request.getCardType());
                cashOut.setCardValue(request.getCardValue());
                cashOut.setTimestamp(System.currentTimeMillis());
                cashOut.setStatus(CASH_OUT_PENDING);
                account.cashOuts.add(cashOut);
                receipt(session, -cost);
                session.send(ServerToClient.CO_CARD, StandInServer.encode(cashOut, PB_LR_History.getSchema()));
                return true;
            }
            case Z_LUCKY_CANCEL_CARD: {
                String code = new String(payload, StandardCharsets.UTF_8);
                for (PB_LR_History cashOut : account.cashOuts) {
                    if (code.equals(cashOut.getCode()) && cashOut.getStatus() == CASH_OUT_PENDING) {
                        cashOut.setStatus(CASH_OUT_CANCELLED);
                        for (int[] value : CASH_OUT_VALUES) {
                            if (value[0] == cashOut.getCardValue()) {
                                receipt(session, value[1]);
                            }
                        }
                        session.send(ServerToClient.LR_CANCEL_CARD, StandInServer.encode(cashOut, PB_LR_History.getSchema()));
                        return true;
                    }
                }
                server.error(session, "Không có yêu cầu đổi thưởng này");
                return true;
            }
            case Z_COMPLAIN: {
                String text = new String(payload, StandardCharsets.UTF_8).trim();
                if (text.isEmpty()) {
                    server.error(session, "Bạn chưa nhập nội dung góp ý");
                } else {
                    complaints.add(session.user.name + ": " + text);
                    session.send(ServerToClient.ADMIN_MESSAGE, ("Cảm ơn " + session.user.name
                            + ", chúng tôi đã nhận được góp ý của bạn.").getBytes(StandardCharsets.UTF_8));
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Adds gold to the user: a receipt ($_CMD), a top-up history entry (Z_TOPUP_HISTORY) and, where
     * asked, a letter.
     */
    private void credit(StandInServer.Session session, Account account, int gold, int type, boolean letter) throws IOException {
        StandInServer.User user = session.user;
        receipt(session, gold);

        PB_Topup topup = topup(type, gold, user.gold);
        account.topups.add(topup);
        session.send(ServerToClient.Z_TOPUP_HISTORY, StandInServer.encode(topup, PB_Topup.getSchema()));
        if (letter) {
            PB_Messages messages = new PB_Messages();
            messages.setMessagesList(Collections.singletonList(account.letter(user, "Cộng vàng",
                    "Tài khoản của bạn được cộng " + gold + " vàng. Số dư: " + user.gold + " vàng.")));
            session.send(ServerToClient.MESSAGE_NEW, StandInServer.encode(messages, PB_Messages.getSchema()));
        }
    }

    /** Moves gold on the user's record (a negative amount takes it) and sends the receipt ($_CMD). */
    private static void receipt(StandInServer.Session session, int gold) throws IOException {
        StandInServer.User user = session.user;
        user.gold += gold;
        PBReceipt receipt = new PBReceipt();
        receipt.setUserId(user.id);
        receipt.setGold(user.gold);
        receipt.setCoin(user.coin);
        receipt.setGoldAmount((long) gold);
        receipt.setCoinAmount(0L);
        receipt.setSequence(++user.sequence);
        PBReceiptList receipts = new PBReceiptList();
        receipts.setReceiptsList(Collections.singletonList(receipt));
        session.send(ServerToClient.$_CMD, StandInServer.encode(receipts, PBReceiptList.getSchema()));
    }

    private static PB_Topup topup(int type, int gold, long balance) {
        PB_Topup topup = new PB_Topup();
        topup.setType(type);
        topup.setDate(System.currentTimeMillis());
        topup.setAmount(gold);
        topup.setBalance(balance);
        return topup;
    }

    private static String cardKey(int cardType, String serial, String code) {
        return cardType + "/" + serial + "/" + code;
    }

    // ---------------------------------------------------------------- avatars over HTTP

    /** POST /avatar/upload (multipart, session cookie) stores the file; GET /avatar/{name}{size}.jpg serves it. */
    void serveAvatars(HttpServer httpServer) {
        httpServer.createContext("/avatar/", exchange -> {
            try {
                if ("POST".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().equals("/avatar/upload")) {
                    upload(exchange);
                } else {
                    String file = exchange.getRequestURI().getPath().substring("/avatar/".length());
                    byte[] image = file.endsWith(".jpg") ? avatars.get(file.substring(0, file.length() - 4).replaceAll("[0-9]+$", "")) : null;
                    respond(exchange, image == null ? 404 : 200, image == null ? new byte[0] : image);
                }
            } finally {
                exchange.close();
            }
        });
    }

    private void upload(HttpExchange exchange) throws IOException {
        String cookie = exchange.getRequestHeaders().getFirst("COOKIE");
        StandInServer.User user = cookie == null ? null : sessionUsers.get(cookie.replace("JSESSIONID=", "").trim());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] file = type == null || !type.contains("boundary=") ? null
                : filePart(exchange.getRequestBody().readAllBytes(), type.substring(type.indexOf("boundary=") + 9));
        if (user == null || file == null || file.length == 0) {
            respond(exchange, user == null ? 403 : 400, new byte[0]);
            return;
        }
        String name = "av" + user.id + "_" + account(user).avatarVersion++ + "_";
        avatars.put(name, file);
        user.avatar = name;
        respond(exchange, 200, name.getBytes(StandardCharsets.UTF_8));
    }

    /** The bytes of the first part of a multipart body: after its blank line, before the next boundary. */
    private static byte[] filePart(byte[] body, String boundary) {
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        byte[] end = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, blank, 0);
        if (start < 0) {
            return null;
        }
        start += blank.length;
        int stop = indexOf(body, end, start);
        return stop < 0 ? null : Arrays.copyOfRange(body, start, stop);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** One user's lobby record. */
    static final class Account {
        final List<PB_Message> messages = new CopyOnWriteArrayList<>();
        final List<PB_Topup> topups = new CopyOnWriteArrayList<>();
        final List<PB_LR_History> cashOuts = new CopyOnWriteArrayList<>();
        final Map<Integer, int[]> stats = new ConcurrentHashMap<>();
        final java.util.Set<String> usedCodes = ConcurrentHashMap.newKeySet();
        int nextMessageId = 1;
        int avatarVersion = 1;
        int giftDays;
        LocalDate lastGiftDay;
        boolean giftToday;
        boolean liked;
        boolean shared;
        boolean rated;

        /** A new unread system letter (seen stays unset until read: the client counts those as new). */
        PB_Message letter(StandInServer.User user, String title, String content) {
            PB_Message message = new PB_Message();
            message.setId(nextMessageId++);
            message.setTitle(title);
            message.setContent(content);
            message.setCreateDate(System.currentTimeMillis());
            message.setSystem(true);
            message.setSenderName("admin");
            message.setSenderFullname("Ban quản trị");
            messages.add(message);
            return message;
        }

        PB_Message message(int id) {
            for (PB_Message message : messages) {
                if (message.getId() == id) {
                    return message;
                }
            }
            return null;
        }
    }

    static final Comparator<StandInServer.User> BY_GOLD = (a, b) -> Long.compare(b.gold, a.gold);
}
