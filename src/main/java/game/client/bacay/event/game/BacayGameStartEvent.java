/*
 * Bacay event with no data; toString returns its fixed name.
 */
package game.client.bacay.event.game;

import game.client.bacay.event.BacayEvent;

public class BacayGameStartEvent extends BacayEvent{

	public BacayGameStartEvent(){
		
	}
	
	@Override
	public String toString() {
		return "BacayGameStartEvent";
	}
}
