/*
 * Phom event with no fields; its class alone carries the meaning.
 */
package game.client.phom.event;

public class PhomGameStartedEvent extends PhomEvent{

	public PhomGameStartedEvent() {
		super();
	}
	
}
