/*
 * Bacay event with no fields that marks a cancelled start; toString returns its fixed name.
 */
package game.client.bacay.event.game;

import game.client.bacay.event.BacayEvent;

public class BacayCancelStartEvent extends BacayEvent{

	public BacayCancelStartEvent(){
	}
	
	@Override
	public String toString() {
		return "BacayCancelStartEvent";
	}
}
