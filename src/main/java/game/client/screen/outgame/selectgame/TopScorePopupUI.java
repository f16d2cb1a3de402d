/*
 * Builds the score leaderboard popup on BasePopup. It contains a fixed header row above a
 * TopScoreGroup that lists the entries. The header has four centred white labels on a nine-patch
 * background, separated by 4-pixel divider images. Padding comes from the background drawable's
 * insets, as in the gold popup. setTopGoldGroups is the only way data gets in: PopupTopScore
 * passes score board data, or null on clear, through it to the group.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.api.data.topup.GameBoardUsers;
import game.client.core.ui.BasePopup;
import game.client.screen.outgame.selecttable.TopScoreGroup;

class TopScorePopupUI extends BasePopup {
    private final PopupTopScore popupTopScore;
    private final TopScorePopupUIStyle style;
    private TopScoreGroup topScoreGroup;
    private Label rate;

	public TopScorePopupUI(PopupTopScore popupTopScore,float width, float height, TopScorePopupUIStyle style) {
		super("TOP CAO THỦ", style);
		this.popupTopScore = popupTopScore;
		this.style = style;
        // A total bottom trim of 33, the same as the gold popup's 3 + 30. A bottom inset of 50
        // gives a padding of 17.
        padBottom(style.background.getBottomHeight() - 33);
        padRight(style.background.getRightWidth() - 9);
        padTop(style.background.getTopHeight() - 5);
        padLeft(style.background.getLeftWidth() - 9);
        
        LabelStyle rateStyle = new LabelStyle();
        rateStyle.font = popupTopScore.gameAssetLoader.sf18BoldBitmapFont;
        rateStyle.fontColor = Color.WHITE;
        
        this.topScoreGroup = new TopScoreGroup(popupTopScore.gameAssetLoader);
        
        Table contentHeader = new Table();

        // The 4-pixel borders on every side keep the header corners from stretching while the
        // middle grows with the row.
        contentHeader.setBackground(new NinePatchDrawable(new NinePatch(popupTopScore.gameAssetLoader.bgHeader, 4, 4, 4, 4)));
        
        Label label = new Label("Top", rateStyle);
        label.setAlignment(Align.center);
        // Preferred column widths are 70, 275, 70 and 70 plus three 4-pixel dividers, 497 in
        // total. expand lets the label columns take any extra width.
        contentHeader.add(label).expand().fill().width(70f);
        contentHeader.add(new Image(popupTopScore.gameAssetLoader.lineHeader)).expandY().fillY().width(4f);
        
        label = new Label("Tên Cao thủ", rateStyle);
        label.setAlignment(Align.center);
        contentHeader.add(label).expand().fill().width(275f);
        contentHeader.add(new Image(popupTopScore.gameAssetLoader.lineHeader)).expandY().fillY().width(4f);
        
        label = new Label("Level", rateStyle);
        label.setAlignment(Align.center);
        contentHeader.add(label).expand().fill().width(70f);
        contentHeader.add(new Image(popupTopScore.gameAssetLoader.lineHeader)).expandY().fillY().width(4f);
        
        rate = new Label("Thắng", rateStyle);
        rate.setAlignment(Align.center);
        // The last column's label is kept in the rate field, unlike the other header labels.
        contentHeader.add(rate).expand().fill().width(70f);
        
        // Top alignment makes the header and list stack from the top edge rather than centring
        // vertically.
        getContentTable().top();
        
        // The header spans the full width at a fixed height of 47. The -3 top pad pulls it 3
        // pixels up into the padding above.
        getContentTable().add(contentHeader).expandX().fillX().height(47f).padTop(-3f).top();
        // Starts a new row so that the list sits below the header.
        getContentTable().row();
        getContentTable().add(topScoreGroup).expand().fill().top();
	}

	/**
	 * Despite the name, this passes score board data to the TopScoreGroup.
	 */
	public void setTopGoldGroups(GameBoardUsers gameBoardUsers) {
		topScoreGroup.setGoldBoardUsers(gameBoardUsers);
	}
}
