/*
 * Picks the serializer method by command value. The gold leaderboard command goes to the gold
 * decoder, and the games leaderboard command goes to the games decoder.
 */
package game.client.core.event.selectgame.popup;

import game.client.ClientCommands;
import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.List;

public class LeaderBoardEventDecoder implements EventDecoder {

    private final GameClientSerializer gameSerializer;

    public LeaderBoardEventDecoder(GameClientSerializer gameSerializer) {
        this.gameSerializer = gameSerializer;
    }

    @Override
    public List<Event> decodeEvent(short cmd, byte[] body) {
        // For any other command, e stays null and the returned list holds a single null element
        // rather than being empty.
        Event e = null;
        if (cmd == ClientCommands.ServerToClient.LEADERBOARD_GOLD
                .getShortValue())
            e = gameSerializer.decodeLeaderBoardGoldEvent(body);
        else if (cmd == ClientCommands.ServerToClient.LEADERBOARD_GAMES
                .getShortValue())
            e = gameSerializer.decodeLeaderBoardGameEvent(body);
        return Arrays.<Event> asList(e);
    }
}
