/*
 * Shows a centred, animated loading image on the stage taken from the configuration, and hides it
 * after a given number of seconds. The image and its frame animation are built once, on the first
 * showLoading call. Each later call cancels the pending timeout, detaches the image and schedules
 * a new timeout, so the image stays for the full time after the latest call. hideLoading does
 * nothing before the first showLoading.
 */
package game.client.core.ui.component;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;

public class Loading {
    final GameAssetLoader gameAssetLoader;
    private final Stage stage;
    Image loading;
    /**
     * Position of the next frame in the loadings list; only the animation action advances it.
     */
    int index = 0;
    private Configuration configuration;
    /**
     * Becomes true once the image exists; guards hideLoading against running before showLoading.
     */
    private boolean inited;
    /**
     * Pending auto-hide action, kept so that the next show or hide can remove this one action
     * alone.
     */
    private Action timeout;

    public Loading(Configuration configuration) {
        this.configuration = configuration;
        gameAssetLoader = configuration.get(GameAssetLoader.class);
        stage = configuration.get(Stage.class);

    }

    public void showLoading(int time) {
        if (loading == null) {
            loading = new Image(gameAssetLoader.loadings.get(0));
            // The frame animation lives on the image for good; hideLoading takes off only the
            // timeout.
            loading.addAction(Actions.forever(Actions.sequence(Actions.delay(0.1f), Actions.run(new Runnable() {

                @Override
                public void run() {
                    loading.setDrawable(new TextureRegionDrawable(gameAssetLoader.loadings.get(index)));

                    if (index == gameAssetLoader.loadings.size() - 1) {
                        index = 0;
                    }
                    ++index;
                }
            }))));
        }
        inited = true;
        // Clears the previous timeout and detaches the image; otherwise an older timeout could
        // hide a newer loading early. Example: showLoading(5), then showLoading(5) three seconds
        // later, hides at eight seconds, not five.
        hideLoading();
        loading.addAction(timeout = Actions.delay(time, Actions.run(new Runnable() {

            @Override
            public void run() {
                hideLoading();
            }
        })));
        // Centres the image using its current size.
        loading.setX((stage.getWidth() - loading.getWidth()) / 2f);
        loading.setY((stage.getHeight() - loading.getHeight()) / 2f);

        stage.addActor(loading);
    }

    public void hideLoading() {
        if (inited) {
            loading.removeAction(timeout);
            loading.remove();
        }
    }
}
