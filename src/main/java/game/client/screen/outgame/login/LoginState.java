/*
 * Runs the pre-game login screen. On entry it checks the device, the server metadata and any
 * pending version update, and builds the screen once. It then logs in by connecting to a game
 * server and sending the request that matches the chosen login type. The loginType field carries
 * the choice, from a button or from saved preferences, through connect2Server to processEvent.
 * processEvent sends the login on a successful connect event and, on an auth response, saves
 * credentials in the LoginPrefs preferences and switches to the select-game state. The saved keys
 * are read back by autoLogin, reconnect and rememberMe, so they are state shared between sessions.
 */
package game.client.screen.outgame.login;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.GameUtils;
import game.client.api.GameType;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.GameServer;
import game.client.api.data.meta.ServerMetaData;
import game.client.api.data.meta.ServerVersionUpdate;
import game.client.api.data.meta.VersionUpdater;
import game.client.api.data.topup.UserMessage;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;
import game.client.api.dto.FacebookData;
import game.client.api.event.Event;
import game.client.core.asset.GameAssetLoader;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.commander.login.LoginCommander;
import game.client.core.commander.login.LoginType;
import game.client.core.connector.ServerConfig;
import game.client.core.connector.ServerConnector;
import game.client.core.event.connect.ServerConnectEvent;
import game.client.core.event.login.AuthResponseEvent;
import game.client.core.event.selectgame.popup.AdminMessageEvent;
import game.client.core.event.selectgame.popup.GameErrorEvent;
import game.client.core.feature.SMSSender;
import game.client.core.ui.FramedAvatar;
import game.client.core.ui.LayerScreen;
import game.client.core.ui.LayerTaiXiu;
import game.client.core.ui.TXIconGroup;
import game.client.core.ui.component.AdjustableTextField;
import game.client.core.ui.component.Alert;
import game.client.core.ui.component.DialogListener;
import game.client.core.ui.component.Loading;
import game.client.core.ui.component.Toast;
import game.client.core.ui.screen.AbstractLibgdxState;
import game.client.core.ui.screen.ScreenInfo;
import game.client.core.ui.screen.State;
import game.client.screen.UI;
import game.client.screen.ingame.MarqueeActor;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.client.screen.outgame.selecttable.PopupSupport;
import game.client.screen.outgame.selecttable.PopupViewMessage;
import game.client.tx.TaiXiuGamePopup;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * doOnEnter must run before processEvent can act. It builds loginGroup and registerGroup, and the
 * connect and auth branches of processEvent read their fields.
 */
public class LoginState extends AbstractLibgdxState {
   static final Logger logger = LoggerFactory.getLogger(LoginState.class);
   private final ScreenInfo screenInfo;
   final Stage stage;
   final Group rootGroup;
   /**
    * Set to the stage root by doInit. Click handlers add loginGroup to it to show the login panel.
    */
   Group group;
   final GameAssetLoader gameAssetLoader;
   private final LoginCommander loginCommander;
   final ServerConnector serverConnector;
   final Toast toast;
   private final LayerScreen screenLayer;
   private final DataStore dataStore;
   private SelectGameState selectGameState;
   /**
    * Key-value store named LoginPrefs. libGDX Preferences.getString returns an empty string for a
    * missing key, which is why the code tests for "" here rather than for null.
    */
   private final Preferences prefs;
   LoginState.ForgotPasswordGroup forgotPasswordGroup;
   RegisterGroup registerGroup;
   LoginGroup loginGroup;
   /**
    * Centered auto-login panel built by checkAutoLogin. doInit removes it, and so does autoLogin
    * once the saved login has been sent.
    */
   private Table userInfo;
   private MarqueeActor notifyLabel;
   private Label hotlineLbl;
   private TXIconGroup createIconTX;
   /**
    * Chooses which login processEvent sends after a successful connect and which credentials it
    * saves after authentication. It must be set before a connect event arrives, because a null
    * value makes the enum switch throw NullPointerException.
    */
   public LoginType loginType;
   /**
    * Facebook id and token used by the FACEBOOK branch. fbId must be a decimal number, since
    * processEvent passes it to Long.parseLong.
    */
   String fbId;
   String fbToken;
   /**
    * Becomes true once an AuthResponseEvent arrives, and is reset on entry and on play-now. The TX
    * icon reads it to decide between joining and showing the login panel.
    */
   boolean auth;
   /**
    * Server list copied from metadata by checkUpdate on the first entry. connect2Server reads the
    * metadata directly, not this field.
    */
   List<GameServer> servers;

   /**
    * Pulls shared services from the configuration and opens the preferences. Nothing is drawn
    * until doOnEnter adds rootGroup to the screen layer.
    */
   public LoginState(Configuration configuration) {
      super(configuration);
      this.gameAssetLoader = configuration.get(GameAssetLoader.class);
      this.screenInfo = configuration.get(ScreenInfo.class);
      this.stage = configuration.get(Stage.class);
      this.screenLayer = configuration.get(LayerScreen.class);
      this.loginCommander = configuration.get(LoginCommander.class);
      this.serverConnector = configuration.get(ServerConnector.class);
      this.dataStore = configuration.get(DataStore.class);
      this.rootGroup = new Group();
      this.toast = configuration.get(Toast.class);
      this.prefs = Gdx.app.getPreferences("LoginPrefs");
   }

   /**
    * Only rootGroup leaves the screen layer. Panels added straight to the stage, such as
    * loginGroup, registerGroup and the auto-login panel, stay where they are.
    */
   @Override
   public void onLeave() {
      this.rootGroup.remove();
   }

   /**
    * Asks for confirmation and ends the process with System.exit when the user accepts. Declining
    * leaves the screen as it is.
    */
   @Override
   public void back() {
      this.configuration.get(Alert.class).showWarningYesNo(this.stage, Arrays.asList("Bạn có muốn thoát không ?"), new DialogListener() {
         public void dialogClosed(boolean acceptChoice) {
            if(acceptChoice) {
               System.exit(0);
            }

         }
      });
   }

   @Override
   protected Group getScreenGroup() {
      return this.rootGroup;
   }

