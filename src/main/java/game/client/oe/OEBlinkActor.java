/*
 * Shows a rotating light image for a given number of seconds and then removes it. showLight resets
 * any earlier run through hideLoading before adding a timed removal and a per-frame spin.
 */
package game.client.oe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.core.asset.IngameAssets;

public class OEBlinkActor extends Group {
    Image loading;

    public OEBlinkActor() {
        loading = new Image(IngameAssets.instance().light);
        loading.setTouchable(Touchable.disabled);
        // The origin is set after resizing to 143, so rotation centres on the shown square.
        loading.setSize(143, 143);
        loading.setOrigin(loading.getWidth() / 2f, loading.getHeight() / 2f);
    }

    public void showLight(final int timeBlink) {
        // Clearing first keeps an earlier spin or timer from stacking with the new ones when
        // showLight is called again.
        hideLoading();
        addActor(loading);

        loading.addAction(Actions.delay(timeBlink, Actions.run(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        })));

        loading.addAction(Actions.forever(Actions.run(new Runnable() {
            private float time;

            @Override
            public void run() {
                // Time is kept inside this Runnable, so each showLight starts the spin from zero.
                // The angle works out to 108 degrees per second, for example -108 after one
                // second.
                time += Gdx.app.getGraphics().getDeltaTime();
                float angle = time * 30f;
                loading.setRotation(-angle * 360f / 100f);
            }
        })));
    }

    public void hideLoading() {
        loading.remove();
        loading.clearActions();
    }

}
