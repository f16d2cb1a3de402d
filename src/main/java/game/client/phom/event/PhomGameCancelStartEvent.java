/*
 * Phom event with no fields; its class alone carries the meaning.
 */
package game.client.phom.event;

public class PhomGameCancelStartEvent extends PhomEvent{

	public PhomGameCancelStartEvent() {
		super();
	}
	
}
