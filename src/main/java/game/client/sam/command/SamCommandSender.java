/*
 * Turns player actions in the Sam game into client-to-server command packets sent over the
 * Connector taken from the Configuration. Each public method builds one packet with the inherited
 * prepareData from a ClientCommands.ClientToServer short code and a payload, then passes it to
 * connector.send. Only throwCards carries a payload; the other sending methods use emptyBytes.
 */
package game.client.sam.command;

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

/**
 * 发送给服务端的命令
 */
public class SamCommandSender extends Commander {

    private final Configuration configuration;

    private final CardEncryptor<String> cardEncryptor;

    private final DataStore dataStore;

    private final GameClientSerializer gameClientSerializer;

    /**
     * Reads the Connector, DataStore and GameClientSerializer from the same Configuration. The
     * Connector goes to the Commander constructor, and every send in this class goes through the
     * inherited connector field.
     */
    public SamCommandSender(Configuration configuration) {
        super(configuration.get(Connector.class));
        this.configuration = configuration;
        this.cardEncryptor = CardEncryptors.getCharCardEncryptor();
        this.dataStore = configuration.get(DataStore.class);
        this.gameClientSerializer = configuration.get(GameClientSerializer.class);
    }

    /**
     * 开始游戏
     */
    public void startGame() {
        connector.send(prepareData(ClientCommands.ClientToServer.R_START_GAME_CMD.getShortValue(), emptyBytes));
    }


    public void giveUp() {
        connector.send(prepareData(ClientCommands.ClientToServer.SAM_GIVE_UP_CMD.getShortValue(), emptyBytes));
    }

    /**
     * 扔牌
     */
    public void throwCards(final Collection<Card> cards) {
        // The cards are encoded to text with the char card encryptor. getBytes() with no argument
        // uses the JVM's default charset, so the bytes sent depend on that setting.
        String encodedCards = cardEncryptor.encode(cards);
        connector.send(prepareData(ClientCommands.ClientToServer.SAM_THROW_CARD_CMD.getShortValue(), encodedCards.getBytes()));
    }

    public void announceSam() {
        connector.send(prepareData(ClientCommands.ClientToServer.SAM_ANOUNCE_SAM_CMD.getShortValue(), emptyBytes));
    }

    public void cancelSam() {
        connector.send(prepareData(ClientCommands.ClientToServer.SAM_CANCEL_ANOUNCE_SAM_CMD.getShortValue(), emptyBytes));
    }


    public void publicMessage(final String chatMessage) {
        // 不发送任何内容
    }
}
