/*
 * Binds all six TX commands to TXGameEventDecoder, each under its enum name and short id, with its
 * own instance over one shared serializer. Unlike CommonGameEventRegister it needs no
 * configuration or data store, because every TX payload goes to the serializer's decodeTXEvent,
 * which receives the command id.
 */
package game.client.event.decoder.common;

import game.client.ClientCommands;
import game.client.api.event.EventDecoders;
import game.client.core.codec.GameClientSerializer;

/**
 * Register class for TX game events.
 * 
 */
public class TXGameEventRegister {

	public static void register(
			EventDecoders eventDecoders, GameClientSerializer gameClientSerializer) {
		// The instances are built identically; only the command id and payload given to
		// decodeEvent set them apart, so a new TX command needs just another call like these.
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.TX_JOIN.toString(),
				ClientCommands.ServerToClient.TX_JOIN.getShortValue(),
				new TXGameEventDecoder(gameClientSerializer));
		
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.TX_BET.toString(),
				ClientCommands.ServerToClient.TX_BET.getShortValue(),
				new TXGameEventDecoder(gameClientSerializer));
		
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.TX_FINISH.toString(),
				ClientCommands.ServerToClient.TX_FINISH.getShortValue(),
				new TXGameEventDecoder(gameClientSerializer));
		
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.TX_LOGS.toString(),
				ClientCommands.ServerToClient.TX_LOGS.getShortValue(),
				new TXGameEventDecoder(gameClientSerializer));
		
		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.TX_NEW.toString(),
				ClientCommands.ServerToClient.TX_NEW.getShortValue(),
				new TXGameEventDecoder(gameClientSerializer));

		eventDecoders.putEventDecoder(ClientCommands.ServerToClient.TX_UPDATE.toString(),
				ClientCommands.ServerToClient.TX_UPDATE.getShortValue(),
				new TXGameEventDecoder(gameClientSerializer));
	}
}
