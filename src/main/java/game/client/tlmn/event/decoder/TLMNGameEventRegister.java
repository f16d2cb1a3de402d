/*
 * Wires the TLMN commands into an EventDecoders registry so data for them reaches
 * TLMNGameEventDecoder. Six server-to-client commands are registered, each keyed by both its name
 * and its short value, and every decoder wraps the same serializer.
 */
package game.client.tlmn.event.decoder;

import game.client.ClientCommands;
import game.client.api.event.EventDecoders;
import game.client.core.codec.GameClientSerializer;

public class TLMNGameEventRegister {

    /**
     * Builds a fresh decoder for each command, though all behave alike because each holds only the
     * shared serializer. Adding a TLMN command means adding one more putEventDecoder call with its
     * name, short value and decoder.
     */
    public static void register(EventDecoders decoders, GameClientSerializer gameClientSerializer) {
        // The name from toString and the code from getShortValue come from the same constant,
        // which keeps both keys for a command in step.
        decoders.putEventDecoder(
                ClientCommands.ServerToClient.TL_ROOM_STATE_CMD.toString(),
                ClientCommands.ServerToClient.TL_ROOM_STATE_CMD.getShortValue(),
                new TLMNGameEventDecoder(gameClientSerializer)
        );
        decoders.putEventDecoder(
                ClientCommands.ServerToClient.TL_DEAL_CARDS_CMD.toString(),
                ClientCommands.ServerToClient.TL_DEAL_CARDS_CMD.getShortValue(),
                new TLMNGameEventDecoder(gameClientSerializer)
        );
        decoders.putEventDecoder(
                ClientCommands.ServerToClient.TL_FINISHED_CMD.toString(),
                ClientCommands.ServerToClient.TL_FINISHED_CMD.getShortValue(),
                new TLMNGameEventDecoder(gameClientSerializer)
        );
        decoders.putEventDecoder(
                ClientCommands.ServerToClient.TL_GAVE_UP_CMD.toString(),
                ClientCommands.ServerToClient.TL_GAVE_UP_CMD.getShortValue(),
                new TLMNGameEventDecoder(gameClientSerializer)
        );
        decoders.putEventDecoder(
                ClientCommands.ServerToClient.TL_RESTART.toString(),
                ClientCommands.ServerToClient.TL_RESTART.getShortValue(),
                new TLMNGameEventDecoder(gameClientSerializer)
        );
        decoders.putEventDecoder(
                ClientCommands.ServerToClient.TL_THROWN_CARDS_CMD.toString(),
                ClientCommands.ServerToClient.TL_THROWN_CARDS_CMD.getShortValue(),
                new TLMNGameEventDecoder(gameClientSerializer)
        );
    }
}
