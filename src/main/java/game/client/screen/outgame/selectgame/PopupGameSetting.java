/*
 * Shows a settings popup with two rows, each pairing a label with a ControlBarGroup; a click on
 * the first group flips the sound flag in the SoundData kept in SystemDataStore. showCommentPopup
 * builds the UI once, then sizes it to its preferred size and centers it on the Stage from
 * Configuration. An empty trailing cell keeps the popup at least 300 wide. hide removes the popup
 * but keeps the instance, so a later show reuses the same controls.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup.PopupStyle;
import game.client.core.ui.screen.ScreenInfo;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import game.client.GameUtils;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.SoundData;
import game.client.core.ui.BasePopup;

public class PopupGameSetting {
    private PopupGoTableUI popupGoTableUI;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    private final Configuration configuration;

    public PopupGameSetting(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
    }

    public void showCommentPopup() {
        if (popupGoTableUI == null) {
            PopupStyle popupStyle = gameAssetLoader.getOutGamePopupButtonStyle();

            popupGoTableUI = new PopupGoTableUI(popupStyle, gameAssetLoader);
            popupGoTableUI.row();
            // An empty cell with a 300 minimum width sets the popup's smallest width.
            popupGoTableUI.add().minWidth(300);
        }
        Stage stage = configuration.get(Stage.class);
        popupGoTableUI.layout();
        popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth());
        popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight());
        // Example: a preferred size of 320x200 on a 1280x720 stage is placed at (480, 260).
        popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2, (stage.getHeight() - popupGoTableUI.getHeight()) / 2);
        popupGoTableUI.show(stage, null);
    }

    /**
     * The reference is kept, so the next show re-adds the same UI instead of building a new one.
     */
    public void hide() {
        if (popupGoTableUI != null) {
            popupGoTableUI.remove();
        }
    }

    static public class PopupGoTableUI extends BasePopup {
        private final GameAssetLoader gameAssetLoader;

        public PopupGoTableUI(PopupStyle style, GameAssetLoader gameAssetLoader) {
            super("CÀI ĐẶT", style);
            this.gameAssetLoader = gameAssetLoader;

            // The same border-minus-offset padding as the other outgame popups.
            this.padBottom(style.background.getBottomHeight() - 33);
            this.padRight(style.background.getRightWidth() - 9);
            this.padTop(style.background.getTopHeight() - 5);
            this.padLeft(style.background.getLeftWidth() - 9);

            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
            Label soundLabel = new Label("Âm thanh   ", labelStyle);
            soundLabel.setAlignment(Align.left);
            ControlBarGroup controlBarGroup = new ControlBarGroup(gameAssetLoader);
            controlBarGroup.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
                    if (soundData != null){
                        // A null value counts as off and becomes true; otherwise the stored value
                        // is inverted.
                        soundData.setSound(!(soundData.getSound() != null && soundData.getSound()));
                    }
                    // The same object is written back after toggling; when no SoundData was found,
                    // null is put under that key.
                    GameUtils.getConfiguration().get(SystemDataStore.class).putData(SoundData.class, soundData);
                }
            });
            Label vibrationLabel = new Label("Chế độ rung", labelStyle);
            vibrationLabel.setAlignment(Align.left);
            ControlBarGroup controlVibrate = new ControlBarGroup(gameAssetLoader);
            Table table = new Table();
            table.top();
            // Each row is its own Table, so column widths are worked out per row and are not
            // shared between the two rows.
            Table table1 = new Table();
            table1.add(soundLabel).expand().left().padLeft(10);
            table1.add(controlBarGroup).expand().padTop(75).padRight(100);
            table.add(table1).height(60).expand().fill().center();
            table.row();
            Table table2 = new Table();
            table2.add(vibrationLabel).expand().left().padLeft(10);
            table2.add(controlVibrate).expand().padTop(75).padRight(100);
            table.add(table2).height(60).expand().fill().center();
            this.getContentTable().add(table).expand().fill().padLeft(5).padRight(5);
        }
    }
}
