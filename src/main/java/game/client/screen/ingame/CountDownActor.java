/*
 * Displays a seconds countdown as "00 : ss" text and hides itself when the count runs out.
 * setSeconds arms the count, and act lowers it by frame time and rewrites the label. When a
 * TimeLeft is attached, act also toggles it between toFont and toBack in two-second bands during
 * the last ten seconds.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class CountDownActor extends Table {
    private final Label label;
    private float seconds;

    TimeLeft timeLeft;

    /**
     * The base region is not used by either constructor; this one colours the text yellow.
     */
    public CountDownActor(TextureRegion base, BitmapFont textFont) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();

        labelStyle.font = textFont;
        labelStyle.fontColor = Color.YELLOW;

        label = new Label("", labelStyle);

        this.add(label);
    }

    public CountDownActor(TextureRegion base, Label.LabelStyle labelStyle) {
        label = new Label("", labelStyle);
        this.add(label);
    }

    public void setSeconds(float seconds) {
        setVisible(true);
        // The extra second makes the shown value last a full second: 5 becomes 6, and after 0.5
        // seconds the text reads 00 : 05.
        this.seconds = seconds+1;

        label.setText("00 : " + String.valueOf((int) seconds));

    }

    public void setSeconds(float seconds, TimeLeft timeLeft) {
        setVisible(true);
        this.seconds = seconds+1;

        this.timeLeft = timeLeft;
    }

    @Override
    public Actor hit(float x, float y, boolean touchable){
        // Returning null means this actor never takes touches, so they pass to actors below.
        return null;
    }

    @Override
    public void act(float delta) {
        seconds -= delta;
        if (seconds < 0) {
            seconds = 0;
            setVisible(false);
        }

        // Pads single digits, so 7.4 seconds shows as 00 : 07.
        if(seconds < 10){
            label.setText("00 : 0" + String.valueOf((int) seconds));
        }else{
            label.setText("00 : " + String.valueOf((int) seconds));
        }

        if(timeLeft != null) {
            // Case 10 has no break, so it calls toBack and then toFont. Values 9 down to 1
            // alternate in two-second bands, and 0 or anything above 10 leaves timeLeft as it is.
            switch ((int)seconds)
            {
                case 10:
                    timeLeft.toBack();
                case 9:
                    timeLeft.toFont();
                    break;
                case 8:
                case 7:
                    timeLeft.toBack();
                    break;
                case 6:
                case 5:
                    timeLeft.toFont();
                    break;
                case 4:
                case 3:
                    timeLeft.toBack();
                    break;
                case 2:
                case 1:
                    timeLeft.toFont();
                    break;
            }
        }
    }

    /**
     * Includes the extra second added by setSeconds.
     */
    public float getSecond() {
        return seconds;
    }
}
