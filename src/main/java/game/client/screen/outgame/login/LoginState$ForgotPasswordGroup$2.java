package game.client.screen.outgame.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

class LoginState$ForgotPasswordGroup$2 extends FocusListener {

    final LoginState$ForgotPasswordGroup forgotPasswordGroup;
    final TextField.TextFieldStyle userTextfieldStyle;

    LoginState$ForgotPasswordGroup$2(final LoginState$ForgotPasswordGroup forgotPasswordGroup, final LoginState loginState, final TextField.TextFieldStyle userTextfieldStyle) {
        this.forgotPasswordGroup = forgotPasswordGroup;
        this.userTextfieldStyle = userTextfieldStyle;
    }

    // Clears the placeholder text on focus and restores it when the field is left empty
    @Override
    public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
        // The style object is shared through the asset loader, so changing its font color affects
        // every field that uses it.
        if (focused) {
            this.userTextfieldStyle.fontColor = Color.WHITE;
            if (this.forgotPasswordGroup.usernameText.getText().equalsIgnoreCase("Tên tài khoản")) {
                this.forgotPasswordGroup.usernameText.setText("");
            }
        } else {
            // An empty field gets the placeholder text back, so the submit check must treat the
            // placeholder as empty.
            if (this.forgotPasswordGroup.usernameText.getText().equalsIgnoreCase("")) {
                this.userTextfieldStyle.fontColor = Color.GRAY;
                this.forgotPasswordGroup.usernameText.setText("Tên tài khoản");
            } else {
                this.userTextfieldStyle.fontColor = Color.GRAY;
            }
        }
    }
}
