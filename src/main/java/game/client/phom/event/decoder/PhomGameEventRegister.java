/*
 * Wires Phom server commands to a decoder in the EventDecoders registry. One PhomGameEventDecoder,
 * built around the given serializer, is registered under nine server-to-client commands. Each
 * command is keyed by both its name and its short code. Every one of these commands is then
 * decoded by the serializer's decodePhomEvent.
 */
package game.client.phom.event.decoder;

import game.client.ClientCommands.ServerToClient;
import game.client.api.event.EventDecoders;
import game.client.core.codec.GameClientSerializer;

public class PhomGameEventRegister {
	public static void register(EventDecoders eventDecoders, GameClientSerializer gameClientSerializer){
		
		// A single instance serves all registrations, since it holds no state beyond the
		// serializer.
		PhomGameEventDecoder gameEventDecoder = new PhomGameEventDecoder(gameClientSerializer);
		
		// Only commands listed here are routed to this decoder, so a new Phom server command needs
		// its own line to be decoded by this method's registrations.
		eventDecoders.putEventDecoder(ServerToClient.PH_REVEAL_PHOMS.toString(), ServerToClient.PH_REVEAL_PHOMS.getShortValue(), gameEventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.PH_DEAL_CARDS.toString(), ServerToClient.PH_DEAL_CARDS.getShortValue(), gameEventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.PH_FINISHED.toString(), ServerToClient.PH_FINISHED.getShortValue(), gameEventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.PH_PICK_CARD.toString(), ServerToClient.PH_PICK_CARD.getShortValue(), gameEventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.PH_RESTART.toString(), ServerToClient.PH_RESTART.getShortValue(), gameEventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.PH_ROOM_STATE_CMD.toString(), ServerToClient.PH_ROOM_STATE_CMD.getShortValue(), gameEventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.PH_SEND_CARDS.toString(), ServerToClient.PH_SEND_CARDS.getShortValue(), gameEventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.PH_TAKE_CARD.toString(), ServerToClient.PH_TAKE_CARD.getShortValue(), gameEventDecoder);
		eventDecoders.putEventDecoder(ServerToClient.PH_THROW_CARD.toString(), ServerToClient.PH_THROW_CARD.getShortValue(), gameEventDecoder);
	}
}
