/*
 * Adapts the shared serializer to the EventDecoder interface: each call hands the command index
 * and raw bytes straight to decodeTLMNEvent and returns its list of events unchanged.
 */
package game.client.tlmn.event.decoder;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.List;

public class TLMNGameEventDecoder implements EventDecoder {

    GameClientSerializer gameClientSerializer;
    public TLMNGameEventDecoder(GameClientSerializer gameClientSerializer) {
        this.gameClientSerializer = gameClientSerializer;
    }

    @Override
    public List<Event> decodeEvent(short commandIndex, byte[] commandData) {
        return gameClientSerializer.decodeTLMNEvent(commandIndex, commandData);
    }
}
