/*
 * Hands the body to the serializer's money decoder and returns that event as a one-element,
 * fixed-size list; the command value is ignored.
 */
package game.client.core.event.selectgame.popup;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.List;

public class MoneyEventDecoder implements EventDecoder {

    private final GameClientSerializer gameSerializer;

    public MoneyEventDecoder(GameClientSerializer gameSerializer) {
        this.gameSerializer = gameSerializer;
    }

    @Override
    public List<Event> decodeEvent(short cmd, byte[] body) {

        return Arrays.<Event> asList(gameSerializer.decodeMoneyEvent(body));
    }

}
