/*
 * A scene2d actor that holds a Long value and two flags, score and number. MoneyNumberActor reads
 * these flags to choose its layout and whether it applies its own transform.
 */
package game.client.gdx.number;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class NumberActor extends Actor {

    private Long value;

    private boolean score;

    private boolean number;

    public NumberActor(Long value) {
        this.value = value;
    }

    public void setScore(boolean score) {
        this.score = score;
    }

    public boolean isScore() {
        return score;
    }

    public Long getValue() {
        return value;
    }

    /**
     * Only stores the value. The subclasses override setValue to rebuild their glyph lists, and
     * they call this first.
     */
    public void setValue(Long value) {
        this.value = value;
    }

    public void setNumber(boolean number) {
        this.number = number;
    }

    public boolean isNumber() {
        return number;
    }
}
