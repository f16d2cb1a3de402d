/*
 * Sends the client's Phom game actions to the server through the connector inherited from
 * Commander. Each action method builds a frame with prepareData from a client-to-server command
 * code and a payload, then passes it to connector.send. Card payloads are the string from a
 * character card encryptor, turned into bytes with the platform default charset. Actions with no
 * cards send emptyBytes instead. The connector, data store and serializer all come from the one
 * Configuration given to the constructor.
 */
package game.client.phom.command;

import game.client.ClientCommands;
import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptor;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.dto.Token;
import game.client.api.net.Connector;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.Commander;

import java.util.Arrays;
import java.util.Collection;

public class PhomCommandSender extends Commander{
	
	private final Configuration configuration;
	private final CardEncryptor<String> cardEncryptor;
	private final DataStore dataStore;
	private final GameClientSerializer gameClientSerializer;

	/**
	 * Looks up the Connector, DataStore and GameClientSerializer from the configuration once, so
	 * every later send reuses the same instances; the Connector goes to the Commander superclass,
	 * which supplies connector and prepareData.
	 */
	public PhomCommandSender(Configuration configuration) {
		super(configuration.get(Connector.class));
		this.configuration = configuration;
		this.cardEncryptor = CardEncryptors.getCharCardEncryptor();
		this.dataStore = configuration.get(DataStore.class);
		this.gameClientSerializer = configuration.get(GameClientSerializer.class);
	}
	
	public void startGame() {
		connector.send(prepareData(ClientCommands.ClientToServer.R_START_GAME_CMD.getShortValue(), emptyBytes));
	}

	/**
	 * Name of the logged-in user, from the stored token.
	 */
	public String getUserName() {
		// Depends on a Token having been put into the data store before this is called.
		return dataStore.getData(Token.class).getUsername();
	}

	/**
	 * There is no cancel-start command; a player who is not the owner withdraws from the start by
	 * cancelling ready.
	 */
	public void startGameCancel() {
		unready();
	}
	
	public void pickCard(byte[] bytes){
		connector.send(prepareData(ClientCommands.ClientToServer.PHOM_PICK_CARD_CMD.getShortValue(), emptyBytes));
	}
	
	public void throwCard(Card moveCard, byte[] bytes){
		// The single card is wrapped in a one-element list because the encryptor encodes
		// collections.
		String cardStr = this.cardEncryptor.encode(Arrays.asList(moveCard));
		connector.send(prepareData(ClientCommands.ClientToServer.PHOM_THROW_CARD_CMD.getShortValue(), cardStr.getBytes()));
	}
	
	public void takeCard(Card moveCard, byte[] bytes){
		String cardStr = this.cardEncryptor.encode(Arrays.asList(moveCard));
		connector.send(prepareData(ClientCommands.ClientToServer.PHOM_TAKE_CARD_CMD.getShortValue(), cardStr.getBytes()));
	}
	
	public void revealPhom(Collection<Card> cards, byte[] bytes){
		// A null collection sends nothing at all, unlike sendCard, which still sends its command.
		if(cards != null){
			String cardStr = this.cardEncryptor.encode(cards);
			connector.send(prepareData(ClientCommands.ClientToServer.PHOM_REVEAL_PHOM_CMD.getShortValue(), cardStr.getBytes()));
		}
	}
	
	public void sendCard(Collection<Card> cards, byte[] bytes){
		if(cards != null){
			String cardStr = this.cardEncryptor.encode(cards);
			connector.send(prepareData(ClientCommands.ClientToServer.PHOM_SEND_CARDS_CMD.getShortValue(), cardStr.getBytes()));
		}else{
			connector.send(prepareData(ClientCommands.ClientToServer.PHOM_SEND_CARDS_CMD.getShortValue(), emptyBytes));
		}
	}
	
}
