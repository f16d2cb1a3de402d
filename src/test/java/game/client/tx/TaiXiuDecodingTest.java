/*
 * Checks that TaiXiuGameEventProtobufDecoder turns server payloads into client events. Each test
 * builds a protostuff message, encodes it with its own schema, and hands the bytes and a command
 * code to decodeTXEvent through decodeOne, which requires exactly one event back before the test
 * casts it. The cases cover dice packed three bits each, a history bitmask read lowest bit first,
 * and log entries mapped field by field and then sorted.
 */
package game.client.tx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import game.client.ClientCommands;
import game.client.api.event.Event;
import game.client.api.serializer.tx.TaiXiuGameEventProtobufDecoder;
import game.client.core.event.common.TaiXiuFinishGameEvent;
import game.client.core.event.common.TaiXiuGameStateEvent;
import game.client.core.event.common.TaiXiuLogInfo;
import game.client.core.event.common.TaiXiuLogsEvent;
import game.client.message.protobuf.ingame.taixiu.PB_TX_Finish;
import game.client.message.protobuf.ingame.taixiu.PB_TX_Log;
import game.client.message.protobuf.ingame.taixiu.PB_TX_Logs;
import game.client.message.protobuf.ingame.taixiu.PB_TX_State;

import io.protostuff.Message;
import io.protostuff.Schema;
import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufIOUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class TaiXiuDecodingTest {

    private final TaiXiuGameEventProtobufDecoder decoder = new TaiXiuGameEventProtobufDecoder();

    private static <T> byte[] encode(T message, Schema<T> schema) {
        // Serialises in protobuf format with the message's own schema; a fresh LinkedBuffer per
        // call means no buffer is shared between tests.
        return ProtobufIOUtil.toByteArray(message, schema, LinkedBuffer.allocate());
    }

    private Event decodeOne(ClientCommands.ServerToClient cmd, byte[] data) {
        // getShortValue gives the numeric command code the decoder receives; the size check makes
        // a missing or extra event fail here rather than at the caller's cast.
        List<Event> events = decoder.decodeTXEvent(cmd.getShortValue(), data);
        assertEquals(1, events.size());
        return events.get(0);
    }

    @Test
    public void finishCarriesThreePackedDice() {
        PB_TX_Finish finish = new PB_TX_Finish();
        // Three 3-bit dice, lowest group first: 010, 100 and 011 decode to 2, 4 and 3.
        finish.setDices(0b011_100_010);
        TaiXiuFinishGameEvent event = (TaiXiuFinishGameEvent) decodeOne(ClientCommands.ServerToClient.TX_FINISH,
                encode(finish, finish.cachedSchema()));

        assertArrayEquals(new int[]{2, 4, 3}, TaiXiuGamePopup.decodeDices(event.getGameInfo().getDices()));
    }

    @Test
    public void stateHistoryListsTheLowestBitFirst() {
        PB_TX_State state = new PB_TX_State();
        // Bits 1 and 2 are set; the string starts at bit 0, so it reads 0, 1, 1 and then 0s up to
        // 18 places.
        state.setHistories(0b110);
        TaiXiuGameStateEvent event = (TaiXiuGameStateEvent) decodeOne(ClientCommands.ServerToClient.TX_JOIN,
                encode(state, state.cachedSchema()));

        assertEquals("011000000000000000", event.getGameInfo().getHistoriesString());
    }

    @Test
    public void logsAreMappedAndSortNewestFirst() {
        PB_TX_Log older = new PB_TX_Log();
        older.setId(7);
        older.setDate(1000L);
        older.setResult(true);
        older.setTai(500);
        older.setWin(450);
        PB_TX_Log newer = new PB_TX_Log();
        newer.setId(9);
        newer.setXiu(200);
        newer.setLose(200);
        PB_TX_Logs logs = new PB_TX_Logs();
        logs.setLogsList(Arrays.asList(older, newer));

        List<TaiXiuLogInfo> infos = ((TaiXiuLogsEvent) decodeOne(ClientCommands.ServerToClient.TX_LOGS,
                encode(logs, logs.cachedSchema()))).getTaiXiuLogInfos();
        // Sorted by TaiXiuLogInfo's own ordering; only id 9 ahead of id 7 is asserted, the log
        // with no date set coming first.
        Collections.sort(infos);

        assertEquals(Arrays.asList(9, 7), Arrays.asList(infos.get(0).getId(), infos.get(1).getId()));
        // Boxed expectations select assertEquals(Object, Object), which compares them with the
        // boxed getter results.
        assertEquals(Integer.valueOf(200), infos.get(0).getLose());
        TaiXiuLogInfo info = infos.get(1);
        assertEquals(Long.valueOf(1000L), info.getDate());
        assertEquals(Boolean.TRUE, info.getResult());
        assertEquals(Integer.valueOf(500), info.getTai());
        assertEquals(Integer.valueOf(450), info.getWin());
    }
}
