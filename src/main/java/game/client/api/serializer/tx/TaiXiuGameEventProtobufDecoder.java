/*
 * Turns a server command code and its raw protobuf payload into client event objects for the Tai
 * Xiu game. decodeTXEvent compares the command against six server-to-client codes. For each match
 * it creates the event, and when data is non-null it merges the bytes into a fresh protostuff
 * message and copies the fields, through an overload of fromTX or through fromTXLogs, into a plain
 * info object set on the event. Join, update and new-game commands share the PB_TX_State layout
 * and its mapper. An unmatched command yields an empty list.
 */
package game.client.api.serializer.tx;

import game.client.ClientCommands;
import game.client.api.event.Event;
import game.client.core.event.common.TaiXiuBetEvent;
import game.client.core.event.common.TaiXiuBetInfo;
import game.client.core.event.common.TaiXiuFinishGameEvent;
import game.client.core.event.common.TaiXiuFinishGameInfo;
import game.client.core.event.common.TaiXiuGameInfo;
import game.client.core.event.common.TaiXiuGameStateEvent;
import game.client.core.event.common.TaiXiuLogInfo;
import game.client.core.event.common.TaiXiuLogsEvent;
import game.client.core.event.common.TaiXiuNewGameEvent;
import game.client.core.event.common.TaiXiuUpdateStateEvent;
import game.client.message.protobuf.ingame.taixiu.PB_TX_BetResult;
import game.client.message.protobuf.ingame.taixiu.PB_TX_Finish;
import game.client.message.protobuf.ingame.taixiu.PB_TX_Log;
import game.client.message.protobuf.ingame.taixiu.PB_TX_Logs;
import game.client.message.protobuf.ingame.taixiu.PB_TX_State;

import io.protostuff.ProtobufIOUtil;

import java.util.ArrayList;
import java.util.List;

public class TaiXiuGameEventProtobufDecoder {
    /**
     * Each check is a separate if rather than else-if, so the list gets one event per command
     * constant whose code equals requestCmd.
     */
    public List<Event> decodeTXEvent(short requestCmd, byte[] data){
        List<Event> events = new ArrayList<>();
        if(ClientCommands.ServerToClient.TX_JOIN.getShortValue() == requestCmd){
            TaiXiuGameStateEvent event = new TaiXiuGameStateEvent();
            PB_TX_State proto = new PB_TX_State();
            // With null data the event is still added, but setGameInfo is never called on it, so
            // consumers must handle an event without info.
            if(data!=null){
                // mergeFrom fills the newly created message using its cached schema; any field
                // absent from the payload keeps the message's default value.
                ProtobufIOUtil.mergeFrom(data, proto, proto.cachedSchema());
                event.setGameInfo(fromTX(proto));
            }
            events.add(event);
        }
        if(ClientCommands.ServerToClient.TX_BET.getShortValue() == requestCmd){
            TaiXiuBetEvent event = new TaiXiuBetEvent();
            PB_TX_BetResult proto = new PB_TX_BetResult();
            if(data!=null){
                ProtobufIOUtil.mergeFrom(data, proto, proto.cachedSchema());
                event.setBetInfo(fromTX(proto));
            }
            events.add(event);
        }
        // Decodes exactly like TX_JOIN and differs only in the event class, so listeners tell the
        // two apart by type.
        if(ClientCommands.ServerToClient.TX_UPDATE.getShortValue() == requestCmd){
            TaiXiuUpdateStateEvent event = new TaiXiuUpdateStateEvent();
            PB_TX_State proto = new PB_TX_State();
            if(data!=null){
                ProtobufIOUtil.mergeFrom(data, proto, proto.cachedSchema());
                event.setGameInfo(fromTX(proto));
            }
            events.add(event);
        }
        // The finish payload has its own message type and is mapped by the fromTX overload that
        // returns TaiXiuFinishGameInfo.
        if(ClientCommands.ServerToClient.TX_FINISH.getShortValue() == requestCmd){
            TaiXiuFinishGameEvent event = new TaiXiuFinishGameEvent();
            PB_TX_Finish proto = new PB_TX_Finish();
            if(data!=null){
                ProtobufIOUtil.mergeFrom(data, proto, proto.cachedSchema());
                event.setGameInfo(fromTX(proto));
            }
            events.add(event);
        }
        if(ClientCommands.ServerToClient.TX_NEW.getShortValue() == requestCmd){
            TaiXiuNewGameEvent event = new TaiXiuNewGameEvent();
            PB_TX_State proto = new PB_TX_State();
            if(data!=null){
                ProtobufIOUtil.mergeFrom(data, proto, proto.cachedSchema());
                event.setGameInfo(fromTX(proto));
            }
            events.add(event);
        }
        if(ClientCommands.ServerToClient.TX_LOGS.getShortValue() == requestCmd){
            TaiXiuLogsEvent event = new TaiXiuLogsEvent();
            PB_TX_Logs proto = new PB_TX_Logs();
            if(data!=null){
                ProtobufIOUtil.mergeFrom(data, proto, proto.cachedSchema());
                // Only the repeated log entries are read from PB_TX_Logs; each becomes one
                // TaiXiuLogInfo.
                event.setTaiXiuLogInfos(fromTXLogs(proto.getLogsList()));
            }
            events.add(event);
        }
        return events;
    }

