/*
 * Adds two fonts, a content background and two title drawables to the base popup style;
 * IngameAvatarPopup sets all five.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.core.ui.BasePopup;

class UserDetailsPopupUIStyle extends BasePopup.PopupStyle {

	BitmapFont announcementContentFont;
	BitmapFont announcementTitleFont;

	Drawable contentBackground;

	// title
	Drawable titleSeparator;
	Drawable titleSelected;

}
