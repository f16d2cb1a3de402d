/*
 * Decodes a cash-out configuration and stores it inside the shared TopupData in the DataStore,
 * then logs it. It returns an empty list, so no event is dispatched for this message. The stored
 * TopupData is updated in place and put back, so its other parts, such as free-coin settings or
 * data from a topup message, are kept.
 */
package game.client.core.event.selectgame.popup;

import game.client.api.data.DataStore;
import game.client.api.data.topup.TopupCashOut;
import game.client.api.data.topup.TopupData;
import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CashOutConfigEventDecoder implements EventDecoder {

    private Logger logger = LoggerFactory.getLogger(CashOutConfigEventDecoder.class);

    private final GameClientSerializer gameSerializer;

    private final DataStore dataStore;

    public CashOutConfigEventDecoder(DataStore dataStore,
            GameClientSerializer gameSerializer) {
        this.gameSerializer = gameSerializer;
        this.dataStore = dataStore;
    }

    @Override
    public List<Event> decodeEvent(short cmd, byte[] body) {

        TopupCashOut cashOut = gameSerializer.decodeCashOutConfigEvent(body);

        TopupData topupData = dataStore.getData(TopupData.class);

        // A fresh TopupData is created when none is stored yet, so the config is kept even if it
        // arrives first; TopupEventDecoder later copies it onto the decoded topup data.
        if (topupData == null) {
            topupData = new TopupData();
        }

        if (topupData != null) {
            topupData.setCashOut(cashOut);
            dataStore.putData(TopupData.class, topupData);
        }

        // The config is logged through its toString at info level.
        logger.info("In: CASHOUT_CONFIG >>> {}", cashOut);

        return Arrays.<Event> asList();
    }

}
