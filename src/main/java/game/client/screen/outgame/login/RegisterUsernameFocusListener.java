/*
 * Focus listener for a register panel's username field that shows placeholder text while the field
 * is empty and unfocused. Focus turns the font white and clears the placeholder. Blur turns the
 * font gray and puts the placeholder back only if the field is empty.
 */
package game.client.screen.outgame.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;

class RegisterUsernameFocusListener extends FocusListener {
	final RegisterGroup registerGroup;
	final LoginState loginState;
	final TextField.TextFieldStyle userTextfieldStyle;

	RegisterUsernameFocusListener(RegisterGroup registerGroup, final LoginState loginState,
			TextField.TextFieldStyle userTextfieldStyle) {
		super();
		this.registerGroup = registerGroup;
		this.loginState = loginState;
		this.userTextfieldStyle = userTextfieldStyle;
	}

	@Override
	public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
		if (focused) {
			userTextfieldStyle.fontColor = Color.WHITE;
			// The match ignores case, so text equal to the placeholder in any letter case is also
			// cleared on focus.
			if (registerGroup.usernameText.getText().equalsIgnoreCase("Tên tài khoản"))
				registerGroup.usernameText.setText("");
		} else {
			if (registerGroup.usernameText.getText().equalsIgnoreCase("")) {
				userTextfieldStyle.fontColor = Color.GRAY;
				registerGroup.usernameText.setText("Tên tài khoản");
			} else {
				userTextfieldStyle.fontColor = Color.GRAY;
			}
		}
	}
}
