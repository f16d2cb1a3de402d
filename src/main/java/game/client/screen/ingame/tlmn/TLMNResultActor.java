package game.client.screen.ingame.tlmn;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.core.asset.GameAssetLoader;
import game.client.tlmn.util.TLRank;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows a player's finishing rank as an image from the rank atlas and takes the image's size.
 */
public class TLMNResultActor extends Group {
    /**
     * Atlas region names for each rank; every TLRank constant has an entry.
     */
    private static final Map<TLRank, String> rankTexture = new EnumMap<TLRank, String>(TLRank.class);
    static {
        rankTexture.put(TLRank.NHAT, "nhat");
        rankTexture.put(TLRank.NHI, "nhi");
        rankTexture.put(TLRank.BA, "ba");
        rankTexture.put(TLRank.BET, "bet");
        rankTexture.put(TLRank.TOI_TRANG, "toi_trang");
        rankTexture.put(TLRank.THUA, "thua");
        rankTexture.put(TLRank.CONG, "cong");
    }
    private final AssetManager assetManager;
    private final Image img;

    public TLMNResultActor(AssetManager assetManager) {
        this.assetManager = assetManager;
        img = new Image();
        addActor(img);
    }

    /**
     * A null rank (an unknown code from the server) shows nothing.
     */
    public void showRank(TLRank rank) {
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
