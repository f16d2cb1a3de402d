/*
 * Event carrying an int timebet like the start-bet event, but toString leaves it out.
 */
package game.client.oe.event;

public class OEStopBetEvent extends OEEvent {
    private int timebet;

    public int getTimebet() {
        return timebet;
    }

    public void setTimebet(int timebet) {
        this.timebet = timebet;
    }

    @Override
    public String toString() {
        return "OEStopBetEvent";
    }
}
