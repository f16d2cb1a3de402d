package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.core.ui.BasePopup.PopupStyle;

/**
 * Style of the cash-out popup.
 *
 */
class PopupCashOut$CashOutPopupUIStyle extends PopupStyle {
    /**
     * Fields are read by the popup UI; the private ones are never assigned here.
     */
    BitmapFont announcementTitleFont;
    BitmapFont announcementContentFont;
    Drawable contentBackground;
    private Drawable titleSeparator;
    Drawable titleSelected;
}
