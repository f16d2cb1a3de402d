package game.client.core.event.selecttable;

import game.client.api.event.Event;

/**
 * 离开大厅事件.
 * 
 */
public class LobbyLeaveEvent implements Event {
}