   /**
    * On Android, the device passes only when the stored preference and the external marker file
    * both match model plus IMEI, and the device is not an emulator. Every other device type
    * returns true with no checks. Each failure shows an alert whose close exits the app, and makes
    * the method return false so doOnEnter stops.
    */
   private boolean checkDeviceInfo() {
      boolean isOk = true;
      if(this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() == DeviceType.ANDROID) {
         // Same model|IMEI format that storeInfo writes to both the preference and the file.
         String deviceInfo = this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getModel() + "|" + this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getImei();
         boolean imeiOk = true;
         if(this.prefs != null) {
            String storedImei = this.prefs.getString("imei");
            String deviceInfoNoSeparator = this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getModel() + this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getImei();
            // An empty stored value means nothing has been recorded yet, so the preference check
            // passes. storeInfo records the value after this method returns.
            if(!storedImei.equalsIgnoreCase("")) {
               // Both the separated and the joined forms are accepted, and case is ignored. For
               // model M1 and IMEI 42, either M1|42 or M142 matches.
               if(!deviceInfoNoSeparator.equalsIgnoreCase(storedImei) && !deviceInfo.equalsIgnoreCase(storedImei)) {
                  imeiOk = false;
                  this.configuration.get(Alert.class).showWarning(this.stage, Arrays.asList("Bạn đã thay đổi Imei của thiết bị. Vui lòng tắt app."), new DialogListener() {
                     public void dialogClosed(boolean acceptChoice) {
                        System.exit(0);
                     }
                  });
               } else {
                  imeiOk = true;
               }
            }
         }

         // When the marker file does not exist this check is skipped. When it exists it must equal
         // the separated form exactly, apart from case.
         FileHandle file = Gdx.files.external("Android/data/com.info");
         if(file.exists()) {
            String str = file.readString();
            if(!str.equalsIgnoreCase(deviceInfo)) {
               this.configuration.get(Alert.class).showWarning(this.stage, Arrays.asList("Bạn đã thay đổi Imei của thiết bị. Vui lòng tắt app!"), new DialogListener() {
                  public void dialogClosed(boolean acceptChoice) {
                     System.exit(0);
                  }
               });
               imeiOk = false;
            }
         }

         // The emulator test overrides the IMEI result: an emulator gives false even when the IMEI
         // matched.
         if(this.configuration.get(DeviceMetaResolver.class).isEmualtor()) {
            this.configuration.get(Alert.class).showWarning(this.stage, Arrays.asList("Vui lòng chơi trên thiết bị thật. Không dùng máy giả lập"), new DialogListener() {
               public void dialogClosed(boolean acceptChoice) {
                  System.exit(0);
               }
            });
            isOk = false;
         } else {
            isOk = imeiOk;
         }
      }

      return isOk;
   }

   /**
    * Shows the maintenance text when the metadata carries one, and the alert exits on close. This
    * method returns nothing, so doOnEnter keeps going until the user closes the alert.
    */
   private void showMessageMaintain() {
      ServerMetaData serverMetaData = this.configuration.get(SystemDataStore.class).getData(ServerMetaData.class);
      if(serverMetaData != null && serverMetaData.getMainternanceMessage() != null) {
         this.configuration.get(Alert.class).showWarning(this.stage, Arrays.asList(new String[]{serverMetaData.getMainternanceMessage()}), new DialogListener() {
            public void dialogClosed(boolean acceptChoice) {
               System.exit(0);
            }
         });
      }

   }

