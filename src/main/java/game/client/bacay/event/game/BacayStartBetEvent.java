/*
 * Bacay event carrying a timebet integer that is set after construction and shown in toString,
 * e.g. "BacayStartBetEvent@timebet:10".
 */
package game.client.bacay.event.game;

import game.client.bacay.event.BacayEvent;

public class BacayStartBetEvent extends BacayEvent{

	private int timebet;
	
	public BacayStartBetEvent(){
		
	}

	public int getTimebet() {
		return timebet;
	}

	public void setTimebet(int timebet) {
		this.timebet = timebet;
	}

	@Override
	public String toString() {
		return "BacayStartBetEvent@timebet:"+timebet;
	}
}
