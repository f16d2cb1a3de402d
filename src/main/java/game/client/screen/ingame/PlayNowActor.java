/*
 * Plays the asset loader's playnow frames as a looping image, changing frame every 0.05 seconds.
 * The surrounding table takes its size from the first frame and receives touches, while the image
 * itself does not.
 */
package game.client.screen.ingame;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.core.asset.GameAssetLoader;

import java.util.List;

public class PlayNowActor extends Table {

	int index = 0;
	List<TextureRegion> textureRegions;
	final Image img;

	public PlayNowActor(GameAssetLoader gameAssetLoader) {
		this.textureRegions = gameAssetLoader.playnow;
		// The frame list must hold at least one region, or get(0) throws here and in setSize.
		img = new Image(this.textureRegions.get(0));

		img.addAction(forever(sequence(delay(0.05f), run(new Runnable() {

			@Override
			public void run() {
				if(index == textureRegions.size() -1) {
					index = 0;
				}

				TextureRegion region = textureRegions.get(index);
				// A new drawable wraps the region on each tick.
				TextureRegionDrawable drawable = new TextureRegionDrawable (region);
				img.setDrawable(drawable);
				index++;
			}
		}))));
		// Touches pass through the image to the table, which is made touchable below.
		img.setTouchable(Touchable.disabled);
		// set size follow first frame
		this.setTouchable(Touchable.enabled);
		setSize(this.textureRegions.get(0).getRegionWidth(), this.textureRegions.get(0).getRegionHeight());
		addActor(img);
	}
}
