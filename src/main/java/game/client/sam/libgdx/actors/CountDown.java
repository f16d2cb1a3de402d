/*
 * Holds a wall-clock deadline fixed at construction and reports the whole seconds left before it,
 * capped by a separate countdown length.
 */
package game.client.sam.libgdx.actors;

import java.io.Serializable;

public class CountDown implements Serializable {

	private final	long	deadline;
	private final int countDownSeconds;
	public CountDown(int countDownSeconds) {
		super();
		this.countDownSeconds = countDownSeconds;
		// The deadline is taken from the current time, so the countdown starts when the object is
		// created.
		this.deadline = System.currentTimeMillis() + (countDownSeconds * 1000);
	}
	public CountDown(int deadlineSeconds, int countDownSeconds) {
		this.countDownSeconds = countDownSeconds;
		this.deadline = System.currentTimeMillis() + (deadlineSeconds * 1000);
	}
	public int getCountDownSeconds() {
		return countDownSeconds;
	}
	
	public int getRemainTimeSeconds(){
		// The millisecond difference is cast to int before dividing. A result that is negative, or
		// larger than countDownSeconds, is reported as 0. For example, with a deadline of 20 s and
		// a countdown of 10 s, the method returns 0 until 10 s or less remain.
		int remain = (int) (deadline - System.currentTimeMillis()) / 1000;
		if(remain < 0  || remain > countDownSeconds){
			remain = 0;
		}
		return  remain;
	}
}
