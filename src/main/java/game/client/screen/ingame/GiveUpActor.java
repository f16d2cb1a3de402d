/*
 * Plays the give-up animation by swapping the frames of an internal Image every 0.3 seconds. The
 * image is not on the stage, so this actor forwards act, draw and setPosition to it and takes its
 * own size from the first frame.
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

public class GiveUpActor extends Actor {
    final Image img;
    int index = 0;
    List<TextureRegion> textureRegions = AnimationAssets.instance().giveup;
    public GiveUpActor(AssetManager manager) {
        setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
        img = new Image(textureRegions.get(0));

        // With three frames, the ticks show 0, 1 and 2. The reset to 0 followed by the increment
        // then makes the next frame 1, so frame 0 appears only before the first wrap.
        img.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
            public void run () {
                TextureRegion region = textureRegions.get(index);
                TextureRegionDrawable drawable = new TextureRegionDrawable(region);

                img.setDrawable(drawable);

                if(index == textureRegions.size() -1){
                    index = 0;
                }

                index++;
            }
        }))));
    }

    @Override
    public void setPosition(float x, float y) {
        // Moves only the image; the actor's own x and y stay unchanged, and draw does not use
        // them.
        img.setPosition(x,y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Resets the image to the first frame's size on every draw.
        img.setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight() );
        img.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The image is not a child, so its frame-cycling action runs only through this call.
        img.act(delta);
    }
}
