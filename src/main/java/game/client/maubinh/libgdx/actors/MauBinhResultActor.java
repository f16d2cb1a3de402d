/*
 * Shows one result image at a time by swapping the drawable of a single Image child and resizing
 * the group to match. Most images come from the rank texture atlas, fetched through the
 * AssetManager on each call, so that atlas must be loaded before any show method except showDone,
 * which reads IngameAssets. Static tables map each MBType and MBToiTrangType to an atlas region
 * name, and each MBType to a Sound and to a display string. The show methods and getters read only
 * these tables and the one Image.
 */
package game.client.maubinh.libgdx.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.GameSounds;
import game.client.core.asset.IngameAssets;
import game.client.maubinh.card.MBToiTrangType;
import game.client.maubinh.card.MBType;

import java.util.HashMap;
import java.util.Map;

public class MauBinhResultActor extends Group {
    /**
     * Region names for MBToiTrangType; DONG_HOA, NHAT_DIEM_DEN and NHAT_DIEM_HONG all map to
     * 12_cay_dong_mau, so they display the same image.
     */
    private static final Map<MBToiTrangType, String> mbToiTrangs = new HashMap<MBToiTrangType, String>(10);
    private static final Map<MBType, String> mbTypes;
    /**
     * Filled from GameSounds.instance() at class initialization, so it keeps whatever Sound
     * references that instance holds when this class first loads.
     */
    private static final Map<MBType, Sound> mbSoundTypes;
    /**
     * Display strings for each MBType, separate from the atlas region names in mbTypes.
     */
    private static final Map<MBType, String> mbTypeTexts;


    static {

        mbToiTrangs.put(MBToiTrangType.DOI_5_XAM_1, "sam_chi_cuoi");
        mbToiTrangs.put(MBToiTrangType.DONG_HOA, "12_cay_dong_mau");
        mbToiTrangs.put(MBToiTrangType.LUC_PHE_BON, "luc_phe_bon");
        mbToiTrangs.put(MBToiTrangType.NHAT_DIEM_DEN, "12_cay_dong_mau");
        mbToiTrangs.put(MBToiTrangType.NHAT_DIEM_HONG, "12_cay_dong_mau");
        mbToiTrangs.put(MBToiTrangType.RONG_CUON, "rong_cuon");
        mbToiTrangs.put(MBToiTrangType.SANH_3, "ba_cai_sanh");
        mbToiTrangs.put(MBToiTrangType.THUNG_3, "ba_cai_thung");
        mbToiTrangs.put(MBToiTrangType.SANH_RONG, "sanh_rong");

        mbTypes = new HashMap<MBType, String>(10);

        mbTypes.put(MBType.FLUSH, "thung");
        mbTypes.put(MBType.FOUR_OF_A_KIND, "tu_quy");
        mbTypes.put(MBType.FULL_HOUSE, "cu_lu");
        mbTypes.put(MBType.HIGH_CARD, "mau_thau");
        mbTypes.put(MBType.ONE_PAIR, "doi");
        mbTypes.put(MBType.STRAIGHT, "sanh");
        mbTypes.put(MBType.STRAIGHT_FLUSH, "thung_pha_sanh");
        mbTypes.put(MBType.THREE_OF_A_KIND, "sam_co");
        mbTypes.put(MBType.TWO_PAIR, "thu");


        mbSoundTypes = new HashMap<MBType, Sound>(10);

        mbSoundTypes.put(MBType.FLUSH, GameSounds.instance().thung);
        mbSoundTypes.put(MBType.FOUR_OF_A_KIND, GameSounds.instance().tu_quy);
        mbSoundTypes.put(MBType.FULL_HOUSE, GameSounds.instance().culu);
        mbSoundTypes.put(MBType.HIGH_CARD, GameSounds.instance().mauthau);
        mbSoundTypes.put(MBType.ONE_PAIR, GameSounds.instance().doi);
        mbSoundTypes.put(MBType.STRAIGHT, GameSounds.instance().sanh);
        mbSoundTypes.put(MBType.STRAIGHT_FLUSH, GameSounds.instance().thung_pha_sanh);
        mbSoundTypes.put(MBType.THREE_OF_A_KIND, GameSounds.instance().samchi);
        mbSoundTypes.put(MBType.TWO_PAIR, GameSounds.instance().thu);

        mbTypeTexts = new HashMap<MBType, String>(10);

        mbTypeTexts.put(MBType.FLUSH, "Thùng");
        mbTypeTexts.put(MBType.FOUR_OF_A_KIND, "Tứ quý");
        mbTypeTexts.put(MBType.FULL_HOUSE, "Cù lũ");
        mbTypeTexts.put(MBType.HIGH_CARD, "Mâụ thầu");
        mbTypeTexts.put(MBType.ONE_PAIR, "Đôi");
        mbTypeTexts.put(MBType.STRAIGHT, "Sảnh");
        mbTypeTexts.put(MBType.STRAIGHT_FLUSH, "Thùng phá sảnh");
        mbTypeTexts.put(MBType.THREE_OF_A_KIND, "Sám cô");
        mbTypeTexts.put(MBType.TWO_PAIR, "Thú");
    }

