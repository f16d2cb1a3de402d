package game.client.screen.outgame.login;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.client.core.ui.component.AdjustableTextField;
import game.client.screen.UI;

/**
 * Full-stage popup for recovering a password by SMS. It holds a dimmed backdrop, a form table and
 * a close icon.
 */
class LoginState$ForgotPasswordGroup extends Group {

    final LoginState loginState;
    final TextField usernameText;
    private final Button forgotButton;

    public LoginState$ForgotPasswordGroup(final LoginState loginState) {
        super();
        this.loginState = loginState;
        final TextField.TextFieldStyle userTextfieldStyle = this.loginState.gameAssetLoader.outGameTextFieldStyle;
        this.usernameText = new AdjustableTextField(this.loginState.configuration, "Tên tài khoản", "Tên tài khoản", userTextfieldStyle);
        this.usernameText.addListener(new LoginState$ForgotPasswordGroup$1(this, loginState));
        this.usernameText.addListener(new LoginState$ForgotPasswordGroup$2(this, loginState, userTextfieldStyle));
        final Image closeButton = new Image(loginState.gameAssetLoader.closeIcon);
        final Table table = new Table();
        table.setBackground(loginState.gameAssetLoader.getPopupNoButtonBaseDrawable());
        table.defaults().padBottom(5.0f);
        table.top();
        // The table fills the stage, so the centring offset is zero and only the 10-pixel upward
        // shift applies.
        table.setSize(loginState.stage.getWidth(), loginState.stage.getHeight());
        table.setPosition((loginState.stage.getWidth() - table.getWidth()) / 2.0f,
                (loginState.stage.getHeight() - table.getHeight()) / 2.0f + 10.0f);
        // The negative top pad pulls the title up into the popup header.
        table.add(UI.createLabelTitle(loginState.gameAssetLoader, "QUÊN MẬT KHẨU")).top().colspan(2).padTop(-50.0f);
        table.row();
        table.add(this.usernameText).width(300.0f).height(51.0f).padTop(10.0f).colspan(2);
        table.row();
        this.forgotButton = UI.createOrangeButton(loginState.gameAssetLoader, "Quên mật khẩu", loginState.stage.getWidth(), loginState.stage.getHeight());
        table.add(this.forgotButton).width(170.0f).height(52.0f).padTop(10.0f).center().colspan(2);
        this.forgotButton.addListener(new LoginState$ForgotPasswordGroup$3(this, loginState));
        final Label tutorialLabel = UI.createLabelLink(loginState.gameAssetLoader, "Bạn cần gửi tin nhắn để lấy lại mật khẩu. Mật khẩu sẽ gửi qua SĐT bạn đăng kí");
        tutorialLabel.setWrap(true);
        // Alignment 1 is centre in the libGDX Align constants.
        tutorialLabel.setAlignment(1);
        table.row();
        table.add(tutorialLabel).colspan(2);
        final Table transTable = new Table();
        transTable.setTouchable(Touchable.enabled);
        transTable.setBackground(new NinePatchDrawable(new NinePatch(loginState.gameAssetLoader.bgTrans)));
        transTable.addListener(new LoginState$ForgotPasswordGroup$4(this, loginState));
        transTable.setSize(loginState.stage.getWidth(), loginState.stage.getHeight());
        closeButton.setPosition(loginState.stage.getWidth() - closeButton.getWidth() - 5.0f, loginState.stage.getHeight() - closeButton.getHeight() - 5.0f);
        closeButton.addListener(new LoginState$ForgotPasswordGroup$5(this, loginState));
        // Actors are added in this order so the backdrop is drawn first and the close icon last,
        // on top.
        this.addActor(transTable);
        this.addActor(table);
        this.addActor(closeButton);
    }
}
