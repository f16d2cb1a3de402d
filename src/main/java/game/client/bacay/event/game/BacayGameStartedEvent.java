/*
 * Bacay event with no data; toString returns the fixed text "BacayGameStartedEvent".
 */
package game.client.bacay.event.game;

import game.client.bacay.event.BacayEvent;

public class BacayGameStartedEvent extends BacayEvent{

	public BacayGameStartedEvent(){
		
	}
	
	@Override
	public String toString() {
		return "BacayGameStartedEvent";
	}
}
