/*
 * A horizontal bar made of a background image with a foreground image on top, whose width follows
 * a progress fraction passed to setProgress.
 */
package game.client.core.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ProgressBarActor extends Group {
    private final float minWidth;
    private Image background;
    private Image foreground;

    public ProgressBarActor(Drawable bg, Drawable fg, BitmapFont timeFont) {
        super();
        background = new Image(bg);
        foreground = new Image(fg);

        addActor(background);

        addActor(foreground);

        minWidth = fg.getMinWidth();
    }

    @Override
    public void setWidth(float width) {
        // Only setWidth resizes the group itself; setHeight changes just the two images.
        super.setWidth(width);
        background.setWidth(width);
        foreground.setWidth(width);
    }

    @Override
    public void setHeight(float height) {
        background.setHeight(height);
        foreground.setHeight(height);
    }

    public void setProgress(float percent) {
        // Clamps to 0..1, and NaN also becomes 0 because it fails the > test. E.g. width 200 and
        // 0.3 give 60; 0.05 gives 10, which is under a minimum of 20, so 20 is used.
        float minValue = 0;
        if (percent > minValue) {
            percent = Math.min(1f, percent);
        } else {
            percent = minValue;
        }
        float imgWidth = background.getWidth() * percent;

        // The foreground never gets narrower than its drawable's minimum width
        if (minWidth < imgWidth) {
            foreground.setWidth(imgWidth);
            if (percent == 1f) {
                foreground.setWidth(background.getWidth());
            }
            foreground.layout();
        } else {
            foreground.setWidth(minWidth);
        }
    }

}
