/*
 * Binds six Lieng server-to-client commands to Lieng decoders in the shared decoder registry:
 * call, deal, fold, raise, restart and room state. Each binding uses the command's name and its
 * short code. Every command gets its own decoder instance, but all of them wrap the same
 * serializer, so the decoding logic sits in one place. Commands not listed here get no decoder
 * from this method.
 */
package game.client.lieng.event.decoder;

import game.client.ClientCommands.ServerToClient;
import game.client.api.event.EventDecoders;
import game.client.core.codec.GameClientSerializer;

public class LiengGameEventRegister {

    /**
     * A null serializer is not caught here; it only fails once a decoder built from it runs
     * decodeEvent.
     */
    public static void register(EventDecoders eventDecoders, GameClientSerializer gameClientSerializer) {
        eventDecoders.putEventDecoder(ServerToClient.LIENG_CALL.toString(), ServerToClient.LIENG_CALL.getShortValue(), new LiengGameEventDecoder(gameClientSerializer));
        eventDecoders.putEventDecoder(ServerToClient.LIENG_DEAL.toString(), ServerToClient.LIENG_DEAL.getShortValue(), new LiengGameEventDecoder(gameClientSerializer));
        eventDecoders.putEventDecoder(ServerToClient.LIENG_FOLD.toString(), ServerToClient.LIENG_FOLD.getShortValue(), new LiengGameEventDecoder(gameClientSerializer));
        eventDecoders.putEventDecoder(ServerToClient.LIENG_RAISE.toString(), ServerToClient.LIENG_RAISE.getShortValue(), new LiengGameEventDecoder(gameClientSerializer));
        eventDecoders.putEventDecoder(ServerToClient.LIENG_RESTART.toString(), ServerToClient.LIENG_RESTART.getShortValue(), new LiengGameEventDecoder(gameClientSerializer));
        eventDecoders.putEventDecoder(ServerToClient.LIENG_ROOMSTATE.toString(), ServerToClient.LIENG_ROOMSTATE.getShortValue(), new LiengGameEventDecoder(gameClientSerializer));
    }
}
