/*
 * Builds the popup body: an avatar row and, below it, a fixed header over a scrolling list of
 * per-game win and loss rows. The avatar row holds the avatar, an edit icon, the user info panel
 * and two buttons. Tapping the avatar or the second button starts a file pick and upload, and a
 * successful upload stores the server's reply as the token's avatar string. That avatar is then
 * reloaded both here and in SelectGameState. Button visibility depends on the token's username and
 * is reapplied by refreshData, which the owner calls on each show.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.api.GameType;
import game.client.api.data.userstat.UserStat;
import game.client.api.data.userstat.UserStats;
import game.client.api.dto.Token;
import game.client.api.http.HttpResponse;
import game.client.api.http.HttpUtil;
import game.client.core.asset.SelectTableAssets;
import game.client.core.connector.ServerConfig;
import game.client.core.feature.AvatarFilePicker;
import game.client.core.feature.AvatarUploader;
import game.client.core.feature.CookieUtil;
import game.client.core.ui.BasePopup;
import game.client.core.ui.FramedAvatar;
import game.client.core.ui.component.Loading;
import game.client.core.ui.component.Toast;
import game.client.screen.Skinner;
import game.client.screen.UI;
import game.client.screen.outgame.UserInfoComponent;

import java.util.HashMap;

class UserDetailsPopupUI extends BasePopup {
    /**
     * Owner that supplies the configuration, data store and assets; it also calls refreshData,
     * setUserStats and downloadAvatar on this popup.
     */
    final PopupUserDetails popupUserDetails;
    private final UserDetailsPopupUIStyle style;

    private UserInfoComponent.UserDetailsInfoUI userDetailsInfoUI;
    private Button btnChangeMk;
    private Button btnChangeMobile;
    private FramedAvatar framedAvatar;
    /**
     * Holds the stats rows inside the scroll pane; setUserStats clears and refills it.
     */
    private Table content;


    public UserDetailsPopupUI(PopupUserDetails popupUserDetails, float parentWidth, float parentHeight, final UserDetailsPopupUIStyle style) {
        super("THÔNG TIN CÁ NHÂN", style);
        this.popupUserDetails = popupUserDetails;
        this.style = style;
        // Each inset is the background nine-patch border minus a fixed offset; for example, a
        // bottom border of 40 gives a bottom pad of 7.
        padBottom(style.background.getBottomHeight() - 33.0F);
        padRight(style.background.getRightWidth() - 9.0F);
        padTop(style.background.getTopHeight() - 5.0F);
        padLeft(style.background.getLeftWidth() - 9.0F);
        // The info panel comes from the shared UserInfoComponent, requested at 200 by 150.
        userDetailsInfoUI = popupUserDetails.userInfoComponent.getUserDetailsInfoUI(200, 150);
        framedAvatar = UI.createFramedAvatarIn(popupUserDetails.gameAssetLoader);
        // Called only after framedAvatar is created, because downloadAvatar writes into it; with
        // no stored token it changes nothing.
        downloadAvatar();
        framedAvatar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                uploadAvatar();
            }
        });
        Table avaTable = new Table();
        avaTable.add(framedAvatar).left().padLeft(15).padTop(-15);
        // Negative pads draw the edit icon back over the avatar instead of beside it.
        avaTable.add(new Image(SelectTableAssets.instance().editAvatar)).padLeft(-10).padTop(-105);
        avaTable.add(userDetailsInfoUI).expand().left().padLeft(20);

        btnChangeMk = Skinner.newTextButton("Đổi mật khẩu", popupUserDetails.gameAssetLoader.outGameTextButtonStyleOrange);
        btnChangeMk.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // PopupChangeMK is looked up from the configuration on each click rather than kept
                // in a field.
                popupUserDetails.configuration.get(PopupChangeMK.class).showCreateTablePopup("ĐỔI MẬT KHẨU");
            }
        });
        // Runs the same upload as tapping the avatar.
        btnChangeMobile = Skinner.newTextButton("Đổi Avatar", popupUserDetails.gameAssetLoader.outGameTextButtonStyleGreen);
        btnChangeMobile.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                uploadAvatar();
            }
        });
        Table tableButton = new Table();
        tableButton.add(btnChangeMk).height(51).width(140);
        tableButton.row();
        tableButton.add(btnChangeMobile).size(140, 51).padTop(10);
        // Accounts whose user name contains "fb" cannot change password or avatar
        if (userDetailsInfoUI != null && userDetailsInfoUI.getToken() != null && userDetailsInfoUI.getToken().getUsername().contains("fb")) {
            btnChangeMk.setVisible(false);
            btnChangeMobile.setVisible(false);
            framedAvatar.setTouchable(Touchable.disabled);
        } else {
            framedAvatar.setTouchable(Touchable.enabled);
            btnChangeMk.setVisible(true);
            btnChangeMobile.setVisible(true);
        }
        // Runs after the first rule, so a username containing "user" hides only the password
        // button, even when the first rule showed it.
        if (userDetailsInfoUI.getToken() != null && userDetailsInfoUI.getToken().getUsername().contains("user"))
            btnChangeMk.setVisible(false);
        avaTable.add(tableButton).expand().right().padRight(30);


        // The header and stats scroll pane are built here and added below the avatar row.
        Table statsTable = new Table();
        final Table headerStatsTable = new Table();
        headerStatsTable.setBackground(new NinePatchDrawable(new NinePatch(popupUserDetails.gameAssetLoader.bgHeader, 8, 8, 8, 8)));
        headerStatsTable.add(UI.createLabelHeader(popupUserDetails.gameAssetLoader, "Game")).expand().fill().width(76);
        headerStatsTable.add(new Image(popupUserDetails.gameAssetLoader.lineHeader)).expandY().fillY().width(4);
        headerStatsTable.add(UI.createLabelHeader(popupUserDetails.gameAssetLoader, "Thắng")).expand().fill().width(46);
        headerStatsTable.add(new Image(popupUserDetails.gameAssetLoader.lineHeader)).expandY().fillY().width(4);
        headerStatsTable.add(UI.createLabelHeader(popupUserDetails.gameAssetLoader, "Thua")).expand().fill().width(40);
        content = new Table();

        statsTable.add(headerStatsTable).expandX().fillX().height(47);
        // Only the rows scroll; the header stays fixed above them.
        ScrollPane scrollPane = new ScrollPane(content);
        statsTable.row();
        statsTable.add(scrollPane).expand().fill();

        getContentTable().add(avaTable).expand().fill().left().top();
        getContentTable().row();
        getContentTable().add(statsTable).expand().fill();
    }

    public void refreshData() {
        // Repeats the constructor's rules so that visibility follows the token stored at the time
        // of each show.
        if (userDetailsInfoUI != null && userDetailsInfoUI.getToken() != null && userDetailsInfoUI.getToken().getUsername().contains("fb")) {
            btnChangeMk.setVisible(false);
            btnChangeMobile.setVisible(false);
            framedAvatar.setTouchable(Touchable.disabled);
        } else {
            framedAvatar.setTouchable(Touchable.enabled);
            btnChangeMk.setVisible(true);
            btnChangeMobile.setVisible(true);
        }
        if (userDetailsInfoUI.getToken() != null && userDetailsInfoUI.getToken().getUsername().contains("user"))
            btnChangeMk.setVisible(false);
    }

    /**
     * Does nothing if no AvatarFilePicker is registered. Otherwise it shows the loading indicator
     * with argument 5 and passes the picked file path to the callback below, which needs an
     * AvatarUploader to go further.
     */
    final void uploadAvatar() {
        if (popupUserDetails.configuration.get(AvatarFilePicker.class) != null) {
            popupUserDetails.configuration.get(Loading.class).showLoading(5);
            popupUserDetails.configuration.get(AvatarFilePicker.class).browse(new AvatarFilePicker.AvatarFilePickerCallBack() {
                @Override
                public void picked(String file) {
                    if (popupUserDetails.configuration.get(AvatarUploader.class) != null) {
                        HashMap<String, String> reqheaders = new HashMap<String, String>(1);
                        // The session cookie from the stored Token goes into the request headers,
                        // so the upload carries the current session.
                        CookieUtil.putSessionCookie(reqheaders, popupUserDetails.dataStore.getData(Token.class));
                        popupUserDetails.configuration.get(Loading.class).showLoading(5);
                        // ServerConfig keeps the upload URL Base64-encoded, and it is decoded on
                        // every upload.
                        String url = Base64Coder.decodeString(ServerConfig.URL_UP_AVATAR);
                        popupUserDetails.configuration.get(AvatarUploader.class).upload(url, file, reqheaders, new HttpUtil.UploadListener() {
                            @Override
                            public void uploaded(long progress, long total, long speed) {

                            }

                            @Override
                            public void exception(Exception e) {
                                popupUserDetails.configuration.get(Toast.class).showToast("Có lỗi xảy ra trong lúc tải file. Xin bạn thử lại sau ít phút!", 2.0f);
                            }

                            @Override
                            public void completed(HttpResponse response) {
                                popupUserDetails.configuration.get(Loading.class).hideLoading();
                                // Integer division keeps only the status class. For example, 201 /
                                // 100 = 2 takes the success path, while 404 / 100 = 4 only hides
                                // the loading indicator.
                                int status = response.getStatus() / 100;
                                if (status == 2) {
                                    // The whole response body, decoded with the platform default
                                    // charset, becomes the new avatar string.
                                    String text = new String(response.getBody());
                                    try {
                                        popupUserDetails.dataStore.getData(Token.class).setAvatarStr(text);
                                        downloadAvatar();
                                        // The avatar is reloaded here first, then SelectGameState
                                        // is asked to reload its own avatar from the same token.
                                        popupUserDetails.configuration.get(SelectGameState.class).downloadAvatar();
                                    } catch (Exception ioe) {
                                        ioe.printStackTrace();
                                        popupUserDetails.configuration.get(Toast.class).showToast("Có lỗi xảy ra trong lúc tải file. Xin bạn thử lại sau ít phút!", 2.0f);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reads the stored Token on every call, so it always uses the latest avatar string. The
     * display name falls back to the username when the full name is null, and nothing changes if
     * no token is stored.
     */
    final void downloadAvatar() {
        if (popupUserDetails.dataStore.getData(Token.class) != null) {
            String fullname = popupUserDetails.dataStore.getData(Token.class).getFullname();
            if (fullname == null) {
                fullname = popupUserDetails.dataStore.getData(Token.class).getUsername();
            }

            framedAvatar.setInfo(popupUserDetails.dataStore.getData(Token.class).getAvatarStr(), fullname);
        }
    }


    /**
     * A null argument keeps the current rows. Each UserStat adds a 40-high row of game name, wins
     * and losses, separated by 4-wide lines, followed by a 2-high divider; for example, two stats
     * add four rows to content.
     */
    public void setUserStats(UserStats userStats) {
        if (userStats != null) {
            content.clear();

            for (UserStat userStat : userStats.getUserStats()) {
                Table statsTable = new Table();
                GameType gameType = GameType.fromIntValue(userStat.getGameId());
                statsTable.add(UI.createLabel(popupUserDetails.gameAssetLoader, gameType.getGameName())).expand().fill().width(80);
                statsTable.add(new Image(popupUserDetails.gameAssetLoader.lineHeader)).expandY().fillY().width(4);
                statsTable.add(UI.createLabel(popupUserDetails.gameAssetLoader, String.valueOf(userStat.getWin()))).expand().fill().width(40);
                statsTable.add(new Image(popupUserDetails.gameAssetLoader.lineHeader)).expandY().fillY().width(4);
                statsTable.add(UI.createLabel(popupUserDetails.gameAssetLoader, String.valueOf(userStat.getLose()))).expand().fill().width(40);

                content.add(statsTable).expandX().fillX().height(40);
                content.row();
                content.add(new Image(popupUserDetails.gameAssetLoader.lineContent)).expandX().fillX().height(2);
                content.row();
            }

        }
    }


}
