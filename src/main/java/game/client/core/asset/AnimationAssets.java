/*
 * Holds animation frame lists, created lazily as a single shared instance. assign fills each list
 * by looking up numbered regions in an atlas, so the lists stay null until assign runs.
 * get_instance returns null until instance has been called once. The asset manager is only stored
 * and handed back.
 */
package game.client.core.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;

import java.util.ArrayList;
import java.util.List;

public class AnimationAssets {
	private static AnimationAssets _instance = null;
	AssetManager assetManager;

	public List<TextureRegion> bao1cay;
	public List<TextureRegion> baosam;
	public List<TextureRegion> viewing;
	public List<TextureRegion> ready;
	public List<TextureRegion> giveup;
	public List<TextureRegion> raise;
	public List<TextureRegion> upbo;
	public List<TextureRegion> follow;
	public List<TextureRegion> blink;
	public List<TextureRegion> emoticons;
	public List<String> emoticonsString;
	public CustomTextureAtlas animationAtlas;

	/**
	 * Unlike instance, this never creates the object and returns null before the first instance
	 * call.
	 */
	public static AnimationAssets get_instance() {
		return _instance;
	}

	public AssetManager getAssetManager() {
		return assetManager;
	}

	public static AnimationAssets instance() {
		if (_instance == null) {
			_instance = new AnimationAssets();
		}

		return _instance;
	}

	/**
	 * Stored only so getAssetManager can return it.
	 */
	public void setManager(AssetManager assetManager) {
		this.assetManager = assetManager;
	}

	public void assign(CustomTextureAtlas atlas) {
		// Get animation frames from texture atlas
		ready = new ArrayList<TextureRegion>(5);
		for(int i=1;i<5;i++)
		{
			// Looks up the region with this name and index, so frame i of the animation is the
			// region numbered i.
			CustomTextureAtlas.AtlasRegion		region		= atlas.findRegion("san_sang/san_sang",i);
			ready.add(region);
		}
		
		viewing		= new ArrayList<TextureRegion>(5);
		for(int i=1;i<5;i++){
			CustomTextureAtlas.AtlasRegion	region		= atlas.findRegion("dang_xem/dang_xem",i);
			viewing.add(region);
		}
		
		giveup		= new ArrayList<TextureRegion>(5);
		for(int i=1;i<5;i++){
			CustomTextureAtlas.AtlasRegion	region		= atlas.findRegion("bo_luot/bo_luot",i);
			giveup.add(region);
		}
		
		baosam		= new ArrayList<TextureRegion>(5);
		for(int i=1;i<5;i++){
			CustomTextureAtlas.AtlasRegion	region		= atlas.findRegion("bao_sam/bao_sam",i);
			baosam.add(region);
		}
		
		upbo		= new ArrayList<TextureRegion>(5);
		for(int i=1;i<5;i++){
			CustomTextureAtlas.AtlasRegion	region		= atlas.findRegion("up_bo/up_bo",i);
			upbo.add(region);
		}
		
		bao1cay		= new ArrayList<TextureRegion>(5);
		for(int i=1;i<5;i++){
			// Unlike most lists, this name has no folder prefix.
			CustomTextureAtlas.AtlasRegion	region		= atlas.findRegion("bao1cay",i);
			bao1cay.add(region);
		}
		
		raise		= new ArrayList<TextureRegion>(5);
		for(int i=1;i<5;i++){
			CustomTextureAtlas.AtlasRegion	region		= atlas.findRegion("to/to",i);
			raise.add(region);
		}
		
		follow		= new ArrayList<TextureRegion>(5);
		for(int i=1;i<5;i++){
			CustomTextureAtlas.AtlasRegion	region		= atlas.findRegion("theo/theo",i);
			follow.add(region);
		}
		
		blink		= new ArrayList<TextureRegion>(5);
		for(int i=1;i<5;i++){
			CustomTextureAtlas.AtlasRegion	region		= atlas.findRegion("blink",i);
			blink.add(region);
		}
		
		emoticons		= new ArrayList<TextureRegion>(5);
		// Reads 18 emoticons, indices 1 to 18, so this list grows beyond its initial capacity of
		// 5.
		for(int i=1;i<19;i++){
			CustomTextureAtlas.AtlasRegion	region		= atlas.findRegion("emo",i);
			emoticons.add(region);
		}
	}
}
