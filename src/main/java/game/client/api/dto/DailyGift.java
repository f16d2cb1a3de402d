package game.client.api.dto;

import java.util.List;

/**
 * The daily login gift: the reward of each day in order, how many days the user has already
 * reached, the text to show and whether the popup should be shown (null when not sent).
 */
public class DailyGift {
	private Integer dayNumber;
	private String message;
	private List<Integer> rewards;
	private Boolean show;

	public Integer getDayNumber() {
		return dayNumber;
	}

	public void setDayNumber(Integer dayNumber) {
		this.dayNumber = dayNumber;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<Integer> getRewards() {
		return rewards;
	}

	/**
	 * The list is held as given and may be null until set.
	 */
	public void setRewards(List<Integer> rewards) {
		this.rewards = rewards;
	}

	/**
	 * Three states: true, false, or null when not sent; unboxing a null here throws.
	 */
	public Boolean getShow() {
		return show;
	}

	public void setShow(Boolean show) {
		this.show = show;
	}
}
