/*
 * Extends the base popup style with the content background and two fonts, all of which
 * PopupUserDetails sets before building the popup.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.core.ui.BasePopup;

class UserDetailsPopupUIStyle extends BasePopup.PopupStyle {
    private Drawable titleSelected;
    private Drawable titleSeparator;
    Drawable contentBackground;
    BitmapFont announcementContentFont;
    BitmapFont announcementTitleFont;
}
