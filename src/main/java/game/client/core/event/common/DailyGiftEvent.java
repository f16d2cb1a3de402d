/*
 * Server event holding one DailyGift, which is filled in through the setter.
 */
package game.client.core.event.common;

import game.client.api.dto.DailyGift;

public class DailyGiftEvent extends CommonServerEvent {
    private DailyGift dailyGift;


    public void setDailyGift(DailyGift dailyGift) {
        this.dailyGift = dailyGift;
    }

    public DailyGift getDailyGift() {
        return dailyGift;
    }

    /**
     * Delegates to the gift's own text, so calling it before setDailyGift throws
     * NullPointerException.
     */
    @Override
    public String toString() {
        return dailyGift.toString();
    }
}