    private final AssetManager assetManager;
    private final Image img;

    public MauBinhResultActor(AssetManager assetManager) {
        this.assetManager = assetManager;
        img = new Image();
        addActor(img);
    }

    /**
     * Drawn at full region size; the group takes the image's size so any layout done on this actor
     * follows the current image.
     */
    public void showMBType(MBType mbType) {
        CustomTextureAtlas tmd = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
        TextureRegion tmdString = tmd.findRegion(mbTypes.get(mbType));
        img.setDrawable(new TextureRegionDrawable(tmdString));
        img.setSize(tmdString.getRegionWidth(), tmdString.getRegionHeight());
        setSize(img.getWidth(), img.getHeight());
    }

    /**
     * Returns text only; nothing on screen changes.
     */
    public String getMBType(MBType mbType) {
        return mbTypeTexts.get(mbType);
    }

    public Sound getSoundMBType(MBType mbType) {
        return mbSoundTypes.get(mbType);
    }


    /**
     * Scaled to 90% of the region, e.g. a 200 × 60 region shows at 180 × 54.
     */
    public void showMBToiTrangType(MBToiTrangType mbToiTrangType) {
        CustomTextureAtlas tmd = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
        TextureRegion tmdString = tmd.findRegion(mbToiTrangs.get(mbToiTrangType));
        img.setDrawable(new TextureRegionDrawable(tmdString));
        img.setSize(0.9f * tmdString.getRegionWidth(), 0.9f * tmdString.getRegionHeight());
        setSize(img.getWidth(), img.getHeight());
    }

    /**
     * Fixed region binh_lung at the same 90% scale as the MBToiTrangType images.
     */
    public void showMBBinhLung() {
        CustomTextureAtlas tmd = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
        TextureRegion tmdString = tmd.findRegion("binh_lung");
        img.setDrawable(new TextureRegionDrawable(tmdString));
        img.setSize(0.9f * tmdString.getRegionWidth(), 0.9f * tmdString.getRegionHeight());
        setSize(img.getWidth(), img.getHeight());
    }


    /**
     * Same steps as showMBBinhLung with region sap_ca_3_chi.
     */
    public void showSap3Chi() {
        CustomTextureAtlas tmd = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
        TextureRegion tmdString = tmd.findRegion("sap_ca_3_chi");
        img.setDrawable(new TextureRegionDrawable(tmdString));
        img.setSize(0.9f * tmdString.getRegionWidth(), 0.9f * tmdString.getRegionHeight());
        setSize(img.getWidth(), img.getHeight());
    }

	/**
	 * Uses the xep_xong region from IngameAssets at full size, so this call does not need the rank
	 * atlas.
	 */
	public void showDone() {
		img.setDrawable(new TextureRegionDrawable(IngameAssets.instance().xep_xong));
		img.setSize(IngameAssets.instance().xep_xong.getRegionWidth(),
				IngameAssets.instance().xep_xong.getRegionHeight());
		setSize(img.getWidth(), img.getHeight());
	}



    /**
     * Only FULL_HOUSE, STRAIGHT_FLUSH and FOUR_OF_A_KIND have a region here; for any other type
     * textureRegion stays null and getRegionWidth throws NullPointerException.
     */
    public void showMBTypeSpecial(MBType mbType) {
        CustomTextureAtlas tmd = assetManager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);
        TextureRegion textureRegion = null;
        if (mbType == MBType.FULL_HOUSE) {
            textureRegion = tmd.findRegion("cu_lu_chi2");
        } else if (mbType == MBType.STRAIGHT_FLUSH) {
            textureRegion = tmd.findRegion("thung_pha_sanh_chi2");
        } else if (mbType == MBType.FOUR_OF_A_KIND) {
            textureRegion = tmd.findRegion("tu_quy_chi2");
        }
        img.setDrawable(new TextureRegionDrawable(textureRegion));
        img.setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
        setSize(img.getWidth(), img.getHeight());
    }

}
