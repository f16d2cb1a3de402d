/*
 * Static factories for common screen widgets built from GameAssetLoader resources: backgrounds and
 * bars, labels in fixed fonts and colours, coloured text buttons and tappable images with the
 * Skinner press effect, framed avatars, and animated bottom-bar icons. Positions come from the
 * given sizes or from the Stage held in the Configuration, in stage coordinates where y grows
 * upward.
 */
package game.client.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.FramedAvatar;
import game.client.core.ui.TXIconGroup;

public class UI {
	
	public static Image createBackgroundImage(GameAssetLoader gameAssetLoader, float w, float h) {
		Image backGround = new Image(gameAssetLoader.getBackgroundTexture());
        // Made untouchable so it is never the hit target and touches reach the actors above it; it
        // is stretched to the full w by h.
        backGround.setTouchable(Touchable.disabled);
		backGround.setSize(w, h);
		return backGround;
	}
	
	public static Image createBottomBarImage(GameAssetLoader gameAssetLoader, float w, float h) {
		Image img = new Image(gameAssetLoader.barBottem);
		img.setTouchable(Touchable.disabled);
		// Only the width is set, so the height stays the texture's and y stays 0, which leaves the
		// bar along the bottom edge.
		img.setWidth(w);
		return img;
	}

	public static TXIconGroup createIconTX(Configuration configuration, float x, float y) {
		TXIconGroup txIcon = new TXIconGroup(configuration);
		txIcon.setPosition(x, y);
		return txIcon;
	}
	
	public static TXIconGroup createIconTX(Configuration configuration) {
		final Stage stage = configuration.get(Stage.class);
		// Anchored 60 from the right edge and 60 above mid-height; on an 800 by 480 stage that
		// gives (740, 300).
		return createIconTX(configuration, stage.getWidth() - 60, stage.getHeight() / 2f + 60f);
	}
	
	public static TXIconGroup createIconTXIngame(Configuration configuration) {
		final Stage stage = configuration.get(Stage.class);
		// Same right offset, but placed 105 below mid-height; on a stage 480 high, y = 240 - 105 =
		// 135.
		return createIconTX(configuration, stage.getWidth() - 60, stage.getHeight() / 2f - 105F);
	}
	
	public static Image createTopBarImage(GameAssetLoader gameAssetLoader, float w, float h) {
		Image img = new Image(gameAssetLoader.barTop);
		img.setTouchable(Touchable.disabled);
		img.setWidth(w);
		// Pins the bar's top edge to h; with h = 480 and a texture 70 high, y = 410.
		img.setY(h - img.getHeight());
		return img;
	}
	
	public static Label createLabelTitle(GameAssetLoader gameAssetLoader, String title) {
        Label.LabelStyle ls = new LabelStyle();
        ls.font = gameAssetLoader.titleBitmapFont;
        ls.fontColor = Color.WHITE;
		Label lbTitle = new Label(title, ls);
		return lbTitle;
	}
	
	public static Label createLabelHeader(GameAssetLoader gameAssetLoader, String header) {
        Label.LabelStyle ls = new LabelStyle();
        ls.font = gameAssetLoader.sf18BoldBitmapFont;
        ls.fontColor = Color.WHITE;
        Label lbTitle = new Label(header, ls);
        // Header and plain labels are centred within their bounds, while title, link and tip
        // labels keep the default alignment.
        lbTitle.setAlignment(Align.center);
		return lbTitle;
	}
	
	public static Label createLabel(GameAssetLoader gameAssetLoader, String header) {
        Label.LabelStyle ls = new LabelStyle();
        ls.font = gameAssetLoader.sf18BitmapFont;
        ls.fontColor = Color.WHITE;
        Label lbTitle = new Label(header, ls);
        lbTitle.setAlignment(Align.center);
		return lbTitle;
	}
	
	public static Label createLabelLink(GameAssetLoader gameAssetLoader, String link) {
		Label.LabelStyle lS = new LabelStyle();
        lS.font = gameAssetLoader.sf18BoldBitmapFont;
        lS.fontColor = Color.valueOf("#bbb4e1");
        Label lbLink = new Label(link, lS);
		return lbLink;
	}

	public static Label createLabeTip(GameAssetLoader gameAssetLoader, String txt) {
        Label.LabelStyle lS = new LabelStyle();
        lS.font = gameAssetLoader.sf15BitmapFont;
        lS.fontColor = Color.YELLOW;
        Label lbTxt = new Label(txt, lS);

		return lbTxt;
	}
	
	public static Button createGreenButton(GameAssetLoader gameAssetLoader, String name, float x, float y) {
		// The three colour variants differ only in the TextButtonStyle taken from the loader; each
		// one gets the press effect through Skinner.
		final TextButton btn = new TextButton(name, gameAssetLoader.getOutGameTextButtonStyleGreen());
        Skinner.addButtonEffect(btn);
		return btn;
	}
	
