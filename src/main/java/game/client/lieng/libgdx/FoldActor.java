/*
 * Looping frame animation built from the upbo frames in AnimationAssets, drawn through an inner
 * Image. A forever action on that image swaps its drawable every 0.3 seconds, and this actor hands
 * positioning, acting and drawing over to the image. The image is not a stage child, so the frames
 * advance only while this actor's act keeps being called.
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

public class FoldActor extends Actor {
    final Image img;
    int index = 0;
    /**
     * The list must hold at least one frame, because the constructor reads index 0.
     */
    List<TextureRegion> textureRegions = AnimationAssets.instance().upbo;

    public FoldActor(AssetManager assetManager) {
        super();

        setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
        img = new Image(textureRegions.get(0));
        // Step to the next animation frame every 0.3 seconds
        img.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                TextureRegion textureRegion = textureRegions.get(index);
                TextureRegionDrawable textureRegionDrawable = new TextureRegionDrawable(textureRegion);
                img.setDrawable(textureRegionDrawable);
                if (index == textureRegions.size() - 1) {
                    index = 0;
                }
                index++;
            }
        }))));
    }

    /**
     * Only the inner image moves; the actor's own x and y are left unchanged, and drawing relies
     * on the image's position.
     */
    @Override
    public void setPosition(float x, float y) {
        img.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The size is reset to the first frame's size on every draw, so every frame is drawn at
        // that size.
        img.setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
        img.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        // super.act runs this actor's own actions; img.act is what advances the frame-swapping
        // action, because that action was added to the image.
        super.act(delta);
        img.act(delta);
    }
}
