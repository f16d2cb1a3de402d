package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.core.ui.BasePopup.PopupStyle;

/**
 * Style of the gift popup.
 *
 */
class PopupFreeXu$FriendPopupUIStyle extends PopupStyle {
    /**
     * Only the first three fields are read; the private drawables are never set.
     */
    BitmapFont announcementTitleFont;
    BitmapFont announcementContentFont;
    Drawable contentBackground;
    private Drawable titleSeparator;
    private Drawable tabSelected;
    private Drawable tabUnSelected;
    private Drawable titleSelected;
}
