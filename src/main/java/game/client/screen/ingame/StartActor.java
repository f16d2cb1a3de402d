/*
 * Loops the loader's start frames on an Image, switching every 0.05 s. Unlike ReadyActor, the
 * Image is a child of this Table, so the usual Group logic acts and draws it.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.core.asset.GameAssetLoader;

import java.util.List;

public class StartActor extends Table {

	int index = 0;
	List<TextureRegion> textureRegions;
	final Image img;

	public StartActor(GameAssetLoader gameAssetLoader) {
		textureRegions = gameAssetLoader.starts;
		img = new Image(textureRegions.get(0));
		img.addAction(Actions.forever(Actions.sequence(Actions.delay(0.05f), Actions.run(new Runnable() {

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

		// Touches pass through the Image and land on the Table itself, which is sized to the first
		// frame.
		img.setTouchable(Touchable.disabled);
		setTouchable(Touchable.enabled);
		setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
		addActor(img);
	}

}