    /**
     * Always returns a new list, which is empty when logs is null or empty, and otherwise holds
     * one info per log in the same order, with every field copied unchanged.
     */
    private List<TaiXiuLogInfo> fromTXLogs(List<PB_TX_Log> logs){
        List<TaiXiuLogInfo> taiXiuLogInfos = new ArrayList<>();
        if(logs!=null && logs.size()>0){
            for(PB_TX_Log log : logs){
                TaiXiuLogInfo info = new TaiXiuLogInfo();
                info.setDate(log.getDate());
                info.setId(log.getId());
                info.setLose(log.getLose());
                info.setResult(log.getResult());
                info.setReturnTai(log.getReturnTai());
                info.setReturnXiu(log.getReturnXiu());
                info.setTai(log.getTai());
                info.setXiu(log.getXiu());
                info.setWin(log.getWin());
                taiXiuLogInfos.add(info);
            }
        }
        return taiXiuLogInfos;
    }

    /**
     * Copies balance, balance sequence, per-side plus amounts, user counts and totals onto
     * TaiXiuBetInfo one by one, without transforming any value.
     */
    private TaiXiuBetInfo fromTX(PB_TX_BetResult betResult){
        TaiXiuBetInfo betInfo = new TaiXiuBetInfo();
        betInfo.setBalance(betResult.getBalance());
        betInfo.setBalanceSequence(betResult.getBalanceSequence());
        betInfo.setPlusTai(betResult.getPlusTai());
        betInfo.setPlusXiu(betResult.getPlusXiu());
        betInfo.setTaiUserCount(betResult.getTaiUserCount());
        betInfo.setXiuUserCount(betResult.getXiuUserCount());
        betInfo.setTotalTai(betResult.getTotalTai());
        betInfo.setTotalXiu(betResult.getTotalXiu());
        return betInfo;
    }

    /**
     * Shared mapper for the join, update and new-game events; dices and histories are passed on as
     * the getters return them, and this method makes no copy of them.
     */
    private TaiXiuGameInfo fromTX(PB_TX_State proto){
        TaiXiuGameInfo gameInfo = new TaiXiuGameInfo();
        gameInfo.setDices(proto.getDices());
        gameInfo.setHistories(proto.getHistories());
        gameInfo.setId(proto.getId());
        gameInfo.setRemainSeconds(proto.getRemainSeconds());
        gameInfo.setTai(proto.getTai());
        gameInfo.setTaiUserCount(proto.getTaiUserCount());
        gameInfo.setTotalTai(proto.getTotalTai());
        gameInfo.setTotalXiu(proto.getTotalXiu());
        gameInfo.setXiu(proto.getXiu());
        gameInfo.setXiuUserCount(proto.getXiuUserCount());
        return gameInfo;
    }
    /**
     * Copies the dice, balance, balance sequence and the per-side return and win values; fields
     * not listed here are not carried over.
     */
    private TaiXiuFinishGameInfo fromTX(PB_TX_Finish proto){
        TaiXiuFinishGameInfo gameInfo = new TaiXiuFinishGameInfo();
        gameInfo.setDices(proto.getDices());
        gameInfo.setBalance(proto.getBalance());
        gameInfo.setBalanceSequence(proto.getBalanceSequence());
        gameInfo.setReturnTai(proto.getReturnTai());
        gameInfo.setReturnXiu(proto.getReturnXiu());
        gameInfo.setWinTai(proto.getWinTai());
        gameInfo.setWinXiu(proto.getWinXiu());
        return gameInfo;
    }
}
