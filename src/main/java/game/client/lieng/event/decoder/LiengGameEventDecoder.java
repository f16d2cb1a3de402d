/*
 * Adapter that passes each Lieng command code and its raw bytes to the shared serializer, which
 * returns the decoded list of client events.
 */
package game.client.lieng.event.decoder;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.List;

public class LiengGameEventDecoder implements EventDecoder {
    GameClientSerializer gameClientSerializer;

    public LiengGameEventDecoder(GameClientSerializer gameClientSerializer) {
        this.gameClientSerializer = gameClientSerializer;
    }

    @Override
    public List<Event> decodeEvent(short cmd, byte[] data) {
        // No branching happens here, so cmd is handed on for the serializer to tell the commands
        // apart.
        return gameClientSerializer.decodeLiengEvent(cmd, data);
    }
}
