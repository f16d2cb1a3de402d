/*
 * Builds and runs the view of one betting round with six bet areas: an even and an odd panel on
 * either side of the bat/dia image group, four smaller panels below them, and a strip of past
 * results. A tap on an area only sends a bet request through OECommandSender. The view changes
 * when the userBet, mainUserBet, resetBet, userResult and masterResult methods are called: they
 * pass chip animations to the area's ChipGroup and keep running totals as formatted label text,
 * which is parsed back on every update. resetGame, startBet, stopBet, startGame, result and finish
 * switch panel touchability, status images, the timer and looping blink actions. init must run
 * once, after the chip groups, table stake and bet popup have been supplied.
 */
package game.client.oe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameUtils;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.asset.SoundManager;
import game.client.oe.command.OECommandSender;
import game.client.oe.core.constant.OEBetType;
import game.client.oe.core.constant.OEBetValue;
import game.client.oe.core.constant.OEResultType;
import game.client.oe.libgdx.ChipGroup;
import game.client.oe.libgdx.OEBetPopup;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.tx.TXTimeActor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class OEGameGroup extends Table {

	/**
	 * Shared by every instance. Only showResult draws from it, through nextIntInRange, to tilt
	 * each result image.
	 */
	private static final Random random = new Random();

	OEBetPopup oeBetPopup;
	/**
	 * Guards init so the widget tree is built at most once. It is set only after resetGame has run
	 * at the end of the first build.
	 */
	boolean inited = false;
	Group batdiaTable;
	Table chanTable, leTable;
	/**
	 * The four smaller panels. Their click listeners sit on wrapper tables built in init, so these
	 * tables carry the touchable flag that allows betting.
	 */
	Table bondoTable, badoTable, batrangTable, bontrangTable;
	Image bondoImage, badoImage, batrangImage, bontrangImage, chanImage, leImage;
	Image banchan, banle, caican, cancua, dia;
	/**
	 * A single status image whose drawable is swapped between dat_cuoc, het_gio_cuoc and
	 * cho_cai_can instead of adding new actors.
	 */
	Image status;
	/**
	 * historyTable is the framed strip. hisTable holds the markers inside it and is rebuilt on
	 * every change.
	 */
	Table historyTable;
	private Table hisTable;
	Label leUserBet, leTotalBet;
	Label bondoUserBet, bondoTotalBet, bondoRate;
	Label bontrangUserBet, bontrangTotalBet, bontrangRate;
	Label badoUserBet, badoTotalBet, badoRate;
	Label batrangUserBet, batrangTotalBet, batrangRate;
	Label chanUserBet, chanTotalBet;
	/**
	 * Each blink actor is added to its panel with addActor rather than as a cell, so it sits at a
	 * fixed offset of (0, -25) outside the table layout. showResult lights the ones tied to the
	 * shown result.
	 */
	private OEBlinkActor leBlink, chanBlink, bondoBlink, badoBlink, batrangBlink, bontrangBlink;
	/**
	 * Result markers for the history strip, oldest first. showResult and setHistories trim the
	 * list after each add, so it holds at most 19 entries for a moment and 18 once trimmed.
	 */
	List<Image> hisImages = new ArrayList<Image>(20);
	/**
	 * The four result images, in the order init adds them: two at y 5, then two at y 25.
	 * showResult sets them by index, so this order decides which position gets which texture.
	 */
	List<Image> imgResults = new ArrayList<Image>(4);
	Image bat;
	Image btnMaster, btnUnMaster;
	/**
	 * Group holding the four result images. showResult shows it and resetGame hides it.
	 */
	Group resultTable;
	/**
	 * Set by startBet. While it is true, every click listener ignores taps and startBet leaves the
	 * panels untouchable.
	 */
	boolean isCai;
	/**
	 * Created in init from the AssetManager in the shared configuration. act advances it directly,
	 * and startBet and stopBet set its seconds.
	 */
	private TXTimeActor timeBarActor;
	private final Logger logger = LoggerFactory.getLogger(OEGameGroup.class);
	GameAssetLoader gameAssetLoader;
	ChipGroup chanChipGroup, leChipGroup, bondoChipGroup, badoChipGroup, batrangChipGroup, bontrangChipGroup;
	/**
	 * Table stake in raw units. Chip values are built as a bet value times this number, and it is
	 * passed to every ChipGroup call.
	 */
	private int money;

	/**
	 * Sets no ChipGroup. init calls resetGame, which calls restart on every group, so the groups
	 * must be non-null before init runs.
	 */
	public OEGameGroup(GameAssetLoader gameAssetLoader) {
		this.gameAssetLoader = gameAssetLoader;
	}
	/**
	 * Supplies the six ChipGroups, one per area. Every bet, result and reset call animates through
	 * them.
	 */
	public OEGameGroup(GameAssetLoader gameAssetLoader, ChipGroup chanChipGroup, ChipGroup leChipGroup, ChipGroup bondoChipGroup, ChipGroup badoChipGroup, ChipGroup batrangChipGroup, ChipGroup bontrangChipGroup) {
		this.gameAssetLoader = gameAssetLoader;
		this.chanChipGroup = chanChipGroup;
		this.leChipGroup = leChipGroup;
		this.bondoChipGroup=bondoChipGroup;
		this.badoChipGroup = badoChipGroup;
		this.batrangChipGroup = batrangChipGroup;
		this.bontrangChipGroup = bontrangChipGroup;
	}
	/**
	 * Must be set before any bet or result arrives, because every chip value and ChipGroup call
	 * uses this stake. With a stake of 0, every chip value computed by resetBet and userResult is
	 * 0.
	 */
	public void setTableMoney(int ph) {
		this.money = ph;
	}

	/**
	 * Builds the whole widget tree on the first call; later calls do nothing. Needs IngameAssets
	 * and the fonts of gameAssetLoader to be ready. It ends with resetGame, so every panel starts
	 * untouchable with zeroed labels.
	 */
	public void init() {
		if (!inited) {
			timeBarActor = new TXTimeActor(GameUtils.getConfiguration().get(AssetManager.class));
			// chan
			Color color1 = Color.WHITE;
			// Three label styles: white bold for area totals, yellow bold for the player's own
			// stake, and a smaller font in a third colour for the rate labels.
			Label.LabelStyle style = new Label.LabelStyle();
			style.fontColor = color1;
			style.font = gameAssetLoader.sf18BoldBitmapFont;

			color1 = Color.valueOf("#ffe400");
			Label.LabelStyle styleMoney = new Label.LabelStyle();
			styleMoney.fontColor = color1;
			styleMoney.font = gameAssetLoader.sf18BoldBitmapFont;

			color1 = Color.valueOf("#c4adfe");
			Label.LabelStyle styleRate = new Label.LabelStyle();
			styleRate.fontColor = color1;
			styleRate.font = gameAssetLoader.sf15BitmapFont;

			chanImage = new Image(IngameAssets.instance().chan);
			chanTable = new Table();
			chanTable.setSize(164, 104);
			// Used only for its border sizes. With a 16,16,8,8 patch (left, right, top, bottom),
			// the pad below works out to top 8-5=3, left 16-6=10, bottom 3 and right 10. The
			// background is set from a separate drawable.
			NinePatchDrawable black = new NinePatchDrawable(new NinePatch(IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8));
			chanTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8)));
			chanTable.pad(black.getTopHeight() - 5, black.getLeftWidth() - 6, black.getBottomHeight() - 5, black.getRightWidth() - 6);

			// The total label sits at the top and the player's stake at the bottom. Both start at
			// "0" because the update methods parse this text back into a number.
			chanTotalBet = new Label("0", style);
			chanUserBet = new Label("0", styleMoney);
			chanBlink = new OEBlinkActor();
			chanBlink.setPosition(0, -25);
			chanTable.addActor(chanBlink);
			chanTable.add(chanTotalBet).expand().top();
			chanTable.row();
			chanTable.add(chanUserBet).expand().bottom();


			chanTable.setTouchable(Touchable.enabled);
			// Only sends the request with the popup's current amount; the labels change later,
			// when userBet or mainUserBet is called. setBetPopup must have run first. No event
			// reaches this listener while resetGame has left the table untouchable.
			chanTable.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if (!isCai)
						GameUtils.getConfiguration().get(OECommandSender.class).bet(oeBetPopup.getBet(), OEBetType.EVEN);
				}
			});
			//le
			leImage = new Image(IngameAssets.instance().le);
			leTable = new Table();
			leTable.setSize(164, 104);
			leTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8)));
			leTable.pad(black.getTopHeight() - 5, black.getLeftWidth() - 6, black.getBottomHeight() - 5, black.getRightWidth() - 6);

			leTotalBet = new Label("0", style);
			leUserBet = new Label("0", styleMoney);
			leBlink = new OEBlinkActor();
			leBlink.setPosition(0, -25);
			leTable.addActor(leBlink);
			leTable.add(leTotalBet).expand().top();
			leTable.row();
			leTable.add(leUserBet).expand().bottom();
			leTable.setTouchable(Touchable.enabled);
			// Works like the even panel's listener, but sends ODD.
			leTable.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if (!isCai)
						GameUtils.getConfiguration().get(OECommandSender.class).bet(oeBetPopup.getBet(), OEBetType.ODD);
				}
			});
			//chen
			batdiaTable = new Group();
			batdiaTable.setTransform(true);
			dia = new Image(IngameAssets.instance().dia);
			dia.setSize(118, 118);
			bat = new Image(IngameAssets.instance().bat);
			bat.setSize(114, 114);
			// Centres the 114px image on the 118px one: x = (118-114)/2 = 2, and y = 2-3 = -1.
			bat.setPosition((dia.getWidth() - bat.getWidth()) / 2, (dia.getHeight() - bat.getHeight()) / 2 - 3);

			//do bet
			bondoTable = new Table();
			bondoTable.setSize(130, 86);
			// With an 8,8,8,8 patch the pad is top 3, left 2, bottom 3 and right 2.
			NinePatchDrawable white = new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 8, 8, 8, 8));
			bondoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 8, 8, 8, 8)));
			bondoTable.pad(white.getTopHeight() - 5, white.getLeftWidth() - 6, white.getBottomHeight() - 5, white.getRightWidth() - 6);
			bondoTotalBet = new Label("0", style);
			bondoUserBet = new Label("0", styleMoney);
			bondoImage = new Image(IngameAssets.instance().dohet);
			// Fixed rate text shown under the panel. Nothing in this class changes it.
			bondoRate = new Label("1:10", styleRate);

			Table t1;
			t1 = new Table();
			// Negative left padding pulls both labels 15px toward the image in the first cell.
			t1.add(bondoTotalBet).expand().top().padLeft(-15);
			t1.row();
			t1.add(bondoUserBet).expand().bottom().padLeft(-15);
			bondoBlink = new OEBlinkActor();
			bondoBlink.setPosition(0, -25);
			bondoTable.addActor(bondoBlink);
			bondoTable.add(bondoImage);
			bondoTable.add(t1).expand().fill();

			Table bondoB = new Table();
			// The rate tag uses khungbe as a stretched texture, not as a nine-patch.
			bondoB.setBackground(new TextureRegionDrawable(IngameAssets.instance().khungbe));
			bondoB.add(bondoRate).padTop(-8);
			// Wrapper that stacks the 130x86 panel over the 50x20 rate tag. The bottom row lays
			// out this wrapper, not the inner panel.
			Table bondoTable1 = new Table();
			bondoTable1.add(bondoTable).size(130, 86);
			bondoTable1.row();
			bondoTable1.add(bondoB).size(50, 20);
			// Only the wrapper gets a listener. resetGame and startBet switch the touchable state
			// of the inner bondoTable, and the listener only bets while that inner table is
			// enabled.
			bondoTable1.setTouchable(Touchable.enabled);
			bondoTable1.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if (!isCai && bondoTable.getTouchable() == Touchable.enabled)
						GameUtils.getConfiguration().get(OECommandSender.class).bet(oeBetPopup.getBet(), OEBetType.ALL_RED);
				}
			});


			// tam do
			badoTable = new Table();
			badoTable.setSize(130, 86);
			// Same construction as bondoTable, with rate 1:3 and bet type THREE_RED.
			NinePatchDrawable white2 = new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 8, 8, 8, 8));
			badoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 8, 8, 8, 8)));
			badoTable.pad(white2.getTopHeight() - 5, white2.getLeftWidth() - 6, white2.getBottomHeight() - 5, white2.getRightWidth() - 6);
			badoTotalBet = new Label("0", style);
			badoUserBet = new Label("0", styleMoney);
			badoImage = new Image(IngameAssets.instance().bado);
			badoRate = new Label("1:3", styleRate);

			Table t3;
			t3 = new Table();
			t3.add(badoTotalBet).expand().top().padLeft(-15);
			t3.row();
			t3.add(badoUserBet).expand().bottom().padLeft(-15);
			badoBlink = new OEBlinkActor();
			badoBlink.setPosition(0, -25);
			badoTable.addActor(badoBlink);
			badoTable.add(badoImage);
			badoTable.add(t3).expand().fill();

			Table badoB = new Table();
			badoB.setBackground(new TextureRegionDrawable(IngameAssets.instance().khungbe));
			badoB.add(badoRate).padTop(-8);
			Table badoTable1 = new Table();
			badoTable1.add(badoTable).size(130, 86);
			badoTable1.row();
			badoTable1.add(badoB).size(50, 20);
			badoTable1.setTouchable(Touchable.enabled);
			badoTable1.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if (!isCai && badoTable.getTouchable() == Touchable.enabled)
						GameUtils.getConfiguration().get(OECommandSender.class).bet(oeBetPopup.getBet(), OEBetType.THREE_RED);
				}
			});
			//moduo trang
			batrangTable = new Table();
			batrangTable.setSize(130, 86);
			// Same construction as bondoTable, with rate 1:3 and bet type THREE_WHITE.
			NinePatchDrawable white3 = new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 8, 8, 8, 8));
			batrangTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 8, 8, 8, 8)));
			batrangTable.pad(white3.getTopHeight() - 5, white3.getLeftWidth() - 6, white3.getBottomHeight() - 5, white3.getRightWidth() - 6);
			batrangTotalBet = new Label("0", style);
			batrangUserBet = new Label("0", styleMoney);
			batrangImage = new Image(IngameAssets.instance().batrang);
			batrangRate = new Label("1:3", styleRate);

			Table t5;
			t5 = new Table();
			t5.add(batrangTotalBet).expand().top().padLeft(-15);
			t5.row();
			t5.add(batrangUserBet).expand().bottom().padLeft(-15);
			batrangBlink = new OEBlinkActor();
			batrangBlink.setPosition(0, -25);
			batrangTable.addActor(batrangBlink);
			batrangTable.add(batrangImage);
			batrangTable.add(t5).expand().fill();

			Table batrangB = new Table();
			batrangB.setBackground(new TextureRegionDrawable(IngameAssets.instance().khungbe));
			batrangB.add(batrangRate).padTop(-8);
			Table batrangTable1 = new Table();
			batrangTable1.add(batrangTable).size(130, 86);
			batrangTable1.row();
			batrangTable1.add(batrangB).size(50, 20);
			batrangTable1.setTouchable(Touchable.enabled);
			batrangTable1.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if (!isCai && batrangTable.getTouchable() == Touchable.enabled)
						GameUtils.getConfiguration().get(OECommandSender.class).bet(oeBetPopup.getBet(), OEBetType.THREE_WHITE);
				}
			});
			//bon trang
			bontrangTable = new Table();
			bontrangTable.setSize(130, 86);
			// Same construction as bondoTable, with rate 1:10 and bet type ALL_WHITE.
			NinePatchDrawable white4 = new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 8, 8, 8, 8));
			bontrangTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 8, 8, 8, 8)));
			bontrangTable.pad(white4.getTopHeight() - 5, white4.getLeftWidth() - 6, white4.getBottomHeight() - 5, white4.getRightWidth() - 6);
			bontrangTotalBet = new Label("0", style);
			bontrangUserBet = new Label("0", styleMoney);
			bontrangImage = new Image(IngameAssets.instance().tranghet);
			bontrangRate = new Label("1:10", styleRate);

			Table t7;
			t7 = new Table();
			t7.add(bontrangTotalBet).expand().top().padLeft(-15);
			t7.row();
			t7.add(bontrangUserBet).expand().bottom().padLeft(-15);
			bontrangBlink = new OEBlinkActor();
			bontrangBlink.setPosition(0, -25);
			bontrangTable.addActor(bontrangBlink);
			bontrangTable.add(bontrangImage);
			bontrangTable.add(t7).expand().fill();

			Table bontrangB = new Table();
			bontrangB.setBackground(new TextureRegionDrawable(IngameAssets.instance().khungbe));
			bontrangB.add(bontrangRate).padTop(-8);
			Table bontrangTable1 = new Table();
			bontrangTable1.add(bontrangTable).size(130, 86);
			bontrangTable1.row();
			bontrangTable1.add(bontrangB).size(50, 20);
			bontrangTable1.setTouchable(Touchable.enabled);
			bontrangTable1.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if (!isCai && bontrangTable.getTouchable() == Touchable.enabled)
						GameUtils.getConfiguration().get(OECommandSender.class).bet(oeBetPopup.getBet(), OEBetType.ALL_WHITE);
				}
			});

			//lich su ket qua


			historyTable = new Table();
			historyTable.defaults();
			historyTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bg_ls, 16, 16, 8, 8)));
			// Uses the even panel's 16,16,8,8 border sizes, giving a pad of top 3, left 6, bottom
			// 3 and right 6.
			historyTable.pad(black.getTopHeight() - 5, black.getLeftWidth() - 10, black.getBottomHeight() - 5, black.getRightWidth() - 10);

			historyTable.setSize(566, 26);
			hisTable = new Table();
			hisTable.defaults().left();
			// Placeholder markers, shown until setHistories or showResult clears hisTable and
			// refills it.
			for (int i = 0; i < 4; i++) {
				Image img = new Image(IngameAssets.instance().do_ls);
				hisTable.add(img).size(20, 20);
			}
			// expand().left() pins the markers to the strip's left edge. showResult and
			// setHistories re-add hisTable the same way.
			historyTable.add(hisTable).expand().left();

			// Top row, from left to right: the even panel, its image, the bat/dia group, the odd
			// image and the odd panel. The side panels are drawn at 90% size, 147.6x93.6.
			Table t = new Table();
			t.add(chanTable).size(164 * 0.9f, 104 * 0.9f);
			t.add(chanImage).size(69, 67);
			t.add(batdiaTable).size(118, 118);
			t.add(leImage).size(69, 67);
			t.add(leTable).size(164 * 0.9f, 104 * 0.9f);

			// The bottom row holds the bondo, bontrang, bado and batrang wrappers in that order,
			// each in a 138x88 cell spaced 5px apart.
			Table b = new Table();
			b.defaults().space(5);

			b.add(bondoTable1).size(138, 88);
			b.add(bontrangTable1).size(138, 88);
			b.add(badoTable1).size(138, 88);
			b.add(batrangTable1).size(138, 88);
			add(t);
			row();
			add(b).padTop(10);
			row();
			add(historyTable).padTop(15).size(566, 26);

			// The timer, buttons and status images are added with addActor, not as cells. They
			// keep fixed positions relative to this table and stay out of its layout. act moves
			// the timer to y 53 on every frame.
			timeBarActor.setScale(0.6f);
			timeBarActor.setPosition(-65, 38);
			addActor(timeBarActor);
			timeBarActor.setVisible(false);
			timeBarActor.toFront();

			//result img
			Image oed1 = new Image(IngameAssets.instance().oedo);
			oed1.setSize(22, 22);
			Image oed2 = new Image(IngameAssets.instance().oedo);
			oed2.setSize(22, 22);
			Image oet1 = new Image(IngameAssets.instance().oetrang);
			oet1.setSize(22, 22);
			Image oet2 = new Image(IngameAssets.instance().oetrang);
			oet2.setSize(22, 22);
			oed1.setPosition(38, 5);
			oed2.setPosition(68, 5);
			oet1.setPosition(38, 25);
			oet2.setPosition(58, 25);
			resultTable = new Group();
			resultTable.addActor(oed1);
			resultTable.addActor(oed2);
			resultTable.addActor(oet1);
			resultTable.addActor(oet2);
			imgResults.add(oed1);
			imgResults.add(oed2);
			imgResults.add(oet1);
			imgResults.add(oet2);
			// bat starts hidden. startBet and startGame show it, and result hides it after its
			// spin.
			bat.setVisible(false);
			// Places the result images using the bat centring offsets: x = 2 and y = 2 + 22 = 24.
			resultTable.setPosition((dia.getWidth() - bat.getWidth()) / 2, (dia.getHeight() - bat.getHeight()) / 2 + 22);
			// The order of adds fixes the drawing order: dia at the back, the result images over
			// it, and bat on top, so bat covers them until result spins it and hides it.
			batdiaTable.addActor(dia);

			batdiaTable.addActor(resultTable);
			batdiaTable.addActor(bat);

			//button
			btnMaster = new Image(IngameAssets.instance().btnMaster);
			btnUnMaster = new Image(IngameAssets.instance().btnUnMaster);
			btnMaster.setPosition(-42, 110);
			btnUnMaster.setPosition(-42, 110);

			// Both buttons share one position. btnMaster is added last, so it is drawn over
			// btnUnMaster when both are visible.
			addActor(btnUnMaster);
			addActor(btnMaster);

			// Sends the request and hides the button, which blocks repeat requests until
			// showMaster shows it again.
			btnMaster.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					GameUtils.getConfiguration().get(OECommandSender.class).masterRequest();
					btnMaster.setVisible(false);
				}
			});


			// Same pattern for the un-request button, which comes back only through showUnMaster.
			btnUnMaster.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					GameUtils.getConfiguration().get(OECommandSender.class).masterUnRequest();
					btnUnMaster.setVisible(false);
				}
			});

			///nha cai
			banchan = new Image(IngameAssets.instance().ban_chan);
			banle = new Image(IngameAssets.instance().ban_le);
			caican = new Image(IngameAssets.instance().cai_can);
			cancua = new Image(IngameAssets.instance().can_cua);
			// status reuses one Image whose drawable stopBet and startBet swap.
			status = new Image(IngameAssets.instance().dat_cuoc);
			// banchan sits to the left of banle. caican and cancua share one position, and status
			// sits 45px below it.
			banchan.setPosition(-290, 50);
			banle.setPosition(110, 50);
			caican.setPosition(-50, 50);
			cancua.setPosition(-50, 50);
			status.setPosition(-50, 5);

			// These overlay images ignore input, so taps pass through to the actors beneath them.
			banchan.setTouchable(Touchable.disabled);
			banle.setTouchable(Touchable.disabled);
			caican.setTouchable(Touchable.disabled);
			cancua.setTouchable(Touchable.disabled);
			status.setTouchable(Touchable.disabled);
			addActor(banchan);
			addActor(banle);
			addActor(caican);
			addActor(cancua);
			addActor(status);


			// Puts everything built above into its idle state. All six chip groups must be
			// non-null here.
			resetGame();
			inited = true;
		}
	}

	/**
	 * Returns the board to its idle state. It hides bat, the timer, both buttons, the overlays and
	 * the result images, and stops the shake and blink actions. It zeroes all twelve labels,
	 * restarts every chip group, makes the six panels untouchable and restores their normal
	 * backgrounds. It does not touch the history strip or isCai.
	 */
	public void resetGame() {
		bat.setVisible(false);
		batdiaTable.clearActions();
		bat.clearActions();
		dia.clearActions();
		leUserBet.setText("0");
		chanUserBet.setText("0");
		chanChipGroup.restart();
		leChipGroup.restart();
		leTotalBet.setText("0");
		chanTotalBet.setText("0");
		bondoUserBet.setText("0");
		bondoTotalBet.setText("0");
		bondoChipGroup.restart();


		badoUserBet.setText("0");
		badoTotalBet.setText("0");
		badoChipGroup.restart();

		batrangUserBet.setText("0");
		batrangTotalBet.setText("0");
		batrangChipGroup.restart();
		bontrangUserBet.setText("0");
		bontrangTotalBet.setText("0");
		bontrangChipGroup.restart();
		btnUnMaster.setVisible(false);
		btnMaster.setVisible(false);

		timeBarActor.setVisible(false);

		// Removing the drawables leaves the images blank until showResult assigns new ones.
		for (Image img : imgResults) {
			img.setDrawable(null);
		}
		banchan.setVisible(false);
		banle.setVisible(false);
		caican.setVisible(false);
		cancua.setVisible(false);
		status.setVisible(false);

		resultTable.setVisible(false);

		leTable.clearActions();
		chanTable.clearActions();
		bondoTable.clearActions();
		bontrangTable.clearActions();

		badoTable.clearActions();
		batrangTable.clearActions();

		leTable.setTouchable(Touchable.disabled);
		chanTable.setTouchable(Touchable.disabled);
		bondoTable.setTouchable(Touchable.disabled);
		bontrangTable.setTouchable(Touchable.disabled);
		badoTable.setTouchable(Touchable.disabled);
		batrangTable.setTouchable(Touchable.disabled);

		// Replaces any highlight background left behind when the blink actions above were cleared
		// mid-cycle.
		leTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8)));
		chanTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8)));
		bondoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 16, 16, 8, 8)));
		bontrangTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 16, 16, 8, 8)));
		badoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 16, 16, 8, 8)));
		batrangTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 16, 16, 8, 8)));
	}

	/**
	 * Shows the button that resetGame or its own click hid.
	 */
	public void showMaster() {
		btnMaster.setVisible(true);
	}

	/**
	 * Shows the button that resetGame or its own click hid.
	 */
	public void showUnMaster() {
		btnUnMaster.setVisible(true);
	}

	/**
	 * Does not call super.act, so only the actors named here are advanced: the timer and, through
	 * Group.act, the bat/dia group and the six panels with their children, blink actors included.
	 * Actions on this table itself, on the buttons and on the overlays are not run.
	 */
	@Override
	public void act(float delta) {
		if (timeBarActor != null) {
			timeBarActor.act(delta);
			float value = timeBarActor.getSecond();
			// Shifts the timer 10px to the right while its count is below 10. For example, at 9.5
			// seconds x is -55, and at 12 seconds x is -65.
			if (value < 10)
				timeBarActor.setPosition(-55, 53);
			else
				timeBarActor.setPosition(-65, 53);
		}
		if (batdiaTable != null)
			batdiaTable.act(delta);
		if (chanTable != null)
			chanTable.act(delta);
		if (leTable != null)
			leTable.act(delta);
		if (bontrangTable != null)
			bontrangTable.act(delta);
		if (bondoTable != null)
			bondoTable.act(delta);

		if (batrangTable != null)
			batrangTable.act(delta);
		if (badoTable != null)
			badoTable.act(delta);
	}

	///function game play
	public void userBet(OEBetType type, InGameAvatarActor actor, long money) {
		// Same dispatch as the four-argument overload, with the update flag always true, so the
		// total label is always raised.
		if (type == OEBetType.ALL_RED) {
			userBet4Do(actor, money, true);
		} else if (type == OEBetType.ALL_WHITE) {
			userBet4Trang(actor, money, true);
		} else if (type == OEBetType.THREE_RED) {
			userBet3Do(actor, money, true);
		} else if (type == OEBetType.THREE_WHITE) {
			userBet3Trang(actor, money, true);
		} else if (type == OEBetType.EVEN) {
			userBetChan(actor, money, true);
		} else if (type == OEBetType.ODD) {
			userBetLe(actor, money, true);
		}
	}

	/**
	 * Routes a bet to the handler for its area; a type that matches none of the six branches is
	 * ignored. updateMoney decides whether the area's total label is raised as well as the chip
	 * animation.
	 */
	public void userBet(OEBetType type, InGameAvatarActor actor, long money, boolean updateMoney) {
		if (type == OEBetType.ALL_RED) {
			userBet4Do(actor, money, updateMoney);
		} else if (type == OEBetType.ALL_WHITE) {
			userBet4Trang(actor, money, updateMoney);
		} else if (type == OEBetType.THREE_RED) {
			userBet3Do(actor, money, updateMoney);
		} else if (type == OEBetType.THREE_WHITE) {
			userBet3Trang(actor, money, updateMoney);
		} else if (type == OEBetType.EVEN) {
			userBetChan(actor, money, updateMoney);
		} else if (type == OEBetType.ODD) {
			userBetLe(actor, money, updateMoney);
		}
	}

	/**
	 * Passes the flag on to the ChipGroup. When the flag is true, it adds the amount to the total
	 * label by parsing the shown text: "1.500" becomes 1500, plus 500 gives 2000, which is
	 * formatted back. Integer.parseInt does the parsing, so the total must stay within int range
	 * and the formatter must use only dots as separators. The amount is narrowed to int for the
	 * chip call.
	 */
	public void userBetChan(InGameAvatarActor actor, long money, boolean b) {
		chanChipGroup.bet(this, actor, (int) money, this.money, b);
		// Align value 1 is centre.
		chanTotalBet.setAlignment(1);
		if (b) {
			// Removing the dots turns the formatted text back into digits; for example, "12.500"
			// becomes 12500.
			long current = Integer.parseInt(chanTotalBet.getText().toString().replace(".", ""));
			current += money;
			String num = GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(current);
			chanTotalBet.setText(num);
		}
	}

	/**
	 * Same steps as userBetChan, applied to the odd total, without the alignment call.
	 */
	public void userBetLe(InGameAvatarActor actor, long money, boolean b) {
		leChipGroup.bet(this, actor, (int) money, this.money, b);
		if (b) {
			long current = Integer.parseInt(leTotalBet.getText().toString().replace(".", ""));
			current += money;
			String num = GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(current);
			leTotalBet.setText(num);
		}
	}

	/**
	 * Same steps as userBetLe, applied to bondoTotalBet.
	 */
	public void userBet4Do(InGameAvatarActor actor, long money, boolean b) {
		bondoChipGroup.bet(this, actor, (int) money, this.money, b);
		if (b) {
			long current = Integer.parseInt(bondoTotalBet.getText().toString().replace(".", ""));
			current += money;
			String num = GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(current);
			bondoTotalBet.setText(num);
		}
	}

	/**
	 * Same steps as userBetLe, applied to badoTotalBet.
	 */
	public void userBet3Do(InGameAvatarActor actor, long money, boolean b) {
		badoChipGroup.bet(this, actor, (int) money, this.money, b);
		if (b) {
			long current = Integer.parseInt(badoTotalBet.getText().toString().replace(".", ""));
			current += money;
			String num = GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(current);
			badoTotalBet.setText(num);
		}
	}

	/**
	 * Same steps as userBetLe, applied to bontrangTotalBet.
	 */
	public void userBet4Trang(InGameAvatarActor actor, long money, boolean b) {
		bontrangChipGroup.bet(this, actor, (int) money, this.money, b);
		if (b) {
			long current = Integer.parseInt(bontrangTotalBet.getText().toString().replace(".", ""));
			current += money;
			String num = GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(current);
			bontrangTotalBet.setText(num);
		}
	}

	/**
	 * Same steps as userBetLe, applied to batrangTotalBet.
	 */
	public void userBet3Trang(InGameAvatarActor actor, long money, boolean b) {
		batrangChipGroup.bet(this, actor, (int) money, this.money, b);
		if (b) {
			long current = Integer.parseInt(batrangTotalBet.getText().toString().replace(".", ""));
			current += money;
			String num = GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(current);
			batrangTotalBet.setText(num);
		}
	}

	/**
	 * Takes back bets from one area. Each key's value times the table stake gives the chip value,
	 * and the mapped count says how many such chips there are. Example: a key worth 2 at stake
	 * 1000 with count 3 passes 2000 and 3, and the helper lowers the total by 6000. A null map
	 * does nothing; a null count under a present key fails when it is unboxed.
	 */
	public void resetBet(InGameAvatarActor actor, OEBetType type, Map<OEBetValue, Integer> betResults) {

		if (betResults != null) {
			// The type test does not depend on the key, so every key in one call goes to the same
			// helper.
			for (OEBetValue key : betResults.keySet()) {
				if (type == OEBetType.ALL_RED) {
					resetBet4Do(actor, key.getValue() * money, betResults.get(key));
				} else if (type == OEBetType.ALL_WHITE) {
					resetBet4Trang(actor, key.getValue() * money, betResults.get(key));
				} else if (type == OEBetType.THREE_RED) {
					resetBet3Do(actor, key.getValue() * money, betResults.get(key));
				} else if (type == OEBetType.THREE_WHITE) {
					resetBet3Trang(actor, key.getValue() * money, betResults.get(key));
				} else if (type == OEBetType.EVEN) {
					resetBetChan(actor, key.getValue() * money, betResults.get(key));
				} else if (type == OEBetType.ODD) {
					resetBetLe(actor, key.getValue() * money, betResults.get(key));
				}
			}
		}
	}

	/**
	 * Animates the returned chips, then lowers the odd total by count times chip value. The log
	 * lines record the value before, the amount taken and the value after.
	 */
	private void resetBetLe(InGameAvatarActor actor, long key, int amount) {
		leChipGroup.result(this, actor, (int) key, this.money, amount);
		long current = Integer.parseInt(leTotalBet.getText().toString().replace(".", ""));

		logger.info("Current Le >>>> money: {}", current);
		logger.info("Return type Le >>>> money: {}", amount * key);
		// The result is not floored at zero: if the label held less than the amount, a negative
		// value is formatted.
		current = current - amount * key;
		logger.info("Current Le after return>>>> money: {}", current);
		String num = GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(current);
		leTotalBet.setText(num);

	}

	/**
	 * Same steps as resetBetLe, applied to the even total.
	 */
	private void resetBetChan(InGameAvatarActor actor, long key, int amount) {
		chanChipGroup.result(this, actor, (int) key, this.money, amount);
		long current = Integer.parseInt(chanTotalBet.getText().toString().replace(".", ""));
		logger.info("Current Chan >>>> money: {}", current);
		logger.info("Return type Chan >>>> money: {}", amount * key);
		current = current - amount * key;
		logger.info("Current Chan after return>>>> money: {}", current);
		String num = GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(current);
		chanTotalBet.setText(num);
	}

	/**
	 * Same steps as resetBetLe, applied to the batrang total, without logging.
	 */
	private void resetBet3Trang(InGameAvatarActor actor, long key, int amount) {
		batrangChipGroup.result(this, actor, (int) key, this.money, amount);
		long current = Integer.parseInt(batrangTotalBet.getText().toString().replace(".", ""));
		current = current - amount * key;
		String num = GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(current);
		batrangTotalBet.setText(num);
	}

	/**
	 * Same steps as resetBetLe, applied to the bado total, without logging.
	 */
	private void resetBet3Do(InGameAvatarActor actor, long key, int amount) {
		badoChipGroup.result(this, actor, (int) key, this.money, amount);
		long current = Integer.parseInt(badoTotalBet.getText().toString().replace(".", ""));
		current = current - amount * key;
		String num = GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(current);
		badoTotalBet.setText(num);
	}

	/**
	 * Same steps as resetBetLe, applied to the bontrang total.
	 */
	private void resetBet4Trang(InGameAvatarActor actor, long key, int amount) {
		bontrangChipGroup.result(this, actor, (int) key, this.money, amount);
		long current = Integer.parseInt(bontrangTotalBet.getText().toString().replace(".", ""));
		logger.info("Current 4Trang >>>> money: {}", current);
		logger.info("Return type 4Trang >>>> money: {}", amount * key);
		current = current - amount * key;
		logger.info("Current 4Trang after return>>>> money: {}", current);


		String num = GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(current);
		bontrangTotalBet.setText(num);

	}

	/**
	 * Same steps as resetBetLe, applied to the bondo total.
	 */
	private void resetBet4Do(InGameAvatarActor actor, long key, int amount) {

		bondoChipGroup.result(this, actor, (int) key, this.money, amount);
		long current = Integer.parseInt(bondoTotalBet.getText().toString().replace(".", ""));
		logger.info("Current 4do >>>> money: {}", current);
		logger.info("Return type 4do >>>> money: {}", amount * key);
		current = current - amount * key;
		logger.info("Current 4do after return>>>> money: {}", current);


		String num = GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(current);
		bondoTotalBet.setText(num);
	}

	/**
	 * Plays the dice sound and shows bat. It then shakes the bat/dia group up and down by 15px for
	 * 4 seconds, then puts the group back at its saved start position.
	 */
	public void startGame(int time) {
		SoundManager.instance().playDices();
		bat.setVisible(true);
		// Captured before the shake starts, so the group lands exactly where it began even if the
		// 4-second stop falls in the middle of a move.
		final float x = batdiaTable.getX();
		final float y = batdiaTable.getY();
		// Each 0.2-second cycle moves up 15 and back down 15, so about 20 cycles fit in the 4
		// seconds.
		batdiaTable.addAction(forever(sequence(Actions.moveBy(0, 15, 0.1f), sequence(Actions.moveBy(0, -15, 0.1f)))));
		// clearActions in this runnable removes the endless shake and this delay at the same time.
		batdiaTable.addAction(delay(4, run(new Runnable() {
			@Override
			public void run() {
				batdiaTable.setPosition(x, y);
				batdiaTable.clearActions();
			}
		})));

	}

	/**
	 * Shows the het_gio_cuoc status. A positive time instead starts the timer from that count and
	 * shows cho_cai_can; zero or less hides the timer.
	 */
	public void stopBet(int time) {
		status.setDrawable(new TextureRegionDrawable(IngameAssets.instance().het_gio_cuoc));
		status.setVisible(true);
		if (time > 0) {
			timeBarActor.setVisible(true);
			timeBarActor.setSeconds(time);//second
			status.setDrawable(new TextureRegionDrawable(IngameAssets.instance().cho_cai_can));
			status.setVisible(true);
		} else {
			timeBarActor.setVisible(false);

		}
	}

	/**
	 * Opens betting: plays the clock sound, shows bat and the dat_cuoc status, starts the timer
	 * from time and stores isCai. The six panels are made touchable only when isCai is false;
	 * otherwise they keep their current state, which resetGame leaves disabled, and the listeners
	 * also check isCai.
	 */
	public void startBet(int time, boolean isCai) {
		SoundManager.instance().playClock();
		bat.setVisible(true);
		status.setDrawable(new TextureRegionDrawable(IngameAssets.instance().dat_cuoc));
		status.setVisible(true);
		timeBarActor.setVisible(true);
		timeBarActor.setSeconds(time);//second
		this.isCai = isCai;
		if (!isCai) {
			leTable.setTouchable(Touchable.enabled);
			chanTable.setTouchable(Touchable.enabled);
			bondoTable.setTouchable(Touchable.enabled);
			bontrangTable.setTouchable(Touchable.enabled);
			badoTable.setTouchable(Touchable.enabled);
			batrangTable.setTouchable(Touchable.enabled);
		}
	}

	/**
	 * Returns a uniform int in [min, max]. When max-min is non-negative and below
	 * Integer.MAX_VALUE, the result is min + nextInt(diff+1): for (-8, 8), diff is 16, so
	 * nextInt(17) gives 0..16, shifted to -8..8. Otherwise it draws full-range ints until one
	 * falls in range. A min greater than max throws IllegalArgumentException.
	 */
	int nextIntInRange(final int min, final int max, Random rng) {
		if (min > max) {
			throw new IllegalArgumentException("Cannot draw random int from invalid range [" + min + ", " + max + "].");
		}
		int diff = max - min;
		// diff is negative when max-min overflows: min Integer.MIN_VALUE with max 0 gives 2^31,
		// which wraps to a negative number. A diff equal to Integer.MAX_VALUE would make diff+1
		// overflow. Both cases go to the retry loop.
		if (diff >= 0 && diff != Integer.MAX_VALUE) {
			return (min + rng.nextInt(diff + 1));
		}
		int i;
		do {
			i = rng.nextInt();
		} while (i < min || i > max);
		return i;
	}

	/**
	 * @param resultType  : kiểu kết quả
	 * @param actor       : user trả thưởng tiền
	 * @param resultRates : key là OEBetValue - mệnh giá đặt cược
	 */
	public void userResult(OEResultType resultType, InGameAvatarActor actor, Map<OEBetValue, Integer> resultRates) {
		// Animates payouts for one actor. For each bet value, the chip value is value times stake,
		// sent with the mapped count to the ChipGroups tied to the result: THREE_RED and
		// THREE_WHITE also use the odd group, ALL_RED and ALL_WHITE also use the even group, and
		// TWO_WHITE uses only the even group. Labels are not changed. Any other result type does
		// nothing, and resultRates must not be null.
		for (OEBetValue key : resultRates.keySet()) {
			switch (resultType) {
				case THREE_RED:

					// The product of value and stake is narrowed to int before it reaches the
					// ChipGroup.
					badoChipGroup.result(this, actor, (int) (key.getValue() * this.money), this.money, resultRates.get(key));
					leChipGroup.result(this, actor, (int) (key.getValue() * this.money), this.money, resultRates.get(key));
					break;
				case THREE_WHITE:

					batrangChipGroup.result(this, actor, (int) (key.getValue() * this.money), this.money, resultRates.get(key));
					leChipGroup.result(this, actor, (int) (key.getValue() * this.money), this.money, resultRates.get(key));
					break;
				case TWO_WHITE:

					chanChipGroup.result(this, actor, (int) (key.getValue() * this.money), this.money, resultRates.get(key));
					break;
				case ALL_RED:

					bondoChipGroup.result(this, actor, (int) (key.getValue() * this.money), this.money, resultRates.get(key));
					chanChipGroup.result(this, actor, (int) (key.getValue() * this.money), this.money, resultRates.get(key));
					break;
				case ALL_WHITE:

					bontrangChipGroup.result(this, actor, (int) (key.getValue() * this.money), this.money, resultRates.get(key));

					chanChipGroup.result(this, actor, (int) (key.getValue() * this.money), this.money, resultRates.get(key));
					break;


			}
		}
	}

	/**
	 * For the given actor, calls resetBet on every bet type that userResult leaves out for the
	 * same result. For example, ALL_RED resets ODD, ALL_WHITE, THREE_RED and THREE_WHITE, and
	 * leaves EVEN and ALL_RED alone. A type missing from the map gives null, which resetBet skips.
	 * Any other result type does nothing.
	 */
	public void masterResult(OEResultType resultType, InGameAvatarActor actor, Map<OEBetType, Map<OEBetValue, Integer>> userResultRates) {
		if (resultType == OEResultType.ALL_RED) {

			resetBet(actor, OEBetType.ODD, userResultRates.get(OEBetType.ODD));
			resetBet(actor, OEBetType.ALL_WHITE, userResultRates.get(OEBetType.ALL_WHITE));
			resetBet(actor, OEBetType.THREE_RED, userResultRates.get(OEBetType.THREE_RED));


			resetBet(actor, OEBetType.THREE_WHITE, userResultRates.get(OEBetType.THREE_WHITE));
		} else if (resultType == OEResultType.ALL_WHITE) {


			resetBet(actor, OEBetType.ODD, userResultRates.get(OEBetType.ODD));
			resetBet(actor, OEBetType.ALL_RED, userResultRates.get(OEBetType.ALL_RED));
			resetBet(actor, OEBetType.THREE_RED, userResultRates.get(OEBetType.THREE_RED));

			resetBet(actor, OEBetType.THREE_WHITE, userResultRates.get(OEBetType.THREE_WHITE));
		} else if (resultType == OEResultType.THREE_RED) {


			resetBet(actor, OEBetType.EVEN, userResultRates.get(OEBetType.EVEN));
			resetBet(actor, OEBetType.ALL_WHITE, userResultRates.get(OEBetType.ALL_WHITE));
			resetBet(actor, OEBetType.ALL_RED, userResultRates.get(OEBetType.ALL_RED));

			resetBet(actor, OEBetType.THREE_WHITE, userResultRates.get(OEBetType.THREE_WHITE));
		} else if (resultType == OEResultType.THREE_WHITE) {

			resetBet(actor, OEBetType.EVEN, userResultRates.get(OEBetType.EVEN));
			resetBet(actor, OEBetType.ALL_WHITE, userResultRates.get(OEBetType.ALL_WHITE));
			resetBet(actor, OEBetType.ALL_RED, userResultRates.get(OEBetType.ALL_RED));

			resetBet(actor, OEBetType.THREE_RED, userResultRates.get(OEBetType.THREE_RED));
		} else if (resultType == OEResultType.TWO_WHITE) {


			resetBet(actor, OEBetType.ODD, userResultRates.get(OEBetType.ODD));
			resetBet(actor, OEBetType.ALL_WHITE, userResultRates.get(OEBetType.ALL_WHITE));
			resetBet(actor, OEBetType.ALL_RED, userResultRates.get(OEBetType.ALL_RED));
			resetBet(actor, OEBetType.THREE_RED, userResultRates.get(OEBetType.THREE_RED));

			resetBet(actor, OEBetType.THREE_WHITE, userResultRates.get(OEBetType.THREE_WHITE));
		}
	}

	/**
	 * Hides the status image and both middle overlays, shows the result, then spins bat for one
	 * second and hides it.
	 */
	public void result(OEResultType resultType) {
		status.setVisible(false);
		caican.setVisible(false);
		cancua.setVisible(false);
		showResult(resultType);
		bat.addAction(
				Actions.forever(Actions.run(new Runnable() {
					private float time;

					@Override
					public void run() {
						time += Gdx.app.getGraphics().getDeltaTime();
						float angle = time * 30;
						bat.setRotation(angle * 180.f / 100.f);
					}
				}))
		);
		// After one second it hides bat, clears both of its actions (the spin and this delay) and
		// resets the angle, so the next round starts at 0 degrees.
		bat.addAction(delay(1, run(new Runnable() {
			@Override
			public void run() {
				bat.setVisible(false);
				bat.clearActions();
				bat.setRotation(0);
			}
		})));
	}

	/**
	 * Sets the four result images by index, lights and blinks the panels tied to the result, and
	 * appends one history marker. TWO_WHITE sets oetrang on images 0 and 1 and oedo on 2 and 3.
	 * THREE_RED sets oedo on 0 to 2, and THREE_WHITE sets oetrang on 1 to 3. Each image gets a
	 * random tilt of -8 to 8 degrees.
	 */
	private void showResult(OEResultType resultType) {
		timeBarActor.setVisible(false);
		historyTable.setVisible(true);
		Image d;
		resultTable.setVisible(true);
		switch (resultType) {
			case TWO_WHITE: {
				for (int i = 0; i < 2; i++) {
					int res = nextIntInRange(-8, 8, random);
					imgResults.get(i).setDrawable(new TextureRegionDrawable(IngameAssets.instance().oetrang));
					imgResults.get(i).setRotation(res);
				}
				for (int i = 2; i < 4; i++) {
					int res = nextIntInRange(-8, 8, random);
					imgResults.get(i).setDrawable(new TextureRegionDrawable(IngameAssets.instance().oedo));
					imgResults.get(i).setRotation(res);
				}
				d = new Image(IngameAssets.instance().haido_ls);
				chanBlink.showLight(5);
				// Loops forever, switching to bg_datcuoc after 0.3 seconds and to bgKetqua after
				// another 0.3 seconds, a 0.6-second cycle. Only clearActions in resetGame or
				// finish stops it, and it runs only while act keeps advancing chanTable.
				chanTable.addAction(forever(sequence(delay(0.3f, run(new Runnable() {
					@Override
					public void run() {
						chanTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8)));
					}
				})), delay(0.3f, run(new Runnable() {
					@Override
					public void run() {
						chanTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgKetqua, 16, 16, 8, 8)));
					}
				})))));
				break;
			}
			case THREE_RED: {
				for (int i = 0; i < 3; i++) {
					int res = nextIntInRange(-8, 8, random);

					imgResults.get(i).setDrawable(new TextureRegionDrawable(IngameAssets.instance().oedo));
					imgResults.get(i).setRotation(res);
				}
				int res = nextIntInRange(-8, 8, random);

				imgResults.get(3).setDrawable(new TextureRegionDrawable(IngameAssets.instance().oetrang));
				imgResults.get(3).setRotation(res);

				d = new Image(IngameAssets.instance().bado_ls);

				leBlink.showLight(5);
				// The odd panel uses bgketquabe as its second background, while the bado panel
				// below uses bgKetqua.
				leTable.addAction(forever(sequence(delay(0.3f, run(new Runnable() {
					@Override
					public void run() {
						leTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8)));
					}
				})), delay(0.3f, run(new Runnable() {
					@Override
					public void run() {
						leTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgketquabe, 16, 16, 8, 8)));
					}
				})))));

				badoBlink.showLight(5);
				badoTable.addAction(forever(sequence(delay(0.3f, run(new Runnable() {
					@Override
					public void run() {
						badoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 16, 16, 8, 8)));
					}
				})), delay(0.3f, run(new Runnable() {
					@Override
					public void run() {
						badoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgKetqua, 16, 16, 8, 8)));
					}
				})))));
				break;
			}
			case THREE_WHITE: {
				for (int i = 1; i < 4; i++) {
					int res = nextIntInRange(-8, 8, random);

					imgResults.get(i).setDrawable(new TextureRegionDrawable(IngameAssets.instance().oetrang));
					imgResults.get(i).setRotation(res);
				}
				int res = nextIntInRange(-8, 8, random);

				imgResults.get(0).setDrawable(new TextureRegionDrawable(IngameAssets.instance().oedo));
				imgResults.get(0).setRotation(res);
				d = new Image(IngameAssets.instance().motdo_ls);

				leBlink.showLight(5);
				leTable.addAction(forever(sequence(delay(0.3f, run(new Runnable() {
					@Override
					public void run() {
						leTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8)));
					}
				})), delay(0.3f, run(new Runnable() {
					@Override
					public void run() {
						leTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgketquabe, 16, 16, 8, 8)));
					}
				})))));

				batrangBlink.showLight(5);
				batrangTable.addAction(forever(sequence(delay(0.3f, run(new Runnable() {
					@Override
					public void run() {
						batrangTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 16, 16, 8, 8)));
					}
				})), delay(0.3f, run(new Runnable() {
					@Override
					public void run() {
						batrangTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgKetqua, 16, 16, 8, 8)));
					}
				})))));
				break;
			}
			case ALL_RED: {
				for (int i = 0; i < 4; i++) {
					int res = nextIntInRange(-8, 8, random);

					imgResults.get(i).setDrawable(new TextureRegionDrawable(IngameAssets.instance().oedo));
					imgResults.get(i).setRotation(res);
				}
				d = new Image(IngameAssets.instance().do_ls);
				bondoBlink.showLight(5);
				bondoTable.addAction(forever(sequence(delay(0.3f, run(new Runnable() {
					@Override
					public void run() {
						bondoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 16, 16, 8, 8)));
					}
				})), delay(0.3f, run(new Runnable() {
					@Override
					public void run() {
						bondoTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgketquabe, 16, 16, 8, 8)));
					}
				})))));
				chanBlink.showLight(5);
				chanTable.addAction(forever(sequence(delay(0.3f, run(new Runnable() {
					@Override
					public void run() {
						chanTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8)));
					}
				})), delay(0.3f, run(new Runnable() {
					@Override
					public void run() {
						chanTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgKetqua, 16, 16, 8, 8)));
					}
				})))));
				break;
			}
			case ALL_WHITE: {
				for (int i = 0; i < 4; i++) {
					int res = nextIntInRange(-8, 8, random);

					imgResults.get(i).setDrawable(new TextureRegionDrawable(IngameAssets.instance().oetrang));
					imgResults.get(i).setRotation(res);
				}
				d = new Image(IngameAssets.instance().trang_ls);
				bontrangBlink.showLight(5);
				bontrangTable.addAction(forever(sequence(delay(0.3f, run(new Runnable() {
					@Override
					public void run() {
						bontrangTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgdatcuocbe, 16, 16, 8, 8)));
					}
				})), delay(0.3f, run(new Runnable() {
					@Override
					public void run() {
						bontrangTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgketquabe, 16, 16, 8, 8)));
					}
				})))));
				chanBlink.showLight(5);
				chanTable.addAction(forever(sequence(delay(0.3f, run(new Runnable() {
					@Override
					public void run() {
						chanTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bg_datcuoc, 16, 16, 8, 8)));
					}
				})), delay(0.3f, run(new Runnable() {
					@Override
					public void run() {
						chanTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgKetqua, 16, 16, 8, 8)));
					}
				})))));
				break;
			}
			// A result type not listed above adds a null marker to the history list.
			default:
				d = null;
		}
		// historyTable.clear removes hisTable as well, so hisTable is re-added below with
		// left-aligned defaults.
		historyTable.clear();
		historyTable.defaults().left();
		hisImages.add(d);
		// Keeps the newest 18 markers: the 19th add drops the oldest.
		if (hisImages.size() > 18) {
			hisImages.remove(0);
		}



		hisTable.clear();
		for(Image i : hisImages){
			hisTable.add(i).size(20,20);
		}
		historyTable.add(hisTable).expand().left();
	}

	/**
	 * Applies a bet to the area and to both of its labels. The own-stake label and the total label
	 * each parse their text, add money and are formatted back; for example, a total of "2.000"
	 * plus 1000 becomes 3000, formatted. The chip animation always runs with its flag set to true.
	 * Any other type is ignored.
	 */
	public void mainUserBet(OEBetType betType, InGameAvatarActor inGameAvatarActor, int money) {

		if (betType == OEBetType.ALL_RED) {
			bondoChipGroup.bet(this, inGameAvatarActor, money, this.money, true);

			com.badlogic.gdx.utils.StringBuilder current4Do = bondoUserBet.getText();

			com.badlogic.gdx.utils.StringBuilder currentTotal4Do = bondoTotalBet.getText();
			// Parsed with Integer.parseInt after the dots are removed, so each label must hold a
			// value within int range.
			long c = Integer.parseInt(current4Do.toString().replace(".", ""));
			long total = Integer.parseInt(currentTotal4Do.toString().replace(".", ""));
			bondoUserBet.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(c + money));
			bondoTotalBet.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(money + total));
		} else if (betType == OEBetType.ALL_WHITE) {
			bontrangChipGroup.bet(this, inGameAvatarActor, money, this.money, true);

			com.badlogic.gdx.utils.StringBuilder currentTrang = bontrangUserBet.getText();

			com.badlogic.gdx.utils.StringBuilder currentTotalTrang = bontrangTotalBet.getText();
			long c2 = Integer.parseInt(currentTrang.toString().replace(".", ""));
			long total2 = Integer.parseInt(currentTotalTrang.toString().replace(".", ""));
			bontrangUserBet.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(c2 + money));
			bontrangTotalBet.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(money + total2));
		} else if (betType == OEBetType.THREE_RED) {
			badoChipGroup.bet(this, inGameAvatarActor, money, this.money, true);

			com.badlogic.gdx.utils.StringBuilder currentBado = badoUserBet.getText();

			com.badlogic.gdx.utils.StringBuilder currentTotalBado = badoTotalBet.getText();
			long c3 = Integer.parseInt(currentBado.toString().replace(".", ""));
			long total3 = Integer.parseInt(currentTotalBado.toString().replace(".", ""));
			badoUserBet.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(c3 + money));
			badoTotalBet.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(money + total3));
		} else if (betType == OEBetType.THREE_WHITE) {
			batrangChipGroup.bet(this, inGameAvatarActor, money, this.money, true);

			com.badlogic.gdx.utils.StringBuilder currentBatrang = batrangUserBet.getText();

			com.badlogic.gdx.utils.StringBuilder currentBatrangBado = batrangTotalBet.getText();
			long c4 = Integer.parseInt(currentBatrang.toString().replace(".", ""));
			long total4 = Integer.parseInt(currentBatrangBado.toString().replace(".", ""));
			batrangUserBet.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(c4 + money));
			batrangTotalBet.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(money + total4));
		} else if (betType == OEBetType.EVEN) {
			chanChipGroup.bet(this, inGameAvatarActor, money, this.money, true);

			com.badlogic.gdx.utils.StringBuilder currentChan = chanUserBet.getText();

			com.badlogic.gdx.utils.StringBuilder currentChanBado = chanTotalBet.getText();
			long c5 = Integer.parseInt(currentChan.toString().replace(".", ""));
			long total5 = Integer.parseInt(currentChanBado.toString().replace(".", ""));
			chanUserBet.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(c5 + money));
			chanTotalBet.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(money + total5));
		} else if (betType == OEBetType.ODD) {
			leChipGroup.bet(this, inGameAvatarActor, money, this.money, true);

			com.badlogic.gdx.utils.StringBuilder currentLe = leUserBet.getText();

			com.badlogic.gdx.utils.StringBuilder currentLeBado = leTotalBet.getText();
			long c6 = Integer.parseInt(currentLe.toString().replace(".", ""));
			long total6 = Integer.parseInt(currentLeBado.toString().replace(".", ""));
			leUserBet.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(c6 + money));
			leTotalBet.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(money + total6));
		}

	}

	/**
	 * Returns the chips of all six areas through resetBet, which lowers each total, then zeroes
	 * every own-stake label. The totals are only lowered, not zeroed. The map must be non-null;
	 * types missing from it are skipped.
	 */
	public void mainResetBet(InGameAvatarActor inGameAvatarActor, Map<OEBetType, Map<OEBetValue, Integer>> userBetResults) {

		resetBet(inGameAvatarActor, OEBetType.EVEN, userBetResults.get(OEBetType.EVEN));
		resetBet(inGameAvatarActor, OEBetType.ODD, userBetResults.get(OEBetType.ODD));

		resetBet(inGameAvatarActor, OEBetType.ALL_RED, userBetResults.get(OEBetType.ALL_RED));
		resetBet(inGameAvatarActor, OEBetType.ALL_WHITE, userBetResults.get(OEBetType.ALL_WHITE));
		resetBet(inGameAvatarActor, OEBetType.THREE_RED, userBetResults.get(OEBetType.THREE_RED));
		resetBet(inGameAvatarActor, OEBetType.THREE_WHITE, userBetResults.get(OEBetType.THREE_WHITE));
		chanUserBet.setText("0");
		leUserBet.setText("0");
		bondoUserBet.setText("0");
		bontrangUserBet.setText("0");
		badoUserBet.setText("0");
		batrangUserBet.setText("0");

	}

	/**
	 * Lowers only the own-stake label of the area by money; for example, "3.000" minus 1000 shows
	 * 2000, formatted. Totals and chips are not touched, and the result is not floored at zero.
	 */
	public void mainReturnBet(OEBetType betType, InGameAvatarActor inGameAvatarActor, int money) {
		if (betType == OEBetType.ALL_RED) {
			long c = Integer.parseInt(bondoUserBet.getText().toString().replace(".", ""));
			long r = c - money;
			bondoUserBet.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(r));
		} else if (betType == OEBetType.ALL_WHITE) {
			long c = Integer.parseInt(bontrangUserBet.getText().toString().replace(".", ""));
			long r = c - money;
			bontrangUserBet.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(r));
		} else if (betType == OEBetType.THREE_RED) {
			long c = Integer.parseInt(badoUserBet.getText().toString().replace(".", ""));
			long r = c - money;
			badoUserBet.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(r));
		} else if (betType == OEBetType.THREE_WHITE) {
			long c = Integer.parseInt(batrangUserBet.getText().toString().replace(".", ""));
			long r = c - money;
			batrangUserBet.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(r));
		} else if (betType == OEBetType.EVEN) {
			long c = Integer.parseInt(chanUserBet.getText().toString().replace(".", ""));
			long r = c - money;
			chanUserBet.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(r));
		} else if (betType == OEBetType.ODD) {
			long c = Integer.parseInt(leUserBet.getText().toString().replace(".", ""));
			long r = c - money;
			leUserBet.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(r));
		}
	}

	/**
	 * Rebuilds the strip from a full list, oldest first. Only the last 18 entries are kept, so 25
	 * results drop the first 7. A null or empty list hides the strip, and a type not listed adds a
	 * null marker.
	 */
	public void setHistories(List<OEResultType> resultTypes) {
		// Clearing all three first keeps old markers out of the new list.
		historyTable.clear();
		hisTable.clear();
		hisImages.clear();
		if (resultTypes != null && resultTypes.size() > 0) {
			historyTable.setVisible(true);
			for (OEResultType r : resultTypes) {
				Image d;
				d = r == OEResultType.ALL_RED ? new Image(IngameAssets.instance().do_ls) :
						r == OEResultType.ALL_WHITE ? new Image(IngameAssets.instance().trang_ls) :
								r == OEResultType.THREE_RED ? new Image(IngameAssets.instance().bado_ls) :
										r == OEResultType.THREE_WHITE ? new Image(IngameAssets.instance().motdo_ls) :
												r == OEResultType.TWO_WHITE ? new Image(IngameAssets.instance().haido_ls) : null;
				hisImages.add(d);
				if (hisImages.size() > 18) {
					hisImages.remove(0);
				}
			}
			for(Image i : hisImages){
				hisTable.add(i).size(20,20);
			}
			historyTable.add(hisTable).expand().left();
		} else {
			historyTable.setVisible(false);
		}
	}

	/**
	 * Must run before any panel is tapped, because every listener reads the popup's current bet.
	 */
	public void setBetPopup(OEBetPopup oeBetPopup) {
		this.oeBetPopup = oeBetPopup;
	}

	/**
	 * Ends a round without resetting the board: hides the status image and the timer, stops the
	 * blink loops and restarts every chip group. Labels, result images, backgrounds and bat are
	 * left for resetGame.
	 */
	public void finish() {
		status.setVisible(false);
		timeBarActor.setVisible(false);
		chanTable.clearActions();
		bondoTable.clearActions();
		bontrangTable.clearActions();
		leTable.clearActions();
		badoTable.clearActions();
		batrangTable.clearActions();
		bondoChipGroup.restart();
		bontrangChipGroup.restart();
		chanChipGroup.restart();
		leChipGroup.restart();
		badoChipGroup.restart();
		batrangChipGroup.restart();

	}

	/**
	 * Shows caican. masterSellEven, masterSellOdd, result and resetGame hide it.
	 */
	public void masterAllIn() {
		caican.setVisible(true);
	}

	/**
	 * Shows banchan and hides caican, then clears the even area only: both of its labels read 0
	 * and its chip group restarts.
	 */
	public void masterSellEven() {

		banchan.setVisible(true);
		caican.setVisible(false);
		chanUserBet.setText("0");
		chanChipGroup.restart();
		chanTotalBet.setText("0");
	}

	/**
	 * Shows banle and hides caican, then clears the odd area only: both of its labels read 0 and
	 * its chip group restarts.
	 */
	public void masterSellOdd() {

		banle.setVisible(true);
		caican.setVisible(false);
		leUserBet.setText("0");
		leChipGroup.restart();
		leTotalBet.setText("0");
	}
}
