/*
 * Hands the body to the serializer's announcement decoder and returns that event as a one-element
 * list, whatever the command value is.
 */
package game.client.core.event.selectgame.popup;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.List;

public class AnnouncementEventDecoder implements EventDecoder {

    private final GameClientSerializer gameSerializer;

    public AnnouncementEventDecoder(GameClientSerializer gameSerializer) {
        this.gameSerializer = gameSerializer;
    }

    @Override
    public List<Event> decodeEvent(short cmd, byte[] body) {
        // Arrays.asList gives a fixed-size list, so callers cannot add to it or remove from it.
        return Arrays.<Event> asList(gameSerializer
                .decodeAnnouncemenetEvent(body));
    }

}
