/*
 * Event payload for sending cards: a collection of SendCardInfo entries plus the seat position of
 * the sender, each set through plain setters after construction.
 */
package game.client.phom.event.send;

import game.client.phom.SendCardInfo;
import game.client.phom.event.PhomEvent;

import java.util.Collection;

public class PhomSendCardEvent extends PhomEvent {
    private Collection<SendCardInfo> sendCardInfos;
    private int senderPosition;


    /**
     * Starts at -1 rather than Java's default 0, so an event whose sender was never set does not
     * read as seat 0.
     */
    public PhomSendCardEvent() {
        senderPosition = -1;
    }

    public int getSenderPosition() {
        return senderPosition;
    }

    public void setSenderPosition(int senderPosition) {
        this.senderPosition = senderPosition;
    }

    public Collection<SendCardInfo> getSendCardInfos() {
        return sendCardInfos;
    }

    public void setSendCardInfos(Collection<SendCardInfo> sendCardInfos) {
        this.sendCardInfos = sendCardInfos;
    }

}
