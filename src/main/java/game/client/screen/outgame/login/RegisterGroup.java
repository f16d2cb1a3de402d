/*
 * Builds the full-screen registration dialog of the login flow: three text fields with placeholder
 * text, a register button, a hint label, a close icon and a back icon. Each field's focus listener
 * clears its placeholder on focus and restores it on blur when the field is left empty, so the
 * register checks treat placeholder text the same as no input. The register button first matches
 * the user name against server-switch commands, then validates the fields in order and hands off
 * to LoginState. Close and back each remove both this group and the back icon.
 */
package game.client.screen.outgame.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.api.domain.DeviceMetaResolver;
import game.client.core.commander.login.LoginType;
import game.client.core.connector.ServerConfig;
import game.client.core.ui.component.AdjustableTextField;
import game.client.core.ui.component.Loading;
import game.client.screen.UI;

class RegisterGroup extends Group {
    /**
     * Owner of the stage, assets, configuration, toast and login type; this group reads from it
     * and writes loginType into it.
     */
    final LoginState loginState;
    /**
     * Package-visible and also exposed through the getters below; they may still hold placeholder
     * text.
     */
    TextField usernameText, passwordText, mobileText;
    private Button registerButton;
    // Back icon that LoginState places on the stage beside this dialog and removes together with it.
    final Image back;

    public TextField getUsernameText() {
        return usernameText;
    }

    public TextField getPasswordText() {
        return passwordText;
    }

    public TextField getMobileText() {
        return mobileText;
    }

