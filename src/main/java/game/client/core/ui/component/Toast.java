/*
 * Displays a short message in a dialog near the bottom of the stage and hides it after a delay.
 * init must run before showToast, because it builds the dialog and label style that every message
 * reuses. Each showToast replaces the previous message and cancels its pending hide, so only the
 * latest toast is shown and timed.
 */
package game.client.core.ui.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;

public class Toast {

    private final GameAssetLoader gameAssetLoader;
    private Dialog dialog;
    private LabelStyle dialogLabelStyle;
    private Configuration configuration;
    private final Stage stage;

    public Toast(Configuration configuration) {
        this.configuration = configuration;
        this.stage = configuration.get(Stage.class);
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
    }

    public void init() {
        if (dialog == null) {

            WindowStyle style = new WindowStyle();
            // The nine-patch keeps 10 units on the left and right and 5 on the top and bottom
            // unstretched as the dialog resizes to its text.
            style.background = new NinePatchDrawable(new NinePatch(gameAssetLoader.toast, 10, 10, 5, 5));
            style.stageBackground = gameAssetLoader.outGamePopupButtonStyle.backdrop;
            style.titleFont = gameAssetLoader.sf15BitmapFont;
            dialogLabelStyle = new LabelStyle();
            dialogLabelStyle.font = gameAssetLoader.sf18BitmapFont;
            dialogLabelStyle.fontColor = Color.WHITE;
            dialog = new Dialog("", style);
            dialog.setModal(true); // Blocks input to other actors
            dialog.setMovable(false); // Whether it can be dragged
        }
    }

    public void showToast(String val) {
        showToast(val, 1f);
    }

    public void showToast(String val, float delay) {
        if (stage != null) {
            // The delay is capped at 2 seconds, so showToast(msg, 5) hides after 2 s. A delay of 0
            // or less sets no timer, and the toast stays until hide is called.
            if (delay > 2) {
                delay = 2f;
            }
            // Drops a pending hide from the previous toast so it cannot close this one early.
            dialog.clearActions();
            dialog.getContentTable().clear();
            dialog.getContentTable().add(new Label(val, dialogLabelStyle)).padLeft(5).padRight(5).padTop(5);
            dialog.pack();
            // Every shown toast is non-modal whatever init set, so input still reaches the screen
            // beneath it.
            dialog.setModal(false);
            dialog.setSize(dialog.getPrefWidth(), dialog.getPrefHeight());
            dialog.show(stage);
            // Set after show, so it overrides where show placed the dialog: centred horizontally,
            // 50 units above the stage's bottom edge.
            dialog.setPosition((stage.getWidth() - dialog.getPrefWidth()) / 2f, 50f);
            if (delay > 0) {
                dialog.addAction(Actions.delay(delay, Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        hide();
                    }
                })));
            }
        }
    }

    public void hide() {
        dialog.hide();
    }
}
