/*
 * Bacay event carrying one seat index, chuongPosition, set through its setter after construction;
 * it stays 0 until set, and toString omits it.
 */
package game.client.bacay.event.game;

import game.client.bacay.event.BacayEvent;

public class BacayChuongNewEvent extends BacayEvent {
	
	private int chuongPosition;

	public BacayChuongNewEvent() {	}

	public int getChuongPosition() {
		return chuongPosition;
	}

	public void setChuongPosition(int chuongPosition) {
		this.chuongPosition = chuongPosition;
	}

	@Override
	public String toString() {
		return "BacayChuongNewEvent";
	}

}
