package game.client.screen.ingame;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.core.asset.GameAssetLoader;

import java.util.Map;

/**
 * Shows a player's result as an image from the rank atlas, by the region name each result maps
 * to, and takes the image's size. The games' result actors give the names.
 */
public class RankResultActor<R> extends Group {
    private final AssetManager assetManager;
    private final Map<R, String> rankTexture;
    private final Image img;

    protected RankResultActor(AssetManager assetManager, Map<R, String> rankTexture) {
        this.assetManager = assetManager;
        // The map is kept as given, not copied.
        this.rankTexture = rankTexture;
        // One image is reused for every result that is shown.
        img = new Image();
        addActor(img);
    }

    /**
     * A null rank (an unknown code from the server) shows nothing.
     */
    protected void show(R rank) {
        TextureRegion region = null;
        if (rank != null) {
            // The rank atlas must already be loaded in the asset manager, or get throws.
            CustomTextureAtlas rankAtlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
            region = rankAtlas.findRegion(rankTexture.get(rank));
        }
        // Hiding the image before returning keeps an earlier result off screen. The group keeps
        // its last size.
        img.setVisible(region != null);
        if (region == null) {
            return;
        }
        img.setDrawable(new TextureRegionDrawable(region));
        img.setSize(region.getRegionWidth(), region.getRegionHeight());
        // The group takes the image's size so parent layouts see the real bounds.
        setSize(img.getWidth(), img.getHeight());
    }
}
