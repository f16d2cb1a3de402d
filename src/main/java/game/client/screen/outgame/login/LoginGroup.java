/*
 * Builds the password-login screen as one scene2d group: a full-stage background, a centered
 * title, a form table with username and password fields, a login button and register and
 * forgot-password links, a Facebook panel at the right, and a close icon. Every widget is created
 * and positioned once in the constructor, using the stage size read at that moment. Button and
 * link listeners hand off to the shared LoginState. That object holds the login type, the server
 * connection, the toast and the sibling panels this group swaps with.
 */
package game.client.screen.outgame.login;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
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
import com.badlogic.gdx.utils.Base64Coder;

import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;
import game.client.core.asset.IngameAssets;
import game.client.core.commander.login.LoginType;
import game.client.core.connector.ServerConfig;
import game.client.core.ui.component.AdjustableTextField;
import game.client.core.ui.component.Loading;
import game.client.login.openid.OpenIDLogin;
import game.client.screen.UI;

class LoginGroup extends Group {

    /**
     * Shared screen state. Listeners read assets, configuration and sibling panels from it, and
     * write the chosen login type and the Facebook credentials back to it.
     */
    final LoginState loginState;

    /**
     * While unfocused and empty, each field holds its placeholder text as its real content, so any
     * reader must treat that text as empty.
     */
    TextField usernameText, passwordText;

	private Button loginButton;

    public TextField getUsernameText() {
        return usernameText;
    }

    public TextField getPasswordText() {
        return passwordText;
    }

