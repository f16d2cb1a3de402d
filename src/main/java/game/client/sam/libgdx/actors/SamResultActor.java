package game.client.sam.libgdx.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.core.asset.GameAssetLoader;
import game.client.sam.share.SamRank;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows a player's result (win, draw or loss, with or without Sâm) as an image from the rank
 * atlas and takes the image's size.
 */
public class SamResultActor extends Group {
    /**
     * Atlas region names for each rank; every SamRank constant has an entry.
     */
    private static final Map<SamRank, String> rankTexture = new EnumMap<SamRank, String>(SamRank.class);
    static {
        rankTexture.put(SamRank.HOA, "hoa");
        rankTexture.put(SamRank.THANG_SAM, "thang_sam");
        rankTexture.put(SamRank.THANG_CHAT_SAM, "thang_chat_sam");
        rankTexture.put(SamRank.THANG, "thang");
        rankTexture.put(SamRank.THUA, "thua");
        rankTexture.put(SamRank.THUA_SAM, "thua_sam");
        rankTexture.put(SamRank.THUA_CHAT_SAM, "thua_chat_sam");
    }
    private final AssetManager assetManager;
    private final Image img;

    public SamResultActor(AssetManager assetManager) {
        this.assetManager = assetManager;
        img = new Image();
        addActor(img);
    }

    /**
     * A null rank (an unknown code from the server) shows nothing.
     */
    public void showRank(SamRank rank) {
        TextureRegion region = null;
        if (rank != null) {
            CustomTextureAtlas rankAtlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
            region = rankAtlas.findRegion(rankTexture.get(rank));
        }
        img.setVisible(region != null);
        if (region == null) {
            return;
        }
        img.setDrawable(new TextureRegionDrawable(region));
        img.setSize(region.getRegionWidth(), region.getRegionHeight());
        setSize(img.getWidth(), img.getHeight());
    }
}
