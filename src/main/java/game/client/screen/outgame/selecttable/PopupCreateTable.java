/*
 * Builds and shows a modal for creating a game table, reusing one PopupCreateTableUI instance
 * across calls. showCreateTablePopup lazily constructs the UI and then passes it the caller's
 * balance, game type and currency through setPopupCreateTableParams. That call rebuilds the stake
 * and player-count check boxes and rebinds the create button, and only then is the popup laid out,
 * sized and centred on the Stage taken from the Configuration. A click on the create button reads
 * the checked boxes back into a CreateTableData and hands it to the listener given for that
 * showing. hide detaches the popup but keeps it for the next call.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.api.GameType;
import game.client.api.cfg.Configuration;
import game.client.api.commander.selecttable.CreateTableData;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.BasePopup;
import game.client.core.ui.BasePopup.PopupStyle;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;

public class PopupCreateTable {
    private final Configuration configuration;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    /**
     * Stake values for the check boxes; setPopupCreateTableParams shows all but two of them, taken
     * from either the low or the high end, and names each box with its stake as text so it can be
     * parsed back.
     */
    public static int[] stakes = {1000, 2000, 5000, 10 * 1000, 20 * 1000, 50 * 1000, 100 * 1000};
    /**
     * Created on the first showCreateTablePopup call and reused afterwards; it is null until then,
     * which hide checks for.
     */
    private PopupCreateTableUI popupCreateTableUI;

    public PopupCreateTable(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);

    }

    public void showCreateTablePopup(PopupCreateTableParams popupCreateTableParams, PopupCreateTableListener popupCreateTableListener) {
        if (popupCreateTableUI == null) {
            BasePopup.PopupStyle popupStyle = gameAssetLoader.getOutGamePopupButtonStyle();
            popupCreateTableUI = new PopupCreateTableUI(popupStyle, gameAssetLoader);
            // The extra row with an empty cell of minimum width 220 is added only once, at
            // construction, and puts a floor of 220 on the popup's width however narrow the
            // content is.
            popupCreateTableUI.row();
            popupCreateTableUI.add().minWidth(220);

        }
        // Params are applied before layout because they add the check boxes that determine the
        // preferred size read below.
        popupCreateTableUI.setPopupCreateTableParams(popupCreateTableParams, popupCreateTableListener);
        Stage stage = configuration.get(Stage.class);


        // layout() runs first so getPrefWidth/getPrefHeight reflect the current content; the
        // height gets 50 extra, and the position centres the popup, e.g. a 400-wide popup on an
        // 800-wide stage sits at x = 200.
        popupCreateTableUI.layout();
        popupCreateTableUI.setWidth(popupCreateTableUI.getPrefWidth());
        popupCreateTableUI.setHeight(popupCreateTableUI.getPrefHeight() + 50);
        popupCreateTableUI.setPosition((stage.getWidth() - popupCreateTableUI.getWidth()) / 2f, (stage.getHeight() - popupCreateTableUI.getHeight()) / 2f);
        popupCreateTableUI.show(stage, null);

    }

    /**
     * Removes the popup from its parent but keeps the instance for reuse; does nothing before the
     * first show.
     */
    public void hide() {
        if (popupCreateTableUI != null)
            popupCreateTableUI.remove();
    }

    public interface PopupCreateTableListener {
        void onPopupCreateTableResult(CreateTableData createTableData);
    }

    public static class PopupCreateTableParams {
        public long balance;
        public GameType gameType;
        public CurrencyType currencyType;
    }

    public static class PopupCreateTableUI extends BasePopup {
        /**
         * The same object is returned on every click, so a listener that keeps it sees its fields
         * overwritten by a later click.
         */
        private final CreateTableData popupCreateTableResult = new CreateTableData();
        private final GameAssetLoader gameAssetLoader;
        private final Label currencyLabel;
        final TextField currencyTextField;
        final Slider slider;
        private final Table sizeButtonsTable;
        private final ButtonGroup<CheckBox> sizeButtonGroup;
        private Table moneyButtonsTable;
        private final ButtonGroup<CheckBox> moneyButtonGroup;
        private final TextField passwordTextField;
        private final TextButton okButton;

        /**
         * Lays out the stake, player-count and password rows, leaving the stake and size rows
         * empty until setPopupCreateTableParams fills them; each side is padded by the background
         * nine-patch's border less a fixed amount.
         */
        public PopupCreateTableUI(PopupStyle popupStyle, GameAssetLoader gameAssetLoader) {
            super("TẠO BÀN", popupStyle);
            this.gameAssetLoader = gameAssetLoader;
            padBottom(popupStyle.background.getBottomHeight() - 33);
            padRight(popupStyle.background.getRightWidth() - 9);
            padTop(popupStyle.background.getTopHeight() - 5);
            padLeft(popupStyle.background.getLeftWidth() - 9);
            Table contentTable = new Table();

            Label.LabelStyle labelStyle = new Label.LabelStyle(gameAssetLoader.sf18BitmapFont, Color.WHITE);
            currencyLabel = new Label("", labelStyle);
            currencyTextField = new TextField("", gameAssetLoader.getOutGameTextFieldStyle());
            currencyTextField.setDisabled(true);
            Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
            Drawable buttonDrawable = new TextureRegionDrawable(IngameAssets.instance().slider);
            buttonDrawable.setMinHeight(35f);
            buttonDrawable.setMinWidth(67f);
            NinePatchDrawable barDrawable = new NinePatchDrawable(new NinePatch(IngameAssets.instance().bgprogress, 12, 12, 12, 12));
            NinePatchDrawable progressDrawable = new NinePatchDrawable(new NinePatch(IngameAssets.instance().fgprogress, 12, 12, 12, 12));
            progressDrawable.setMinWidth(303f);
            progressDrawable.setMinHeight(28f);
            barDrawable.setMinWidth(298f);
            barDrawable.setMinHeight(24f);
            barDrawable.setLeftWidth(-6 * 2);
            barDrawable.setRightWidth(-3 * 2);
            sliderStyle.background = barDrawable;
            sliderStyle.knob = buttonDrawable;
            sliderStyle.knobAfter = progressDrawable;
            slider = new Slider(0f, 10, 1, false, sliderStyle);
            slider.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    currencyTextField.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal((int) slider.getValue()));
                }
            });

            new Label("Số người", labelStyle);
            sizeButtonsTable = new Table();
            sizeButtonsTable.center();
            sizeButtonsTable.defaults().space(50f);
            // Exactly one player count can be checked at a time, so getPopupCreateTableResult
            // finds a checked box when it calls getChecked().
            sizeButtonGroup = new ButtonGroup<CheckBox>();
            sizeButtonGroup.setMinCheckCount(1);
            sizeButtonGroup.setMaxCheckCount(1);

            moneyButtonsTable = new Table();
            moneyButtonsTable.center();
            moneyButtonsTable.defaults().space(10f);
            moneyButtonGroup = new ButtonGroup<CheckBox>();
            // A minimum check count of one makes the group keep a stake checked, which is how a
            // default stake gets chosen, since no stake box is checked explicitly.
            moneyButtonGroup.setMinCheckCount(1);
            moneyButtonGroup.setMaxCheckCount(1);

            Label passwordLabel = new Label("Mật khẩu", labelStyle);
            passwordTextField = new TextField("", gameAssetLoader.getOutGameTextFieldStyle());
            contentTable.defaults().padTop(15).padBottom(10);
            contentTable.add(moneyButtonsTable).expandX().fillX();
            contentTable.row();
            contentTable.add(sizeButtonsTable).expandX().fillX();
            contentTable.row();
            Table passwordTable = new Table();
            passwordTable.add(passwordLabel).padRight(15);
            passwordTable.add(passwordTextField).expandX().fillX();
            contentTable.add(passwordTable).expandX().fillX();
            getContentTable().add(contentTable).expand().fill().padLeft(10).padRight(10);

            okButton = Skinner.newTextButton("Tạo bàn", gameAssetLoader.getOutGameTextButtonStyleOrange());
            getButtonTable().add(okButton).minWidth(100).height(51);
        }

        /**
         * Copies the password text and parses the checked boxes' names, which hold the stake and
         * player count as decimal strings, then copies the game and currency type from the params
         * of the current showing.
         */
        final CreateTableData getPopupCreateTableResult(PopupCreateTableParams popupCreateTableParams) {
            popupCreateTableResult.setPassword(passwordTextField.getText());
            popupCreateTableResult.setStakes(Integer.parseInt(moneyButtonGroup.getChecked().getName().toString()));
            popupCreateTableResult.setSize(Integer.parseInt(sizeButtonGroup.getChecked().getName().toString()));
            popupCreateTableResult.setCurrencyType(popupCreateTableParams.currencyType);
            popupCreateTableResult.setGameType(popupCreateTableParams.gameType);
            return popupCreateTableResult;
        }

        /**
         * Both tables and both groups are cleared first so a reused popup does not pile up boxes
         * from earlier showings.
         */
        public void setPopupCreateTableParams(PopupCreateTableParams popupCreateTableParams, final PopupCreateTableListener popupCreateTableListener) {
            sizeButtonsTable.clear();
            sizeButtonGroup.clear();

            moneyButtonGroup.clear();
            moneyButtonsTable.clear();
            CheckBox.CheckBoxStyle sizeStyle = new CheckBox.CheckBoxStyle();
            sizeStyle.up = gameAssetLoader.getOutgameTableSizeUnselected();
            sizeStyle.checked = gameAssetLoader.getOutgameTableSizeSelected();
            sizeStyle.font = gameAssetLoader.sf18BoldBitmapFont;
            sizeStyle.checkedFontColor = Color.YELLOW;
            sizeStyle.fontColor = Color.WHITE;
            CheckBox.CheckBoxStyle moneyStyle = new CheckBox.CheckBoxStyle();
            moneyStyle.up = gameAssetLoader.getOutgameTableMoneyUnselected();
            moneyStyle.checked = gameAssetLoader.getOutgameTableMoneySelected();
            moneyStyle.font = gameAssetLoader.sf18BoldBitmapFont;
            moneyStyle.checkedFontColor = Color.YELLOW;
            moneyStyle.fontColor = Color.WHITE;
            // Five stakes are offered; high balances get the five highest, others the five lowest
            int start;
            // The balance must exceed 10,000,000: with start 2 the loop runs i = 2..6 (5,000 to
            // 100,000), otherwise i = 0..4 (1,000 to 20,000); a balance of exactly 10,000,000 gets
            // the low set.
            if (popupCreateTableParams.balance > 10 * 1000 * 1000) {
                start = 2;
            } else {
                start = 0;
            }
            for (int i = start; i < stakes.length - (2 - start); i++) {
                CheckBox button = new CheckBox("" + GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(stakes[i]), moneyStyle);
                // The name carries the raw stake for parsing, while the visible text goes through
                // formatCurrency.
                button.setName("" + stakes[i]);
                moneyButtonGroup.add(button);
                moneyButtonsTable.add(button).size(72, 32);
            }
            // Two player-count choices are offered, 2 and the game type's maximum; the maximum is
            // checked before it joins the group, so it becomes the default. If the maximum is 2,
            // both boxes are named 2 and either one yields a size of 2.
            int size = popupCreateTableParams.gameType.getMaxUsers();
            CheckBox tableSize2 = new CheckBox("2 người", sizeStyle);
            tableSize2.setName("2");
            sizeButtonGroup.add(tableSize2);
            sizeButtonsTable.add(tableSize2);

            CheckBox tableSizeX = new CheckBox(size + " người", sizeStyle);
            tableSizeX.setName("" + size);
            tableSizeX.setChecked(true);
            sizeButtonGroup.add(tableSizeX);
            sizeButtonsTable.add(tableSizeX);

            // Only COIN gets the "Xu" label; any other currency type shows "Vàng".
            if (popupCreateTableParams.currencyType == CurrencyType.COIN) {
                currencyLabel.setText("Xu");
            } else {
                currencyLabel.setText("Vàng");
            }

            // Removing all listeners drops the previous click handler, which captured the earlier
            // params and listener, along with any listener from an earlier addButtonEffect, so the
            // effect is applied again.
            okButton.clearListeners();
            Skinner.addButtonEffect(okButton);
            okButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float v, float v1) {
                    // The result is built at click time, so it reflects the boxes and password as
                    // they are then.
                    popupCreateTableListener.onPopupCreateTableResult(getPopupCreateTableResult(popupCreateTableParams));
                }
            });


        }
    }
}
