/*
 * Shows a centred, wrapping text label on a background image, with a circular countdown bar laid
 * over it as a plain child actor. setProgress starts the bar's run, act advances only the bar, and
 * reset stops it.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.core.asset.IngameAssets;
import game.client.core.ui.screen.ScreenInfo;

public class ClipProgressBarActor extends Table {

    private ScreenInfo screenInfo;
    private boolean done;
    private Label label;
    private CircleProgressBar circleProgressBar;

    public ClipProgressBarActor(ScreenInfo screenInfo, TextureRegion base, BitmapFont textFont) {
        this.screenInfo = screenInfo;

        Label.LabelStyle labelStyle = new Label.LabelStyle();

        labelStyle.font = textFont;
        labelStyle.fontColor = Color.WHITE;

        label = new Label("", labelStyle);
        label.setAlignment(Align.center);
        label.setWrap(true);

        setBackground(new TextureRegionDrawable(base));

        final Cell<Label> cell = add(label);
        cell.expand().fill().center();

        // Added with addActor rather than as a cell, so the table layout does not position it and
        // it sits at the table's origin at 100 by 100.
        circleProgressBar = new CircleProgressBar(IngameAssets.instance().circleCountDown);
        circleProgressBar.setSize(100, 100);
        addActor(circleProgressBar);

        setSize(100, 100);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // Keeps the wrapping label as wide as the table.
        label.setWidth(width);
    }

    public void setProgress(long progress) {
        float ratio = screenInfo.getScreenHeight() / 480f;
        // Starts the bar counting down from progress plus one seconds.
        circleProgressBar.setSeconds(progress);
    }

    public void setLabel(String text) {

        label.setText(text);
        label.setVisible(true);
        // Brings the label above the bar, which was added as a later child.
        label.toFront();
    }

    @Override
    public void act(float delta) {
        // super.act is not called, so the table's own actions and the label are not advanced here.
        circleProgressBar.act(delta);
    }

    @Override
    public void reset() {
        // Replaces the table's reset: it stops the bar and leaves the cells and label in place.
        circleProgressBar.stop();
    }

    public boolean isDone() {
        return done;
    }
}
