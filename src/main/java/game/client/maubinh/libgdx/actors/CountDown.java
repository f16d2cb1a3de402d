package game.client.maubinh.libgdx.actors;

import java.io.Serializable;

public class CountDown implements Serializable{

	private final int countDownSeconds;
	private final long deadline;

	/**
	 * The deadline is countDownSeconds from construction time.
	 */
	public CountDown(int countDownSeconds) {
		this.countDownSeconds = countDownSeconds;
		final long now = System.currentTimeMillis();
		// countDownSeconds * 1000 is int arithmetic and overflows above about 2,147,483 seconds.
		this.deadline = now + countDownSeconds * 1000;
	}

	/**
	 * @param timeoutSeconds   thời gian tính hạn chót kể từ bây giờ
	 * @param countDownSeconds thời gian đếm ngược setup ban đầu
	 */
	public CountDown(int timeoutSeconds, int countDownSeconds) {
		this.countDownSeconds = countDownSeconds;
		final long now = System.currentTimeMillis();
		// Lets the deadline differ from the initial count, e.g. resuming with 12 s left of a 30 s
		// countdown.
		this.deadline = now + timeoutSeconds * 1000;
	}

	/**
	 * @return Thời gian dếm ngược setup ban đầu
	 */
	public int getCountDownSeconds() {
		return countDownSeconds;
	}

	/**
	 * @return Thời gian còn lại tính từ thời điểm lấy về, 0 nếu đã hết hoặc lớn hơn thời gian đếm ngược ban đầu
	 */
	public int getRemainTimeSeconds() {
		// The cast applies before the division, so a millisecond difference that does not fit in
		// an int wraps.
		final int remainSeconds = (int) (deadline - System.currentTimeMillis()) / 1000;

		// A value above the initial count is reported as 0, the same as an expired countdown.
		return remainSeconds < 0 || remainSeconds > countDownSeconds ? 0 : remainSeconds;
	}
}
