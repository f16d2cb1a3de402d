/*
 * Routes three command values to serializer methods. 1040 goes to the topup histories decoder,
 * 1041 to the single topup history decoder, and the LR_HISTORIES command to the cash-out histories
 * decoder. The result is returned as a one-element list.
 */
package game.client.core.event.selectgame.popup;

import game.client.ClientCommands;
import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.List;

public class TopupHistoryEventDecoder implements EventDecoder {

    private final GameClientSerializer gameSerializer;

    public TopupHistoryEventDecoder(GameClientSerializer gameSerializer) {
        this.gameSerializer = gameSerializer;
    }

    @Override
    public List<Event> decodeEvent(short cmd, byte[] body) {
        // An unmatched command leaves e null, so the list holds a single null element.
        Event e = null;
        if (cmd == 1040)
            e = gameSerializer.decodeTopupHistoriesEvent(body);
        else if (cmd == 1041)
            e = gameSerializer.decodeTopupHistoryEvent(body);
        else if (cmd == ClientCommands.ServerToClient.LR_HISTORIES
                .getShortValue())
            e = gameSerializer.decodeCashoutHistoriesEvent(body);
        return Arrays.<Event> asList(e);
    }
}
