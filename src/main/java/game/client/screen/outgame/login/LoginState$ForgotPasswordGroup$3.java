package game.client.screen.outgame.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.ServerMetaData;
import game.client.api.data.topup.UserMessage;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;
import game.client.core.feature.SMSSender;
import game.client.core.ui.component.Toast;
import game.client.screen.outgame.selecttable.PopupViewMessage;

/**
 * Submit handler for forgot-password. It rejects an empty field or one still holding the
 * placeholder, compared ignoring case.
 */
class LoginState$ForgotPasswordGroup$3 extends ClickListener {

    final LoginState$ForgotPasswordGroup forgotPasswordGroup;

    LoginState$ForgotPasswordGroup$3(final LoginState$ForgotPasswordGroup forgotPasswordGroup, final LoginState loginState) {
        this.forgotPasswordGroup = forgotPasswordGroup;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (!this.forgotPasswordGroup.usernameText.getText().equalsIgnoreCase("") && !this.forgotPasswordGroup.usernameText.getText().equalsIgnoreCase("Tên tài khoản")) {
            final DeviceType deviceType = this.forgotPasswordGroup.loginState.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType();
            // On web there is no SMS, so a popup shows the message syntax to type by hand instead.
            if (deviceType == DeviceType.WEB) {
                final PopupViewMessage popupCreateTable = new PopupViewMessage(this.forgotPasswordGroup.loginState.configuration);
                final UserMessage userMessage = new UserMessage();
                userMessage.setTitle("SOẠN TIN NHẮN");
                userMessage.setContent("CÚ PHÁP: MK " + this.forgotPasswordGroup.usernameText.getText() + " GỬI 8098");
                popupCreateTable.showCreateTablePopup();
                popupCreateTable.refreshData(userMessage);
            } else {
                final SMSSender smsSender = this.forgotPasswordGroup.loginState.configuration.get(SMSSender.class);
                final ServerMetaData serverMetaData = this.forgotPasswordGroup.loginState.configuration.get(SystemDataStore.class).getData(ServerMetaData.class);
                // If the metadata, the SMS info or the SMS sender is missing, the click is
                // silently ignored.
                if (serverMetaData != null) {
                    if (serverMetaData.getSmsInfo() != null) {
                        // The message is the server command, a space and the username, for example
                        // "CMD alice".
                        final String message = serverMetaData.getSmsInfo().getCommand() + " " + this.forgotPasswordGroup.usernameText.getText();
                        if (smsSender != null) {
                            if (smsSender.hasSMSFeature()) {
                                smsSender.showSMSWindow(message, serverMetaData.getSmsInfo().getShorcode());
                            } else {
                                this.forgotPasswordGroup.loginState.configuration.get(Toast.class).showToast("Máy bạn không có chức năng SMS ", 2.0f);
                            }
                        }
                    }
                }
            }
        } else {
            this.forgotPasswordGroup.loginState.toast.showToast("Vui lòng nhập tên tài khoản", 2.0f);
        }
    }
}
