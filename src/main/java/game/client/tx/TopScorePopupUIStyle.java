/*
 * Extends BasePopup.PopupStyle with extra fonts and drawables that PopupGuideTx fills in before
 * building the popup.
 */
package game.client.tx;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.core.ui.BasePopup;

class TopScorePopupUIStyle extends BasePopup.PopupStyle {

	/**
	 * Package-private so PopupGuideTx can assign them directly.
	 */
	BitmapFont announcementTitleFont;
	BitmapFont announcementContentFont;
	Drawable contentBackground;

	private Drawable titleSelected;
	private Drawable titleSeparator;
}
