/*
 * Loads the client's textures, fonts and sounds through a libGDX AssetManager in two phases.
 * loadLoadingAsset blocks until the background, logo and common atlas are ready, so a loading
 * screen can draw at once. loadAssets only queues the remaining atlases, sounds and fonts; the
 * caller then polls isLoaded and getLoadedProgress until loading completes, and only then calls
 * assetsLoaded. assetsLoaded fetches the loaded objects, hands atlases to the per-screen asset
 * singletons, looks up common regions and builds the shared button, text field and popup styles,
 * which the getters expose or rebuild as new drawables on demand.
 */
package game.client.core.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import game.client.core.ui.BasePopup.PopupStyle;
import game.client.core.ui.PadValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances only hold references: the AssetManager owns every loaded texture, atlas and font, so
 * disposing or unloading through the manager leaves these fields pointing at released resources.
 */
public class GameAssetLoader {
	/**
	 * Each path is used both to queue and to fetch an asset, so the same string acts as the
	 * AssetManager key; these are public, static and non-final, so reassigning one before loading
	 * changes what is loaded and looked up.
	 */
	public static String commonTextureAtlasFile = "r/common_en.txt";
	public static String outGameTextureAtlasFile = "r/selectgame_en.txt";
	public static String tableTextureAtlasFile = "r/select-table_en.txt";
	public static String ingameTextureAtlasFile = "r/ingame_en.txt";
	public static String cardsTextureAtlasFile = "r/fullcard_en.txt";
	public static String chipTextureAtlasFile = "r/chips_en.txt";
	public static String rankTextureAtlasFile = "r/rank_en.txt";
	public static String animationTextureAtlasFile = "r/animation_en.txt";

	/**
	 * Font paths queued in loadAssets with linear filtering and fetched in assetsLoaded.
	 */
	private static String buttonFontFile = "f/sf_18_heavy.fnt";
	private static String titleFontFile = "f/sf_title.fnt";
	private static String sfFontFile_30 = "f/sf_30.fnt";
	private static String sfFontFile_18 = "f/sf_18.fnt";
	private static String sfFontFile_15 = "f/sf_15.fnt";
	private static String sfBoldFontFile_18 = "f/sf_18_semibold.fnt";

	public static String backgroundFile = "r/background_en.png";
	private static String logoFile = "r/logo_en.png";

	/**
	 * Supplied by the caller and shared; every load, get and progress query here goes through it.
	 */
	private final AssetManager assetManager;
	/**
	 * Assigned in loadLoadingAsset, so it is null until that call returns; the getters that read
	 * it depend on that.
	 */
	public CustomTextureAtlas commonTextureAtlas;
	public CustomTextureAtlas outGameTextureAtlas;
	public CustomTextureAtlas tableTextureAtlas;
	public CustomTextureAtlas ingameTextureAtlas;
	public CustomTextureAtlas cardsTextureAtlas;

	
	
	/**
	 * common
	 * */
	public TextureRegion fbButton;
	public TextureRegion googleButton;
	public TextureRegion taiKq;
	public TextureRegion xiuKq;
	public TextureRegion top1;
	public TextureRegion top2;
	public TextureRegion top3;
	
	/**
	 * Loading
	 */
	public Texture backgroundTexture;
	public Texture logoTexture;
	
	/**
	 * Skin
	 */
	public Skin skin;
	private BitmapFont buttonBitmapFont;
	public BitmapFont titleBitmapFont;
	public BitmapFont sf30BitmapFont;
	public BitmapFont sf18BitmapFont;
	public BitmapFont sf18BoldBitmapFont;
	public BitmapFont sf15BitmapFont;
	public TextFieldStyle outGameTextFieldStyle;
	private TextFieldStyle chatTextFieldStyle;
	public PopupStyle outGamePopupButtonStyle;
	public TextButtonStyle outGameTextButtonStyleGreen;
	public TextButtonStyle outGameTextButtonStyleBlue;
	public TextButtonStyle outGameTextButtonStyleOrange;
	public TextButtonStyle outGameTextButtonStyleGray;
	public TextButtonStyle outGameTextButtonStyleWhite;
	
