/*
 * Plays a looping frame animation from the follow frames in AnimationAssets, drawn through one
 * inner Image. A forever action on that image swaps its drawable every 0.3 seconds. act forwards
 * the frame delta so the action runs, and draw renders the image at the first frame's size.
 * Positioning is handed to the image rather than kept on the actor.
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

public class CallActor extends Actor {

    final Image img;
    int index = 0;

    List<TextureRegion> textureRegions = AnimationAssets.instance().follow;


    public CallActor(AssetManager assetManager) {
        setSize(textureRegions.get(0).getRegionWidth(),textureRegions.get(0).getRegionHeight());
        img = new Image(textureRegions.get(0));

        img.addAction(Actions.forever(Actions.sequence(Actions.delay(.3f),Actions.run(new Runnable() {
            @Override
            public void run() {
                TextureRegion region = textureRegions.get(index);
                TextureRegionDrawable textureRegionDrawable = new TextureRegionDrawable(region);
                img.setDrawable(textureRegionDrawable);
                // After the last frame the counter resets to 0 and is then incremented, so with
                // four frames the shown order is 0, 1, 2, 3, 1, 2, 3 and so on.
                if (index == textureRegions.size() - 1) {
                    index = 0;
                }
                index++;
            }
        }))));
    }

    @Override
    public void setPosition(float x, float y) {
        // Only the inner image moves; the actor's own x and y stay unchanged.
        img.setPosition(x,y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        img.setSize(textureRegions.get(0).getRegionWidth(),textureRegions.get(0).getRegionHeight());
        img.draw(batch,parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The image is never added as a child, so its frame-swapping action advances only through
        // this call.
        img.act(delta);
    }
}
