/*
 * Table that shows a score with a number actor built from the rank texture atlas, starting at 1
 * and updated through setScore.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.core.asset.GameAssetLoader;
import game.client.gdx.number.MoneyNumbeActorFactory;
import game.client.gdx.number.NumberActor;

public class BacayScoreActor extends Table {

	private NumberActor actor;

	public BacayScoreActor(AssetManager assetManager, boolean small) {
		// The atlas must already be loaded in the asset manager, because get does not load it.
		CustomTextureAtlas atlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
		actor = new MoneyNumbeActorFactory(atlas).getNumberActor(1l);
		actor.setScore(true);
		addActor(actor);
		// The size is taken before scaling, so with small set a 100-wide number draws about 70
		// wide inside a 100-wide table.
		setSize(actor.getWidth(), actor.getHeight());
		if(small){
			actor.setScale(0.7f);
		}
	}

	public void setScore(Long value) {
		actor.setValue(value);
	}
}
