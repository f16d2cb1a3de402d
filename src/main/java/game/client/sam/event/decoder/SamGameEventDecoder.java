/*
 * Adapts the GameClientSerializer to the EventDecoder interface. It passes every command code and
 * payload straight to decodeSamEvent, which returns a list, so one packet can yield several
 * events.
 */
package game.client.sam.event.decoder;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.List;

public class SamGameEventDecoder implements EventDecoder {

    GameClientSerializer gameClientSerializer;

    public SamGameEventDecoder(GameClientSerializer gameClientSerializer) {
        this.gameClientSerializer = gameClientSerializer;
    }

    @Override
    public List<Event> decodeEvent(short command, byte[] data) {
        return gameClientSerializer.decodeSamEvent(command, data);
    }
}