   /**
    * Web builds skip the metadata check. Other platforms need metadata with a non-null server
    * list; otherwise they get an alert that exits the app, and the method returns false.
    */
   private boolean showMessageNetwork() {
      if(this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() == DeviceType.WEB) {
         return true;
      } else {
         ServerMetaData serverMetaData = this.configuration.get(SystemDataStore.class).getData(ServerMetaData.class);
         if(serverMetaData == null) {
            this.configuration.get(Alert.class).showWarning(this.stage, Arrays.asList("Không thể kết nối đến server. Vui lòng kiểm tra lại mạng và thử lại."), new DialogListener() {
               public void dialogClosed(boolean acceptChoice) {
                  System.exit(0);
               }
            });
            return false;
         } else if(serverMetaData.getServers() == null) {
            this.configuration.get(Alert.class).showWarning(this.stage, Arrays.asList("Không thể kết nối đến server. Vui lòng kiểm tra lại mạng và thử lại."), new DialogListener() {
               public void dialogClosed(boolean acceptChoice) {
                  System.exit(0);
               }
            });
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Runs the entry checks in order: device, maintenance, network, then update. The screen is
    * built only on the first entry; later entries just refill the remembered credentials. When
    * checkUpdate returns true a version prompt is open, so auto-login is left to the prompt's
    * decline handler while doInit still builds the screen underneath.
    */
   @Override
   protected void doOnEnter(State prevState) {
      // A reconnect starts connecting before any check runs. The RECONNECT case in processEvent
      // then replays the saved login.
      if(this.loginType == LoginType.RECONNECT) {
         this.connect2Server();
      }

      this.screenLayer.addActor(this.rootGroup);
      // Cleared so the TX icon shows the login panel until a fresh auth response arrives.
      this.auth = false;
      this.toast.init();
      this.configuration.get(Alert.class).init();
      if(this.checkDeviceInfo()) {
         this.storeInfo();
         this.showMessageMaintain();
         if(this.showMessageNetwork()) {
            boolean isExIst = this.checkUpdate();
            // The loading overlay is hidden only after the network check has passed.
            this.configuration.get(Loading.class).hideLoading();
            if(this.inited) {
               this.rememberMe();
            } else {
               if(!isExIst) {
                  this.checkAutoLogin();
               }

               // doInit must come before rememberMe, because rememberMe writes into loginGroup's
               // fields and doInit creates loginGroup.
               this.doInit();
               this.rememberMe();
            }
         }
      }

   }

   /**
    * Records the device identity the first time it is seen. The preference is written only when
    * empty, and the external file only when missing on a non-web device. Neither value is
    * overwritten here, so checkDeviceInfo compares later runs against the first recorded identity.
    * Any exception is printed and ignored, so entry continues.
    */
   private void storeInfo() {
      try {
         if(this.prefs != null && this.prefs.getString("imei").equalsIgnoreCase("")) {
            String deviceInfo = this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getModel() + "|" + this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getImei();
            this.prefs.putString("imei", deviceInfo);
         }

         if(this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() != DeviceType.WEB) {
            FileHandle file = Gdx.files.external("Android/data/com.info");
            if(!file.exists()) {
               String name = this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getModel() + "|" + this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getImei();
               if(name != null) {
                  file.writeString(name, false);
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Looks at the version update in the metadata only on the first entry. It returns true when it
    * showed a prompt, which tells doOnEnter to defer auto-login. A forced update shows one alert;
    * closing it runs the updater, calls the resolver's onFinished and exits. An optional update
    * shows a yes/no prompt: the first listener updates and exits on accept, and the second runs
    * the auto-login check and refills saved credentials on decline.
    */
   private boolean checkUpdate() {
      // Stops catching the Android back key, so the system handles it while this screen runs.
      Gdx.input.setCatchBackKey(false);
      ServerMetaData serverMetaData = this.configuration.get(SystemDataStore.class).getData(ServerMetaData.class);
      if(serverMetaData != null && !this.inited) {
         this.servers = (List<GameServer>) serverMetaData.getServers();
         ServerVersionUpdate versionUpdate = serverMetaData.getVersionUpdate();
         if(versionUpdate != null) {
            boolean isForceUpdate = versionUpdate.isForceUpdate();
            if(isForceUpdate) {
               this.configuration.get(Alert.class).showWarning(this.stage, Arrays.asList(new String[]{versionUpdate.getVersionUpdateMessage()}), new DialogListener() {
                  public void dialogClosed(boolean acceptChoice) {
                     LoginState.this.configuration.get(VersionUpdater.class).updateVersion(serverMetaData);
                     LoginState.this.configuration.get(DeviceMetaResolver.class).onFinished();
                     Gdx.app.exit();
                  }
               });
            } else if(!isForceUpdate) {
               this.configuration.get(Alert.class).showWarningYesNo(this.stage, Arrays.asList(new String[]{versionUpdate.getVersionUpdateMessage()}), new DialogListener() {
                  public void dialogClosed(boolean acceptChoice) {
                     if(acceptChoice) {
                        LoginState.this.configuration.get(VersionUpdater.class).updateVersion(serverMetaData);
                        Gdx.app.exit();
                     }

                  }
               }, new DialogListener() {
                  public void dialogClosed(boolean acceptChoice) {
                     if(!acceptChoice) {
                        LoginState.this.checkAutoLogin();
                        // doOnEnter has already called doInit by the time the prompt is answered,
                        // so this guard skips it. Only the auto-login check and the credential
                        // refill then run.
                        if(!LoginState.this.inited) {
                           LoginState.this.doInit();
                        }
                        LoginState.this.rememberMe();
                     }

                  }
               });
            }

            return true;
         }
      }

      return false;
   }

   /**
    * Builds the whole login screen once: background, top bar, button row, scrolling game grid,
    * bottom and info bars, and the TX icon. It then sets the inited flag that doOnEnter and
    * checkUpdate test. The login and register buttons toggle their panels and close the other
    * panels first, so only one panel shows at a time.
    */
   private void doInit() {
      if(this.userInfo != null) {
         this.userInfo.remove();
      }

      this.selectGameState = this.configuration.get(SelectGameState.class);
      // Later click handlers show loginGroup by adding it to this root group.
      this.group = this.stage.getRoot();
      Image background = UI.createBackgroundImage(this.gameAssetLoader, this.stage.getWidth(), this.stage.getHeight());
      Image topBar = UI.createTopBarImage(this.gameAssetLoader, this.stage.getWidth(), this.stage.getHeight());
      Button loginBt = UI.createOrangeButton(this.gameAssetLoader, "Đăng nhập", this.stage.getWidth(), this.stage.getHeight());
      this.loginGroup = new LoginGroup(this);
      loginBt.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            // A panel with no parent is hidden, so the same button both opens and closes it.
            if(LoginState.this.loginGroup.getParent() == null) {
               LoginState.this.loginGroup.setSize(LoginState.this.stage.getWidth(), LoginState.this.stage.getHeight());
               LoginState.this.loginGroup.setPosition(0.0F, 0.0F);
               // forgotPasswordGroup and registerGroup are created further down in doInit, before
               // any click can run, so they are non-null here.
               LoginState.this.forgotPasswordGroup.remove();
               LoginState.this.registerGroup.remove();
               LoginState.this.registerGroup.back.remove();
               LoginState.this.stage.addActor(LoginState.this.loginGroup);
            } else {
               LoginState.this.loginGroup.remove();
            }

         }
      });
      this.registerGroup = new RegisterGroup(this);
      this.forgotPasswordGroup = new LoginState.ForgotPasswordGroup();
      final Button registerBt = UI.createGreenButton(this.gameAssetLoader, "Đăng ký", this.stage.getWidth(), this.stage.getHeight());
      registerBt.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            if(LoginState.this.registerGroup.getParent() == null) {
               LoginState.this.registerGroup.setSize(LoginState.this.stage.getWidth(), LoginState.this.stage.getHeight());
               LoginState.this.registerGroup.setPosition(0.0F, 0.0F);
               LoginState.this.registerGroup.back.remove();
               // Screens 480 pixels high or less get the smaller back-button coordinates; taller
               // screens get the larger ones.
               if(LoginState.this.screenInfo.getHeight() <= 480.0F) {
                  LoginState.this.registerGroup.back.setPosition(505.0F, 176.0F);
               } else {
                  LoginState.this.registerGroup.back.setPosition(715.0F, 235.0F);
               }

               LoginState.this.stage.addActor(LoginState.this.registerGroup.back);
               LoginState.this.forgotPasswordGroup.remove();
               LoginState.this.loginGroup.remove();
               LoginState.this.stage.addActor(LoginState.this.registerGroup);
            } else {
               LoginState.this.registerGroup.remove();
               LoginState.this.registerGroup.back.remove();
            }

         }
      });
      Button playNowBt = UI.createBlueButton(this.gameAssetLoader, "Chơi ngay", this.stage.getWidth(), this.stage.getHeight());
      playNowBt.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            // With no connection, processEvent reads the PLAYNOW type set here once the connect
            // event arrives. With a connection already open, autoLogin runs instead and sends
            // whatever login type is saved in the preferences, or nothing if none is saved.
            LoginState.this.loginType = LoginType.PLAYNOW;
            LoginState.this.configuration.get(Loading.class).showLoading(5);
            LoginState.this.auth = false;
            if(!LoginState.this.serverConnector.isConnected()) {
               LoginState.this.connect2Server();
            } else {
               LoginState.this.autoLogin();
            }

         }
      });
      Table buttonTable = new Table();
      buttonTable.defaults().space(10.0F).left();
      // The button row spans the stage width and sits at the top: y is the stage height minus 66,
      // so on a 720-high stage it starts at 654.
      buttonTable.setSize(this.stage.getWidth(), 66.0F);
      buttonTable.setPosition(0.0F, this.stage.getHeight() - buttonTable.getHeight());
      buttonTable.add(loginBt).size(140.0F, 52.0F).left().padLeft(10.0F);
      buttonTable.add(registerBt).size(140.0F, 52.0F).expand().left().padLeft(10.0F);
      playNowBt.setSize(140.0F, 52.0F);
      Table bottomBar = new Table();
      Image imageShop = UI.createBottomBarShopIcon(this.gameAssetLoader);
      // The shop and lucky-spin icons both act the same way here: they close any open login or
      // register panel and show a toast asking the user to log in.
      imageShop.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            if(LoginState.this.loginGroup.getParent() != null) {
               LoginState.this.loginGroup.remove();
            }

