/*
 * Shows a modal popup holding a prepaid card's code, serial number and an info text, with a button
 * that sends a top-up request for that card. The outer class owns at most one popup instance:
 * showCreateTablePopup builds it on first use, then sizes and centres it on the stage. setInfo
 * fills it, and hide discards it. The nested PopupGoTableUI lays out read-only fields and the two
 * buttons. Its top-up listener reads the field texts and the card type stored by setInfo, so
 * setInfo must run before the player presses that button.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.BasePopup;
import game.client.core.ui.BasePopup.PopupStyle;
import game.client.core.ui.component.Loading;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;
import game.client.screen.outgame.topup.CardType;

public class PopupViewCardInfo {

    /**
     * The single popup instance. It is null until the first showCreateTablePopup call and again
     * after hide().
     */
    private PopupGoTableUI popupGoTableUI;


    private final Configuration configuration;
    private final CommonCommandSender commandSender;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;

    public PopupViewCardInfo(Configuration configuration) {
        this.configuration = configuration;
        // The sender, asset loader and screen info are resolved once from the configuration. The
        // popup receives only the loader and the sender.
        this.commandSender = configuration.get(CommonCommandSender.class);
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
    }


    /**
     * The status text becomes the popup title only when a new popup is built. The popup's own
     * buttons only remove it from the stage and keep this reference, so a later call reuses the
     * same instance with its old title and field values.
     */
    public void showCreateTablePopup(String status) {
        if (popupGoTableUI == null) {
            final PopupStyle popupStyle = gameAssetLoader.getOutGamePopupButtonStyle();
            popupGoTableUI = new PopupGoTableUI(status, popupStyle, gameAssetLoader, commandSender);
            // The extra row holds an empty cell with a minimum width of 400, so the popup is never
            // narrower than 400 even when its fields are short.
            popupGoTableUI.row();
            popupGoTableUI.add().minWidth(400);
        }

        Stage stage = configuration.get(Stage.class);
        // The layout must run first so that the preferred sizes read below reflect the current
        // content.
        popupGoTableUI.layout();
        popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth());
        popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight() + 100);
        // Centres the popup on the stage: an 800x480 stage and a 400x300 popup give a position of
        // (200, 90).
        popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2, (stage.getHeight() - popupGoTableUI.getHeight()) / 2);
        popupGoTableUI.show(stage, null);
    }



    /**
     * Does nothing until a popup exists, so call it after showCreateTablePopup.
     */
    public void setInfo(String info, String seri, String code, CardType cardType) {
        if(popupGoTableUI != null) {
            popupGoTableUI.setInfo(info, seri, code, cardType);
        }
    }


    /**
     * Drops the reference as well as removing the actor, so the next showCreateTablePopup builds a
     * fresh popup.
     */
    public void hide() {
        if (popupGoTableUI != null) {
            popupGoTableUI.remove();
            popupGoTableUI = null;
        }
    }


    public static class PopupGoTableUI extends BasePopup {
        private final Label currencyLabel;
        /**
         * Despite its name, this field displays the card code. It is package-visible and is read
         * by the top-up listener.
         */
        final TextField currencyTextField;
        final TextField passwordTextField;
        private final TextButton okButton;

        private final GameAssetLoader gameAssetLoader;
        private Label lblinfo;
        /**
         * Set only through setInfo. The top-up listener reads its int value when the button is
         * pressed.
         */
        CardType cardType;

        public PopupGoTableUI(String title, PopupStyle popupStyle, GameAssetLoader gameAssetLoader, final CommonCommandSender sender) {
            super(title, popupStyle);
            this.gameAssetLoader = gameAssetLoader;
            // Each padding is the background nine-patch edge size minus a fixed offset. For
            // example, a bottom edge of 40 gives a bottom padding of 7.
            this.padBottom(popupStyle.background.getBottomHeight() - 33);
            this.padRight(popupStyle.background.getRightWidth() - 9);
            this.padTop(popupStyle.background.getTopHeight() - 5);
            this.padLeft(popupStyle.background.getLeftWidth() - 9);

            Table table = new Table();
            LabelStyle labelStyle = new LabelStyle(gameAssetLoader.sf18BitmapFont, Color.WHITE);
            lblinfo = new Label("", labelStyle);
            lblinfo.setWrap(true);
            currencyLabel = new Label("Mã thẻ", labelStyle);
            currencyTextField = new TextField("", gameAssetLoader.getOutGameTextFieldStyle());
            // Touch is disabled so that both fields only display values and cannot be edited.
            currencyTextField.setTouchable(Touchable.disabled);
            Label passwordLabel = new Label("Số Serial", labelStyle);
            passwordTextField = new TextField("", gameAssetLoader.getOutGameTextFieldStyle());
            passwordTextField.setTouchable(Touchable.disabled);

            lblinfo.setAlignment(Align.center);

            table.defaults().padTop(10).padBottom(5);

            // The info label spans both columns and wraps inside the full row width.
            table.add(lblinfo).expand().fill().padLeft(5).padRight(5).colspan(2).padTop(10);
            table.row();

            table.add(currencyLabel).padRight(15).left();
            table.add(currencyTextField).expandX().fillX();
            table.row();

            table.add(passwordLabel).padRight(15).left();
            table.add(passwordTextField).expandX().fillX();

            getContentTable().add(table).expand().fill().padLeft(5).padRight(5).padBottom(5);

            okButton = Skinner.newTextButton("Đóng", gameAssetLoader.getOutGameTextButtonStyleOrange());
            // Close only removes the popup from the stage; the outer class still holds it for
            // reuse.
            okButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    remove();
                }
            });
            Button topupButton = Skinner.newTextButton("Nạp Vàng", gameAssetLoader.getOutGameTextButtonStyleGreen());
            topupButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Sends the card code, the serial and the card type, shows the loading
                    // indicator with an argument of 5, and then removes the popup.
                    sender.topupCard(currencyTextField.getText(), passwordTextField.getText(), cardType.getIntValue());
                    GameUtils.getConfiguration().get(Loading.class).showLoading(5);
                    remove();
                }
            });

            getButtonTable().add(okButton).minWidth(100).height(48);
            getButtonTable().add(topupButton).minWidth(100).height(48).padLeft(5);
        }

        /**
         * The code goes into the field labelled as the card code and the serial into the second
         * field, reversing the parameter order.
         */
        public void setInfo(String info, String seri, String code, CardType cardType){
            this.cardType = cardType;
            lblinfo.setText(info);
            currencyTextField.setText(code);
            passwordTextField.setText(seri);
        }

    }
}
