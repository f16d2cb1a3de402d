/*
 * Ignores the message id and the payload, and always emits exactly one LobbyLeaveEvent.
 */
package game.client.core.event.selecttable;

import game.client.api.event.Event;
import game.client.api.event.EventDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 离开大厅事件解码器.
 * 
 */
public class LobbyLeaveEventDecoder implements EventDecoder {

	@Override
	public List<Event> decodeEvent(short msgId, byte[] payload) {
		List<Event> events = new ArrayList<>(1);
		events.add(new LobbyLeaveEvent());
		return events;
	}

}
