/*
 * Decodes a free-coin configuration and stores it inside the shared TopupData in the DataStore,
 * then logs it. It returns an empty list, so no event is dispatched for this message. The stored
 * object is updated in place, so a cash-out config stored earlier survives. TopupEventDecoder
 * later carries both configs over when it replaces TopupData.
 */
package game.client.core.event.selectgame.popup;

import game.client.api.data.DataStore;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupFreeCoin;
import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FreeCoinConfigEventDecoder implements EventDecoder {

    private Logger logger = LoggerFactory.getLogger(FreeCoinConfigEventDecoder.class);

    private final GameClientSerializer gameSerializer;

    private final DataStore dataStore;

    public FreeCoinConfigEventDecoder(DataStore dataStore,
            GameClientSerializer gameSerializer) {
        this.gameSerializer = gameSerializer;
        this.dataStore = dataStore;
    }

    @Override
    public List<Event> decodeEvent(short cmd, byte[] body) {

        TopupFreeCoin freeCoin = gameSerializer.decodeFreeCoinConfigEvent(body);

        TopupData topupData = dataStore.getData(TopupData.class);

        // Creating a TopupData when the store has none means a free-coin config that arrives
        // before any topup data is still recorded.
        if (topupData == null) {
            topupData = new TopupData();
        }

        if (topupData != null) {
            topupData.setFreeCoin(freeCoin);
            dataStore.putData(TopupData.class, topupData);
        }

        // The config is logged through its toString at info level.
        logger.info("In: FREECOIN_CONFIG >>> {}", freeCoin);

        return Arrays.<Event> asList();
    }

}
