/*
 * Replaces the stored TopupData with a freshly decoded one. The cash-out and free-coin parts are
 * carried over, since the config decoders set them through separate messages. It returns an empty
 * list, so no event is dispatched.
 */
package game.client.core.event.selectgame.popup;

import game.client.api.data.DataStore;
import game.client.api.data.topup.TopupData;
import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.List;

public class TopupEventDecoder implements EventDecoder {

    private final GameClientSerializer gameSerializer;

    private final DataStore dataStore;

    public TopupEventDecoder(DataStore dataStore,
            GameClientSerializer gameSerializer) {
        this.gameSerializer = gameSerializer;
        this.dataStore = dataStore;
    }

    @Override
    public List<Event> decodeEvent(short cmd, byte[] body) {

        TopupData topupData = gameSerializer.decodeTopupEvent(body);

        TopupData oldTopupData = dataStore.getData(TopupData.class);

        // Without this copy, the new object would drop configs stored earlier by
        // CashOutConfigEventDecoder and FreeCoinConfigEventDecoder.
        if (oldTopupData != null && topupData != null) {
            topupData.setCashOut(oldTopupData.getCashOut());
            topupData.setFreeCoin(oldTopupData.getFreeCoin());
        }

        // A null decode result leaves the stored TopupData untouched.
        if (topupData != null)
            dataStore.putData(TopupData.class, topupData);

        return Arrays.<Event> asList();
    }

}
