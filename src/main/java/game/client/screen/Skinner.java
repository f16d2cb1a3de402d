/*
 * Adds a press effect to scene2d buttons and images: a ClickListener tints the touched actor on
 * touch down and restores it to opaque white on touch up. The helpers disable touch on a button's
 * children, so the event target is the button itself and the tint covers the whole control.
 */
package game.client.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Skinner {

    public static TextButton newTextButton(String text, TextButtonStyle textButtonStyle) {

        TextButton textButton = new TextButton(text, textButtonStyle);
        // With the label untouchable, touches hit the button, so the effect tints the button
        // rather than only its label.
        textButton.getLabel().setTouchable(Touchable.disabled);
        textButton.addListener(newButtonEffect());
        return textButton;
    }


    /**
     * Each call returns a new listener, because a ClickListener holds its own pressed state and
     * cannot be shared between actors.
     */
    private static ClickListener newButtonEffect() {
        return new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Actor actor;
                actor = event.getTarget();
                actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
                // Tints to 80% grey at 80% alpha. touchUp resets the colour to 1,1,1,1, so any
                // tint set elsewhere on the target is replaced.
                actor.setColor(0.8f, 0.8f, 0.8f, 0.8f);
                // Returning super's result keeps ClickListener's press tracking, which is what
                // makes touchUp arrive for this press.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                event.getTarget().setColor(1f, 1f, 1f, 1f);
                super.touchUp(event, x, y, pointer, button);
            }
        };
    }
   
	/**
     * Disables touch on the button's children and registers the press effect on the button.
     *
     * @param link button
     */
    public static void addButtonEffect(Button link) {
        for (Actor actor : link.getChildren()) {
            actor.setTouchable(Touchable.disabled);
        }
        link.setTouchable(Touchable.enabled);
        link.addListener(newButtonEffect());
    }
    public static void addImageEffect(Image link) {
        link.setTouchable(Touchable.enabled);
        link.addListener(newButtonEffect());

    }
}
