/*
 * Gives the client one shared holder for the game's sound effects, loaded through a libGDX
 * AssetManager in two phases. First load queues every sound file path from the SoundTexture enum
 * on the manager. The caller then drives the manager until loading finishes, and assign copies
 * each loaded Sound into a public field. Other code reads those fields on the instance returned by
 * instance(), so assign must have run before any field is played.
 */
package game.client.core.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

/**
 * Contains all the sounds used by the game.
 *
 */
public class GameSounds {
    /**
     * Lazily created by instance(); every later call to instance() returns this same object, so
     * all screens share one set of Sound references.
     */
    private static GameSounds _instance;

    /**
     * The manager that assign reads from; it is set either by load or by setManager, and must be
     * non-null before assign is called or assign fails on its first line.
     */
    AssetManager assetManager;

    /**
     * Each public Sound field stays null until assign succeeds; playing one earlier fails with a
     * null reference.
     */
    public Sound soundDiceShake;
    public Sound soundChip;
    public Sound soundPickCard;
    public Sound soundRevelCard;
    public Sound soundTakenCard;
    public Sound soundCardFlip;
    public Sound soundReady;
    public Sound soundChangeScreen;
    public Sound soundPopupScreen;
    public Sound soundChat;
    public Sound soundThrowCard;
    public Sound soundDealCard;
    public Sound soundKoinout;
    public Sound soundPhomRevealCard;
    public Sound soundPhomSendCard;
    public Sound soundDeal10;
    public Sound soundDeal13;
    public Sound soundDead3;
    public Sound soundWin;
    public Sound soundClock;

    //Binh
    public Sound thua_so_chi;
    public Sound thang_so_chi;
    public Sound bat_sap_nay;
    public Sound binh_lung;
    public Sound mau_binh;
    public Sound sap_roi;
    public Sound thua_finish;
    public Sound thang_finish;
    //culu
    public Sound culu;
    public Sound culu_chi2;
    public Sound doi;
    public Sound mauthau;
    public Sound samchi;
    public Sound sanh;
    public Sound thu;
    public Sound thung;
    public Sound thung_pha_sanh;
    public Sound tu_quy;

    /**
     * Creates the holder on the first call only; it does not load or assign anything, so callers
     * still have to run load and assign on it.
     */
    public static GameSounds instance(){
        if (_instance == null) {
            _instance = new GameSounds();
        }
        return _instance;
    }

    /**
     * Only stores the manager and queues nothing, so it suits a manager that already has these
     * sound paths queued or loaded; assign can then read from it without load being called.
     */
    public void setManager(AssetManager manager) {
        assetManager = manager;
    }

    /**
     * Queuing does not load anything yet: the manager reads the files as its update() is called,
     * so the fields stay null until loading completes and assign runs. Every path queued here is
     * fetched again in assign, so adding a sound means adding it in both places under the same
     * enum key.
     */
    public void load(AssetManager assetManager){
        this.assetManager = assetManager;
        assetManager.load(SoundTexture.SOUND_DEAL_10.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_DEAL_CARD.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_TAKEN_CARD.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_CHAT.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_THROW_CARD.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_KOIN_OUT.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_WIN.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_CARD_FLIP.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_READY.name, Sound.class);

        assetManager.load(SoundTexture.SOUND_DEAL_13.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_DEAL_3.name, Sound.class);

        assetManager.load(SoundTexture.SOUND_CHANGE_SCREEN.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_POPUP_SCREEN.name, Sound.class);

        assetManager.load(SoundTexture.SOUND_REVEAL_PHOM.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_SEND_PHOM.name, Sound.class);

        assetManager.load(SoundTexture.SOUND_CLOCK.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_PICK_CARD.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_REVEAL_CARD.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_CHIP.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_DICE_SHAKE.name, Sound.class);
        //Binh
        assetManager.load(SoundTexture.THANG_SO_CHI.name, Sound.class);
        assetManager.load(SoundTexture.THUA_SO_CHI.name, Sound.class);
        assetManager.load(SoundTexture.BAT_SAP_NAY.name, Sound.class);
        assetManager.load(SoundTexture.BINH_LUNG.name, Sound.class);
        assetManager.load(SoundTexture.MAU_BINH.name, Sound.class);
        assetManager.load(SoundTexture.SAP_ROI.name, Sound.class);
        assetManager.load(SoundTexture.THUA_FINISH.name, Sound.class);
        assetManager.load(SoundTexture.THANG_FINISH.name, Sound.class);
        //culu
        assetManager.load(SoundTexture.CULU.name, Sound.class);
        assetManager.load(SoundTexture.CULU_HAICHI.name, Sound.class);
        assetManager.load(SoundTexture.DOI.name, Sound.class);
        assetManager.load(SoundTexture.MAUTHAU.name, Sound.class);
        assetManager.load(SoundTexture.SAMCHI.name, Sound.class);
        assetManager.load(SoundTexture.SANH.name, Sound.class);
        assetManager.load(SoundTexture.THU.name, Sound.class);
        assetManager.load(SoundTexture.THUNG.name, Sound.class);
        assetManager.load(SoundTexture.THUNG_PHA_SANH.name, Sound.class);
        assetManager.load(SoundTexture.TU_QUY.name, Sound.class);
    }

