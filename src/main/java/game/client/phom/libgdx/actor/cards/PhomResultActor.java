package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.core.asset.GameAssetLoader;
import game.client.phom.core.constant.PhomResultType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows a player's final standing as an image from the rank atlas and takes the image's size.
 */
public class PhomResultActor extends Group {
    /**
     * Atlas region names for each result; every PhomResultType constant has an entry.
     */
    private static final Map<PhomResultType, String> rankTexture = new EnumMap<PhomResultType, String>(PhomResultType.class);
    static {
        rankTexture.put(PhomResultType.NHAT, "nhat");
        rankTexture.put(PhomResultType.NHI, "nhi");
        rankTexture.put(PhomResultType.BA, "ba");
        rankTexture.put(PhomResultType.BET, "bet");
        rankTexture.put(PhomResultType.U, "u");
        rankTexture.put(PhomResultType.U_KHAN, "u_khan");
        rankTexture.put(PhomResultType.U_DEN, "u_den");
        rankTexture.put(PhomResultType.HOA, "hoa");
        rankTexture.put(PhomResultType.MOM, "mom");
        rankTexture.put(PhomResultType.THUA, "thua");
    }
    private final AssetManager assetManager;
    private final Image img;

    public PhomResultActor(AssetManager assetManager) {
        this.assetManager = assetManager;
        img = new Image();
        addActor(img);
    }

    /**
     * A null rank (an unknown code from the server) shows nothing.
     */
    public void setRank(PhomResultType rank) {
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
