/*
 * Hands the whole payload to the serializer and wraps the single event it returns in a list. The
 * message id is ignored, and the length is not checked, so empty payloads also reach the
 * serializer.
 */
package game.client.core.event.selecttable;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.ArrayList;
import java.util.List;

/**
 * 桌join事件解码器.
 * 
 */
public class TableJoinEventDecoder implements EventDecoder {

    private final GameClientSerializer gameSerializer;

    public TableJoinEventDecoder(GameClientSerializer gameSerializer) {
        this.gameSerializer = gameSerializer;
    }

    @Override
    public List<Event> decodeEvent(short msgId, byte[] payload) {
        List<Event> events = new ArrayList<>();
        events.add(gameSerializer.decodeTableJoinEvent(payload));
        return events;
    }
}
