/*
 * A BasePopup that shows fixed guide text in a scrolling panel. Its constructor passes the escaped
 * title string and the style to BasePopup, sets padding from the background drawable, and places
 * one wrapped label inside a scroll pane in the content table. Fonts and drawables are reached
 * through the owning PopupGuideTx's asset loader.
 */
package game.client.tx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import game.client.core.ui.BasePopup;
import game.client.screen.UI;

class TopScorePopupUI extends BasePopup {

	private final TopScorePopupUIStyle style;
	final PopupGuideTx popupGuideTx;

	public TopScorePopupUI(PopupGuideTx popupGuideTx, float width, float height, TopScorePopupUIStyle topScorePopupUIStyle) {
		super("H\u01af\u1edaNG D\u1eaaN T\u00c0I X\u1ec8U", topScorePopupUIStyle);
		this.popupGuideTx = popupGuideTx;
		this.style = topScorePopupUIStyle;

		// Each pad is the background's matching border size less a fixed offset: a bottom border
		// of 40 gives a bottom pad of 7, and a border smaller than its offset gives a negative
		// pad.
		padBottom(this.style.background.getBottomHeight() - 33);
		padRight(this.style.background.getRightWidth() - 9);
		padTop(this.style.background.getTopHeight() - 5);
		padLeft(this.style.background.getLeftWidth() - 9);

		// label style
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = popupGuideTx.gameAssetLoader.sf18BoldBitmapFont;
		labelStyle.fontColor = Color.WHITE;

		// content
		Table announcementContent = new Table();
		announcementContent.top();
		announcementContent.setBackground(popupGuideTx.gameAssetLoader.getPopupContentBackgroundDrawable());

		// getContent runs during construction, so an override in a subclass executes before that
		// subclass's own fields are initialised.
		Label saleLabel = UI.createLabel(popupGuideTx.gameAssetLoader, getContent());
		// Wrapping with expand and fill lets the label take the table's width and grow downwards
		// instead of widening the panel.
		saleLabel.setWrap(true);
		saleLabel.setAlignment(Align.left);
		announcementContent.add(saleLabel).expand().fill().padLeft(5f);

		ScrollPane announcementPane = new ScrollPane(announcementContent);
		// Horizontal scrolling is off and vertical scrolling on, so long text is read by scrolling
		// down; the scroll bars stay visible instead of fading.
		announcementPane.setScrollingDisabled(true, false);
		announcementPane.setFadeScrollBars(false);

		getContentTable().top();
		getContentTable().add(announcementPane).expand().fill().padTop(5).top();
		// done content

	}

	/**
	 * Returns one fixed string, joined at compile time from constant pieces, whose newline
	 * characters the wrapped label keeps as line breaks.
	 */
	protected String getContent() {
		String desText =
				" B\u01b0\u1edbc 1: Ch\u1ecdn n\u00fat \u0110\u1eb7t T\u00e0i ho\u1eb7c X\u1ec9u *\n" +
				" B\u01b0\u1edbc 2: Ch\u1ecdn s\u1ed1 V\u00c0NG mu\u1ed1n d\u1ef1 \u0111o\u00e1n\n" +
				" B\u01b0\u1edbc 3: Ch\u1ecdn n\u00fat \u0110\u1ed3ng \u00fd \u0111\u1ec3 x\u00e1c nh\u1eadn **\n" +
				" B\u01b0\u1edbc 4: Theo d\u00f5i k\u1ebft qu\u1ea3 \u0111\u1ec3 bi\u1ebft Th\u1eafng hay Thua.***" +
				"\n\n(*) T\u00e0i: >= 11 \u0111i\u1ec3m; X\u1ec9u: <=10 \u0111i\u1ec3m.\n" +
				"(**) C\u00e1ch ch\u01a1i game :\n" +
				" + Tham gia d\u1ef1 \u0111o\u00e1n phi\u00ean ch\u01a1i v\u1ec1 ta\u0300i ho\u1eb7c x\u1ec9u. \n" +
				" + Khi k\u1ebft th\u00fac th\u1eddi gian l\u1ef1a ch\u1ecdn, n\u1ebfu s\u1ed1 V\u00c0NG 2 b\u00ean ch\u00eanh l\u1ec7ch, s\u00f4\u0301 ch\u00eanh l\u1ec7ch se\u0303 \u0111\u01b0\u01a1\u0323c hoa\u0300n tra\u0309 cho ng\u01b0\u01a1\u0300i ch\u01a1i (\u01b0u ti\u00ean ng\u01b0\u01a1\u0300i ch\u01a1i d\u01b0\u0323 \u0111oa\u0301n s\u01a1\u0301m h\u01a1n) \n" +
				" + Ng\u01b0\u1eddi ch\u01a1i d\u1ef1 \u0111o\u00e1n t\u1ed1i thi\u1ec3u l\u00e0 100 v\u00e0 t\u1ed1i \u0111a l\u00e0 s\u1ed1 d\u01b0 t\u00e0i kho\u1ea3n.\n" +
				"(***) Tr\u1ea3 th\u01b0\u1edfng khi c\u00f3 k\u1ebft q\u1ee7a:\n" +
				" + H\u1ec7 th\u1ed1ng s\u1ebd t\u00ednh ph\u00ed (5%) s\u1ed1 V\u00c0NG d\u1ef1a tr\u00ean ti\u1ec1n th\u1eafng\n" +
				" + C\u00f3 th\u1ec3 b\u1ea5m v\u00e0o n\u00fat b\u00ean c\u1ea1nh n\u00fat ? \u0111\u1ec3 xem l\u1ecbch s\u1eed giao d\u1ecbch.\n" +
				"VD: khi game c\u00f3 1000 V\u00c0NG b\u00ean T\u00e0i \u2013 900 V\u00c0NG b\u00ean X\u1ec9u A ch\u1ecdn 200 V\u00c0NG b\u00ean X\u1ec9u, sau \u0111\u00f3 B ch\u1ecdn 200 V\u00c0NG b\u00ean X\u1ec9u --> h\u1ebft gi\u1edd   ch\u1ecdn c\u01b0\u1ee3c h\u1ec7 th\u1ed1ng tr\u1ea3 l\u1ea1i 200 V\u00c0NG cho B, 100 V\u00c0NG cho A (\u0111\u1ec3 t\u1ed5ng V\u00c0NG 2 b\u00ean \u0111\u1ea1t 1000 V\u00c0NG. K\u1ebft qu\u1ea3 ra 9 - b\u00ean X\u1ec9u --> A th\u1eafng, nh\u1eadn \u0111\u01b0\u1ee3c (100x2)(100x5%) = 195 V\u00c0NG.";


		return desText;
	}

}
