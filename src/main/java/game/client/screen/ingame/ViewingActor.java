/*
 * Plays a looping frame animation from the shared viewing texture list by swapping the drawable of
 * an inner Image every 0.3 seconds. The Image is not a child, so this actor forwards act, draw and
 * setPosition to it, and takes its own size from the first frame.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.core.asset.AnimationAssets;

import java.util.List;

public class ViewingActor extends Actor {
    /**
     * Index of the next frame to display, advanced by the looping run action.
     */
    int index = 0;

    List<TextureRegion> textureRegions = AnimationAssets.instance().viewing;

    final Image img = new Image(textureRegions.get(0));

    public ViewingActor(AssetManager assetManager) {
        img.addAction(Actions.forever(
                Actions.sequence(
                        Actions.delay(0.3f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if (index == textureRegions.size() - 1) {
                                    index = 0;
                                }
                                TextureRegion region = textureRegions.get(index);
                                // A new drawable is built on each tick because Image takes a
                                // Drawable rather than a raw region.
                                TextureRegionDrawable drawable = new TextureRegionDrawable(region);
                                img.setDrawable(drawable);
                                index++;
                            }
                        })
                )
        ));

        setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
    }

    @Override
    public void setPosition(float x, float y) {
        img.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Resets the image to the first frame's size before each draw, so every frame is stretched
        // to the same box.
        img.setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
        img.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        img.act(delta);
    }
}
