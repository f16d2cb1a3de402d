/*
 * Plays a looping frame animation for a badge by swapping the drawable of an inner Image every 0.3
 * seconds. The outer actor forwards positioning, drawing and acting to that image, so the image is
 * never added to a group itself.
 */
package game.client.sam.libgdx.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.core.asset.AnimationAssets;

import java.util.List;

public class SamActor extends Actor {

	
	int index = 0;
	List<TextureRegion> textureRegions;
	final  Image img;
	
	public SamActor(AssetManager manager) {
		this.textureRegions = AnimationAssets.instance().baosam;
		this.setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
		img  = new Image(textureRegions.get(0));
		// The forever(sequence(delay, run)) action changes the frame once per 0.3 s for as long as
		// the image keeps receiving act calls.
		img.addAction(
			Actions.forever(Actions.sequence(
					Actions.delay(.3f),
					Actions.run(new Runnable() {
						public void run () {
							// advance to the next animation frame
							TextureRegion textureRegion = textureRegions.get(index);
							TextureRegionDrawable drawable = new TextureRegionDrawable(textureRegion);
							img.setDrawable(drawable);
							if(index == textureRegions.size() -1){
								index = 0;
							}
							index++;
						}})
					))
		);
	}
	
	@Override
	public void setPosition(float x, float y) {
		img.setPosition(x, y);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The image is resized to the first frame on every draw, so all frames render at that
		// size.
		img.setSize(textureRegions.get(0).getRegionWidth(), textureRegions.get(0).getRegionHeight());
		img.draw(batch,parentAlpha);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The image has no parent, so its frame-swapping action runs only because act is forwarded
		// here.
		img.act(delta);
	}
	
	
}
