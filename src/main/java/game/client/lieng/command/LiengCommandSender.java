/*
 * Sends the player's game actions to the server. Each public method builds a packet with
 * prepareData from a client-to-server command code and a payload, then hands it to the connector,
 * which the constructor took from the configuration and passed to the superclass. Only raise
 * carries data, the amount encoded by intToBytes; start, call and fold send emptyBytes.
 */
package game.client.lieng.command;

import game.client.ClientCommands;
import game.client.api.card.encrytor.CardEncryptor;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.net.Connector;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.Commander;

public class LiengCommandSender extends Commander {
    private final Configuration configuration;
    private final CardEncryptor<String> cardEncryptor;
    private final DataStore dataStore;
    private final GameClientSerializer gameClientSerializer;

    /**
     * Reads the data store and serializer from the configuration and uses the character card
     * encryptor.
     */
    public LiengCommandSender(Configuration configuration) {
        super(configuration.get(Connector.class));
        this.configuration = configuration;
        this.cardEncryptor = CardEncryptors.getCharCardEncryptor();
        this.dataStore = configuration.get(DataStore.class);
        this.gameClientSerializer = this.configuration.get(GameClientSerializer.class);
    }

    public void startGame() {
        this.connector.send(this.prepareData(ClientCommands.ClientToServer.R_START_GAME_CMD.getShortValue(), this.emptyBytes));
    }

    public void raise(int amount) {
        this.connector.send(this.prepareData(ClientCommands.ClientToServer.LIENG_RAISE.getShortValue(), this.intToBytes(amount)));
    }

    public void follow() {
        this.connector.send(this.prepareData(ClientCommands.ClientToServer.LIENG_CALL.getShortValue(), this.emptyBytes));
    }

    public void giveup() {
        this.connector.send(this.prepareData(ClientCommands.ClientToServer.LIENG_FOLD.getShortValue(), this.emptyBytes));
    }
}
