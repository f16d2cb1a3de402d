/*
 * Event carrying one int chuongPosition, which reads 0 until setChuongPosition is called.
 */
package game.client.oe.event;

public class OEMasterRequestEvent extends OEEvent {
    private int chuongPosition;

    public int getChuongPosition() {
        return chuongPosition;
    }

    public void setChuongPosition(int chuongPosition) {
        this.chuongPosition = chuongPosition;
    }
    @Override
    public String toString() {
        return "OEMasterRequestEvent";
    }
}
