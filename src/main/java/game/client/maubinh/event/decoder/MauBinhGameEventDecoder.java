/*
 * Adapts GameClientSerializer to the EventDecoder interface by handing each command code and raw
 * payload straight to the serializer.
 */
package game.client.maubinh.event.decoder;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.List;

public class MauBinhGameEventDecoder implements EventDecoder {

    GameClientSerializer gameClientSerializer;

    public MauBinhGameEventDecoder(GameClientSerializer gameClientSerializer) {
        this.gameClientSerializer = gameClientSerializer;
    }

    /**
     * Does no filtering by command: any command routed here reaches decodeMBEvent, and its event
     * list is returned unchanged.
     */
    @Override
    public List<Event> decodeEvent(short command, byte[] data) {
        return gameClientSerializer.decodeMBEvent(command, data);
    }
}
