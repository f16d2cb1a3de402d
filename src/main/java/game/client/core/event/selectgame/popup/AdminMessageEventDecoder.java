/*
 * Decodes the whole body as a UTF-8 string and wraps it in an AdminMessageEvent. The injected
 * serializer is never used.
 */
package game.client.core.event.selectgame.popup;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.List;

public class AdminMessageEventDecoder implements EventDecoder {

    private final GameClientSerializer gameSerializer;

    public AdminMessageEventDecoder(GameClientSerializer gameSerializer) {
        this.gameSerializer = gameSerializer;
    }

    @Override
    public List<Event> decodeEvent(short cmd, byte[] body) {
        // Any exception, including one from a null body, is swallowed, and the method then returns
        // null instead of a list, so callers must handle a null result.
        try {
            AdminMessageEvent adm = new AdminMessageEvent();
            adm.setMessage(new String(body, "utf-8"));

            return Arrays.<Event> asList(adm);

        } catch (Exception e) {
        }
        return null;
    }

}