    /**
     * The given LoginState must already have its stage and asset loader set, since all sizes and
     * drawables come from them. Children are built here and added only at the end, in the order
     * background, content table, close icon.
     */
    public RegisterGroup(LoginState is) {
        super();
        loginState = is;
        final Stage stage = is.stage;

        // All three locals point at the same style object from the asset loader, and every field
        // is built with txtStyle. A fontColor write in any focus listener therefore changes that
        // one shared style object.
        final TextField.TextFieldStyle txtStyle = is.gameAssetLoader.outGameTextFieldStyle;
        final TextField.TextFieldStyle txtPasswordStyle = is.gameAssetLoader.outGameTextFieldStyle;
        final TextField.TextFieldStyle txtMobileStyle = is.gameAssetLoader.outGameTextFieldStyle;
        // The placeholder literal is passed twice. The listeners below compare against the same
        // literal, so changing it means changing every copy in this file.
        usernameText = new AdjustableTextField(is.configuration, "Tên tài khoản", "Tên tài khoản", txtStyle);
        passwordText = new AdjustableTextField(is.configuration, "Mật khẩu", "Mật khẩu", txtStyle);
        mobileText = new AdjustableTextField(is.configuration, "Số điện thoại", "Số điện thoại", txtStyle);

        usernameText.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            }
        });
        // On focus the text turns white and an untouched placeholder, matched ignoring case, is
        // cleared. On blur the color goes back to gray and an empty field gets its placeholder
        // back. Example: focusing an empty field shows blank white text, and leaving it without
        // typing restores the gray placeholder.
        usernameText.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    txtStyle.fontColor = Color.WHITE;
                    if (usernameText.getText().equalsIgnoreCase("Tên tài khoản")) {
                        usernameText.setText("");
                    }
                } else {
                    if (usernameText.getText().equalsIgnoreCase("")) {
                        txtStyle.fontColor = Color.GRAY;
                        usernameText.setText("Tên tài khoản");
                    } else {
                        txtStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });
        // Same placeholder handling as the user name field, using the password placeholder
        // literal.
        passwordText.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    txtPasswordStyle.fontColor = Color.WHITE;
                    if (passwordText.getText().equalsIgnoreCase("Mật khẩu")) {
                        passwordText.setText("");
                    }
                } else {
                    if (passwordText.getText().equalsIgnoreCase("")) {
                        txtPasswordStyle.fontColor = Color.GRAY;
                        passwordText.setText("Mật khẩu");
                    } else {
                        txtPasswordStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });
        // Same placeholder handling, using the phone placeholder literal.
        mobileText.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    txtMobileStyle.fontColor = Color.WHITE;
                    if (mobileText.getText().equalsIgnoreCase("Số điện thoại")) {
                        mobileText.setText("");
                    }
                } else {
                    if (mobileText.getText().equalsIgnoreCase("")) {
                        txtMobileStyle.fontColor = Color.GRAY;
                        mobileText.setText("Số điện thoại");
                    } else {
                        txtMobileStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });
        passwordText.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
            }
        });

        Image close = new Image(is.gameAssetLoader.closeIcon);
        close.setSize(37, 36);
        back = new Image(is.gameAssetLoader.backIcon);
        // Removes the dialog and the back icon together, because they are separate actors and
        // removing only one would leave the other visible.
        back.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                RegisterGroup.this.remove();
                back.remove();
            }
        });

        Table t = new Table();

        t.setBackground(new TextureRegionDrawable(new TextureRegion(is.gameAssetLoader.backgroundTexture)));
        t.defaults().padBottom(5);
        t.top();
        // Because the table is exactly stage-sized, the centering term is zero. For an 800x480
        // stage the position is (0, 10), so the content sits 10 units above center.
        t.setSize(stage.getWidth(), stage.getHeight());
        t.setPosition((stage.getWidth() - t.getWidth()) / 2, (stage.getHeight() - t.getHeight()) / 2 + 10);
        t.add(UI.createLabelTitle(is.gameAssetLoader, "ĐĂNG KÝ")).top().colspan(2).padTop(20);
        t.row();
        t.add(usernameText).width(300).height(51).padTop(50).colspan(2);
        t.row();
        t.add(passwordText).width(300).height(51).padTop(10).colspan(2);
        t.row();
        t.add(mobileText).width(300).height(51).padTop(10).colspan(2);
        t.row();

        // The button receives the stage size while its cell fixes it at 140x52.
        registerButton = UI.createGreenButton(is.gameAssetLoader, "Đăng ký", stage.getWidth(), stage.getHeight());
        t.add(registerButton).width(140).height(52).padTop(10).center().colspan(2);
        registerButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                final String text = usernameText.getText();
                // Hidden commands typed as the user name switch the server
                if (text != null && !text.equalsIgnoreCase("Tên tài khoản")) {
                    // Each command switches the server config, shows the loading overlay with
                    // argument 5, asks DeviceMetaResolver to reload and confirms with a toast. It
                    // then removes the group held in loginState.registerGroup and returns, so no
                    // registration is sent. Matching ignores case, so /SW/TEST behaves like
                    // /sw/test.
                    if (text.equalsIgnoreCase("/sw/test")) {
                        ServerConfig.setTest();
                        loginState.configuration.get(Loading.class).showLoading(5);
                        loginState.configuration.get(DeviceMetaResolver.class).onReload();
                        loginState.toast.showToast("Chuyển server test done!");
                        loginState.registerGroup.remove();
                        return;
                    }

                    if (text.equalsIgnoreCase("/sw/server")) {
                        ServerConfig.setProduction();
                        loginState.configuration.get(Loading.class).showLoading(5);
                        loginState.configuration.get(DeviceMetaResolver.class).onReload();
                        loginState.toast.showToast("Chuyển server production done!");
                        loginState.registerGroup.remove();
                        return;
                    }

                    if (text.equalsIgnoreCase("/sw/local")) {
                        ServerConfig.setLocal();
                        loginState.configuration.get(Loading.class).showLoading(5);
                        loginState.configuration.get(DeviceMetaResolver.class).onReload();
                        loginState.toast.showToast("Chuyển server local done!");
                        loginState.registerGroup.remove();
                        return;
                    }
                }



                // Checks stop at the first field that is empty or still shows its placeholder, in
                // the order user name, password, phone. Each failure shows a toast with duration
                // argument 2 and sends nothing.
                if (usernameText.getText().equalsIgnoreCase("") || usernameText.getText().equalsIgnoreCase("Tên tài khoản")) {
                    loginState.toast.showToast("Vui lòng nhập tên tài khoản", 2);
                    return;
                }
                if (passwordText.getText().equalsIgnoreCase("") || passwordText.getText().equalsIgnoreCase("Mật khẩu")) {
                    loginState.toast.showToast("Vui lòng nhập mật khẩu", 2);
                    return;
                }
                if (mobileText.getText().equalsIgnoreCase("") || mobileText.getText().equalsIgnoreCase("Số điện thoại")) {
                    loginState.toast.showToast("Vui lòng nhập số điện thoại", 2);
                    return;
                }
                // loginType is set before connect2Server runs, so the connection starts with
                // REGISTER_PASSWORD in place. The loading overlay is shown afterwards.
                loginState.loginType = LoginType.REGISTER_PASSWORD;
                loginState.connect2Server();
                loginState.configuration.get(Loading.class).showLoading(5);
            }
        });

        // Wrapped and centered, and spanning the same two columns as the rows above so it lines up
        // under the button.
        Label ls = UI.createLabelLink(is.gameAssetLoader, "Nhập đúng SĐT để nhận hỗ trợ và lấy lại mật khẩu khi bị mất.");
        ls.setWrap(true);
        ls.setAlignment(Align.center);
        t.row();
        t.add(ls).colspan(2);

        Table bg = new Table();
        // This stage-sized translucent layer is touchable and added first. Any touch outside the
        // table's widgets and the close icon lands on it, so the touch does not reach actors
        // behind the dialog.
        bg.setTouchable(Touchable.enabled);
        bg.setBackground(new NinePatchDrawable(new NinePatch(is.gameAssetLoader.bgTrans)));
        bg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        });
        bg.setSize(stage.getWidth(), stage.getHeight());

        // Pins the 37x36 icon to the top-right corner with a 5-unit margin. For an 800x480 stage
        // it sits at (758, 439).
        close.setPosition(stage.getWidth() - close.getWidth() - 5, stage.getHeight() - close.getHeight() - 5);
        // Same teardown as the back icon, so either control fully dismisses the dialog.
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                RegisterGroup.this.remove();
                back.remove();
            }
        });

        // Add order is draw order, so the close icon is drawn above the content table and is hit
        // first on overlap.
        addActor(bg);
        addActor(t);
        addActor(close);
    }
}
