/*
 * Wires Sam server-to-client commands to one shared SamGameEventDecoder in the given EventDecoders
 * registry.
 */
package game.client.sam.event.decoder;

import game.client.ClientCommands;
import game.client.api.event.EventDecoders;
import game.client.core.codec.GameClientSerializer;

public class SamGameEventRegister {
    /**
     * 注册事件解码器
     */
    public static void register(EventDecoders decoders, GameClientSerializer gameClientSerializer) {
        // A new decoder is created on each call, so calling register twice builds a second decoder
        // with the same serializer.
        SamGameEventDecoder decoder = new SamGameEventDecoder(gameClientSerializer);
        decoders.putEventDecoder(ClientCommands.ServerToClient.SAM_ANNOUNCE_CMD.toString(),
                ClientCommands.ServerToClient.SAM_ANNOUNCE_CMD.getShortValue(), decoder);
        decoders.putEventDecoder(ClientCommands.ServerToClient.SAM_CANCEL.toString(), ClientCommands.ServerToClient.SAM_CANCEL.getShortValue(),
                decoder);
        decoders.putEventDecoder(ClientCommands.ServerToClient.SAM_DEAL_CARDS.toString(), ClientCommands.ServerToClient.SAM_DEAL_CARDS.getShortValue(),
                decoder);
        decoders.putEventDecoder(ClientCommands.ServerToClient.SAM_FINISHED_CMD.toString(),
                ClientCommands.ServerToClient.SAM_FINISHED_CMD.getShortValue(), decoder);
        decoders.putEventDecoder(ClientCommands.ServerToClient.SAM_GIVEUP_CMD.toString(), ClientCommands.ServerToClient.SAM_GIVEUP_CMD.getShortValue(),
                decoder);
        decoders.putEventDecoder(ClientCommands.ServerToClient.SAM_NEXT_CMD.toString(), ClientCommands.ServerToClient.SAM_NEXT_CMD.getShortValue(),
                decoder);
        decoders.putEventDecoder(ClientCommands.ServerToClient.SAM_RESTART.toString(), ClientCommands.ServerToClient.SAM_RESTART.getShortValue(),
                decoder);
        decoders.putEventDecoder(ClientCommands.ServerToClient.SAM_ROOM_STATE_CMD.toString(),
                ClientCommands.ServerToClient.SAM_ROOM_STATE_CMD.getShortValue(), decoder);
        decoders.putEventDecoder(ClientCommands.ServerToClient.SAM_THROWCARD_CMD.toString(),
                ClientCommands.ServerToClient.SAM_THROWCARD_CMD.getShortValue(), decoder);
    }

}
