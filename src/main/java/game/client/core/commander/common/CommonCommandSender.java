/*
 * Turns user actions in the lobby and table screens into outgoing commands. Each public method
 * builds a payload, prefixes it with a command id through the inherited prepareData and hands it
 * to the connector. Structured payloads come from the GameClientSerializer. Simple ones are built
 * inline as a single byte, a big-endian int or long, or a string's bytes. The connector, data
 * store and serializer are all read from the Configuration passed to the constructor, so they must
 * be registered there before a sender is built.
 */
package game.client.core.commander.common;

import game.client.ClientCommands.ClientToServer;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.cfg.Configuration;
import game.client.api.commander.selecttable.CashOutCardData;
import game.client.api.commander.selecttable.ChangePassData;
import game.client.api.commander.selecttable.CreateTableData;
import game.client.api.commander.selecttable.FreeCoinData;
import game.client.api.commander.selecttable.IAPData;
import game.client.api.commander.selecttable.JoinTableData;
import game.client.api.commander.selecttable.TopupCardData;
import game.client.api.data.DataStore;
import game.client.api.data.selecttable.SelectedGameType;
import game.client.api.net.Connector;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.Commander;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonCommandSender extends Commander {

    private final static Logger logger = LoggerFactory.getLogger(CommonCommandSender.class);

    private final Configuration configuration;

    private final DataStore dataStore;

    private final GameClientSerializer gameClientSerializer;

    /**
     * Looks up the connector, store and serializer once and keeps them in final fields, so later
     * changes to the Configuration are not seen by this instance.
     */
    public CommonCommandSender(Configuration configuration) {
        super(configuration.get(Connector.class));
        this.configuration = configuration;
        this.dataStore = configuration.get(DataStore.class);
        this.gameClientSerializer = configuration.get(GameClientSerializer.class);
    }

    /**
     * Records the selection in the DataStore before sending, so local code reading
     * SelectedGameType sees the choice without waiting for a reply. The game id is narrowed to one
     * byte, so only its low 8 bits go out.
     */
    public void selectGame(GameType gameID) {
        dataStore.putData(SelectedGameType.class, new SelectedGameType(gameID));
        byte[] data = {(byte) gameID.getIntValue()};
        connector.send(prepareData(ClientToServer.Z_GAME_SELECT_CMD.getShortValue(), data));
    }

    public void unselectGame() {
        connector.send(prepareData(ClientToServer.Z_GAME_UNSELECT_CMD.getShortValue(), emptyBytes));
    }

    public void createTable(CreateTableData createTableData) {
        // Starts at 0 and stays 0 for any game type not matched below, in which case the encoded
        // table data goes out under command id 0.
        short cmd = 0;
        // Each matched game has its own create-room command id, while the payload comes from the
        // same serializer method whatever the game.
        if (createTableData.getGameType() == GameType.BACAY) {
            cmd = ClientToServer.Z_CREATE_ROOM_BACAY_CMD.getShortValue();
        } else if (createTableData.getGameType() == GameType.TLMN) {
            cmd = ClientToServer.Z_CREATE_ROOM_TLMN_CMD.getShortValue();
        } else if (createTableData.getGameType() == GameType.TLDL) {
            cmd = ClientToServer.Z_CREATE_ROOM_TLDL_CMD.getShortValue();
        } else if (createTableData.getGameType() == GameType.SAM) {
            cmd = ClientToServer.Z_CREATE_ROOM_SAM_CMD.getShortValue();
        } else if (createTableData.getGameType() == GameType.PHOM) {
            cmd = ClientToServer.Z_CREATE_ROOM_PHOM_CMD.getShortValue();
        } else if (createTableData.getGameType() == GameType.LIENG) {
            cmd = ClientToServer.Z_CREATE_ROOM_LIENG_CMD.getShortValue();
        } else if (createTableData.getGameType() == GameType.OE) {
            cmd = ClientToServer.Z_CREATE_ROOM_OE_CMD.getShortValue();
        } else if (createTableData.getGameType() == GameType.MB) {
            cmd = ClientToServer.Z_CREATE_ROOM_MAUBINH_CMD.getShortValue();
        }

        byte[] data = gameClientSerializer.encodeCreateTableData(createTableData);
        connector.send(prepareData(cmd, data));
    }

    public void joinTable(JoinTableData joinTableData) {
        byte[] data = gameClientSerializer.encodeJoinTableData(joinTableData);
        connector.send(prepareData(ClientToServer.Z_JOIN_ROOM_CMD.getShortValue(), data));

    }

    public void leaveRoom() {
        connector.send(prepareData(ClientToServer.R_LEAVE_ROOM_CMD.getShortValue(), emptyBytes));
    }

    /**
     * Sends the room type as one byte, its int value narrowed with a cast.
     */
    public void playnow(RoomType type) {
        byte[] data = new byte[1];
        data[0] = (byte) type.getIntValue();
        connector.send(prepareData(ClientToServer.Z_PLAY_NOW_CMD.getShortValue(), data));
    }

    /**
     * Overload that chooses by stake. Only the low 8 bits are sent, so a stake of 300 (0x12C) goes
     * out as 44 (0x2C).
     */
    public void playnow(int stake) {
        byte[] data = new byte[1];
        data[0] = (byte) stake;
        logger.info("Out: " + ClientToServer.Z_PLAY_NOW_STAKES_CMD + "=>" + stake);
        connector.send(prepareData(ClientToServer.Z_PLAY_NOW_STAKES_CMD.getShortValue(), data));
    }

    public void getLobbyUser() {

    }

    public void inviteLobbyUser(String userName) {

    }

    public void userReady() {

    }

    public void userSitDown() {

    }

    public void joinWithFriend(String boardGameID, String character) {

    }

    public void requestGoldLeaderboard() {

    }

    public void requestGameLeaderboard() {

    }

    public void requestBuddyList() {

    }

    public void comment(String comment) {
        // String payloads here and below use String.getBytes(), which encodes with the platform
        // default charset and adds no length prefix or terminator.
        connector.send(prepareData(ClientToServer.Z_COMPLAIN.getShortValue(), comment.getBytes()));
    }

    public void addBuddyRequest(String buddy) {

    }

    public void confirmBuddyRequest(int responseType, String buddy) {

    }

    public void removeBuddyRequest(String removeBuddy) {

    }

    public void sendMessage(String message) {
        connector.send(prepareData(ClientToServer.R_PUBLIC_MESSAGE.getShortValue(), message.getBytes()));
    }

    public void readMessage(int messageId) {
        // The message id goes out as a 4-byte big-endian int, so 258 becomes 00 00 01 02.
        connector.send(prepareData(ClientToServer.Z_MESSAGE_SEEN.getShortValue(), intToBytes(messageId)));
    }

    public void deleteMessage(int messageId) {
        connector.send(prepareData(ClientToServer.Z_MESSAGE_DELETE.getShortValue(), intToBytes(messageId)));
    }

    /**
     * Both passwords are wrapped in ChangePassData so the serializer decides their layout; this
     * method only adds the command id.
     */
    public void changePass(String oldPass, String newPass) {
        ChangePassData changePassData = new ChangePassData();
        changePassData.setOldPass(oldPass);
        changePassData.setNewPass(newPass);
        byte[] data = gameClientSerializer.encodeChangePassData(changePassData);
        connector.send(prepareData(ClientToServer.Z_PROFILE_CHANGE_PASSWORD.getShortValue(), data));
    }

    public void reloadTable() {
        connector.send(prepareData(ClientToServer.Z_REFRESH_ROOMS_CMD.getShortValue(),emptyBytes));
    }

    public void kickUser(String kickUser) {

    }

    public void changeMobile(String newPhone) {

    }

    public void denieAll() {

    }

    public void googleCharge(String packageName, String orderId, int purchaseTime) {
        // The package name is stored as the sign and the order id as the receipt of the IAPData
        // passed to the serializer.
        IAPData iapData= new IAPData();
        iapData.setSign(packageName);
        iapData.setReceipt(orderId);
        byte[] data = gameClientSerializer.encodeIAPData(iapData);
        connector.send(prepareData(ClientToServer.Z_IAP_GOOGLE.getShortValue(), data));
    }

    public void appleCharge(String receipt) {
        // Apple receipts bypass the serializer and go out as raw string bytes.
        connector.send(prepareData(ClientToServer.Z_IAP_APPLE.getShortValue(), receipt.getBytes()));
    }

    public void topupHistory() {

    }

    public void joinTaiXiu() {
        // Sends a leave before every join, so the server always receives a leave command ahead of
        // the join, even when the client was not in the room.
        leaveTaiXiu();
        connector.send(prepareData(ClientToServer.TX_JOIN.getShortValue(), emptyBytes));
    }

    public void leaveTaiXiu() {
        connector.send(prepareData(ClientToServer.TX_LEAVE.getShortValue(), emptyBytes));
    }

    // Packs id into the high 32 bits and coin into the low 32 bits.
    public long encodeData(int id, int coin) {
        // Widening to long before the shift keeps id's bits; shifting the int itself by 32 would
        // leave it unchanged, because int shifts use only the low five bits of the distance.
        long data = ((long) id) << 32;
        // Example: id 3 and coin 500 give 0x00000003000001F4.
        data |= coin;
        return data;
    }

    public void betTai(int id, int coin) {
        // The packed long is sent as 8 big-endian bytes, id's four bytes first and then coin's.
        long data = encodeData(id, coin);
        connector.send(prepareData(ClientToServer.TX_BET_TAI.getShortValue(), longToBytes(data)));
    }

    public void betXiu(int id, int coin) {
        long data = encodeData(id, coin);
        connector.send(prepareData(ClientToServer.TX_BET_XIU.getShortValue(), longToBytes(data)));
    }

    public void logs(Integer page) {
        // A null page sends an empty payload; otherwise the page number is unboxed and sent as a
        // 4-byte big-endian int.
        if (page != null) {
            connector.send(prepareData(ClientToServer.TX_LOGS.getShortValue(), intToBytes(page)));
        } else {
            connector.send(prepareData(ClientToServer.TX_LOGS.getShortValue(), emptyBytes));
        }

    }

    public void likeFacebook(String fbToken) {
        // Like and share build the same FreeCoinData payload holding only the token, so the
        // command id alone tells the two apart.
        FreeCoinData freeCoinData = new FreeCoinData();
        freeCoinData.setFbToken(fbToken);
        byte[] data = gameClientSerializer.encodeFreeCoinData(freeCoinData);
        connector.send(prepareData(ClientToServer.Z_FREECOIN_LIKE.getShortValue(), data));
    }

    public void shareFacebook(String fbToken) {
        FreeCoinData freeCoinData = new FreeCoinData();
        freeCoinData.setFbToken(fbToken);
        byte[] data = gameClientSerializer.encodeFreeCoinData(freeCoinData);
        connector.send(prepareData(ClientToServer.Z_FREECOIN_SHARE.getShortValue(), data));
    }

    public void giftCode(String giftCode) {
        logger.info("Out: " + ClientToServer.Z_GIFTCODE + "=>" + giftCode);
        connector.send(prepareData(ClientToServer.Z_GIFTCODE.getShortValue(), giftCode.getBytes()));
    }

    public void inviteFacebook(byte[] data) {

    }

    public void transferXu(String toName, int xu, String note) {

    }

    public void topupCard(String code, String serial, int cardType) {
        // The constructor takes cardType first, then code and serial, unlike this method's
        // parameter order.
        TopupCardData topupCardData = new TopupCardData(cardType, code, serial);
        byte[] data = gameClientSerializer.encodeCardData(topupCardData);
        // Only the card type is logged, not the code or serial.
        logger.info("Out: " + ClientToServer.Z_TOPUP_CARD + "=>" + cardType);
        connector.send(prepareData(ClientToServer.Z_TOPUP_CARD.getShortValue(), data));
    }

    public void cancelCashOut(String id) {
        logger.info("Out: " + ClientToServer.Z_LUCKY_CANCEL_CARD + "=>" + id);
        // The id string is sent as raw bytes, not parsed into a number.
        connector.send(prepareData(ClientToServer.Z_LUCKY_CANCEL_CARD.getShortValue(), id.getBytes()));

    }

    public void cashOut(int type, int value) {
        // Type and value are set on a new CashOutCardData and encoded by the serializer; the log
        // line below prints that object through its toString.
        CashOutCardData cashOutCardData = new CashOutCardData();
        cashOutCardData.setCardType(type);
        cashOutCardData.setCardValue(value);
        byte[] data = gameClientSerializer.encodeCashOutCardData(cashOutCardData);
        logger.info("Out: " + ClientToServer.Z_CO_CARD + "=>" + cashOutCardData);
        connector.send(prepareData(ClientToServer.Z_CO_CARD.getShortValue(), data));
    }

    public void tranferGold(int goldId) {
        // The gold id goes out as a 4-byte big-endian int.
        byte[] data = intToBytes(goldId);
        logger.info("Out: " + ClientToServer.Z_BUYCOIN + "=>" + goldId);
        connector.send(prepareData(ClientToServer.Z_BUYCOIN.getShortValue(), data));
    }

    public void voteApp() {
        // Sends no payload; the command id alone carries the request.
        connector.send(prepareData(ClientToServer.Z_FREECOIN_RATE_APP.getShortValue(), emptyBytes));
    }
}
