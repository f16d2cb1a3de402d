/*
 * Wires the OE server-to-client commands into an EventDecoders registry. For each command it
 * passes the constant's toString name, its getShortValue code and a new OEGameEventDecoder. The
 * entries differ only in these keys, and every decoder wraps the same GameClientSerializer.
 * Because the decoder forwards any command unchanged, this list alone decides which commands are
 * routed to the OE decoding path.
 */
package game.client.oe.event.decoder;

import game.client.ClientCommands;
import game.client.api.event.EventDecoders;
import game.client.core.codec.GameClientSerializer;

public class OEGameEventRegister {
    /**
     * Static and stateless; it calls putEventDecoder twenty-two times, once per listed command. A
     * command missing from this list gets no decoder from this method, so a new OE command needs
     * its own line here.
     */
    public static void register(EventDecoders queue, GameClientSerializer gameClientSerializer) {
        // Name and short value come from the same enum constant, so the two keys of an entry
        // always match.
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_BET.toString(), ClientCommands.ServerToClient.OE_BET.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_BET_RESET.toString(), ClientCommands.ServerToClient.OE_BET_RESET.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_BET_START.toString(), ClientCommands.ServerToClient.OE_BET_START.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_BET_STOP.toString(), ClientCommands.ServerToClient.OE_BET_STOP.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        // The invite and reply commands are registered the same way as the betting ones, and the
        // decoder handles them no differently.
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_BIENGIOI_INVITE.toString(), ClientCommands.ServerToClient.OE_BIENGIOI_INVITE.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_BIENGIOI_REPLY.toString(), ClientCommands.ServerToClient.OE_BIENGIOI_REPLY.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_GAME_END.toString(), ClientCommands.ServerToClient.OE_GAME_END.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_GAME_START.toString(), ClientCommands.ServerToClient.OE_GAME_START.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        // The master-related commands follow, each with its own decoder object.
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_MASTER_ASK.toString(), ClientCommands.ServerToClient.OE_MASTER_ASK.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_MASTER_SELL_EVEN.toString(), ClientCommands.ServerToClient.OE_MASTER_SELL_EVEN.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_MASTER_SELL_ODD.toString(), ClientCommands.ServerToClient.OE_MASTER_SELL_ODD.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_MASTER_ALLIN.toString(), ClientCommands.ServerToClient.OE_MASTER_ALLIN.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_RESTART.toString(), ClientCommands.ServerToClient.OE_RESTART.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_RESULT.toString(), ClientCommands.ServerToClient.OE_RESULT.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_RETURN.toString(), ClientCommands.ServerToClient.OE_RETURN.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        // Room state, update and viewer commands share the same serializer as every other entry.
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_ROOM_STATE_CMD.toString(), ClientCommands.ServerToClient.OE_ROOM_STATE_CMD.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_UPDATE.toString(), ClientCommands.ServerToClient.OE_UPDATE.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_VIEWERS.toString(), ClientCommands.ServerToClient.OE_VIEWERS.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_MASTER_REQUEST.toString(), ClientCommands.ServerToClient.OE_MASTER_REQUEST.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_MASTER_CANCEL.toString(), ClientCommands.ServerToClient.OE_MASTER_CANCEL.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        // The new-master and no-master commands end the list; appending a command means adding
        // another call of the same form.
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_NEW_MASTER.toString(), ClientCommands.ServerToClient.OE_NEW_MASTER.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
        queue.putEventDecoder(ClientCommands.ServerToClient.OE_NO_MASTER.toString(), ClientCommands.ServerToClient.OE_NO_MASTER.getShortValue(), new OEGameEventDecoder(gameClientSerializer));
    }
}
