package game.client.maubinh.event;

/**
 * A player announces a special (toi trang) hand.
 */
public class MBAnounceEvent extends MauBinhEvent {
    /**
     * The seat that announced; 0 until set.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
