/*
 * Shows a popup with two text fields whose contents go to CommonCommandSender.changePass when its
 * button is pressed. showCreateTablePopup builds the UI once, then lays it out, sizes it to its
 * preferred size plus 50 each way, centers it on the Stage from Configuration and shows it. The
 * title is used only when the UI is built. hide removes the popup and drops the reference, so the
 * next show builds a fresh one with the new title.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.BasePopup.PopupStyle;
import game.client.core.ui.screen.ScreenInfo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.client.GameUtils;
import game.client.core.ui.BasePopup;
import game.client.core.ui.component.AdjustableTextField;
import game.client.screen.Skinner;

public class PopupChangeMK {
    /**
     * Null until the first show and again after hide.
     */
    private PopupGoTableUI popupGoTableUI;
    private final CommonCommandSender commandSender;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    private final Configuration configuration;

    public PopupChangeMK(Configuration configuration) {
        this.configuration = configuration;
        this.commandSender = configuration.get(CommonCommandSender.class);
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
    }

    public void showCreateTablePopup(String title) {
        if (popupGoTableUI == null) {
            PopupStyle popupStyle = gameAssetLoader.getOutGamePopupButtonStyle();
            popupGoTableUI = new PopupGoTableUI(title, popupStyle, gameAssetLoader, commandSender);
            // An empty last cell with a 400 minimum width keeps the popup at least that wide.
            popupGoTableUI.row();
            popupGoTableUI.add().minWidth(400);
        }
        Stage stage = configuration.get(Stage.class);
        popupGoTableUI.layout();
        // Example: a preferred size of 450x300 becomes 500x350, and on a 1280x720 stage it is
        // placed at (390, 185).
        popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth() + 50);
        popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight() + 50);
        popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2, (stage.getHeight() - popupGoTableUI.getHeight()) / 2);
        popupGoTableUI.show(stage, null);
    }

    public void hide() {
        if (popupGoTableUI != null) {
            popupGoTableUI.remove();
            // Dropping the reference makes the next show rebuild the popup with empty fields and
            // the title passed then.
            popupGoTableUI = null;
        }
    }

    static public class PopupGoTableUI extends BasePopup {
        /**
         * Holds the first of the two entries, whose text is sent as changePass's first argument.
         */
        final TextField currencyTextField;
        final TextField passwordTextField;
        private final GameAssetLoader gameAssetLoader;
        private final TextButton okButton;
        private final Label currencyLabel;

        public PopupGoTableUI(String title, PopupStyle style, GameAssetLoader gameAssetLoader, final CommonCommandSender commandSender) {
            super(title, style);
            this.gameAssetLoader = gameAssetLoader;

            // The same border-minus-offset padding as the gift and settings popups; for example, a
            // bottom height of 40 gives a bottom pad of 7.
            this.padBottom(style.background.getBottomHeight() - 33);
            this.padRight(style.background.getRightWidth() - 9);
            this.padTop(style.background.getTopHeight() - 5);
            this.padLeft(style.background.getLeftWidth() - 9);

            Table table = new Table();

            LabelStyle labelStyle = new LabelStyle(gameAssetLoader.sf18BitmapFont, Color.WHITE);

            currencyLabel = new Label("Mật khẩu cũ", labelStyle);
            // Built with the global configuration from GameUtils, not the Configuration handed to
            // the outer class.
            currencyTextField = new AdjustableTextField(GameUtils.getConfiguration(), "", "Mật khẩu cũ", gameAssetLoader.getOutGameTextFieldStyle());

            Label pass = new Label("Mật khẩu mới", labelStyle);
            passwordTextField = new AdjustableTextField(GameUtils.getConfiguration(), "", "Mật khẩu mới", gameAssetLoader.getOutGameTextFieldStyle());


            // These defaults apply to every cell added afterwards, in both rows.
            table.defaults().padTop(10).padBottom(5);
            table.add(currencyLabel).padRight(15).left();
            table.add(currencyTextField).expandX().fillX();

            table.row();
            table.add(pass).padRight(15).left();
            table.add(passwordTextField).expandX().fillX();

            this.getContentTable().add(table).expand().fill().padLeft(5).padRight(5);

            okButton = Skinner.newTextButton("Đổi mật khẩu", gameAssetLoader.getOutGameTextButtonStyleOrange());
            okButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Both texts are read and sent before the fields are cleared; clearing first
                    // would send empty strings.
                    commandSender.changePass(currencyTextField.getText(), passwordTextField.getText());
                    passwordTextField.setText("");
                    currencyTextField.setText("");
                    // Only detaches the popup; the outer reference stays set, so a later show
                    // reuses this instance with the emptied fields.
                    remove();
                }
            });

            // The button is at least 100 wide and exactly 51 high.
            this.getButtonTable().add(okButton).minWidth(100).height(51);
        }
    }
}
