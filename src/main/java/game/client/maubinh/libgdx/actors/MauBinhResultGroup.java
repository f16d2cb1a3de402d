/*
 * Shows one of five fixed images from IngameAssets (chi1, chi2, chi3, chiAt, ket_thuc) in a single
 * reused Image and sizes the table to that image.
 */
package game.client.maubinh.libgdx.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;

public class MauBinhResultGroup extends Table {
	
    private Image image = new Image();

    public MauBinhResultGroup(GameAssetLoader assets) {
		// The image is added with addActor, not as a cell, so the table's layout does not position
		// it and it stays at the table's origin.
		addActor(image);

    }

	/**
	 * Each show method follows the same steps: swap the drawable, size the image to its region at
	 * full scale, then size the table to match, so the table's size always reflects the last image
	 * shown.
	 */
	public void showChi1(){
		image.setDrawable(new TextureRegionDrawable(IngameAssets.instance().chi1));
		image.setSize(IngameAssets.instance().chi1.getRegionWidth(), IngameAssets.instance().chi1.getRegionHeight());
		setSize(image.getWidth(),image.getHeight());
	}
    
    public void showChi2(){
    	image.setDrawable(new TextureRegionDrawable(IngameAssets.instance().chi2));
    	image.setSize(IngameAssets.instance().chi2.getRegionWidth(), IngameAssets.instance().chi2.getRegionHeight());
    	setSize(image.getWidth(),image.getHeight());
    }
    
    public void showChi3(){
    	image.setDrawable(new TextureRegionDrawable(IngameAssets.instance().chi3));
    	image.setSize(IngameAssets.instance().chi3.getRegionWidth(), IngameAssets.instance().chi3.getRegionHeight());
    	setSize(image.getWidth(),image.getHeight());
    }

    public void showChiAt(){
        image.setDrawable(new TextureRegionDrawable(IngameAssets.instance().chiAt));
        image.setSize(IngameAssets.instance().chiAt.getRegionWidth(), IngameAssets.instance().chiAt.getRegionHeight());
        setSize(image.getWidth(),image.getHeight());
    }

	public void showFinish() {
		image.setDrawable(new TextureRegionDrawable(IngameAssets.instance().ket_thuc));
		image.setSize(IngameAssets.instance().ket_thuc.getRegionWidth(), IngameAssets.instance().ket_thuc.getRegionHeight());
		setSize(image.getWidth(),image.getHeight());
	}
}
