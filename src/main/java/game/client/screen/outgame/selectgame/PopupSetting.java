/*
 * Builds a drop-down menu as one scene2d Group: a backdrop image the size of the stage, which
 * closes the menu when clicked, and a fixed 200 by 221 Window holding rows for notifications,
 * reward, settings and logout, with separator lines between some of them. show() sizes the
 * backdrop to the stage, puts the window near the top-right corner and adds the group to the
 * stage. The getters return the row tables, which have no click listeners in this class, so
 * callers can attach their own. setMessage passes a message count to the NotifyGroup icon in the
 * notification row.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.core.asset.GameAssetLoader;

/**
 * The overridden setPosition moves only the inner window, so the group stays at the origin and the
 * backdrop keeps covering the stage.
 */
public class PopupSetting extends Group {
	private Image backgroundImg;
	private Window window;
	private Table settingTbl, backTbl, menu, giftTable, commentTbl, homeTbl;
	private NotifyGroup commentImg;

	public PopupSetting(final GameAssetLoader gameAssetLoader) {
		this.backgroundImg = new Image(gameAssetLoader.getOutGamePopupButtonStyle().backdrop);
		// The window is added after the backdrop and is drawn above it, so this close listener
		// fires only for clicks that land on the backdrop outside the window.
		this.backgroundImg.addListener(new ClickListener() {

			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				doHide();
			}
		});
		this.menu = new Table();
		final TextureRegion caidat_icon = gameAssetLoader.caidat_icon;
		final TextureRegion dangxuat_icon = gameAssetLoader.dangxuat_icon;
		final Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
		labelStyle.fontColor = Color.WHITE;

		final Image settingIconImg = new Image(caidat_icon);
		this.commentImg = new NotifyGroup(gameAssetLoader);
		final Image logoutIconImg = new Image(dangxuat_icon);
		final Image giftIconImg = new Image(gameAssetLoader.giftIcon);
		final Label settingLabel = new Label("Cài đặt", labelStyle);
		settingLabel.setAlignment(Align.left);
		final Label notifyLabel = new Label("Thông báo", labelStyle);
		notifyLabel.setAlignment(Align.left);
		final Label giftLabel = new Label("Nhận thưởng", labelStyle);
		giftLabel.setAlignment(Align.left);

		final Label logoutLabel = new Label("Thoát game", labelStyle);
		logoutLabel.setAlignment(Align.left);

		commentTbl = new Table();
		// The notification and reward icons are drawn at a fixed 24 by 26, while the settings and
		// logout icons keep their own texture size.
		commentTbl.add(commentImg).padLeft(20).size(24, 26);
		commentTbl.add(notifyLabel).expand().padLeft(5).fill();
		// Each menu row is 28 high and fills the menu's width; expand shares any spare height in
		// the 221-high window among the rows.
		this.menu.add(commentTbl).height(28).expand().center().fill();
		menu.row();

		giftTable = new Table();
		giftTable.add(giftIconImg).padLeft(20).size(24, 26);
		giftTable.add(giftLabel).expand().padLeft(5).fill();
		this.menu.add(giftTable).height(28).expand().center().fill();
		menu.row();

		// A 2-high line that stretches across the menu separates the reward row from the settings
		// row, and a second line separates settings from logout.
		menu.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
		menu.row();

		this.settingTbl = new Table();
		settingTbl.add(settingIconImg).padLeft(20);
		settingTbl.add(settingLabel).expand().padLeft(5).fill();
		this.menu.add(settingTbl).height(28).expand().center().fill();
		menu.row();

		this.menu.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
		menu.row();

		this.backTbl = new Table();
		backTbl.add(logoutIconImg).padLeft(20);
		backTbl.add(logoutLabel).expand().padLeft(5).fill();
		this.menu.add(backTbl).height(28).expand().fill().center();

		Window.WindowStyle windowStyle = new Window.WindowStyle();
		// The toast texture is cut as a nine-patch with 10-unit left and right borders and 5-unit
		// top and bottom borders, so the window frame stretches without distorting its corners.
		windowStyle.background = new NinePatchDrawable(new NinePatch(gameAssetLoader.toast, 10, 10, 5, 5));
		windowStyle.titleFont = gameAssetLoader.sf18BoldBitmapFont;
		this.window = new Window("", windowStyle);
		window.setMovable(false);

		window.setSize(200, 221);
		// This starting position is replaced each time show() runs.
		window.setPosition(5, 50);
		window.add(menu).expand().fill();
		addActor(backgroundImg);
		addActor(window);
		setTouchable(Touchable.enabled);
	}

	public void setMessage(int msgs) {
		commentImg.setMessages(msgs);
	}

	public void show(final Stage stage) {
		backgroundImg.setSize(stage.getWidth(), stage.getHeight());
		// Right-aligns the window and puts its top 70 below the top of the stage: on a 1280 by 720
		// stage it goes to x = 1080, y = 720 - 221 - 70 = 429.
		window.setPosition(stage.getWidth() - window.getWidth(), stage.getHeight() - window.getHeight() - 70);
		stage.addActor(this);
	}

	@Override
	public void setPosition(float x, float y) {
		// Overrides Group positioning so that callers place the menu window and not the group.
		window.setPosition(x, y);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	/**
	 * Closing just detaches the group from the stage, and the result of remove() is returned
	 * unchanged.
	 */
	public boolean doHide() {
		return remove();
	}

	public Table getBackTbl() {
		return backTbl;
	}

	public Table getSettingTbl() {
		return settingTbl;
	}

	/**
	 * Only the field is replaced; the table already placed in the menu stays where it is.
	 */
	public void setSettingTbl(Table settingTbl) {
		this.settingTbl = settingTbl;
	}

	public Table getCommentTbl() {
		return commentTbl;
	}

	/**
	 * Only the field changes; the notification row built in the constructor remains in the menu.
	 */
	public void setCommentTbl(Table commentTbl) {
		this.commentTbl = commentTbl;
	}

	public Table getGiftTable() {
		return giftTable;
	}

	public Table getHomeTbl() {
		return homeTbl;
	}

	public void setHomeTbl(Table homeTbl) {
		this.homeTbl = homeTbl;
	}
}
