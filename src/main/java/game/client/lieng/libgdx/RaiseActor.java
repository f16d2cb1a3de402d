/*
 * Plays a looping frame animation from the shared raise frames by wrapping an Image whose drawable
 * is swapped every 0.3 seconds by a repeating action. The actor forwards position, drawing and
 * per-frame updates to that image, so the animation advances only while this actor's act is
 * called.
 */
package game.client.lieng.libgdx;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.core.asset.AnimationAssets;

import java.util.List;

public class RaiseActor extends Actor {

    /**
     * Position in textureRegions of the frame the next timer tick will show; only the Runnable in
     * the constructor changes it.
     */
    int index = 0;
    List<TextureRegion> textureRegions = AnimationAssets.instance().raise;
    final Image img;

    public RaiseActor(final AssetManager manager) {
        // The actor's bounds take the first frame's size, so at least one raise frame must be
        // loaded or get(0) throws.
        setSize(AnimationAssets.instance().raise.get(0).getRegionWidth(), AnimationAssets.instance().raise.get(0).getRegionHeight());
        img = new Image(textureRegions.get(0));
        // Cycle through the raise animation frames
        img.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                TextureRegion region = textureRegions.get(index);
                TextureRegionDrawable drawable = new TextureRegionDrawable(region);
                img.setDrawable(drawable);
                // After the last frame is shown the counter is set to 0 and then incremented, so
                // the next tick shows frame 1.
                if (index == textureRegions.size() - 1) {
                    index = 0;
                }
                index++;
            }
        }))));
    }

    @Override
    public void setPosition(float x, float y) {
        // Only the inner image moves; the actor's own x and y stay unchanged, and draw renders the
        // image at the image's position.
        img.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Resizing on every draw keeps the image at the first frame's size whatever frame is
        // shown.
        img.setSize(AnimationAssets.instance().raise.get(0).getRegionWidth(), AnimationAssets.instance().raise.get(0).getRegionHeight());
        img.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The image is not a child of any group, so its forever action only runs because it is
        // ticked here.
        img.act(delta);
    }
}
