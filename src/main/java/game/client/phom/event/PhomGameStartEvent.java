/*
 * Phom event with no fields; its class alone carries the meaning.
 */
package game.client.phom.event;

public class PhomGameStartEvent extends PhomEvent{

	public PhomGameStartEvent() {
		super();
	}
	
}
