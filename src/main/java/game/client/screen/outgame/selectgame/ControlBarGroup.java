/*
 * Sound on/off toggle built from two images: the on image shows at start, and clicking whichever
 * image is visible removes it and adds the other, so only one of the two is a child at a time. The
 * images have different sizes, 97 by 55 and 85 by 52. The group itself changes no audio state, and
 * draw only delegates to Group.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.core.asset.GameAssetLoader;

public class ControlBarGroup extends Group {
	Image onImg;
	Image offImg;
	public ControlBarGroup(GameAssetLoader gameAssetLoader) {
		onImg  = new Image(gameAssetLoader.sound_on);
		onImg.setSize(97, 55);
		offImg = new Image(gameAssetLoader.sound_off);
		offImg.setSize(85, 52);
		addActor(onImg);
		onImg.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onImg.remove();;
				addActor(offImg);
			}
		});
		offImg.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				offImg.remove();;
				addActor(onImg);
			}
		});
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
}
