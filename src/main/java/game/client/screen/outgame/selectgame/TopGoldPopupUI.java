/*
 * Builds the gold leaderboard popup on BasePopup. Its padding comes from the insets of the style's
 * background drawable. It builds a two-tab pane with a gold group and a xu group, both using
 * assets from the owner's GameAssetLoader, and puts the gold group in the content table.
 * Leaderboard updates from PopupTopGold reach only the gold group.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;

import game.client.api.data.topup.GoldBoardUsers;
import game.client.core.ui.BasePopup;
import game.client.core.ui.TabPane;

class TopGoldPopupUI extends BasePopup {
    private GoldBoardUsers goldBoardUsers;
    private final PopupTopGold popupTopGold;
    private final TopGoldPopupUIStyle style;
    private TopGoldGroup topGoldGroup;
    private TopXuGroup topXuGroup;
    private Label rate;

	public TopGoldPopupUI(PopupTopGold popupTopGold,float width, float height, TopGoldPopupUIStyle style) {
		super("TOP ĐẠI GIA", style);
		this.popupTopGold = popupTopGold;
		this.style = style;
		
		int verDistance = 30;
        // Bottom padding is reduced by a further 30 beyond the 3-pixel trim. A background bottom
        // inset of 50 gives a padding of 50 - 3 - 30 = 17.
        padBottom(style.background.getBottomHeight() - 3 -verDistance);
        // The right, top and left insets are cut by 9, 5 and 9 so that the content sits closer to
        // the border than the full drawable edge.
        padRight(style.background.getRightWidth() - 9);
        padTop(style.background.getTopHeight() - 5);
        padLeft(style.background.getLeftWidth() - 9);
        TabPane tabPane = new TabPane(4,
                popupTopGold.gameAssetLoader.getOutgameTab2Selected(),
                popupTopGold.gameAssetLoader.getOutgameTab2Unselected(),
                new Image(popupTopGold.gameAssetLoader.lineSlim),
                style.announcementTitleFont,
                Color.WHITE
        );
        tabPane.setAlign(Align.left);
        tabPane.setPad(-2);
        
        this.topGoldGroup = new TopGoldGroup(popupTopGold.gameAssetLoader);
        this.topXuGroup = new TopXuGroup(popupTopGold.gameAssetLoader);
        
        // Each tab pairs a label and an icon with the group it shows. The gold tab is index 0,
        // which setActiveTab selects.
        tabPane.addTab("VÀNG", new Image(popupTopGold.gameAssetLoader.goldIcon), topGoldGroup, true);
        tabPane.addTab("XU      ", new Image(popupTopGold.gameAssetLoader.xuIcon), topXuGroup, true);
        
        tabPane.setSize(129, 64);
        tabPane.setActiveTab(0);
 
        LabelStyle rateStyle = new LabelStyle();
        rateStyle.font = popupTopGold.gameAssetLoader.sf18BoldBitmapFont;
        rateStyle.fontColor = Color.WHITE;

        // The gold group expands to fill the content area and is pinned to the top.
        getContentTable().add(topGoldGroup).expand().fill().top();
	}

	/**
	 * Receives both real data and the null that PopupTopGold.clearData passes, and forwards it to
	 * the gold group unchanged.
	 */
	public void setTopGoldGroups(GoldBoardUsers goldBoardUsers) {
		topGoldGroup.setGoldBoardUsers(goldBoardUsers);
	}
}
