/*
 * Registers a Bacay decoder with the client's decoder table for each server-to-client command
 * listed here. Each entry is keyed by the command's string name and its short id. Every entry gets
 * its own BacayGameEventDecoder wrapping the same serializer, so decoding for all of these
 * commands ends in the serializer's Bacay path.
 */
package game.client.bacay.event.decoder;

import static game.client.ClientCommands.ServerToClient.*;

import game.client.api.event.EventDecoders;
import game.client.core.codec.GameClientSerializer;

public class BacayGameEventRegister {

	/**
	 * Must run before Bacay packets arrive, since a command left out here gets no decoder from
	 * this class. Calling it twice repeats each putEventDecoder call with the same keys, and the
	 * result depends on how EventDecoders treats repeated keys.
	 */
	public static void register(EventDecoders decoders, GameClientSerializer serializer) {
		// The decoders hold nothing but the serializer, so the fourteen instances differ only in
		// object identity.
		decoders.putEventDecoder(BACAY_BET_CMD.toString(),  BACAY_BET_CMD.getShortValue(), new BacayGameEventDecoder(serializer));
		decoders.putEventDecoder(BACAY_BET_STARTED_CMD.toString(),  BACAY_BET_STARTED_CMD.getShortValue(), new BacayGameEventDecoder(serializer));
		decoders.putEventDecoder(BACAY_BIENGIOI_INVITE.toString(),  BACAY_BIENGIOI_INVITE.getShortValue(), new BacayGameEventDecoder(serializer));
		decoders.putEventDecoder(BACAY_BIENGIOI_REPLY.toString(),  BACAY_BIENGIOI_REPLY.getShortValue(), new BacayGameEventDecoder(serializer));
		decoders.putEventDecoder(BACAY_DEALCARD_CMD.toString(),  BACAY_DEALCARD_CMD.getShortValue(), new BacayGameEventDecoder(serializer));
		decoders.putEventDecoder(BACAY_FINISHED_CMD.toString(),  BACAY_FINISHED_CMD.getShortValue(), new BacayGameEventDecoder(serializer));
		decoders.putEventDecoder(BACAY_NEW_CHUONG_CMD.toString(),  BACAY_NEW_CHUONG_CMD.getShortValue(), new BacayGameEventDecoder(serializer));
		decoders.putEventDecoder(BACAY_RESTART.toString(),  BACAY_RESTART.getShortValue(), new BacayGameEventDecoder(serializer));
		decoders.putEventDecoder(BACAY_REVEAL_ALL_CMD.toString(),  BACAY_REVEAL_ALL_CMD.getShortValue(), new BacayGameEventDecoder(serializer));
		decoders.putEventDecoder(BACAY_REVEAL_ONE_CMD.toString(),  BACAY_REVEAL_ONE_CMD.getShortValue(), new BacayGameEventDecoder(serializer));
		decoders.putEventDecoder(BACAY_ROOM_STATE_CMD.toString(),  BACAY_ROOM_STATE_CMD.getShortValue(), new BacayGameEventDecoder(serializer));
		decoders.putEventDecoder(BACAY_SELECT_CHUONG_CMD.toString(),  BACAY_SELECT_CHUONG_CMD.getShortValue(), new BacayGameEventDecoder(serializer));
		decoders.putEventDecoder(BACAY_STARTED_CMD.toString(),  BACAY_STARTED_CMD.getShortValue(), new BacayGameEventDecoder(serializer));
		decoders.putEventDecoder(BACAY_CHICKEN.toString(),  BACAY_CHICKEN.getShortValue(), new BacayGameEventDecoder(serializer));
		
	}
	
}