	//Common_En
	public TextureRegion headerPopup, bgTrans, closeIcon;
	public TextureRegion hotro_bottom, goidien, mobi, vina, vtt, chat_facebook;
	public TextureRegion daily_active, daily_normal;
	public TextureRegion barBottem, barTop, bgHeader, lineHeader, lineContent, lineSlim;
	public TextureRegion supportIcon, mailIcon, giftIcon, backIcon, settingIcon, topIcon, toast;
	public TextureRegion bb, createTable;
	public TextureRegion bgHotline;
	public TextureRegion txBg;
	public TextureRegion txIcon;
	public TextureRegion phomTitle, tlmnTitle, bacayTitle, xocdiaTitle, mbTitle, tldlTitle, samTitle, liengTitle;
	public TextureRegion bgnap,sms10k, sms15k, arrow;
	public List<TextureRegion> loadings, playnow;
	public List<TextureRegion> starts;
	public TextureRegion star3,star2,star1;
	public TextureRegion goldIcon, xuIcon;
	public TextureRegion bgCoin, bgGold;
	public TextureRegion xanhIcon, doIcon, vangIcon;
	public TextureRegion thongbao_icon, thu_chuadoc, thu_dadoc, xoaIcon;
	public TextureRegion dangxuat_icon, caidat_icon, sound_off, sound_on;
	public TextureRegion top_icon, xephang_icon;
	public TextureRegion banvangSelected, banvangUnselected, banxuSelected, banxuUnselected;
	public TextureRegion changeAvatar, topScore;
	
	/**
	 * Queues nothing; loadLoadingAsset must run before any method that touches commonTextureAtlas.
	 */
	public GameAssetLoader (AssetManager assetManager) {
		this.assetManager = assetManager;
	}
	
	/**
	 * AssetManager.update loads a step of the queue and returns true once every queued asset has
	 * finished, so it must be called repeatedly, for example once per frame, after loadAssets.
	 */
	public boolean isLoaded () {
		return assetManager.update();
	}
	
	/**
	 * Fraction from 0 to 1 of the assets queued in the manager that have finished loading,
	 * suitable for a progress bar.
	 */
	public float getLoadedProgress () {
		return assetManager.getProgress();
	}
	
	/**
	 * Used for the loading screen itself, so it cannot wait on the asynchronous queue.
	 */
	public void loadLoadingAsset () {
		assetManager.load(backgroundFile, Texture.class);
		assetManager.load(logoFile, Texture.class);
		assetManager.load(commonTextureAtlasFile, CustomTextureAtlas.class);
		// Blocks until the whole queue is done, including anything queued earlier, which makes the
		// get calls below valid immediately.
		assetManager.finishLoading();
		
		commonTextureAtlas = assetManager.get(commonTextureAtlasFile, CustomTextureAtlas.class);
		backgroundTexture = assetManager.get(backgroundFile, Texture.class);
		logoTexture = assetManager.get(logoFile, Texture.class);
	}
	
	/**
	 * Only queues work; the assets cannot be fetched until isLoaded returns true, and
	 * assetManager.get throws for an asset that is not yet loaded.
	 */
	public void loadAssets () {
		assetManager.load(outGameTextureAtlasFile, CustomTextureAtlas.class);
		assetManager.load(ingameTextureAtlasFile, CustomTextureAtlas.class);
		assetManager.load(cardsTextureAtlasFile, CustomTextureAtlas.class);
		assetManager.load(chipTextureAtlasFile, CustomTextureAtlas.class);
		assetManager.load(rankTextureAtlasFile, CustomTextureAtlas.class);
		assetManager.load(animationTextureAtlasFile, CustomTextureAtlas.class);		
		assetManager.load(tableTextureAtlasFile, CustomTextureAtlas.class);
		
		// Sound:
		GameSounds.instance().load(assetManager);
		
		// One parameter object serves all six fonts; linear min and mag filtering keeps text
		// smooth when it is scaled rather than drawn at its native size.
		BitmapFontParameter params = new BitmapFontParameter();
		params.minFilter = TextureFilter.Linear;
		params.magFilter = TextureFilter.Linear;
		assetManager.load(buttonFontFile, BitmapFont.class, params);
		assetManager.load(titleFontFile, BitmapFont.class, params);
		assetManager.load(sfFontFile_30, BitmapFont.class, params);
		assetManager.load(sfFontFile_18, BitmapFont.class, params);
		assetManager.load(sfBoldFontFile_18, BitmapFont.class, params);
		assetManager.load(sfFontFile_15, BitmapFont.class, params);
	}
	
