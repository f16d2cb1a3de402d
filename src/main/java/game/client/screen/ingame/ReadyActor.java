/*
 * Plays the ready animation from AnimationAssets in a loop, switching to the next frame every 0.3
 * s. The actor drives an inner Image that is not a child: it forwards act and draw to that Image
 * itself. setPosition goes to the Image, and draw resets the Image's size to the first frame's
 * size before each draw.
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

public class ReadyActor extends Actor {

	/**
	 * Index of the next frame to show; the Image already starts on frame 0.
	 */
	int index = 0;
	List<TextureRegion> textureRegions = AnimationAssets.instance().ready;
	final Image img = new Image(textureRegions.get(0));

	public ReadyActor(AssetManager assetManager) {
		img.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {

			@Override
			public void run() {
				if (index == textureRegions.size() - 1) {
					index = 0;
				}

				TextureRegion region = textureRegions.get(index);
				TextureRegionDrawable drawable = new TextureRegionDrawable(region);
				img.setDrawable(drawable);
				index++;
			}
		}))));

		// The actor's own size is taken from the first frame, so every frame is measured against
		// that size.
		setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
	}

	@Override
	public void setPosition(float x, float y) {
		img.setPosition(x, y);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		img.setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
		img.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The Image is not in the scene graph, so its frame-switching action runs only because
		// delta is forwarded here.
		img.act(delta);
	}

}
