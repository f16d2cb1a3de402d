/*
 * Turns Bacay player actions into outgoing messages. Each public send method picks a
 * client-to-server command code, builds a payload, passes both to the inherited prepareData and
 * sends the result through the inherited connector. The constructor takes that connector from the
 * Configuration, so the Configuration must already hold a Connector when this class is built.
 * Actions without arguments send the inherited emptyBytes payload.
 */
package game.client.bacay.command;

import game.client.ClientCommands;
import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptor;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.net.Connector;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.Commander;

import java.util.Arrays;

public class BacayCommandSender extends Commander
{

    private final Configuration configuration;
    private final CardEncryptor<String> cardEncryptor;
    private final DataStore dataStore;
    private final GameClientSerializer gameClientSerializer;

    public BacayCommandSender(Configuration configuration)
    {
        // Commander receives the Connector here, and every send method below reaches it through
        // the inherited connector field.
        super(configuration.get(Connector.class));
        this.configuration = configuration;
        this.cardEncryptor = CardEncryptors.getCharCardEncryptor();
        this.dataStore = configuration.get(DataStore.class);
        this.gameClientSerializer = configuration.get(GameClientSerializer.class);
    }

    public void startGame()
    {
        connector.send(prepareData(ClientCommands.ClientToServer.R_START_GAME_CMD.getShortValue(), emptyBytes));
    }

    public void gopGa()
    {
        connector.send(prepareData(ClientCommands.ClientToServer.BACAY_CHICKEN.getShortValue(), emptyBytes));
    }

    public void bet(int chuong)
    {
        // The amount is packed by the inherited intToBytes, so the payload layout follows that
        // helper.
        byte[] bytes = intToBytes(chuong);
        connector.send(prepareData(ClientCommands.ClientToServer.BACAY_BET_CMD.getShortValue(), bytes));
    }

    public void reveal()
    {
        connector.send(prepareData(ClientCommands.ClientToServer.BACAY_REVEAL_ALL_CMD.getShortValue(), emptyBytes));
    }

    public void revealOne(Card card)
    {
        // The card is wrapped in a one-element list because the encoder takes a list; the encoded
        // string becomes the payload through getBytes with the platform default charset.
        byte[] bytes = cardEncryptor.encode(Arrays.asList(card)).getBytes();
        connector.send(prepareData(ClientCommands.ClientToServer.BACAY_REVEAL_ONE_CMD.getShortValue(), bytes));
    }

    public void inviteBound(int sourceLocal, int bound)
    {

    }

    public void replyBound(int sourceLocal, boolean reply)
    {

    }
}