	/**
	 * Null until assetsLoaded has run.
	 */
	public CustomTextureAtlas getCardTextureAtlas() {
		return cardsTextureAtlas;
	}
	
	/**
	 * Precondition: loadLoadingAsset has run, so commonTextureAtlas is set, and the queue from
	 * loadAssets has finished; otherwise the get calls throw.
	 */
	public void assetsLoaded () {
		// The common atlas comes from the first, blocking phase; every other atlas here comes from
		// the queued phase.
		CommonAssets.instance().assign(commonTextureAtlas);
		outGameTextureAtlas = assetManager.get(outGameTextureAtlasFile, CustomTextureAtlas.class);
		cardsTextureAtlas = assetManager.get(cardsTextureAtlasFile, CustomTextureAtlas.class);

		SelectGameAssets.instance().assign(outGameTextureAtlas);
		SelectTableAssets.instance().assign(assetManager.get(tableTextureAtlasFile, CustomTextureAtlas.class));
		// IngameAssets must be assigned before chatTextFieldStyle reads its datcuoc2 region
		// further down; moving this call after that point would leave the chat field without a
		// background.
		IngameAssets.instance().assign(assetManager.get(ingameTextureAtlasFile, CustomTextureAtlas.class));
		AnimationAssets.instance().assign(assetManager.get(animationTextureAtlasFile, CustomTextureAtlas.class));

		// Fonts are fetched before the styles below, which copy these references into their font
		// fields.
		buttonBitmapFont = assetManager.get(buttonFontFile, BitmapFont.class);
		titleBitmapFont = assetManager.get(titleFontFile, BitmapFont.class);
		sf30BitmapFont = assetManager.get(sfFontFile_30, BitmapFont.class);
		sf18BitmapFont = assetManager.get(sfFontFile_18, BitmapFont.class);
		sf18BoldBitmapFont = assetManager.get(sfBoldFontFile_18, BitmapFont.class);
		sf15BitmapFont = assetManager.get(sfFontFile_15, BitmapFont.class);
		
		// common atlas
		fbButton = commonTextureAtlas.findRegion("facebook");
		// Each region is looked up by name in the common atlas, and the resulting field is only as
		// good as the name matches a packed region.
		googleButton = commonTextureAtlas.findRegion("google");
		headerPopup = commonTextureAtlas.findRegion("title_popup");
		bgTrans = commonTextureAtlas.findRegion("bg_tran");
		closeIcon = commonTextureAtlas.findRegion("close_icon");
		hotro_bottom = commonTextureAtlas.findRegion("hotro_bottom");
		goidien = commonTextureAtlas.findRegion("goi_dien");
		chat_facebook = commonTextureAtlas.findRegion("chat_facebook");
		star3 = commonTextureAtlas.findRegion("star3");
		star2 = commonTextureAtlas.findRegion("star2");
		star1 = commonTextureAtlas.findRegion("star1");
		daily_active = commonTextureAtlas.findRegion("daily_active");
		daily_normal = commonTextureAtlas.findRegion("daily_nomal");
		
		barBottem = commonTextureAtlas.findRegion("bg_tab");
		barTop = commonTextureAtlas.findRegion("bg_top");
		bgHeader = commonTextureAtlas.findRegion("title");
		lineHeader = commonTextureAtlas.findRegion("line");
		lineContent = commonTextureAtlas.findRegion("line_ngang");
		// Uses the same "line" region as lineHeader.
		lineSlim = commonTextureAtlas.findRegion("line");
		supportIcon = commonTextureAtlas.findRegion("hotro_icon");
		mailIcon = commonTextureAtlas.findRegion("mail_icon");
		giftIcon = commonTextureAtlas.findRegion("qua_icon");
		backIcon = commonTextureAtlas.findRegion("back_icon");
		settingIcon = commonTextureAtlas.findRegion("menu_icon");
		topIcon = commonTextureAtlas.findRegion("top_icon");
		toast = commonTextureAtlas.findRegion("bg_message");
		
		bb = commonTextureAtlas.findRegion("bb");
		createTable = commonTextureAtlas.findRegion("tao_ban");
		
		// The two-argument lookup selects a region by name and index, so top1 to top3 are the "xh"
		// regions with indices 1, 2 and 3.
		top1 = commonTextureAtlas.findRegion("xh", 1);
		top2 = commonTextureAtlas.findRegion("xh", 2);
		top3 = commonTextureAtlas.findRegion("xh", 3);
		bgHotline = commonTextureAtlas.findRegion("hotline");
		xiuKq = commonTextureAtlas.findRegion("xiu_kq");
		taiKq = commonTextureAtlas.findRegion("tai_kq");
		txBg = commonTextureAtlas.findRegion("tx_icon");
		txIcon = commonTextureAtlas.findRegion("dice");
		
		phomTitle = commonTextureAtlas.findRegion("phom_title");
		tlmnTitle = commonTextureAtlas.findRegion("tlmn_title");
		bacayTitle = commonTextureAtlas.findRegion("baycay_title");
		xocdiaTitle = commonTextureAtlas.findRegion("xocdia_title");
		mbTitle = commonTextureAtlas.findRegion("maubinh_title");
		tldlTitle = commonTextureAtlas.findRegion("tldl_title");
		samTitle = commonTextureAtlas.findRegion("san_title");
		liengTitle = commonTextureAtlas.findRegion("ling_title");
		
		bgnap = commonTextureAtlas.findRegion("bg_goinap");
		sms10k = commonTextureAtlas.findRegion("doi_xu_button");
		sms15k = commonTextureAtlas.findRegion("sms10k_button");
		arrow = commonTextureAtlas.findRegion("arrow");
		
		mobi = commonTextureAtlas.findRegion("mobi_icon");
		vina = commonTextureAtlas.findRegion("vi_icon");
		vtt = commonTextureAtlas.findRegion("viettel_icon");
		
		xanhIcon = commonTextureAtlas.findRegion("canh_icon");
		doIcon = commonTextureAtlas.findRegion("do_icon");
		vangIcon = commonTextureAtlas.findRegion("vang_icon");
		
		// The loop runs i from 1 to 8, giving eight frames l1 to l8; the constructor argument 9 is
		// only an initial capacity.
		loadings = new ArrayList<TextureRegion>(9);
		for(int i =1; i<9; i++)
			loadings.add(commonTextureAtlas.findRegion("l", i));
		
		playnow = new ArrayList<TextureRegion>(15);
		// Indices 1 to 14 give fourteen "choingay" frames.
		for(int i =1; i<15; i++)
			playnow.add(commonTextureAtlas.findRegion("choingay", i));
		
		starts = new ArrayList<TextureRegion>(15);
		// Indices 1 to 13 give thirteen "batsau" frames, although capacity is set to 15.
		for(int i =1; i<14; i++)
			starts.add(commonTextureAtlas.findRegion("batsau", i));
		
		goldIcon = commonTextureAtlas.findRegion("vang");
		xuIcon = commonTextureAtlas.findRegion("xu");
		bgCoin = commonTextureAtlas.findRegion("bg_coin");
		bgGold = commonTextureAtlas.findRegion("cuoc_vng");
		
		thongbao_icon = commonTextureAtlas.findRegion("thongbao_icon");
		thu_chuadoc = commonTextureAtlas.findRegion("thu_chuadoc");
		thu_dadoc = commonTextureAtlas.findRegion("thu_dadoc");
		xoaIcon = commonTextureAtlas.findRegion("xoa_thu_icon");
		dangxuat_icon = commonTextureAtlas.findRegion("dangxuat_icon");
		caidat_icon = commonTextureAtlas.findRegion("caidat_icon");
		sound_off = commonTextureAtlas.findRegion("sound_off");
		sound_on = commonTextureAtlas.findRegion("sound_on");
		top_icon = commonTextureAtlas.findRegion("top_icon");
		xephang_icon = commonTextureAtlas.findRegion("xephang_icon");


		// Button style:
		NinePatch upPatch = new NinePatch(commonTextureAtlas.findRegion("button", 2), 30, 30, 12, 18);
		// NinePatch borders are left, right, top, bottom: on a button drawn 200 px wide, the 30 px
		// side edges stay fixed and only the middle 140 px stretch; vertically 12 px top and 18 px
		// bottom stay fixed.
		NinePatch disPatch = new NinePatch(commonTextureAtlas.findRegion("button_2_dis"), 30, 30, 12, 18);
		
		outGameTextButtonStyleGreen = new TextButtonStyle();
		outGameTextButtonStyleGreen.font = buttonBitmapFont;
		outGameTextButtonStyleGreen.up = new NinePatchDrawable(upPatch);
		outGameTextButtonStyleGreen.disabled = new NinePatchDrawable(disPatch);
		
		// upPatch is reused for the next style; the blue style gets only an up drawable, with no
		// disabled state.
		upPatch = new NinePatch(commonTextureAtlas.findRegion("button", 4), 30, 30, 12, 18);
		outGameTextButtonStyleBlue = new TextButtonStyle();
		outGameTextButtonStyleBlue.font = buttonBitmapFont;
		outGameTextButtonStyleBlue.up = new NinePatchDrawable(upPatch);
		
		// Orange pairs button index 1 with its own disabled patch, as green pairs index 2 with
		// button_2_dis.
		upPatch = new NinePatch(commonTextureAtlas.findRegion("button", 1), 30, 30, 12, 18);
		disPatch = new NinePatch(commonTextureAtlas.findRegion("button_1_dis"), 30, 30, 12, 18);
		outGameTextButtonStyleOrange = new TextButtonStyle();
		outGameTextButtonStyleOrange.font = buttonBitmapFont;
		outGameTextButtonStyleOrange.up = new NinePatchDrawable(upPatch);
		outGameTextButtonStyleOrange.disabled = new NinePatchDrawable(disPatch);
		
		// Text field style:
		outGameTextFieldStyle = new TextFieldStyle();
		// The input background keeps 20 px side edges and 15 px top and bottom edges unstretched
		// while the field resizes.
		outGameTextFieldStyle.background = new NinePatchDrawable(new NinePatch(commonTextureAtlas.findRegion("input"), 20, 20, 15, 15));
		outGameTextFieldStyle.font = sf18BoldBitmapFont;
		// Color.valueOf parses the hex string, accepting the leading #.
		outGameTextFieldStyle.fontColor = Color.valueOf("#a4aaaf");
		// A 1 px border on every side lets the cursor region stretch to the line height while
		// keeping its edges.
		outGameTextFieldStyle.cursor = new NinePatchDrawable(new NinePatch(commonTextureAtlas.findRegion("textfield_cursor"), 1, 1, 1, 1));

		chatTextFieldStyle = new TextFieldStyle();
		// Reads from IngameAssets, which is why that singleton is assigned earlier in this method.
		chatTextFieldStyle.background = new TextureRegionDrawable(IngameAssets.instance().datcuoc2);
		chatTextFieldStyle.font = sf18BoldBitmapFont;
		chatTextFieldStyle.fontColor = Color.valueOf("#a4aaaf");
		chatTextFieldStyle.cursor = new NinePatchDrawable(new NinePatch(commonTextureAtlas.findRegion("textfield_cursor"), 1, 1, 1, 1));
		
		
		// Popup button style:
		outGamePopupButtonStyle = new PopupStyle();
		// bgTrans with 1 px borders stretches to cover whatever area the popup backdrop fills.
		outGamePopupButtonStyle.backdrop = new NinePatchDrawable(new NinePatch(bgTrans, 1, 1, 1, 1));
		// Same drawable that getPopupBaseDrawable builds, created once here and shared by every
		// popup using this style.
		outGamePopupButtonStyle.background = getPopupBaseDrawable();
		outGamePopupButtonStyle.close = new TextureRegionDrawable(commonTextureAtlas.findRegion("close_icon"));
		outGamePopupButtonStyle.titleFont = titleBitmapFont;
		outGamePopupButtonStyle.titleFontColor = Color.WHITE;
		outGamePopupButtonStyle.separatorPad = new PadValue(0, 5, 0, 5);

		// Sounds were queued by GameSounds.load inside loadAssets; assigning them only makes sense
		// once that queue has finished.
		GameSounds.instance().assign();
	}