    public LoginGroup(final LoginState loginState) {
		super();
        this.loginState = loginState;

        // Both variables hold the same style object from the asset loader. A font color set by
        // either focus listener therefore applies to both fields at once, and to any other widget
        // using that style.
        TextField.TextFieldStyle outGameTextFieldStyle = loginState.gameAssetLoader.outGameTextFieldStyle;
		TextField.TextFieldStyle outGameTextFieldStyle1 = loginState.gameAssetLoader.outGameTextFieldStyle;

		usernameText = new AdjustableTextField(loginState.configuration, "Tên tài khoản", "Tên tài khoản", outGameTextFieldStyle);
		passwordText = new AdjustableTextField(loginState.configuration, "Mật khẩu", "Mật khẩu", outGameTextFieldStyle1);

		usernameText.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			}
		});
		usernameText.addListener(new FocusListener() {
			@Override
			public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
				// On focus the placeholder is cleared so typing starts from an empty field. The
				// match ignores case, so a value equal to the placeholder in any letter case is
				// cleared too.
				if (focused) {
					outGameTextFieldStyle.fontColor = Color.WHITE;
					if (usernameText.getText().equalsIgnoreCase("Tên tài khoản"))
						usernameText.setText("");
				} else {
					// On blur the font goes back to gray either way, and an empty field gets its
					// placeholder back.
					if (usernameText.getText().equalsIgnoreCase("")) {
						outGameTextFieldStyle.fontColor = Color.GRAY;
						usernameText.setText("Tên tài khoản");
					} else {
						outGameTextFieldStyle.fontColor = Color.GRAY;
					}
				}
			}
		});

		passwordText.addListener(new FocusListener() {
			@Override
			public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
				if (focused) {
					outGameTextFieldStyle1.fontColor = Color.WHITE;
					// Masking is switched on only on focus, so the placeholder shows as plain text
					// until the user enters the field.
					passwordText.setPasswordCharacter('*');
					passwordText.setPasswordMode(true);
					if (passwordText.getText().equalsIgnoreCase("Mật khẩu"))
						passwordText.setText("");
				} else {
					// Blurring an empty field restores the placeholder and turns masking off so
					// the placeholder stays readable. The on-screen keyboard is hidden in both
					// branches.
					if (passwordText.getText().equalsIgnoreCase("")) {
						passwordText.setText("Mật khẩu");
						outGameTextFieldStyle1.fontColor = Color.GRAY;
						passwordText.setPasswordMode(false);
						Gdx.input.setOnscreenKeyboardVisible(false);
					} else {
						outGameTextFieldStyle1.fontColor = Color.GRAY;
						Gdx.input.setOnscreenKeyboardVisible(false);
					}
				}
			}
		});
		passwordText.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			}
		});
		Image closeButton = new Image(loginState.gameAssetLoader.closeIcon);
		closeButton.setSize(37, 36);

		Table loginGroup = new Table();
		loginGroup.defaults();
		loginGroup.top();

		Label loginTitle = UI.createLabelTitle(loginState.gameAssetLoader, "ĐĂNG NHẬP");

		loginGroup.add(UI.createLabel(loginState.gameAssetLoader, "ĐĂNG NHẬP TÀI KHOẢN")).colspan(2);
		loginGroup.row();
		loginGroup.add(usernameText).width(300).height(51).padTop(20).colspan(2);
		loginGroup.row();
		loginGroup.add(passwordText).width(300).height(51).padTop(10).colspan(2);
		loginGroup.row();

		loginButton = UI.createOrangeButton(loginState.gameAssetLoader, "Đăng nhập", loginState.stage.getWidth(), loginState.stage.getHeight());
		loginGroup.add(loginButton).width(300).height(52).padTop(10);

		Label forgotPassLink = UI.createLabelLink(loginState.gameAssetLoader, "Quên mật khẩu");
		forgotPassLink.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Swaps panels: the login panel held by loginState is detached and the
				// forgot-password panel is attached to the same parent group.
				loginState.loginGroup.remove();
				loginState.group.addActor(loginState.forgotPasswordGroup);
			}
		});

		Label registerLink = UI.createLabelLink(loginState.gameAssetLoader, "Đăng ký");
		registerLink.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				loginState.loginGroup.remove();
				loginState.group.addActor(loginState.registerGroup);
			}
		});

		loginButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

                // The type is set before validation, so it stays PASSWORD even when the checks
                // below reject the input.
                loginState.loginType = LoginType.PASSWORD;

                    // A field counts as empty when it is blank or still holds its placeholder,
                    // compared ignoring case. The username is checked first, so with both fields
                    // empty only the username toast is shown.
                    if (!usernameText.getText().equalsIgnoreCase("") && !usernameText.getText().equalsIgnoreCase("Tên tài khoản")) {
                        if (!passwordText.getText().equalsIgnoreCase("") && !passwordText.getText().equalsIgnoreCase("Mật khẩu")) {
                            loginState.connect2Server();
                        } else {
                            loginState.toast.showToast("Vui lòng nhập mật khẩu", 2);
                        }

                    } else {
                        loginState.toast.showToast("Vui lòng nhập tên tài khoản", 2);
                    }

			}
		});

		Table registerWayTable = new Table();
		registerWayTable.defaults().pad(2);

		Table registerGroup = new Table();
		// A nine-patch with 2-pixel borders on every side stretches the link texture behind the
		// link without distorting its edges.
		registerGroup.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().link, 2, 2, 2, 2)));
		registerGroup.add(registerLink);
		// The two expanding cells push the register link to the left edge and the forgot-password
		// link to the right edge.
		registerWayTable.add(registerGroup).expand().left();

		Table forgotPassGroup = new Table();
		forgotPassGroup.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().link, 2, 2, 2, 2)));
		forgotPassGroup.add(forgotPassLink);
		registerWayTable.add(forgotPassGroup).expand().right();

		loginGroup.row();
		loginGroup.add(registerWayTable).expandX().fillX().padTop(20);

		loginGroup.row();

		Image fbButton = new Image(loginState.gameAssetLoader.fbButton);
		fbButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Web builds open the Facebook OAuth dialog in the browser
				if(loginState.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() == DeviceType.WEB){
                    // The redirect URI is kept Base64-encoded in ServerConfig and is decoded here
                    // before being appended to the query string.
                    Gdx.net.openURI("https://www.facebook.com/dialog/oauth?" +
                            "client_id=" + ServerConfig.APP_FB_ID + "&" +
                            "response_type=token&" +
                            "scope=email,public_profile,user_friends&" +
                            "redirect_uri=" + Base64Coder.decodeString(ServerConfig.LINK_FB_REDIRECT));
                }
				loginState.configuration.get(Loading.class).showLoading(5);
				// The button stays untouchable until one of the two callbacks below runs, so
				// repeated clicks cannot start a second login while one is pending.
				fbButton.setTouchable(Touchable.disabled);
				loginState.configuration.get(OpenIDLogin.class).loginFacebook(new OpenIDLogin.FacebookAccessTokenCallBack() {
					
					@Override
					public void getToken(String accessToken, String id, String angularProfilePicture) {
						LoginState.logger.info("LOGIN FACEBOOK {} >>>>", id);
						// Marks the attempt as a Facebook login, re-enables the button and starts
						// the server connection, then records the token and id on loginState.
						loginState.loginType = LoginType.FACEBOOK;
						loginState.configuration.get(Loading.class).showLoading(2);
						fbButton.setTouchable(Touchable.enabled);
						loginState.connect2Server();
						loginState.fbToken = accessToken;
						loginState.fbId = id;
					}
					
					@Override
					public void getException(final String exception) {
						LoginState.logger.info("LOGIN FACEBOOK ERRROR >>>>" + exception);
						// On failure the loading indicator is hidden, the button is re-enabled and
						// the server connection is dropped, so the user can try again.
						loginState.configuration.get(Loading.class).hideLoading();
						fbButton.setTouchable(Touchable.enabled);
						loginState.serverConnector.disconnect();
					}
					
				});
				
			}
		});

		Image ggButton = new Image(loginState.gameAssetLoader.googleButton);
		ggButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				loginState.toast.showToast("Chức năng đang cập nhật", 1f);
			}
		});

		Table snsLoginGroup = new Table();
		snsLoginGroup.defaults().space(10);
		snsLoginGroup.add(UI.createLabel(loginState.gameAssetLoader, "ĐĂNG NHẬP FACEBOOK")).top();
		snsLoginGroup.row();
		snsLoginGroup.add(fbButton).padTop(40);
		snsLoginGroup.setSize(snsLoginGroup.getPrefWidth(), snsLoginGroup.getPrefHeight());
		// Anchored 100 pixels from the right edge. Its y uses the form table's preferred height: a
		// 720-high stage and a 400 preferred height give y = 720 − 400 + 50 = 370.
		snsLoginGroup.setPosition(loginState.stage.getWidth() - snsLoginGroup.getPrefWidth() - 100,
				loginState.stage.getHeight() - loginGroup.getPrefHeight() + 50);

		// Height comes from the Facebook panel's preferred height. The y below uses the same
		// formula as that panel, so the two panels sit level.
		loginGroup.setSize(loginGroup.getPrefWidth(), snsLoginGroup.getPrefHeight());
		loginGroup.setPosition(80, loginState.stage.getHeight() - loginGroup.getPrefHeight() + 50);

		Table backgroundTable = new Table();
		// This touchable full-stage background is hit wherever the panels are not, so touches stop
		// at this group instead of reaching actors behind it.
		backgroundTable.setTouchable(Touchable.enabled);
		backgroundTable.setBackground(
				new TextureRegionDrawable(new TextureRegion(loginState.gameAssetLoader.backgroundTexture)));
		backgroundTable.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			}
		});
		backgroundTable.setSize(loginState.stage.getWidth(), loginState.stage.getHeight());

		// Top-right corner with a 5-pixel margin: on a 1280-wide stage, x = 1280 − 37 − 5 = 1238.
		closeButton.setPosition(loginState.stage.getWidth() - closeButton.getWidth() - 5,
				loginState.stage.getHeight() - closeButton.getHeight() - 5);
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Detaches this whole group from its parent without resetting anything, so the
				// fields keep their text if the group is added again.
				remove();
			}
		});
		loginTitle.setSize(loginTitle.getPrefWidth(), loginTitle.getPrefHeight());
		// Centered horizontally and placed 17 pixels below the top: with a 200-wide title on a
		// 1280-wide stage, x = (1280 − 200) / 2 = 540.
		loginTitle.setPosition((loginState.stage.getWidth() - loginTitle.getPrefWidth()) / 2,
				loginState.stage.getHeight() - loginTitle.getPrefHeight() - 17);
		// Children draw in the order they are added, so the background sits behind everything and
		// the close icon on top.
		addActor(backgroundTable);
		addActor(loginTitle);
		addActor(loginGroup);
		addActor(snsLoginGroup);
		addActor(closeButton);
		closeButton.toFront();
	}
}
