/*
 * Mutable pair of a position and a seconds count; both are boxed Integers, so either reads null
 * until its setter runs.
 */
package game.client.maubinh.hand;

public class MBCountDown {

    private Integer position;
    private Integer seconds;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getSeconds() {
        return seconds;
    }

    public void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }
}
