/*
 * Shows the image for an MBRank by looking up its region name (hoa, thang or thua) in the rank
 * texture atlas, drawing it at 90% of region size in a single reused Image and sizing the group to
 * match.
 */
package game.client.maubinh.libgdx.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.core.asset.GameAssetLoader;

import java.util.HashMap;
import java.util.Map;

public class MauBinhScoreActor extends Group {
    private static final Map<MBRank, String> rankTexture = new HashMap<MBRank, String>(3);
    static {
        rankTexture.put(MBRank.HOA, "hoa");
        rankTexture.put(MBRank.THANG, "thang");
        rankTexture.put(MBRank.THUA, "thua");
    }
    private final AssetManager assetManager;
    private final Image img;
    public MauBinhScoreActor(AssetManager assetManager) {
        this.assetManager = assetManager;
        img = new Image();
        addActor(img);
    }
    /**
     * The atlas is fetched from the AssetManager on each call, so it must already be loaded; a 100
     * × 40 region is shown at 90 × 36.
     */
    public void showRank(MBRank rank) {
        CustomTextureAtlas rankAtlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
        TextureRegion tmdString = rankAtlas.findRegion(rankTexture.get(rank));
        img.setDrawable(new TextureRegionDrawable(tmdString));
        img.setSize(0.9f*tmdString.getRegionWidth(), 0.9f*tmdString.getRegionHeight());
        setSize(img.getWidth(),img.getHeight());
    }
}
