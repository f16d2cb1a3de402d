/*
 * Reports a raise at a seat position, with an amount, nextPos and raiseDisabled. position is a
 * primitive that defaults to 0. The boxed amount, nextPos and raiseDisabled stay null until set,
 * so readers must null-check them before unboxing.
 */
package game.client.lieng.event;

public class LiengUserRaiseEvent extends LiengEvent {
    private int position;
    private Long amount;
    private Integer nextPos;
    private Boolean raiseDisabled;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Integer getNextPos() {
        return nextPos;
    }

    public void setNextPos(Integer nextPos) {
        this.nextPos = nextPos;
    }

    public Boolean getRaiseDisabled() {
        return raiseDisabled;
    }

    public void setRaiseDisabled(Boolean raiseDisabled) {
        this.raiseDisabled = raiseDisabled;
    }
}
