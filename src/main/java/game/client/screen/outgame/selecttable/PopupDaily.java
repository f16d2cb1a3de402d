/*
 * Shows a daily-reward popup, built once and reused, with one tile per day showing a reward amount
 * and marking past and current days. showCommentPopup sizes and centres the popup using the tiles
 * created in the constructor, shows it, and then calls setData(null), which empties the tile table
 * and the title. The real content appears only when setData is later called with a DailyGift. The
 * close button and hide both just remove the popup from the stage and keep the instance.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import game.client.api.cfg.Configuration;
import game.client.api.dto.DailyGift;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup;
import game.client.core.ui.BasePopup.PopupStyle;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;
import game.client.screen.outgame.topup.DailyGoldGroup;

public class PopupDaily {
    private final Configuration configuration;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    /**
     * Null until the first showCommentPopup; setData and hide ignore calls while it is null.
     */
    private PopupGoTableUI popupGoTableUI;

    public PopupDaily(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);

    }

    public void showCommentPopup() {

        if (popupGoTableUI == null) {
            BasePopup.PopupStyle popupStyle = gameAssetLoader.getOutGamePopupButtonStyle();
            popupGoTableUI = new PopupGoTableUI(popupStyle, gameAssetLoader);
            // The empty row with minimum width 420 is added only once and sets a floor on the
            // popup's width.
            popupGoTableUI.row();
            popupGoTableUI.add().minWidth(420);

        }
        Stage stage = configuration.get(Stage.class);


        // Width and height are measured with the constructor's five placeholder tiles, because
        // setData(null) runs only after show; the width gets 40 extra.
        popupGoTableUI.layout();
        popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth() + 40);
        popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight());
        popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2f, (stage.getHeight() - popupGoTableUI.getHeight()) / 2f);
        popupGoTableUI.show(stage, null);
        setData(null);

    }


    public void setData(DailyGift gift) {
        if (popupGoTableUI != null)
            popupGoTableUI.setData(gift);
    }

    public void hide() {
        if (popupGoTableUI != null)
            popupGoTableUI.remove();
    }

    public static class PopupGoTableUI extends BasePopup {
        String hotline = "";
        private final GameAssetLoader gameAssetLoader;
        private Label title;
        private Table dailyTable;

        /**
         * Fills the table with five placeholder tiles, day i showing i*100 with day 1 active,
         * above a fixed title message; setData replaces both.
         */
        public PopupGoTableUI(PopupStyle popupStyle, GameAssetLoader gameAssetLoader) {
            super("NHẬN THƯỞNG MỖI NGÀY", popupStyle);
            this.gameAssetLoader = gameAssetLoader;
            padBottom(popupStyle.background.getBottomHeight() - 33);
            padRight(popupStyle.background.getRightWidth() - 9);
            padTop(popupStyle.background.getTopHeight() - 5);
            padLeft(popupStyle.background.getLeftWidth() - 9);
            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
            labelStyle.fontColor = Color.valueOf("#bbb4e1");
            title = new Label("Chúc mừng bạn đã nhận được 100 vàng vào ngày hôm nay!", labelStyle);
            title.setAlignment(Align.center);

            dailyTable = new Table();
            dailyTable.defaults().space(10);

            for (int i = 1; i < 6; i++) {
                DailyGoldGroup dailyGoldGroup = new DailyGoldGroup(gameAssetLoader.daily_active, gameAssetLoader.daily_normal, gameAssetLoader.sf15BitmapFont, gameAssetLoader.sf18BitmapFont);
                dailyGoldGroup.setText("Ngày " + i, i * 100);
                dailyTable.add(dailyGoldGroup).size(98, 98);
                if (i == 1) {
                    dailyGoldGroup.setActive();
                }
            }

            getContentTable().add(dailyTable).expand().fill().padTop(10).padBottom(10).padLeft(10).padRight(10);
            getContentTable().row();
            getContentTable().add(title).expandX().fillX().padTop(10).padBottom(10);

            Button okButton = Skinner.newTextButton("Đóng", gameAssetLoader.outGameTextButtonStyleGreen);
            okButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    remove();

                }
            });
            getButtonTable().add(okButton).width(138f).height(46f).padBottom(10);
        }


        /**
         * Rebuilds from scratch with one tile per reward, labelled from day 1. Tiles before index
         * getDayNumber() are active, and the tile at that index is active and focused, so
         * getDayNumber() is today's zero-based index: day number 2 marks days 1 and 2 active and
         * day 3 active and focused. With null, the table and title stay empty.
         */
        public void setData(DailyGift dailyGift) {
            dailyTable.clear();
            title.setText("");
            if (dailyGift != null) {
                for (int i = 0; i < dailyGift.getRewards().size(); i++) {

                    DailyGoldGroup dailyGoldGroup = new DailyGoldGroup(gameAssetLoader.daily_active, gameAssetLoader.daily_normal, gameAssetLoader.sf15BitmapFont, gameAssetLoader.sf18BitmapFont);
                    dailyGoldGroup.setText("Ngày " + (i + 1), dailyGift.getRewards().get(i));
                    dailyTable.add(dailyGoldGroup).size(98, 98);
                    if (i == dailyGift.getDayNumber().intValue()) {
                        dailyGoldGroup.setActive();
                        dailyGoldGroup.setFocus();
                    }
                    if (i < dailyGift.getDayNumber().intValue()) {
                        dailyGoldGroup.setActive();
                    }
                }
                title.setText(dailyGift.getMessage());
            }
        }
    }
}
