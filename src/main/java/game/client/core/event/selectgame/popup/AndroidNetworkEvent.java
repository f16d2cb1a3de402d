package game.client.core.event.selectgame.popup;

import game.client.api.event.Event;

/**
 * A change of the device's network state, posted by the Android side. The type is an
 * AndroidNetworkState value; 3 means the connection was lost.
 */
public class AndroidNetworkEvent implements Event {

    /**
     * Boxed and may be null; compare with intValue() or equals rather than ==.
     */
    private final Integer type;

    public AndroidNetworkEvent(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
