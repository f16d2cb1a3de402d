package game.client.core.commander.tlmn;

import game.client.ClientCommands;
import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptor;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.cfg.Configuration;
import game.client.api.net.Connector;
import game.client.core.commander.Commander;

import java.util.List;

/**
 * Sends the TLMN/TLDL player actions; ready, unready and continue come from Commander.
 */
public class TLMNCommandSender extends Commander {

    /**
     * One encryptor, fixed at construction, encodes every throw.
     */
    private final CardEncryptor<String> cardEncryptor;

    /**
     * The connector comes from the configuration, so it must be registered before this is built.
     */
    public TLMNCommandSender(Configuration configuration) {
        super(configuration.get(Connector.class));
        // Cards go out as the char encryptor's string, one character per card.
        this.cardEncryptor = CardEncryptors.getCharCardEncryptor();
    }

    public void startGame() {
        // The start command has no payload; the command id alone is sent.
        connector.send(prepareData(ClientCommands.ClientToServer.R_START_GAME_CMD.getShortValue(), emptyBytes));
    }

    /**
     * The encoded string is turned into bytes with the platform default charset, as in the other
     * senders.
     */
    public void throwCards(List<Card> cards) {
        String encodedCards = cardEncryptor.encode(cards);
        // Each call sends one frame: this command's id, then the encoded cards as its payload.
        connector.send(prepareData(ClientCommands.ClientToServer.TLMN_THROW_CARDS_CMD.getShortValue(), encodedCards.getBytes()));
    }

    /**
     * The turn marker from the hand state goes out as the payload, unchanged.
     */
    public void giveUp(byte[] nonce) {
        // The nonce is sent as it was given, so it must be the marker from the current hand state.
        connector.send(prepareData(ClientCommands.ClientToServer.TLMN_GIVE_UP_CMD.getShortValue(), nonce));
    }
}
