/*
 * Event carrying an int timebet, 0 until set, which toString appends after its label.
 */
package game.client.oe.event;

public class OEStartBetEvent extends OEEvent {
    private int timebet;

    public int getTimebet() {
        return timebet;
    }

    public void setTimebet(int timebet) {
        this.timebet = timebet;
    }

    @Override
    public String toString() {
        return "OEStartBetEvent@timebet:" + timebet;
    }
}
