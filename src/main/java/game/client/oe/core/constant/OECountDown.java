/*
 * Mutable holder for a seat position and a number of seconds; both are boxed Integers and stay
 * null until their setters run.
 */
package game.client.oe.core.constant;

public class OECountDown {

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
