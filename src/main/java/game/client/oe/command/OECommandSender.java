/*
 * Builds and sends the client's odd-even game commands. Each public method takes one
 * ClientToServer command code, pairs it with a payload through the inherited prepareData, and
 * hands the result to the inherited connector. Only bet carries data: a single byte that packs the
 * bet value and the bet type. Every other method sends emptyBytes. The constructor takes the
 * Connector, DataStore and GameClientSerializer from the Configuration, so those entries must
 * exist before an instance is built.
 */
package game.client.oe.command;

import game.client.ClientCommands;
import game.client.api.card.encrytor.CardEncryptor;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.net.Connector;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.Commander;
import game.client.oe.core.constant.OEBetType;
import game.client.oe.core.constant.OEBetValue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OECommandSender extends Commander {
    private static final Logger logger = LoggerFactory.getLogger(OECommandSender.class);
    private final Configuration configuration;
    private final CardEncryptor<String> cardEncryptor;
    private final DataStore dataStore;
    private final GameClientSerializer gameClientSerializer;

    public OECommandSender(Configuration configuration){
        // The connector goes up to Commander first because Java requires the super call before any
        // field is assigned; every later send uses that inherited connector.
        super(configuration.get(Connector.class));
        this.configuration = configuration;
        cardEncryptor = CardEncryptors.getCharCardEncryptor();
        dataStore = configuration.get(DataStore.class);
        gameClientSerializer = configuration.get(GameClientSerializer.class);
    }

    public void startGame(){
        connector.send(prepareData(ClientCommands.ClientToServer.R_START_GAME_CMD.getShortValue(), emptyBytes));
    }

    // bet value in the upper bits, bet type in the lowest three bits
    private byte encodeBetTypeBetValue(OEBetType betType, OEBetValue betValue){
        // Shift binds tighter than the bitwise or. So X5 (code 2) with EVEN (code 2) gives 2 << 3
        // | 2 = 18, and OEDecoder.decodeBetType and decodeBetValue split that byte back apart.
        return (byte) (betValue.getIntValue() << 3 | betType.getIntValue());
    }

    public void bet(OEBetValue betValue, OEBetType betType){
        logger.info("Out: " + ClientCommands.ClientToServer.OE_BET + "=> {} {}", betValue,betType);
        // The payload is exactly one byte. The largest pair, X20 with THREE_RED, gives 4 << 3 | 6
        // = 38, which still fits in a signed byte.
        byte[] bs = {encodeBetTypeBetValue(betType,betValue)};
        connector.send(prepareData(ClientCommands.ClientToServer.OE_BET.getShortValue(), bs));
    }

    public void reset(){
        logger.info("Out: " + ClientCommands.ClientToServer.OE_BET_RESET + "=> {}");
        connector.send(prepareData(ClientCommands.ClientToServer.OE_BET_RESET.getShortValue(), emptyBytes));
    }
    public void masterAllin(){
        connector.send(prepareData(ClientCommands.ClientToServer.OE_MASTER_ALLIN.getShortValue(), emptyBytes));
    }

    public void masterRequest(){
        connector.send(prepareData(ClientCommands.ClientToServer.OE_MASTER_REQUEST.getShortValue(), emptyBytes));

    }
    public void masterUnRequest(){
        connector.send(prepareData(ClientCommands.ClientToServer.OE_MASTER_CANCEL.getShortValue(), emptyBytes));

    }

    public void masterSellEven(){
        connector.send(prepareData(ClientCommands.ClientToServer.OE_MASTER_SELL_EVEN.getShortValue(), emptyBytes));
    }

    public void masterSellOdd(){
        connector.send(prepareData(ClientCommands.ClientToServer.OE_MASTER_SELL_ODD.getShortValue(), emptyBytes));
    }

}
