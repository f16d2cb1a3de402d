/*
 * Style for the gold popup that adds a content background and two announcement fonts to
 * PopupStyle; PopupTopGold fills these package-visible fields directly.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.core.ui.BasePopup.PopupStyle;

class TopGoldPopupUIStyle extends PopupStyle {
    Drawable contentBackground;
    private Drawable titleSelected;
    private Drawable titleSeparator;
    BitmapFont announcementContentFont;
    BitmapFont announcementTitleFont;
}