	public TextFieldStyle getChatTextfieldStyle() {
		return chatTextFieldStyle;
	}
	
	public TextFieldStyle getOutGameTextFieldStyle () {
		return outGameTextFieldStyle;
	}
	
	public PopupStyle getOutGamePopupButtonStyle () {
		return outGamePopupButtonStyle;
	}
	
	/**
	 * Builds a new NinePatch and drawable on each call rather than caching one; it reads
	 * SelectGameAssets, so it needs assetsLoaded to have run first.
	 */
	public Drawable getOutgameTabUnselected () {
		NinePatch p = new NinePatch(SelectGameAssets.instance().tab_nomal2, 30, 30, 12, 16);
		return new NinePatchDrawable(p);
	}

	public Drawable getOutgameTabSelected() {
		NinePatch p = new NinePatch(SelectGameAssets.instance().tab_active2, 30, 30, 12, 16);
		return new NinePatchDrawable(p);
	}
	
	/**
	 * Same region name as used by getOutgameTabUnselected, but taken from the common atlas with 1
	 * px borders instead of the select-game region.
	 */
	public Drawable getOutgameTab2Unselected () {
		AtlasRegion region = commonTextureAtlas.findRegion("tab_nomal2");
		NinePatch p = new NinePatch(region, 1, 1, 1, 1);
		return new NinePatchDrawable(p);
	}
	