    /**
     * Assigns the loaded sounds from the manager; throws if loading has not finished
     */
    public void assign() {
        // update() advances the manager's queue and returns true only when every queued asset is
        // finished, not just these sounds. For example, if one texture queued elsewhere is still
        // pending, this throws even though all sounds are ready, so the caller should finish
        // loading (for example by looping on update() or using finishLoading()) before calling
        // assign.
        if(!assetManager.update()){
            throw new RuntimeException("Can not load resource");
        }
        // get throws if the path was never queued or has not finished loading, so each key read
        // below relies on a matching load call for the same SoundTexture constant.
        soundDeal10 = assetManager.get(SoundTexture.SOUND_DEAL_10.name, Sound.class);
        soundDealCard = assetManager.get(SoundTexture.SOUND_DEAL_CARD.name, Sound.class);
        soundTakenCard = assetManager.get(SoundTexture.SOUND_TAKEN_CARD.name, Sound.class);
        soundPickCard = assetManager.get(SoundTexture.SOUND_PICK_CARD.name, Sound.class);
        soundRevelCard = assetManager.get(SoundTexture.SOUND_REVEAL_CARD.name, Sound.class);
        soundChat = assetManager.get(SoundTexture.SOUND_CHAT.name, Sound.class);
        soundThrowCard = assetManager.get(SoundTexture.SOUND_THROW_CARD.name, Sound.class);
        soundKoinout = assetManager.get(SoundTexture.SOUND_KOIN_OUT.name, Sound.class);
        soundWin = assetManager.get(SoundTexture.SOUND_WIN.name, Sound.class);
        soundCardFlip = assetManager.get(SoundTexture.SOUND_CARD_FLIP.name, Sound.class);
        soundReady = assetManager.get(SoundTexture.SOUND_READY.name, Sound.class);

        // Each constant read here was queued in load under the same name, so this lookup finds the
        // sound once loading has completed.
        soundDeal13 = assetManager.get(SoundTexture.SOUND_DEAL_13.name, Sound.class);
        soundDead3 = assetManager.get(SoundTexture.SOUND_DEAL_3.name, Sound.class);

        soundChangeScreen = assetManager.get(SoundTexture.SOUND_CHANGE_SCREEN.name, Sound.class);
        soundPopupScreen = assetManager.get(SoundTexture.SOUND_POPUP_SCREEN.name, Sound.class);

        soundPhomRevealCard = assetManager.get(SoundTexture.SOUND_REVEAL_PHOM.name, Sound.class);
        soundPhomSendCard = assetManager.get(SoundTexture.SOUND_SEND_PHOM.name, Sound.class);

        soundClock = assetManager.get(SoundTexture.SOUND_CLOCK.name, Sound.class);
        soundChip = assetManager.get(SoundTexture.SOUND_CHIP.name, Sound.class);
        soundDiceShake = assetManager.get(SoundTexture.SOUND_DICE_SHAKE.name, Sound.class);
        // Each constant in this group and the next was queued in load under the same name, so
        // these lookups find their sounds once loading is done.
        thua_so_chi = assetManager.get(SoundTexture.THUA_SO_CHI.name, Sound.class);
        thang_so_chi = assetManager.get(SoundTexture.THANG_SO_CHI.name, Sound.class);
        bat_sap_nay = assetManager.get(SoundTexture.BAT_SAP_NAY.name, Sound.class);
        binh_lung = assetManager.get(SoundTexture.BINH_LUNG.name, Sound.class);
        mau_binh = assetManager.get(SoundTexture.MAU_BINH.name, Sound.class);
        sap_roi = assetManager.get(SoundTexture.SAP_ROI.name, Sound.class);
        thua_finish = assetManager.get(SoundTexture.THUA_FINISH.name, Sound.class);
        thang_finish = assetManager.get(SoundTexture.THANG_FINISH.name, Sound.class);
        culu = assetManager.get(SoundTexture.CULU.name, Sound.class);
        culu_chi2 = assetManager.get(SoundTexture.CULU_HAICHI.name, Sound.class);
        doi = assetManager.get(SoundTexture.DOI.name, Sound.class);
        mauthau = assetManager.get(SoundTexture.MAUTHAU.name, Sound.class);
        samchi = assetManager.get(SoundTexture.SAMCHI.name, Sound.class);
        sanh = assetManager.get(SoundTexture.SANH.name, Sound.class);
        thu = assetManager.get(SoundTexture.THU.name, Sound.class);
        thung = assetManager.get(SoundTexture.THUNG.name, Sound.class);
        thung_pha_sanh = assetManager.get(SoundTexture.THUNG_PHA_SANH.name, Sound.class);
        tu_quy = assetManager.get(SoundTexture.TU_QUY.name, Sound.class);
    }

