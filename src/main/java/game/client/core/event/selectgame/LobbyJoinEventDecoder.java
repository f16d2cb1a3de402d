/*
 * Ignores both the command and the body and returns one new LobbyJoinEvent, so every message
 * routed here yields the same event.
 */
package game.client.core.event.selectgame;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;

import java.util.Arrays;
import java.util.List;

public class LobbyJoinEventDecoder implements EventDecoder {

    @Override
    public List<Event> decodeEvent(short cmd, byte[] body) {

        return Arrays.<Event> asList(new LobbyJoinEvent());
    }

}
