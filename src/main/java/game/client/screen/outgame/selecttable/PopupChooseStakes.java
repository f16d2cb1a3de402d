/*
 * Shows a centered popup where the player picks a stake and immediately joins a game at it. The
 * outer class owns one lazily built PopupCreateTableUI and removes it in hide. Each time the popup
 * is shown, the outer class sizes it and centers it on the Stage. While it is being built, the
 * inner popup reads the player's gold from the DataStore token to choose which six consecutive
 * entries of stakes to offer. Clicking one closes the popup and sends playnow with the code that
 * stakesMap gives for that stake value.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.dto.Token;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.BasePopup;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;
import game.client.screen.UI;

import java.util.HashMap;
import java.util.Map;

public class PopupChooseStakes {
    private final Configuration configuration;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    private PopupCreateTableUI popupCreateTableUI;
    /**
     * Stake values in ascending order; the popup shows a window of six consecutive entries
     * starting at index 1, 2 or 4.
     */
    public static int[] stakes = {1, 10, 100, 500, 1000, 2000 , 5000 , 10000 , 20000 ,50000 , 100000};
    /**
     * Maps a stake value to the code passed to playnow, e.g. stake 100 sends 1 and stake 10 sends
     * 10.
     */
    public static Map<Integer, Integer> stakesMap = new HashMap<Integer, Integer>();

    static {
        stakesMap.put(1, 0);
        stakesMap.put(100, 1);
        stakesMap.put(500, 2);
        stakesMap.put(1000, 3);
        stakesMap.put(2000, 4);
        stakesMap.put(5000, 5);
        stakesMap.put(10000, 6);
        stakesMap.put(20000, 7);
        stakesMap.put(50000, 8);
        stakesMap.put(100000, 9);
        stakesMap.put(10, 10);
    }

    public PopupChooseStakes(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
    }


    /**
     * Builds the popup only on the first call, so the offered stake range stays the one chosen
     * from the gold at that moment; later calls only resize and recenter it. The extra empty cell
     * with minWidth 220 keeps the popup from getting narrower than that.
     */
    public void showCreateTablePopup() {
        if (popupCreateTableUI == null) {
            BasePopup.PopupStyle outGamePopupButtonStyle = this.gameAssetLoader.getOutGamePopupButtonStyle();
            popupCreateTableUI = new PopupCreateTableUI(outGamePopupButtonStyle, gameAssetLoader);
            popupCreateTableUI.row();
            popupCreateTableUI.add().minWidth(220);
        }
        Stage stage = configuration.get(Stage.class);
        // Layout must run before the preferred size is read; the height gets 50 extra pixels, and
        // the position centers the popup, e.g. a 600-wide popup on an 800-wide stage lands at x =
        // 100.
        popupCreateTableUI.layout();
        popupCreateTableUI.setWidth(popupCreateTableUI.getPrefWidth());
        popupCreateTableUI.setHeight(popupCreateTableUI.getPrefHeight() + 50);
        popupCreateTableUI.setPosition((stage.getWidth() - popupCreateTableUI.getWidth()) / 2, (stage.getHeight() - popupCreateTableUI.getHeight()) / 2);
        popupCreateTableUI.show(stage, null);
    }

    /**
     * Does nothing if the popup was never built.
     */
    public void hide() {
        if (popupCreateTableUI != null)
            popupCreateTableUI.remove();
    }

    public static class PopupCreateTableUI extends BasePopup {

        private final TextButton okButton;
        private final GameAssetLoader gameAssetLoader;

        public PopupCreateTableUI(PopupStyle style, GameAssetLoader gameAssetLoader) {
            super("TẠO BÀN", style);
            this.gameAssetLoader = gameAssetLoader;
            // Each padding is set below the background's own inset so the content sits closer to
            // the frame edges.
            padBottom(style.background.getBottomHeight() - 33f);
            padRight(style.background.getRightWidth() - 9f);
            padTop(style.background.getTopHeight() - 5f);
            padLeft(style.background.getLeftWidth() - 9f);
            Label label = UI.createLabel(gameAssetLoader, "Chọn mức cược để vào bàn");
            label.setAlignment(Align.center);
            final Table stakeTable = new Table();
            stakeTable.defaults().space(10).pad(10).padTop(10);
            stakeTable.top();
            // Counts the stake cells already placed so that a new row starts after every third
            // one.
            final int[] i = {0};
            // First stake offered depends on the player's gold
            int ii = 2;
            // Gold over 500000 starts the range at index 4, gold under 100000 at index 1, anything
            // in between at index 2; without a DataStore or token the default of 2 is kept.
            if (GameUtils.getConfiguration().get(DataStore.class) != null && GameUtils.getConfiguration().get(DataStore.class).getData(Token.class) != null) {
                Long gold = GameUtils.getConfiguration().get(DataStore.class).getData(Token.class).getGold();
                if (gold != null && gold > 500 * 1000) {
                    ii = 4;
                }
                if (gold != null && gold < 100 * 1000) {
                    ii = 1;
                }
            }
            // The bound stakes.length - (5 - ii) equals ii + 6, so exactly six stakes are shown:
            // for ii = 2 that is indices 2 to 7, values 100 to 10000, laid out as two rows of
            // three.
            for (int ix = ii; ix < PopupChooseStakes.stakes.length - (5 - ii); ix++) {
                final int stakeIndex = ix;

                Table tableSub = new Table();
                tableSub.setBackground(new TextureRegionDrawable(gameAssetLoader.bgGold));
                tableSub.add(UI.createLabelHeader(gameAssetLoader, "" + GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(PopupChooseStakes.stakes[stakeIndex]))).padLeft(15);
                stakeTable.add(tableSub).top();
                if ((i[0] + 1) % 3 == 0) {
                    stakeTable.row();
                }
                i[0]++;
                tableSub.setTouchable(Touchable.enabled);
                tableSub.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Closes the popup before asking the server to play at the chosen stake,
                        // sending the stakesMap code rather than the raw stake value.
                        PopupCreateTableUI.this.remove();
                        GameUtils.getConfiguration().get(CommonCommandSender.class).playnow(PopupChooseStakes.stakesMap.get(PopupChooseStakes.stakes[stakeIndex]));
                    }
                });
            }
            getContentTable().add(label).center();
            getContentTable().row();
            // The stake grid fills the remaining space under the centered instruction label.
            getContentTable().add(stakeTable).expand().fill().padLeft(10).padRight(10).padTop(10);
            okButton = Skinner.newTextButton("Đóng", gameAssetLoader.getOutGameTextButtonStyleOrange());
            okButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    PopupCreateTableUI.this.remove();

                }
            });

        }
    }
}
