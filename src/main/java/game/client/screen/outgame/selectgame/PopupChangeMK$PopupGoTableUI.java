package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GameUtils;
import game.client.core.asset.GameAssetLoader;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.BasePopup;
import game.client.core.ui.BasePopup.PopupStyle;
import game.client.core.ui.component.AdjustableTextField;
import game.client.screen.Skinner;

/**
 * Popup with two fields: the old password (held in currencyTextField) and the new one.
 */
public class PopupChangeMK$PopupGoTableUI extends BasePopup {
    final TextField currencyTextField;
    final TextField passwordTextField;
    private final GameAssetLoader gameAssetLoader;
    private final TextButton okButton;
    private final Label currencyLabel;

    public PopupChangeMK$PopupGoTableUI(String title, PopupStyle style, GameAssetLoader gameAssetLoader, final CommonCommandSender commandSender) {
        super(title, style);
        this.gameAssetLoader = gameAssetLoader;

        this.padBottom(style.background.getBottomHeight() - 33);
        this.padRight(style.background.getRightWidth() - 9);
        this.padTop(style.background.getTopHeight() - 5);
        this.padLeft(style.background.getLeftWidth() - 9);

        Table table = new Table();

        LabelStyle labelStyle = new LabelStyle(gameAssetLoader.sf18BitmapFont, Color.WHITE);

        currencyLabel = new Label("Mật khẩu cũ", labelStyle);
        currencyTextField = new AdjustableTextField(GameUtils.getConfiguration(), "", "Mật khẩu cũ", gameAssetLoader.getOutGameTextFieldStyle());

        Label pass = new Label("Mật khẩu mới", labelStyle);
        passwordTextField = new AdjustableTextField(GameUtils.getConfiguration(), "", "Mật khẩu mới", gameAssetLoader.getOutGameTextFieldStyle());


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
                // Sends the old and new password as typed, with no emptiness or match check, then
                // clears both fields so they do not persist when the popup is reused.
                commandSender.changePass(currencyTextField.getText(), passwordTextField.getText());
                passwordTextField.setText("");
                currencyTextField.setText("");
                // This only detaches the popup; the owner still holds the reference, so a later
                // show reuses this same instance.
                remove();
            }
        });

        this.getButtonTable().add(okButton).minWidth(100).height(51);
    }
}
