/*
 * Checks both directions of the client's wire codec using protostuff. In one direction, a
 * LoginRequest is encoded by GameClientSerializerDefault and read back as M_LoginRequest. In the
 * other, server messages built in the test are encoded with ProtobufIOUtil and handed by command
 * id to EventDecoders. Before each test, one EventDecoders is filled by every game's register plus
 * the common one, which is given a configuration holding the DataStore; that is how decoding an
 * auth response also stores a Token. decodeOne requires each payload to yield exactly one event.
 * Other cases cover a nested player message, the order of cash-out histories, skipping unknown
 * fields, and refusing a second decoder for an id.
 */
package game.client.api.serializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import game.client.ClientCommands.ServerToClient;
import game.client.api.cfg.ClientConfiguration;
import game.client.api.data.DataStore;
import game.client.api.data.topup.CashOutHistory;
import game.client.api.domain.DeviceType;
import game.client.api.dto.Token;
import game.client.api.event.Event;
import game.client.api.event.EventDecoders;
import game.client.api.user.CardGameUser;
import game.client.bacay.event.decoder.BacayGameEventRegister;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.login.LoginRequest;
import game.client.core.commander.login.LoginType;
import game.client.core.event.common.CashOutHistoryEvent;
import game.client.core.event.common.GameUserEnterEvent;
import game.client.core.event.login.AuthResponseEvent;
import game.client.core.event.selectgame.popup.GameErrorEvent;
import game.client.event.decoder.common.CommonGameEventRegister;
import game.client.event.decoder.common.TXGameEventRegister;
import game.client.lieng.event.decoder.LiengGameEventRegister;
import game.client.maubinh.event.decoder.MauBinhGameEventRegister;
import game.client.message.M_LoginRequest;
import game.client.message.PB_Auth_Response;
import game.client.message.PB_Error;
import game.client.message.protobuf.ingame.common.PBNewPlayer;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.lucky.PB_LR_Histories;
import game.client.message.protobuf.lucky.PB_LR_History;
import game.client.oe.event.decoder.OEGameEventRegister;
import game.client.phom.event.decoder.PhomGameEventRegister;
import game.client.sam.event.decoder.SamGameEventRegister;
import game.client.tlmn.event.decoder.TLMNGameEventRegister;

import io.protostuff.Message;
import io.protostuff.Schema;
import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufIOUtil;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The client's codec paths: requests encoded by GameClientSerializerDefault, server payloads
 * decoded through the decoders registered as GameClient registers them.
 */
public class ProtocolCodecTest {

    /**
     * One serializer instance does the request encoding and is also handed to every register.
     */
    private final GameClientSerializer serializer = new GameClientSerializerDefault();
    private final DataStore dataStore = new DataStore();
    private final ClientConfiguration configuration = new ClientConfiguration();
    private final EventDecoders decoders = new EventDecoders();

    @Before
    public void registerDecoders() {
        // Set before the common register runs, since that register receives the configuration; the
        // auth test then reads the Token from this same store.
        configuration.set(DataStore.class, dataStore);
        // Every register adds into one EventDecoders, and putEventDecoder refuses a duplicate id,
        // so no two registers may claim the same command.
        TLMNGameEventRegister.register(decoders, serializer);
        SamGameEventRegister.register(decoders, serializer);
        PhomGameEventRegister.register(decoders, serializer);
        LiengGameEventRegister.register(decoders, serializer);
        BacayGameEventRegister.register(decoders, serializer);
        TXGameEventRegister.register(decoders, serializer);
        OEGameEventRegister.register(decoders, serializer);
        MauBinhGameEventRegister.register(decoders, serializer);
        CommonGameEventRegister.register(configuration, decoders, serializer);
    }

    private static <T> byte[] encode(T message, Schema<T> schema) {
        // Plain protobuf bytes without a length prefix, the same form the decoders receive as
        // payload.
        return ProtobufIOUtil.toByteArray(message, schema, LinkedBuffer.allocate());
    }

    private static <T> T decode(byte[] bytes, T message, Schema<T> schema) {
        // mergeFrom fills the given instance in place, and the method returns that same object.
        ProtobufIOUtil.mergeFrom(bytes, message, schema);
        return message;
    }

    private Event decodeOne(ServerToClient cmd, byte[] payload) {
        // The decoder is found by the command's short id.
        List<Event> events = decoders.decodeEvent(cmd.getShortValue(), payload);
        assertEquals(1, events.size());
        return events.get(0);
    }

