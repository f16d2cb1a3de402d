/*
 * Registers one shared MauBinhGameEventDecoder for seven ServerToClient commands. Each entry is
 * keyed by the command's toString name and its short code, so all seven end up in
 * GameClientSerializer.decodeMBEvent.
 */
package game.client.maubinh.event.decoder;

import game.client.ClientCommands;
import game.client.api.event.EventDecoders;
import game.client.core.codec.GameClientSerializer;

public class MauBinhGameEventRegister {
    public static void register(EventDecoders eventDecoders, GameClientSerializer gameClientSerializer) {
        // A single decoder instance serves all seven commands; it keeps no state tied to a
        // command, only the serializer reference.
        MauBinhGameEventDecoder eventDecoder = new MauBinhGameEventDecoder(gameClientSerializer);


        // These are the ServerToClient constants, not the ClientToServer MB_DONE and MB_UNDONE of
        // the same names that MauBinhCommandSender sends.
        eventDecoders.putEventDecoder(ClientCommands.ServerToClient.MB_DEALCARDS.toString(), ClientCommands.ServerToClient.MB_DEALCARDS.getShortValue(), eventDecoder);
        eventDecoders.putEventDecoder(ClientCommands.ServerToClient.MB_DONE.toString(), ClientCommands.ServerToClient.MB_DONE.getShortValue(), eventDecoder);
        eventDecoders.putEventDecoder(ClientCommands.ServerToClient.MB_END.toString(), ClientCommands.ServerToClient.MB_END.getShortValue(), eventDecoder);
        eventDecoders.putEventDecoder(ClientCommands.ServerToClient.MB_RESTART.toString(), ClientCommands.ServerToClient.MB_RESTART.getShortValue(), eventDecoder);
        eventDecoders.putEventDecoder(ClientCommands.ServerToClient.MB_RESULT.toString(), ClientCommands.ServerToClient.MB_RESULT.getShortValue(), eventDecoder);
        eventDecoders.putEventDecoder(ClientCommands.ServerToClient.MB_ROOMSTATE.toString(), ClientCommands.ServerToClient.MB_ROOMSTATE.getShortValue(), eventDecoder);
        eventDecoders.putEventDecoder(ClientCommands.ServerToClient.MB_UNDONE.toString(), ClientCommands.ServerToClient.MB_UNDONE.getShortValue(), eventDecoder);

    }
}
