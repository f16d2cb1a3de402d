package game.client.maubinh.event;

/**
 * A player has finished arranging the cards.
 */
public class MBUserDoneEvent extends MauBinhEvent {
    /**
     * Stays 0 until setPosition is called.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
