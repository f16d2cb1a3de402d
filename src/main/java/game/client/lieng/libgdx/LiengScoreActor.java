/*
 * Shows one of two things in a table: a player's score as a NumberActor drawn from the rank
 * texture atlas, or an image for a LiengType hand rank. setScore and showRank each clear the table
 * and add only their own actor, so each call replaces whatever the other showed. Both read the
 * atlas from the AssetManager, which must already have it loaded.
 */
package game.client.lieng.libgdx;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.core.asset.GameAssetLoader;
import game.client.gdx.number.MoneyNumbeActorFactory;
import game.client.gdx.number.NumberActor;
import game.client.lieng.card.LiengType;

import java.util.HashMap;
import java.util.Map;

public class LiengScoreActor extends Table {

    /**
     * Static lookup tables keyed by LiengType. showRank reads only rankTexture, whose values are
     * region names in the rank atlas.
     */
    private static final Map<LiengType, String>   rankString  = new HashMap<LiengType, String>(4);
    private static final Map<LiengType, Color> rankColor   = new HashMap<LiengType, Color>(4);
    private static final Map<LiengType, String>  rankTexture = new HashMap<LiengType, String>(7);
    private final   AssetManager assetManager;
    private final   NumberActor  actor;
    private final   Image           img;

    static {
        rankString.put(LiengType.Anh, "Ảnh");
        rankString.put(LiengType.Sap, "Sáp");
        rankString.put(LiengType.Diem, "Điểm");
        rankString.put(LiengType.Lieng, "Liêng");

        rankColor.put(LiengType.Anh, Color.GREEN);
        rankColor.put(LiengType.Sap, Color.BLUE);
        rankColor.put(LiengType.Diem, Color.GREEN);
        rankColor.put(LiengType.Lieng, Color.GREEN);

        rankTexture.put(LiengType.Anh, "anh");
        rankTexture.put(LiengType.Sap, "sap");
        rankTexture.put(LiengType.Diem, "diem");
        rankTexture.put(LiengType.Lieng, "lieng");
    }

    public LiengScoreActor(final AssetManager assetManager, boolean isFull) {
        final CustomTextureAtlas customTextureAtlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
        final MoneyNumbeActorFactory factory = new MoneyNumbeActorFactory(customTextureAtlas);
        this.assetManager = assetManager;
        // The number actor is created once with the value 1 and reused by every setScore call.
        this.actor = factory.getNumberActor(1l);
        this.actor.setScore(true);
        // Layouts that are not full draw the score at 70% scale.
        if (!isFull) {
            this.actor.setScale(0.7f);
        }
        this.img = new Image();
    }

    public void setScore(final Long score) {
        this.actor.setValue(score);
        this.clear();
        this.addActor(this.actor);
        // The child is added with addActor rather than as a table cell, so the table is sized by
        // hand to fit the number.
        this.setSize(this.actor.getWidth(), this.actor.getHeight());
    }

    public void showRank(LiengType type) {
        final CustomTextureAtlas customTextureAtlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
        TextureRegion textureRegion = customTextureAtlas.findRegion(rankTexture.get(type));
        this.img.setDrawable(new TextureRegionDrawable(textureRegion));
        // The image keeps the region's pixel size and is drawn at 60% scale from x=28, so a 100x40
        // region covers 60x24.
        this.img.setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
        this.img.setScale(0.6f);
        this.img.setX(28);
        this.clear();
        this.addActor(this.img);
    }
}
