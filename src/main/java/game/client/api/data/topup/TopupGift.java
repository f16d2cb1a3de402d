/*
 * Wraps a single DailyGift reference behind a getter and setter; it stays null until set.
 */
package game.client.api.data.topup;

import game.client.api.dto.DailyGift;

public class TopupGift {

    private DailyGift dailyGift;

    public TopupGift() {
    }

    public DailyGift getDailyGift() {
        return dailyGift;
    }

    public void setDailyGift(DailyGift dailyGift) {
        this.dailyGift = dailyGift;
    }
}