    @Test
    public void loginRequestIsEncodedAndAuthResponseBecomesEventAndToken() {
        LoginRequest request = new LoginRequest();
        request.setLoginType(LoginType.PASSWORD);
        request.setUsername("alice");
        request.setPassword("secret");
        request.setDeviceType(DeviceType.ANDROID);
        request.setAppVersion(10500);

        // Reading the request back with the message's own schema shows field by field what
        // actually goes on the wire.
        M_LoginRequest sent = decode(serializer.encodeLoginRequest(request), new M_LoginRequest(), M_LoginRequest.getSchema());
        // Enums travel as their int values, boxed as Integer in the message.
        assertEquals(Integer.valueOf(LoginType.PASSWORD.getIntValue()), sent.getLoginType());
        assertEquals("alice", sent.getUsername());
        assertEquals("secret", sent.getPassword());
        assertEquals(Integer.valueOf(DeviceType.ANDROID.getIntValue()), sent.getDeviceType());
        assertEquals(Integer.valueOf(10500), sent.getAppVersion());
        // An unknown Facebook id goes out as 0 rather than being left out.
        assertEquals(Long.valueOf(0L), sent.getFbId());

        // Only session, user id, name and gold are set; coin is left out so its default can be
        // checked below.
        PB_Auth_Response auth = new PB_Auth_Response();
        auth.setSessionId("s-1");
        auth.setUserId(7);
        auth.setUsername("alice");
        auth.setGold(500L);
        AuthResponseEvent event = (AuthResponseEvent) decodeOne(ServerToClient.AUTH_CMD, encode(auth, PB_Auth_Response.getSchema()));

        assertEquals("s-1", event.getSessionId());
        assertEquals(500L, event.getGold());
        // The absent coin reads as 0, while the absent gift-code flag stays null, so the event
        // unboxes some fields and keeps others nullable.
        assertEquals(0L, event.getCoin());
        assertNull(event.getGiftCodeDisabled());
        // The Token comes from the shared DataStore, filled as a side effect of decoding: user id
        // 7, name "alice", gold 500.
        Token token = dataStore.getData(Token.class);
        assertEquals(7, token.getUserId());
        assertEquals("alice", token.getUsername());
        assertEquals(Long.valueOf(500L), token.getGold());
    }

    @Test
    public void nestedPlayerOfAnInGameEventIsDecoded() {
        PBPlayerPosition position = new PBPlayerPosition();
        position.setPosition(2);
        position.setUsername("bob");
        position.setCoin(300L);
        position.setWinCount(4);
        // The player sits inside PBNewPlayer, so this checks that the nested message decodes
        // through the outer schema.
        PBNewPlayer newPlayer = new PBNewPlayer();
        newPlayer.setPosition(position);

        GameUserEnterEvent event = (GameUserEnterEvent) decodeOne(ServerToClient.NEW_PLAYER_WHEN_WAITING,
                encode(newPlayer, newPlayer.cachedSchema()));

        CardGameUser user = event.getNewUser();
        assertEquals(Integer.valueOf(2), user.getPosition());
        assertEquals("bob", user.getPlayerName());
        // Without gold the coin balance is shown.
        assertEquals(Long.valueOf(300L), user.getMoney());
        assertEquals(Integer.valueOf(4), user.getWinCount());
        // Lose count was never sent and must read as 0, not null.
        assertEquals(Integer.valueOf(0), user.getLoseCount());
    }

    @Test
    public void cashOutHistoriesAreListedNewestFirst() {
        PB_LR_History older = new PB_LR_History();
        older.setCode("A1");
        older.setTimestamp(1000L);
        older.setStatus(1);
        PB_LR_History newer = new PB_LR_History();
        newer.setCode("B2");
        newer.setTimestamp(2000L);
        // The newer entry alone has a card value and the older one alone a status, so each field
        // is checked on the entry that carries it.
        newer.setCardValue(50000);
        PB_LR_Histories histories = new PB_LR_Histories();
        histories.setHistoriesList(Arrays.asList(older, newer));

        CashOutHistoryEvent event = (CashOutHistoryEvent) decodeOne(ServerToClient.LR_HISTORIES,
                encode(histories, histories.cachedSchema()));

        // Input order was older then newer, and the event must list B2 (timestamp 2000) before A1
        // (timestamp 1000).
        List<CashOutHistory> list = event.getCashOuts();
        assertEquals(2, list.size());
        assertEquals("B2", list.get(0).getCode());
        assertEquals(Integer.valueOf(50000), list.get(0).getCardValue());
        assertEquals("A1", list.get(1).getCode());
        assertEquals(Integer.valueOf(1), list.get(1).getStatus());
    }

    @Test
    public void unknownFieldsAreSkipped() {
        PB_Error error = new PB_Error();
        error.setErrorMessage("Sai mật khẩu");
        error.setErrorCode(3);
        // The extra bytes are appended after a valid PB_Error, so the decoder meets them only
        // after the known fields.
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        payload.writeBytes(encode(error, error.cachedSchema()));
        // field 9, length-delimited "xyz", then field 10 as a varint: not in PB_Error
        payload.writeBytes(new byte[] {(9 << 3) | 2, 3, 'x', 'y', 'z', (10 << 3), 5});

        // The extra tag bytes come to 74, field 9 with wire type 2 and then 3 bytes, and 80, field
        // 10 with wire type 0 and one varint byte; both must be stepped over instead of ending the
        // decode with an error.
        GameErrorEvent event = (GameErrorEvent) decodeOne(ServerToClient.ERROR, payload.toByteArray());

        // The known fields before the extras, including the non-ASCII message, must come through
        // intact.
        assertEquals("Sai mật khẩu", event.getMessage());
        assertEquals(Integer.valueOf(3), event.getErrorCode());
    }

    @Test
    public void duplicateCommandIdIsRefused() {
        short id = ServerToClient.AUTH_CMD.getShortValue();
        try {
            // AUTH_CMD's id is already registered, so putEventDecoder must throw for this lambda
            // decoder.
            decoders.putEventDecoder("AGAIN", id, (cmd, body) -> null);
            fail("a second decoder for one id was accepted");
        } catch (RuntimeException e) {
            // Passing the message as the assertion text shows it whenever it lacks "Duplicate".
            assertTrue(e.getMessage(), e.getMessage().contains("Duplicate"));
        }
        // Unregistered ids decode to nothing.
        assertNull(decoders.decodeEvent((short) -12345, new byte[0]));
    }
}
