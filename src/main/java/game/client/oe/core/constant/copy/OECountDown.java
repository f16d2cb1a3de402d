package game.client.oe.core.constant.copy;

/**
 * Mutable holder; both fields stay null until set.
 */
public class OECountDown {

    private Integer position;    // Vị trí của người chơi

    private Integer seconds;     // Thời gian đếm ngược (tính bằng giây)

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
