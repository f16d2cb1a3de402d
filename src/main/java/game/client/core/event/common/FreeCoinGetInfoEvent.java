/*
 * Server event that carries one FreeCoinUserDetails object, supplied with the setter after
 * no-argument construction; the getter returns null until then.
 */
package game.client.core.event.common;

import game.client.api.data.topup.FreeCoinUserDetails;

public class FreeCoinGetInfoEvent extends CommonServerEvent {

    private FreeCoinUserDetails freeCoinUserDetails;

    public void setFreeCoinUserDetails(FreeCoinUserDetails freeCoinUserDetails) {
        this.freeCoinUserDetails = freeCoinUserDetails;
    }

    public FreeCoinUserDetails getFreeCoinUserDetails() {
        return freeCoinUserDetails;
    }
}