            if(LoginState.this.registerGroup.getParent() != null) {
               LoginState.this.registerGroup.remove();
               LoginState.this.registerGroup.back.remove();
            }

            LoginState.this.configuration.get(Toast.class).showToast("Vui lòng đăng nhập để thực hiện chức năng này !", 2.0F);
         }
      });
      bottomBar.add(imageShop).size(150.0F, 70.0F).left();
      Image imageLuckySpin = new Image(this.gameAssetLoader.getSG_BarIconQuayThuong());
      imageLuckySpin.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            if(LoginState.this.loginGroup.getParent() != null) {
               LoginState.this.loginGroup.remove();
            }

            if(LoginState.this.registerGroup.getParent() != null) {
               LoginState.this.registerGroup.remove();
               LoginState.this.registerGroup.back.remove();
            }

            LoginState.this.configuration.get(Toast.class).showToast("Vui lòng đăng nhập để thực hiện chức năng này !", 2.0F);
         }
      });
      LabelStyle textLbl = new LabelStyle();
      textLbl.font = this.gameAssetLoader.sf18BoldBitmapFont;
      textLbl.fontColor = Color.valueOf("#bbb4e1");
      this.notifyLabel = new MarqueeActor(textLbl);
      this.notifyLabel.setText("Chào mừng bạn đến với game 1102. Chúc bạn chơi game vui vẻ");
      this.notifyLabel.setCullWidth(160.0F);
      bottomBar.add(this.notifyLabel).expand().fill().padBottom(12.0F).left().padLeft(5.0F).padRight(5.0F);
      bottomBar.add(imageLuckySpin).size(146.0F, 70.0F).expand().right();
      bottomBar.setSize(topBar.getWidth(), 82.0F);
      bottomBar.setX(0.0F);
      imageShop.toFront();
      Table infoBar = new Table();
      infoBar.setSize(topBar.getWidth(), 50.0F);
      infoBar.setX(0.0F);
      // The hotline stays empty when the metadata or its hotline is missing. In that case the
      // label switches to the support fanpage text and opens the metadata support link when
      // clicked.
      String hotline = "";
      if(this.configuration.get(SystemDataStore.class).getData(ServerMetaData.class) != null && this.configuration.get(SystemDataStore.class).getData(ServerMetaData.class).getHotline() != null) {
         hotline = this.configuration.get(SystemDataStore.class).getData(ServerMetaData.class).getHotline();
      }

      this.hotlineLbl = new Label("Hotline: " + hotline, textLbl);
      // The app version is made into a string so resolveVersionString can pick single characters
      // from it.
      Label version = new Label("Version: " + this.resolveVersionString("" + this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getAppVersion()), textLbl);
      if("".equalsIgnoreCase(hotline)) {
         hotline = "Hỗ trợ: " + ServerConfig.FANPAGE;
         this.hotlineLbl.setText(hotline);
         this.hotlineLbl.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
               Gdx.net.openURI(GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class).getSupportLink());
            }
         });
      }

      // touchDown returns true so this listener receives the matching touchUp, where the action
      // runs. Web opens a support address from config. Other platforms, when metadata exists, open
      // the comment popup if a hotline is set and the support link otherwise; they do nothing when
      // metadata is missing.
      InputListener inputListener = new InputListener() {
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if(GameUtils.getConfiguration().get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() == DeviceType.WEB) {
               Gdx.net.openURI(Base64Coder.decodeString(ServerConfig.SUPPORT));
            } else if(GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class) != null) {
               if(GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class).getHotline() != null) {
                  LoginState.this.configuration.get(PopupSupport.class).showCommentPopup();
               } else {
                  Gdx.net.openURI(GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class).getSupportLink());
               }
            }
         }
      };
      Image hoTroButton = new Image(this.gameAssetLoader.hotro_bottom);
      if(!"".equalsIgnoreCase(hotline)) {
         infoBar.add(hoTroButton).size(112.0F, 43.0F).padBottom(10.0F).padLeft(10.0F);
      }

      hoTroButton.addListener(inputListener);
      infoBar.add(version).expand().right().padRight(20.0F);
      // The game grid fills the space between the top bar and a bottom band of the same height.
      ScrollPane iconGrame = this.createGameScrollPane(topBar);
      this.rootGroup.addActor(background);
      this.rootGroup.addActor(topBar);
      if(this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() == DeviceType.WEB) {
         this.rootGroup.addActor(infoBar);
      } else {
         this.rootGroup.addActor(infoBar);
      }

      this.rootGroup.addActor(buttonTable);
      this.rootGroup.addActor(iconGrame);
      if(this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() != DeviceType.WEB) {
         // Play now is added only on non-web builds. It sits 330 to the right of the button row's
         // x and 8 above its bottom.
         playNowBt.setPosition(buttonTable.getX() + 330.0F, buttonTable.getY() + 8.0F);
         this.rootGroup.addActor(playNowBt);
      }

      // The TX icon lives on its own layer, not in rootGroup, so onLeave does not remove it. It is
      // also put in the system data store under TXIconGroup.
      final TXIconGroup iconTX = UI.createIconTX(this.configuration);
      this.configuration.get(TaiXiuGamePopup.class).init();
      this.configuration.get(TaiXiuGamePopup.class).toFront();
      this.configuration.get(LayerTaiXiu.class).addActor(iconTX);
      iconTX.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            // Only taps the icon reports as real taps act. An authenticated user joins the game
            // under a loading overlay; anyone else sees the login panel.
            if(iconTX.isTxTap()) {
               if(LoginState.this.auth) {
                  LoginState.this.configuration.get(CommonCommandSender.class).joinTaiXiu();
                  LoginState.this.configuration.get(Loading.class).showLoading(4);
               } else {
                  LoginState.this.group.addActor(LoginState.this.loginGroup);
               }
            }

         }
      });
      this.configuration.get(SystemDataStore.class).putData(TXIconGroup.class, iconTX);
      this.inited = true;
   }

   /**
    * Builds a three-part version from characters 0, 2 and 4 of the input, so 1.0.7 gives 1.0.7.
    * Each part is a single character, so 1.10.2 gives 1.1.0. An input shorter than five characters
    * throws StringIndexOutOfBoundsException.
    */
   private String resolveVersionString(String version) {
      return version.substring(0, 1) + "." + version.substring(2, 3) + "." + version.substring(4, 5);
   }

   /**
    * Lays out eight game icons in two rows of four inside a scroll pane. The pane's height is the
    * stage height minus twice the top bar height, and its y is the top bar height. With a 720-high
    * stage and an 80-high bar, the pane is 560 high at y 80. All icons go through
    * addGameIconListener, so on this screen each one only opens the login panel.
    */
   private ScrollPane createGameScrollPane(Image topbar) {
      Table table = new Table();
      table.defaults().space(38.0F).spaceLeft(50.0F);
      Image gamePhomButton = new Image(this.gameAssetLoader.getSG_GamePhom());
      this.addGameIconListener(gamePhomButton, GameType.PHOM);
      Image gameTLMNButton = new Image(this.gameAssetLoader.getSG_GameTLMN());
      this.addGameIconListener(gameTLMNButton, GameType.TLMN);
      Image gameSamButton = new Image(this.gameAssetLoader.getSG_GameSam());
      this.addGameIconListener(gameSamButton, GameType.SAM);
      Image gameLiengButton = new Image(this.gameAssetLoader.getSG_GameLieng());
      this.addGameIconListener(gameLiengButton, GameType.LIENG);
      Image gameTLDLButton = new Image(this.gameAssetLoader.getSG_GameTLDL());
      this.addGameIconListener(gameTLDLButton, GameType.TLDL);
      Image gameBaCayButton = new Image(this.gameAssetLoader.getSG_GameBacay());
      this.addGameIconListener(gameBaCayButton, null);
      Image gameXocDiaButton = new Image(this.gameAssetLoader.getSG_GameXocDia());
      this.addGameIconListener(gameXocDiaButton, null);
      Image gameMauBinhButton = new Image(this.gameAssetLoader.getSG_GameMauBinh());
      this.addGameIconListener(gameMauBinhButton, null);
      table.add(gamePhomButton).padTop(0.0F);
      table.add(gameTLMNButton).padTop(0.0F);
      table.add(gameSamButton).padTop(0.0F);
      table.add(gameLiengButton).padTop(0.0F);
      table.row();
      table.add(gameTLDLButton).padTop(0.0F);
      table.add(gameBaCayButton).padTop(0.0F);
      table.add(gameXocDiaButton).padTop(0.0F);
      table.add(gameMauBinhButton).padTop(0.0F);
      table.setWidth(table.getPrefWidth());
      table.setHeight(this.stage.getHeight() - topbar.getHeight() * 2.0F);
      ScrollPane pane = new ScrollPane(table);
      pane.setHeight(this.stage.getHeight() - topbar.getHeight() * 2.0F);
      pane.setWidth(this.stage.getWidth());
      pane.setY(topbar.getHeight());
      return pane;
   }

   /**
    * On non-web builds, replays the login saved in preferences. aType picks play-now, password
    * (also used for a saved registration) or Facebook, with the saved user, password, token and
    * id. With no saved type nothing is sent. The auto-login panel is removed afterwards whether or
    * not a login was sent.
    */
   private void autoLogin() {
      if(this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() != DeviceType.WEB) {
         // aType holds a LoginType int value as text, written by processEvent after a successful
         // login. A non-numeric value makes parseInt throw.
         if(this.prefs.getString("aType") != null && !this.prefs.getString("aType").equalsIgnoreCase("")) {
            int loginType = Integer.parseInt(this.prefs.getString("aType"));
            // a login from the saved preferences is a PASSWORD one: on a new start the register panel is empty
            this.loginType = loginType == LoginType.REGISTER_PASSWORD.getIntValue() ? LoginType.PASSWORD : LoginType.fromIntValue(loginType);
            if(loginType == LoginType.PLAYNOW.getIntValue()) {
               this.loginCommander.loginPlaynow();
            } else if(loginType == LoginType.PASSWORD.getIntValue() || loginType == LoginType.REGISTER_PASSWORD.getIntValue()) {
               this.loginCommander.loginPassword(this.prefs.getString("aUser"), this.prefs.getString("aPass"));
            } else if(loginType == LoginType.FACEBOOK.getIntValue()) {
               // aFbId must parse as a long, or this throws NumberFormatException.
               this.loginCommander.loginFacebook(this.prefs.getString("afbToken"), Long.parseLong(this.prefs.getString("aFbId")));
            }
         }

         if(this.userInfo != null) {
            this.userInfo.remove();
         }

      }
   }

   /**
    * When a login type is saved on a non-web build, shows a centered panel with the saved avatar
    * and account, sets loginType to AUTO and starts connecting. The AUTO case in processEvent then
    * calls autoLogin, which sends the saved login and removes this panel. Returns true only in
    * that case.
    */
   private boolean checkAutoLogin() {
      if(this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() != DeviceType.WEB && this.prefs.getString("aType") != null && !this.prefs.getString("aType").equalsIgnoreCase("")) {
         this.toast.showToast("Tự động đăng nhập", 1.0F);
         this.userInfo = new Table();
         this.userInfo.setBackground(new NinePatchDrawable(new NinePatch(this.gameAssetLoader.toast, 10, 10, 5, 5)));
         this.userInfo.top();
         FramedAvatar avatar = UI.createFramedAvatar(this.gameAssetLoader);
         this.userInfo.add(avatar);
         Label accountLabel = UI.createLabelHeader(this.gameAssetLoader, "");
         this.userInfo.add(accountLabel).expandX().left().padLeft(10.0F);
         this.userInfo.row();
         Label statusLabel = UI.createLabelLink(this.gameAssetLoader, "Tự động đăng nhập...");
         this.userInfo.add(statusLabel).colspan(2);
         // The panel is its preferred size plus 50 in width and 30 in height, centered on the
         // stage. For a 300x100 preferred size on a 1280x720 stage, it is 350x130 at 465,295.
         this.userInfo.setSize(this.userInfo.getPrefWidth() + 50.0F, this.userInfo.getPrefHeight() + 30.0F);
         this.userInfo.setPosition((this.stage.getWidth() - this.userInfo.getWidth()) / 2.0F, (this.stage.getHeight() - this.userInfo.getHeight()) / 2.0F);
         if(this.prefs.getString("aType") != null && !this.prefs.getString("aType").equalsIgnoreCase("")) {
            this.loginType = LoginType.AUTO;
            this.connect2Server();
            avatar.setInfo(this.prefs.getString("aAvatar"), this.prefs.getString("aAccount"));
            accountLabel.setText(this.prefs.getString("aAccount"));
            this.stage.addActor(this.userInfo);
            return true;
         }
      }

      return false;
   }

   /**
    * Gives an icon a short press pulse: it scales up by 0.1 over 0.07 seconds, then back down by
    * the same amount, so the net scale is unchanged. Releasing adds loginGroup to the root group.
    */
   private void addGameIconListener(final Actor actor, final GameType gameType) {
      // Origin value 1 is libGDX Align.center, so the pulse grows from the icon's center.
      actor.setOrigin(1);
      actor.addListener(new ActorGestureListener() {
         public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
            actor.addAction(Actions.sequence(Actions.scaleBy(0.1F, 0.1F, 0.07F), Actions.scaleBy(-0.1F, -0.1F, 0.07F)));
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            LoginState.this.group.addActor(LoginState.this.loginGroup);
         }
      });
   }

   @Override
   public String getStateId() {
      return "Login";
   }

   /**
    * Handles events in order until an AuthResponseEvent. That event and everything after it are
    * returned; every event before it is consumed here. A successful connect triggers the login for
    * the current loginType and skips the remaining checks for that event. A failed connect only
    * shows a slow-network toast. Returns an empty list when the batch holds no auth response.
    */
   @Override
   public List<Event> processEvent(List<Event> events) {
      Iterator<Event> iterator = events.iterator();

      while(true) {
         if(iterator.hasNext()) {
            Event event = iterator.next();
            if(event instanceof ServerConnectEvent) {
               if(((ServerConnectEvent)event).isSuccess()) {
                  this.configuration.get(Loading.class).hideLoading();
                  // Each case ends in continue, which moves the while loop on to the next event
                  // rather than just leaving the switch.
                  switch(this.loginType) {
                  case PLAYNOW:
                     this.configuration.get(Loading.class).showLoading(5);
                     this.loginCommander.loginPlaynow();
                     continue;
                  case FACEBOOK:
                     logger.info("FB LOGING....");
                     // fbId and fbToken must already be set when a FACEBOOK connect succeeds; a
                     // null or non-numeric fbId throws here.
                     this.loginCommander.loginFacebook(this.fbToken, Long.parseLong(this.fbId));
                     continue;
                  case PASSWORD:
                     this.configuration.get(Loading.class).showLoading(5);
                     // The credentials are read from the panel's fields at connect time, so the
                     // panel must still hold the text the user typed.
                     final String account = this.loginGroup.getUsernameText().getText();
                     final String password = this.loginGroup.getPasswordText().getText();
                     this.loginCommander.loginPassword(account, password);
                     continue;
                  case REGISTER_PASSWORD:
                     this.configuration.get(Loading.class).showLoading(5);
                     final String account1 = this.registerGroup.getUsernameText().getText();
                     final String password1 = this.registerGroup.getPasswordText().getText();
                     final String mobile = this.registerGroup.getMobileText().getText();
                     this.loginCommander.registerPassword(account1, password1, mobile);
                     continue;
                  case RECONNECT:
                     // reconnect and autoLogin replace loginType with the concrete saved type, so
                     // the auth branch below saves under that type.
                     this.reconnect();
                     continue;
                  case AUTO:
                     this.autoLogin();
                     continue;
                  default:
                     continue;
                  }
               }

               this.toast.showToast("Kết nối đến nhà mạng chậm. Vui lòng chờ và thử lại.", 3.0F);
            }

            if(event instanceof GameErrorEvent) {
               this.configuration.get(Loading.class).hideLoading();
               this.toast.showToast(((GameErrorEvent)event).getMessage(), 3.0F);
            }

            if(event instanceof AdminMessageEvent) {
               this.configuration.get(Loading.class).hideLoading();
               this.configuration.get(Alert.class).showWarning(this.stage, Arrays.asList(new String[]{((AdminMessageEvent)event).getMessage()}));
            }

            // Only auth responses reach the code below.
            if(!(event instanceof AuthResponseEvent)) {
               continue;
            }

            this.auth = true;
            this.configuration.get(Loading.class).hideLoading();
            String account2;
            String password2;
            // Saves what the next autoLogin or reconnect needs. Password and registration logins
            // save type, user and password; Facebook saves type, id and token; play-now saves only
            // the type. Any other type, such as AUTO left when no saved type existed, saves
            // nothing.
            switch(this.loginType) {
            case FACEBOOK:
               this.loginGroup.remove();
               // A missing or empty token leaves the saved Facebook values untouched. The
               // FacebookData below is still built from whatever is saved.
               if(this.prefs != null && this.fbToken != null && !"".equalsIgnoreCase(this.fbToken)) {
                  this.prefs.putString("aType", "" + this.loginType.getIntValue());
                  this.prefs.putString("aFbId", this.fbId);
                  this.prefs.putString("afbToken", this.fbToken);
                  this.prefs.putString("aAccount", this.fbId);
                  this.prefs.flush();
               }

               FacebookData fbData = new FacebookData();
               fbData.setFbID(this.prefs.getString("aFbId"));
               fbData.setFbToken(this.prefs.getString("afbToken"));
               this.dataStore.putData(FacebookData.class, fbData);
               break;
            case PASSWORD:
               this.loginGroup.remove();
               if(this.prefs != null) {
                  this.prefs.putString("aType", "" + this.loginType.getIntValue());
                  // Removing the panel only detaches it from its parent, so the typed text is
                  // still there to save.
                  account2 = this.loginGroup.getUsernameText().getText();
                  password2 = this.loginGroup.getPasswordText().getText();
                  this.prefs.putString("aUser", account2);
                  this.prefs.putString("aPass", password2);
                  this.prefs.putString("aAccount", account2);
                  this.prefs.flush();
               }
               break;
            case REGISTER_PASSWORD:
               this.registerGroup.remove();
               this.registerGroup.back.remove();
               if(this.prefs != null) {
                  this.prefs.putString("aType", "" + this.loginType.getIntValue());
                  account2 = this.registerGroup.getUsernameText().getText();
                  password2 = this.registerGroup.getPasswordText().getText();
                  this.prefs.putString("aUser", account2);
                  this.prefs.putString("aPass", password2);
                  this.prefs.putString("aAccount", account2);
                  this.prefs.flush();
               }
               break;
            case PLAYNOW:
               if(this.prefs != null) {
                  this.prefs.putString("aType", "" + this.loginType.getIntValue());
                  this.prefs.flush();
               }
            }

            AuthResponseEvent authResponseEvent = (AuthResponseEvent)event;
            this.configuration.get(Loading.class).hideLoading();
            // The auth response is put in the data store before the switch to the select-game
            // state.
            this.dataStore.putData(AuthResponseEvent.class, authResponseEvent);
            this.stateContext.setState(this.selectGameState);
            if(authResponseEvent.getAvatar() != null) {
               this.prefs.putString("aAvatar", authResponseEvent.getAvatar());
            }

            // Returns the auth event and any later events, so the caller still holds them after
            // the state change.
            return events.subList(events.indexOf(event), events.size());
         }

         return Collections.emptyList();
      }
   }

   /**
    * Replays the saved login after a reconnect, reading aType. An empty or missing type makes
    * parseInt throw NumberFormatException, so a saved login is expected. A registration is
    * replayed as a plain password login. loginType is set to the concrete type so the auth branch
    * saves under it. A type that matches none of these sends nothing.
    */
   private void reconnect() {
      if(this.prefs != null) {
         logger.info("ReLogin ....");
         Integer type = Integer.valueOf(Integer.parseInt(this.prefs.getString("aType")));
         if(type.intValue() == LoginType.PASSWORD.getIntValue()) {
            String account = this.prefs.getString("aUser");
            String password = this.prefs.getString("aPass");
            logger.info("Login with account: {}", account);
            this.loginType = LoginType.PASSWORD;
            this.loginCommander.loginPassword(account, password);
         } else if(type.intValue() == LoginType.FACEBOOK.getIntValue()) {
            String fbId = this.prefs.getString("aFbId");
            String fbToken = this.prefs.getString("afbToken");
            logger.info("Login with account fb: {}", fbId);
            this.loginType = LoginType.FACEBOOK;
            this.loginCommander.loginFacebook(fbToken, Long.parseLong(fbId));
         } else if(type.intValue() == LoginType.REGISTER_PASSWORD.getIntValue()) {
            String account1 = this.prefs.getString("aUser");
            String password1 = this.prefs.getString("aPass");
            this.loginType = LoginType.PASSWORD;
            logger.info("Login with account register: {}", account1);
            this.loginCommander.loginPassword(account1, password1);
         } else if(type.intValue() == LoginType.PLAYNOW.getIntValue()) {
            logger.info("Login with account playnow");
            this.loginType = LoginType.PLAYNOW;
            this.loginCommander.loginPlaynow();
         }

      }
   }

   /**
    * On non-web builds, fills the login panel with the saved user and password and masks the
    * password with asterisks. When either value is empty the fields are left as they are.
    * loginGroup must already exist.
    */
   private void rememberMe() {
      if(this.prefs != null) {
         String userName = this.prefs.getString("aUser");
         String passWord = this.prefs.getString("aPass");
         if(this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() != DeviceType.WEB && !"".equalsIgnoreCase(userName) && !"".equals(passWord)) {
            this.loginGroup.getUsernameText().setText(userName);
            this.loginGroup.getPasswordText().setText(passWord);
            this.loginGroup.getPasswordText().setPasswordCharacter('*');
            this.loginGroup.getPasswordText().setPasswordMode(true);
         }

      }
   }

   /**
    * Web builds connect to the fixed server and port in ServerConfig. Other builds use the first
    * server in the metadata list; on iOS the port is kept but the address is replaced by a domain
    * decoded from config. With no metadata or an empty server list, nothing happens.
    */
   final void connect2Server() {
      ServerMetaData serverMetaData = this.configuration.get(SystemDataStore.class).getData(ServerMetaData.class);
      if(this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() == DeviceType.WEB) {
         this.serverConnector.connect(ServerConfig.SERVER, ServerConfig.PORT);
      } else if(serverMetaData != null && serverMetaData.getServers() != null && serverMetaData.getServers().size() > 0) {
         // Only the first server in the list is used; later entries are ignored.
         String serverIP = ((GameServer)serverMetaData.getServers().toArray()[0]).getIp();
         int serverPort = ((GameServer)serverMetaData.getServers().toArray()[0]).getPort();
         if(this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() == DeviceType.IOS) {
            serverIP = Base64Coder.decodeString(ServerConfig.GAME_DOMAIN);
         }

         this.serverConnector.connect(serverIP, serverPort);
         logger.info("Connecting to {} {}", serverIP, Integer.valueOf(serverPort));
      }

   }

   /**
    * Full-screen password-recovery panel: a dimmed backdrop, a centered form with a username
    * field, a send button and a hint, and a close icon. Web shows a popup with the SMS text the
    * user must send. Other platforms open the device SMS window with the command and shortcode
    * from the metadata. Tapping the backdrop or the close icon removes the panel.
    */
   class ForgotPasswordGroup extends Group {

      final LoginState loginState;
      final TextField usernameText;
      private final Button forgotButton;

      public ForgotPasswordGroup() {
         super();
         this.loginState = LoginState.this;
         // This style object comes from the asset loader, so the font colour changes made on focus
         // apply to every field that uses the same style object.
         final TextField.TextFieldStyle userTextfieldStyle = this.loginState.gameAssetLoader.outGameTextFieldStyle;
         this.usernameText = new AdjustableTextField(this.loginState.configuration, "Tên tài khoản", "Tên tài khoản", userTextfieldStyle);
         this.usernameText.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            }
         });
         this.usernameText.addListener(new FocusListener() {
            // Clears the placeholder text on focus and restores it when the field is left empty
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
               // Focused text turns white; on blur it turns gray whether or not the field is
               // empty.
               if (focused) {
                  userTextfieldStyle.fontColor = Color.WHITE;
                  if (ForgotPasswordGroup.this.usernameText.getText().equalsIgnoreCase("Tên tài khoản")) {
                     ForgotPasswordGroup.this.usernameText.setText("");
                  }
               } else {
                  if (ForgotPasswordGroup.this.usernameText.getText().equalsIgnoreCase("")) {
                     userTextfieldStyle.fontColor = Color.GRAY;
                     ForgotPasswordGroup.this.usernameText.setText("Tên tài khoản");
                  } else {
                     userTextfieldStyle.fontColor = Color.GRAY;
                  }
               }
            }
         });
         final Image closeButton = new Image(loginState.gameAssetLoader.closeIcon);
         final Table table = new Table();
         table.setBackground(loginState.gameAssetLoader.getPopupNoButtonBaseDrawable());
         table.defaults().padBottom(5.0f);
         table.top();
         table.setSize(loginState.stage.getWidth(), loginState.stage.getHeight());
         // The table is stage-sized, so this places it at x 0 and y 10.
         table.setPosition((loginState.stage.getWidth() - table.getWidth()) / 2.0f,
               (loginState.stage.getHeight() - table.getHeight()) / 2.0f + 10.0f);
         table.add(UI.createLabelTitle(loginState.gameAssetLoader, "QUÊN MẬT KHẨU")).top().colspan(2).padTop(-50.0f);
         table.row();
         table.add(this.usernameText).width(300.0f).height(51.0f).padTop(10.0f).colspan(2);
         table.row();
         this.forgotButton = UI.createOrangeButton(loginState.gameAssetLoader, "Quên mật khẩu", loginState.stage.getWidth(), loginState.stage.getHeight());
         table.add(this.forgotButton).width(170.0f).height(52.0f).padTop(10.0f).center().colspan(2);
         this.forgotButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               // Both the empty string and the placeholder count as no username; case is ignored.
               if (!ForgotPasswordGroup.this.usernameText.getText().equalsIgnoreCase("") && !ForgotPasswordGroup.this.usernameText.getText().equalsIgnoreCase("Tên tài khoản")) {
                  final DeviceType deviceType = ForgotPasswordGroup.this.loginState.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType();
                  if (deviceType == DeviceType.WEB) {
                     final PopupViewMessage popupCreateTable = new PopupViewMessage(ForgotPasswordGroup.this.loginState.configuration);
                     final UserMessage userMessage = new UserMessage();
                     userMessage.setTitle("SOẠN TIN NHẮN");
                     userMessage.setContent("CÚ PHÁP: MK " + ForgotPasswordGroup.this.usernameText.getText() + " GỬI 8098");
                     popupCreateTable.showCreateTablePopup();
                     popupCreateTable.refreshData(userMessage);
                  } else {
                     final SMSSender smsSender = ForgotPasswordGroup.this.loginState.configuration.get(SMSSender.class);
                     final ServerMetaData serverMetaData = ForgotPasswordGroup.this.loginState.configuration.get(SystemDataStore.class).getData(ServerMetaData.class);
                     // On non-web builds, missing metadata, SMS info or SMS sender make the button
                     // do nothing. Only a sender without the SMS feature shows a toast.
                     if (serverMetaData != null) {
                        if (serverMetaData.getSmsInfo() != null) {
                           final String message = serverMetaData.getSmsInfo().getCommand() + " " + ForgotPasswordGroup.this.usernameText.getText();
                           if (smsSender != null) {
                              if (smsSender.hasSMSFeature()) {
                                 smsSender.showSMSWindow(message, serverMetaData.getSmsInfo().getShorcode());
                              } else {
                                 ForgotPasswordGroup.this.loginState.configuration.get(Toast.class).showToast("Máy bạn không có chức năng SMS ", 2.0f);
                              }
                           }
                        }
                     }
                  }
               } else {
                  ForgotPasswordGroup.this.loginState.toast.showToast("Vui lòng nhập tên tài khoản", 2.0f);
               }
            }
         });
         final Label tutorialLabel = UI.createLabelLink(loginState.gameAssetLoader, "Bạn cần gửi tin nhắn để lấy lại mật khẩu. Mật khẩu sẽ gửi qua SĐT bạn đăng kí");
         tutorialLabel.setWrap(true);
         tutorialLabel.setAlignment(1);
         table.row();
         table.add(tutorialLabel).colspan(2);
         final Table transTable = new Table();
         // Enabled touch lets the backdrop catch taps so it can close the panel.
         transTable.setTouchable(Touchable.enabled);
         transTable.setBackground(new NinePatchDrawable(new NinePatch(loginState.gameAssetLoader.bgTrans)));
         transTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               ForgotPasswordGroup.this.loginState.forgotPasswordGroup.remove();
            }
         });
         transTable.setSize(loginState.stage.getWidth(), loginState.stage.getHeight());
         closeButton.setPosition(loginState.stage.getWidth() - closeButton.getWidth() - 5.0f, loginState.stage.getHeight() - closeButton.getHeight() - 5.0f);
         closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               ForgotPasswordGroup.this.loginState.forgotPasswordGroup.remove();
            }
         });
         // Add order sets draw order: backdrop first, then the form, then the close icon on top.
         this.addActor(transTable);
         this.addActor(table);
         this.addActor(closeButton);
      }
   }
}
