/*
 * Shows either a score number or a rank image for a LiengType, never both, because setScore and
 * showRank each clear the table before adding their one child. The number actor and the rank
 * regions both come from the rank atlas, which must already be loaded in the AssetManager, since
 * get throws for an asset that isn't loaded.
 */
package game.client.oe.libgdx;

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

public class OEScoreActor extends Table {
    private static final Map<LiengType, String> rankString = new HashMap<>(4);
    private static final Map<LiengType, Color> rankColor;
    private NumberActor actor;
    private final Image img;
    private final AssetManager assetManager;
    static {
        rankString.put(LiengType.Anh, "Ảnh");
        rankString.put(LiengType.Sap, "Sáp");
        rankString.put(LiengType.Diem, "Điểm");
        rankString.put(LiengType.Lieng, "Liêng");
        rankColor = new HashMap<>(4);
        rankColor.put(LiengType.Anh, Color.GREEN);
        rankColor.put(LiengType.Sap, Color.BLUE);
        rankColor.put(LiengType.Diem, Color.GREEN);
        rankColor.put(LiengType.Lieng, Color.GREEN);
    }

    /**
     * Maps each LiengType to its region name in the rank atlas. Four types have an entry.
     */
    private static final Map<LiengType, String> rankTexture = new HashMap<>(7);

    static {
        rankTexture.put(LiengType.Anh, "anh");
        rankTexture.put(LiengType.Sap, "sap");
        rankTexture.put(LiengType.Diem, "diem");
        rankTexture.put(LiengType.Lieng, "lieng");
    }

    public OEScoreActor(AssetManager assetManager) {
        CustomTextureAtlas rankTextureAtlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
        MoneyNumbeActorFactory moneyNumbeActorFactory = new MoneyNumbeActorFactory(rankTextureAtlas);
        this.assetManager = assetManager;
        // One number actor is built here and reused; setScore only changes its value.
        actor=  moneyNumbeActorFactory.getNumberActor(1L);
        actor.setScore(true);
        img = new Image();

    }

    public void setScore(Long score) {
         // The value is set before sizing, so the table takes the width and height the actor has
         // for the new number.
         actor.setValue(score);
        clear();
        addActor(actor);
        setSize(actor.getWidth(),actor.getHeight());
    }

    public void showRank(LiengType type) {

        // The atlas is fetched from the AssetManager on every call rather than kept in a field.
        CustomTextureAtlas rankTextureAtlas = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
       TextureRegion textureRegion= rankTextureAtlas.findRegion(rankTexture.get(type));

        TextureRegionDrawable drawable= new TextureRegionDrawable(textureRegion);
        img.setDrawable(drawable);
        // The image is sized to the region's pixel size, so each rank shows at its native
        // dimensions.
        img.setSize(textureRegion.getRegionWidth(),textureRegion.getRegionHeight());
        clear();
        addActor(img);
    }
}