	/**
	 * 12 px borders on all sides, unlike the 1 px borders of the unselected variant.
	 */
	public Drawable getOutgameTab2Selected () {
		AtlasRegion region =commonTextureAtlas.findRegion("tab_active2");
		NinePatch p = new NinePatch(region, 12, 12, 12, 12);
		return new NinePatchDrawable(p);	
	}

	public TextureRegion getSG_Logo () {
		return SelectGameAssets.instance().logo;
	}

	public TextureRegion getSG_GamePhom () {
		return SelectGameAssets.instance().phomIcon;
	}
	
	public TextureRegion getSG_GameTLMN () {
		return SelectGameAssets.instance().tlmnIcon;
	}
	
	public TextureRegion getSG_GameBacay () {
		return SelectGameAssets.instance().bacayIcon;
	}
	
	public TextureRegion getSG_GameSam () {
		return SelectGameAssets.instance().samIcon;
	}
	
	public TextureRegion getSG_GameTLDL () {
		return SelectGameAssets.instance().tldlIcon;
	}
	
	public TextureRegion getSG_GameLieng () {
		return SelectGameAssets.instance().liengIcon;
	}
	
	/**
	 * Returns the singleton's baucuaIcon field.
	 */
	public TextureRegion getSG_GameMauBinh () {
		return SelectGameAssets.instance().baucuaIcon;
	}
	
