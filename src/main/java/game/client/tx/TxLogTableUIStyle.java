/*
 * Extends the popup style with drawables for a selected title and a title separator, plus a
 * content background and title and content fonts.
 */
package game.client.tx;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.core.ui.BasePopup.PopupStyle;

class TxLogTableUIStyle extends PopupStyle {
    private Drawable titleSelected;
    private Drawable titleSeparator;
	//content
	Drawable contentBackground;
	BitmapFont announcementContentFont;
	
	//title
	BitmapFont announcementTitleFont;

}
