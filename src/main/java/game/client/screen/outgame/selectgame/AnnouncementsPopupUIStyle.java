/*
 * Adds to the base popup style the fonts, separator image and drawables the announcements popup
 * reads: the content and title fonts, the separator and the selected-title background.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.core.ui.BasePopup.PopupStyle;

class AnnouncementsPopupUIStyle extends PopupStyle {
    BitmapFont announcementContentFont;
    BitmapFont announcementTitleFont;
    Image titleSeparator;
    Drawable contentBackground;
    Drawable titleSelected;
    Drawable titleUnSelected;
}