    /**
     * Enumerator for all sound files used by the game
     *
     */
    public enum SoundTexture{
        /**
         * Each constant pairs a file path with the asset type; the path is what load queues and
         * assign fetches, resolved by the manager's file resolver relative to the asset root.
         */
        SOUND_DICE_SHAKE("s/dice_shake.mp3", Sound.class),
        SOUND_CHIP("s/chip.mp3", Sound.class),
        SOUND_PICK_CARD("s/phom_rut_bai.mp3", Sound.class),
        SOUND_REVEAL_CARD("s/phom_ha_bai.mp3", Sound.class),
        SOUND_TAKEN_CARD("s/an_quan.mp3", Sound.class),
        SOUND_BLIND_CHANGED("s/blind_changed.mp3", Sound.class),
        SOUND_CARD_FLIP("s/card_flip.mp3", Sound.class),
        SOUND_READY("s/ready.mp3", Sound.class),
        SOUND_CHANGE_SCREEN("s/change_screen.mp3", Sound.class),
        SOUND_POPUP_SCREEN("s/pop.mp3", Sound.class),
        SOUND_CHAT("s/chat.mp3", Sound.class),
        SOUND_THROW_CARD("s/danh_bai.mp3", Sound.class),
        SOUND_DEAL_CARD("s/deal_card.mp3", Sound.class),
        SOUND_KOIN_OUT("s/koin_out.mp3", Sound.class),
        SOUND_REVEAL_PHOM("s/haphom.mp3", Sound.class),
        SOUND_SEND_PHOM("s/guibai.mp3", Sound.class),
        SOUND_DEAL_3("s/sound_deal_3.mp3", Sound.class),
        SOUND_DEAL_10("s/sound_deal_10.mp3", Sound.class),
        SOUND_DEAL_13("s/sound_deal_13.mp3", Sound.class),
        SOUND_WIN("s/win.mp3", Sound.class),
        SOUND_CLOCK("s/clock.mp3", Sound.class),

        //Binh
        THUA_SO_CHI("s/thua_sochi.mp3", Sound.class),
        THANG_SO_CHI("s/thang_sochi.mp3", Sound.class),
        BAT_SAP_NAY("s/batsapnay_01.mp3", Sound.class),
        BINH_LUNG("s/BinhLung_01.mp3", Sound.class),
        MAU_BINH("s/MauBinh_01.mp3", Sound.class),
        SAP_ROI("s/saproi_01.mp3", Sound.class),
        THUA_FINISH("s/Thua_finish.mp3", Sound.class),
        THANG_FINISH("s/Thang_finish.mp3", Sound.class),
        //culu
        CULU("s/xepbai_culu_01.mp3", Sound.class),
        CULU_HAICHI("s/xepbai_culuhaichi_01.mp3", Sound.class),
        DOI("s/xepbai_doi_01.mp3", Sound.class),
        MAUTHAU("s/xepbai_mauthau_01.mp3", Sound.class),
        SAMCHI("s/xepbai_samchi_01.mp3", Sound.class),
        SANH("s/xepbai_sanh_01.mp3", Sound.class),
        THU("s/xepbai_thu_01.mp3", Sound.class),
        THUNG("s/xepbai_thung_01.mp3", Sound.class),
        THUNG_PHA_SANH("s/xepbai_thungphasanh_01.mp3", Sound.class),
        TU_QUY("s/xepbai_tuquy_01.mp3", Sound.class)
        ;

        /**
         * The file path doubles as the lookup key inside the AssetManager, so load and get must
         * pass this exact string for the same asset.
         */
        public final String name;
        private final Class clazz;

        /**
         * Stores the path and type given in each constant's declaration; changing a path here
         * changes both what file is loaded and the key used to fetch it.
         */
        private SoundTexture(String fileName, Class clazzName) {
            name = fileName;
            clazz = clazzName;
        }
    }

}
