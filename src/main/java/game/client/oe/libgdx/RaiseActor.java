/*
 * Plays the raise animation by drawing a private Image that is never added to the stage, so the
 * actor passes act, draw and setPosition on to it by hand. The actor's own size is that of the
 * first frame.
 */
package game.client.oe.libgdx;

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
    int index = 0;
    List<TextureRegion> textureRegions = AnimationAssets.instance().raise;
    final Image img;

    public RaiseActor(AssetManager assetManager) {
        setSize(AnimationAssets.instance().raise.get(0).getRegionWidth(), AnimationAssets.instance().raise.get(0).getRegionHeight());
        img = new Image(textureRegions.get(0));
        // cycles through the raise frames every 0.3 seconds
        img.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                // Shows the current frame, then advances. After the last frame, index is set to 0
                // and then incremented, so with three frames the ticks show 0, 1, 2, 1, 2 and so
                // on.
                TextureRegion region = textureRegions.get(index);
                TextureRegionDrawable regionDrawable = new TextureRegionDrawable(region);
                img.setDrawable(regionDrawable);
                if (index == textureRegions.size() - 1) {
                    index = 0;
                }
                index++;
            }
        }))));
    }

    @Override
    public void setPosition(float x, float y) {
        // Only the image moves. The actor's own x and y stay unchanged, and draw uses the image's
        // position.
        img.setPosition(x, y);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Resizing on every draw makes each frame render at the first frame's size.
        img.setSize(AnimationAssets.instance().raise.get(0).getRegionWidth(), AnimationAssets.instance().raise.get(0).getRegionHeight());
        img.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The image has no stage, so without this call its forever action would never advance.
        img.act(delta);
    }
}