	public TextureRegion getSG_GameXocDia () {
		return SelectGameAssets.instance().xocdiaIcon;
	}

	/**
	 * Background and foreground use identical borders (11, 11, 8, 12), so the filled bar's caps
	 * line up with the track.
	 */
	public NinePatchDrawable getProgressBackgroundDrawable () {
		AtlasRegion region = commonTextureAtlas.findRegion("progress_bar_back");
		NinePatch p = new NinePatch(region, 11, 11, 8, 12);
		return new NinePatchDrawable(p);
	}
	
	public NinePatchDrawable getProgressForegroundDrawable () {
		AtlasRegion region =commonTextureAtlas.findRegion("progress_bar_fore");
		NinePatch p = new NinePatch(region, 11, 11, 8, 12);
		return new NinePatchDrawable(p);	
	}

	/**
	 * These table drawables read IngameAssets, so they are valid only after assetsLoaded.
	 */
	public Drawable getOutgameTableSizeSelected () {
		return new TextureRegionDrawable(IngameAssets.instance().nguoi_active);
	}
	
	public Drawable getOutgameTableSizeUnselected () {
		return new TextureRegionDrawable(IngameAssets.instance().nguoi_nomal);
	}
	
	public Drawable getOutgameTableMoneySelected () {
		// The 44 px left border keeps a wider left part fixed than the 30 px right border when the
		// money tab stretches.
		return new NinePatchDrawable(new NinePatch(IngameAssets.instance().tiencuoc_active, 44, 30, 4, 8));
	}
	
