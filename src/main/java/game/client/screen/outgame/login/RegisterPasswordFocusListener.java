/*
 * Focus listener for a register panel's password field that switches between a plain placeholder
 * and masked input. On focus it turns the font white, enables '*' masking and clears the
 * placeholder. On blur it grays the font and hides the on-screen keyboard. If the field is empty,
 * it also restores the placeholder and turns masking off.
 */
package game.client.screen.outgame.login;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;

class RegisterPasswordFocusListener extends FocusListener {
	final RegisterGroup registerGroup;
	final LoginState loginState;
	/**
	 * The style whose font color is changed. Changing it recolors every field that shares this
	 * style object.
	 */
	final TextField.TextFieldStyle passTextfieldStyle;

	RegisterPasswordFocusListener(RegisterGroup registerGroup, final LoginState loginState, TextField.TextFieldStyle passTextfieldStyle) {
		super();
		this.registerGroup = registerGroup;
		this.loginState = loginState;
		this.passTextfieldStyle = passTextfieldStyle;
	}

	@Override
	public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
		if (focused) {
			passTextfieldStyle.fontColor = Color.WHITE;
			registerGroup.passwordText.setPasswordCharacter('*');
			registerGroup.passwordText.setPasswordMode(true);
			if (registerGroup.passwordText.getText().equalsIgnoreCase("Mật khẩu"))
				registerGroup.passwordText.setText("");
		} else {
			if (registerGroup.passwordText.getText().equalsIgnoreCase("")) {
				registerGroup.passwordText.setText("Mật khẩu");
				passTextfieldStyle.fontColor = Color.GRAY;
				registerGroup.passwordText.setPasswordMode(false);
				Gdx.input.setOnscreenKeyboardVisible(false);
			} else {
				passTextfieldStyle.fontColor = Color.GRAY;
				Gdx.input.setOnscreenKeyboardVisible(false);
			}
		}
	}
}
