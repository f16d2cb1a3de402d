/*
 * Holds a list of Long fb ids and three boxed Boolean flags (liked, rated, shared), each read and
 * written through its own getter and setter.
 */
package game.client.api.data.topup;

import java.util.List;

public class FreeCoinUserDetails {
    /**
     * Starts as null rather than an empty list; the getter returns the stored list itself.
     */
    private List<Long> fbInvitedIds;
    /**
     * These flags are boxed, so each can be null as well as true or false, and unboxing a null one
     * throws NullPointerException.
     */
    private Boolean likedFb;
    private Boolean rateApp;
    private Boolean sharedFb;

    public Boolean getRateApp() {
        return rateApp;
    }

    public void setRateApp(Boolean rateApp) {
        this.rateApp = rateApp;
    }

    public Boolean getLikedFb() {
        return likedFb;
    }

    public void setLikedFb(Boolean likedFb) {
        this.likedFb = likedFb;
    }

    public Boolean getSharedFb() {
        return sharedFb;
    }

    public void setSharedFb(Boolean sharedFb) {
        this.sharedFb = sharedFb;
    }

    public List<Long> getFbInvitedIds() {
        return fbInvitedIds;
    }

    public void setFbInvitedIds(List<Long> fbInvitedIds) {
        this.fbInvitedIds = fbInvitedIds;
    }
}