	public Drawable getOutgameTableMoneyUnselected () {
		return new NinePatchDrawable(new NinePatch(IngameAssets.instance().tiencuoc_nomal, 44, 30, 4, 8));
	}
	
	public Drawable getOEBetMoneySeleted () {
		// Selected and unselected bet drawables share borders 10, 20, 50, 8, so switching between
		// them does not shift content.
		NinePatch p = new NinePatch(IngameAssets.instance().datcuoc_select, 10, 20, 50, 8);
		return new NinePatchDrawable(p);
	}
	
	public Drawable getOEBetMoneyUnSeleted () {
		NinePatch p = new NinePatch(IngameAssets.instance().datcuoc, 10, 20, 50, 8);
		return new NinePatchDrawable(p);
	}
	
	public NinePatchDrawable getPopupNoButtonBaseDrawable () {
		// Builds from "bg_popup" with a fixed 66 px top and 35 px bottom, while
		// getPopupBaseDrawable uses "popup_base" with different borders.
		NinePatch p = new NinePatch(commonTextureAtlas.findRegion("bg_popup"), 1, 1, 66, 35);
		return new NinePatchDrawable(p);	
	}
	public NinePatchDrawable getPopupBaseDrawable () {
		NinePatch p = new NinePatch(commonTextureAtlas.findRegion("popup_base"), 10, 10, 55, 35);
		return new NinePatchDrawable(p);		
	}
	
	public NinePatchDrawable getPopupContentBackgroundDrawable () {
		NinePatch p = new NinePatch(commonTextureAtlas.findRegion("bg_content"), 9, 9, 8, 8);
		return new NinePatchDrawable(p);		
	}
	
	/**
	 * Builds a fresh drawable equal in layout to the backdrop in outGamePopupButtonStyle.
	 */
	public NinePatchDrawable getPopupBackDropDrawable () { 
		return 	new NinePatchDrawable(new NinePatch(bgTrans, 1, 1, 1, 1));
	}
	
	public TextureRegionDrawable getPopupCloseIconDrawable () {
		AtlasRegion region = commonTextureAtlas.findRegion("close_icon");
		return new TextureRegionDrawable(region);
	}

	/**
	 * These bar-icon getters repeat the atlas lookup on every call instead of storing the region.
	 */
	public TextureRegion getSG_BarIconQuayThuong () {
		return commonTextureAtlas.findRegion("doithe_icon");
	}
	
	public TextureRegion getSG_BarIconNap () {
		return commonTextureAtlas.findRegion("napvang_icon");
	}
	
	public TextureRegion getSG_BarIconQuayThuong2 () {
		return commonTextureAtlas.findRegion("doithe_icon2");
	}
	
	public TextureRegion getSG_BarIconNap2 () {
		return commonTextureAtlas.findRegion("napvang_icon2");
	}
	
	//------avatar
	public TextureRegion getSG_AvatarDefault () {
		return commonTextureAtlas.findRegion("avatar_menu");
	}
	
	public TextureRegion getSG_AvatarBorder () {
		return commonTextureAtlas.findRegion("avatar_border");
	}
	
	/**
	 * Same "bg_message" region that assetsLoaded stores in toast.
	 */
	public TextureRegion getLoadingTextureRegion () {
		return commonTextureAtlas.findRegion("bg_message");
	}
	/**
	 * Set by loadLoadingAsset; null before it.
	 */
	public Texture getBackgroundTexture () {
		return backgroundTexture;
	}
	
	public BitmapFont getButtonBitmapFont () {
		return buttonBitmapFont;
	}
	public TextButtonStyle getOutGameTextButtonStyleBlue () {
		return outGameTextButtonStyleBlue;
	}
	public TextButtonStyle getOutGameTextButtonStyleGreen () {
		return outGameTextButtonStyleGreen;
	}
	public TextButtonStyle getOutGameTextButtonStyleOrange () {
		return outGameTextButtonStyleOrange;
	}
	/**
	 * Fetched from the manager on every call rather than stored in a field; AssetManager.get
	 * throws if the chips atlas queued by loadAssets has not finished loading.
	 */
	public CustomTextureAtlas getChipAslas() {
		return assetManager.get(chipTextureAtlasFile, CustomTextureAtlas.class);
	}
}