	public static Button createBlueButton(GameAssetLoader gameAssetLoader, String name, float x, float y) {
		final TextButton btn = new TextButton(name, gameAssetLoader.getOutGameTextButtonStyleBlue());
        Skinner.addButtonEffect(btn);
		return btn;
	}
	
	public static Button createOrangeButton(GameAssetLoader gameAssetLoader, String name, float x, float y) {
		final TextButton btn = new TextButton(name, gameAssetLoader.getOutGameTextButtonStyleOrange());
        Skinner.addButtonEffect(btn);
		return btn;
	}

	public static Image createImage(TextureRegion tr) {
		Image rd = new Image(tr);
        // Images made here are touchable and tint while pressed.
        Skinner.addImageEffect(rd);
		return rd;
	}

	public static Image createBackButton(GameAssetLoader gameAssetLoader, float w, float h) {
		final Image backBtn = new Image(gameAssetLoader.backIcon);
		float backBtnH = 53;
		backBtn.setHeight(backBtnH);
		backBtn.setX(5);
		// Pinned 5 from the left and top edges: with h = 480, y = 480 - 53 - 5 = 422. The width
		// stays the texture's.
		backBtn.setY(h - backBtn.getHeight() - 5);
        Skinner.addImageEffect(backBtn);
		return backBtn;
	}

	public static FramedAvatar createFramedAvatar(GameAssetLoader gameAssetLoader) {
		// defaultAvatarTR is a static field shared by all FramedAvatar instances.
		// createFramedAvatarIn sets it too, so whichever factory ran last decides its value.
		FramedAvatar.defaultAvatarTR = gameAssetLoader.getSG_AvatarDefault();
        final Label.LabelStyle ls = new LabelStyle();
        ls.fontColor = Color.WHITE;
        ls.font = gameAssetLoader.titleBitmapFont;
		FramedAvatar frAvatar = new FramedAvatar(null, gameAssetLoader.getSG_AvatarBorder(), ls, 64, 0);
		frAvatar.setPosition(5, 0);
		return frAvatar;
	}

	public static Image createBottomBarShopIcon(final GameAssetLoader gameAssetLoader) {
		final Image shopR = new Image(gameAssetLoader.getSG_BarIconNap());
		// Loops forever on a 0.8 second cycle: after 0.4 s the first region is shown, and after
		// another 0.4 s the second, so the icon alternates. The loop advances only while the Stage
		// acts on this image.
		RepeatAction repeatAction = Actions.forever(Actions.sequence(
				Actions.delay(0.4F, Actions.run(new Runnable() {
			@Override
			public void run() {
				shopR.setDrawable(new TextureRegionDrawable(gameAssetLoader.getSG_BarIconNap()));
				
			}
		})), Actions.delay(0.4F, Actions.run(new Runnable() {
			@Override
			public void run() {
				shopR.setDrawable(new TextureRegionDrawable(gameAssetLoader.getSG_BarIconNap2()));
				
			}
		}))));
		shopR.addAction(repeatAction);
		return shopR;
	}
	
	public static Image createBottomBarQuayThuongIcon(final GameAssetLoader gameAssetLoader) {
		final Image shopR = new Image(gameAssetLoader.getSG_BarIconQuayThuong());
		// Uses the same 0.4 s alternation as the shop icon, switching between the two regions
		// named here.
		RepeatAction repeatAction = Actions.forever(Actions.sequence(
				Actions.delay(0.4F, Actions.run(new Runnable() {
			@Override
			public void run() {
				shopR.setDrawable(new TextureRegionDrawable(gameAssetLoader.getSG_BarIconQuayThuong()));
				
			}
		})), Actions.delay(0.4F, Actions.run(new Runnable() {
			@Override
			public void run() {
				shopR.setDrawable(new TextureRegionDrawable(gameAssetLoader.getSG_BarIconQuayThuong2()));
				
			}
		}))));
		shopR.addAction(repeatAction);
		return shopR;
	}

	public static FramedAvatar createFramedAvatarIn(GameAssetLoader gameAssetLoader) {
		FramedAvatar.defaultAvatarTR =  IngameAssets.instance().avatarIn;
        final Label.LabelStyle ls = new LabelStyle();
        ls.fontColor = Color.WHITE;
        ls.font = gameAssetLoader.titleBitmapFont;
        FramedAvatar frAvatarIn = new FramedAvatar(IngameAssets.instance().avatarIn, IngameAssets.instance().avatarBorderIn, ls, 128, 5);
		frAvatarIn.setPosition(5, 0);
		return frAvatarIn;
	}
}
