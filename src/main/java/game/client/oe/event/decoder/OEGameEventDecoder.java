/*
 * Decoder that hands each command and payload straight to the shared GameClientSerializer's
 * decodeOEEvent and returns that list of events unchanged.
 */
package game.client.oe.event.decoder;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.List;

public class OEGameEventDecoder implements EventDecoder {

    private final GameClientSerializer gameClientSerializer;

    public OEGameEventDecoder(GameClientSerializer gameClientSerializer) {
        this.gameClientSerializer = gameClientSerializer;
    }

    /**
     * No branch on command here; every command value takes the same call.
     */
    @Override
    public List<Event> decodeEvent(short command, byte[] data) {
        return this.gameClientSerializer.decodeOEEvent(command, data);
    }
}
