/*
 * Sends Mau Binh player actions to the server. Each method pairs a ClientToServer command's short
 * code with a payload, wraps them with the inherited prepareData and sends the result on the
 * inherited connector. The card commands encode the cards into a string with the char card
 * encryptor and send that string's bytes. startGame and unDone send emptyBytes instead. done,
 * unDone and announce log each outgoing command before sending it.
 */
package game.client.maubinh.command;

import game.client.ClientCommands;
import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptor;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.net.Connector;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.Commander;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MauBinhCommandSender extends Commander {
    private static final Logger logger = LoggerFactory.getLogger(MauBinhCommandSender.class);
    private final Configuration configuration;
    private final CardEncryptor<String> cardEncryptor;

    private final DataStore dataStore;

    private final GameClientSerializer gameClientSerializer;

    /**
     * The Connector looked up in the configuration is passed to Commander's constructor. The other
     * collaborators are also looked up here, once for each sender.
     */
    public MauBinhCommandSender(Configuration configuration) {
        super(configuration.get(Connector.class));
        this.configuration = configuration;

        this.cardEncryptor = CardEncryptors.getCharCardEncryptor();
        this.dataStore = configuration.get(DataStore.class);
        this.gameClientSerializer = configuration.get(GameClientSerializer.class);
    }

    public void publicMessage(String str) {

    }

    public void startGame() {
        connector.send(prepareData(
                ClientCommands.ClientToServer.R_START_GAME_CMD.getShortValue(),
                emptyBytes
        ));
    }

    /**
     * The log line shows the Card objects themselves, while the bytes sent are the encoder's
     * string form of the same collection.
     */
    public void done(Collection<Card> cards) {
        String encoded = cardEncryptor.encode(cards);
        logger.info("Out: " + ClientCommands.ClientToServer.MB_DONE + "=>" + cards);
        connector.send(prepareData(
                ClientCommands.ClientToServer.MB_DONE.getShortValue(),
                encoded.getBytes()
        ));
    }

    public void unDone() {
        logger.info("Out: " + ClientCommands.ClientToServer.MB_UNDONE + "=>");
        connector.send(prepareData(
                ClientCommands.ClientToServer.MB_UNDONE.getShortValue(),
                emptyBytes
        ));
    }

    public void announce(Collection<Card> cards) {
        String encoded = cardEncryptor.encode(cards);
        logger.info("Out: " + ClientCommands.ClientToServer.MB_ANNOUNCE + "=>" + cards);
        connector.send(prepareData(
                ClientCommands.ClientToServer.MB_ANNOUNCE.getShortValue(),
                encoded.getBytes()
        ));
    }
}
