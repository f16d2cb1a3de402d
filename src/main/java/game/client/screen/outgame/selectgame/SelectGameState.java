/*
 * Runs the lobby screen where a logged-in player picks a card game, and reacts to server events
 * while the player is there. The first doOnEnter builds the whole actor tree: a header with avatar
 * and icons, a two-row grid of game icons, a marquee strip with shop and cash-out buttons, and the
 * popup wiring. Later entries only refresh the avatar and the promotion icon. processEvent routes
 * each server event to popups, inbox badges or balance updates, and hands control to
 * SelectTableState or a game state when the server reports a lobby or room join. render polls
 * DataStore every frame so buttons can appear once their data arrives. disconnect and
 * serverDisconnect clear the shared DataStore and popup data.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.GameUtils;
import game.client.api.GameType;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.ServerMetaData;
import game.client.api.data.selecttable.SelectedGameType;
import game.client.api.data.topup.CashOutHistory;
import game.client.api.data.topup.CashOutHistorys;
import game.client.api.data.topup.FreeCoinUserDetails;
import game.client.api.data.topup.GameBoardUsers;
import game.client.api.data.topup.GoldBoardUsers;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupHistorys;
import game.client.api.data.topup.UserMessage;
import game.client.api.data.userstat.UserStats;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;
import game.client.api.dto.Announcements;
import game.client.api.dto.BalanceSequence;
import game.client.api.dto.Receipt;
import game.client.api.dto.Token;
import game.client.api.event.Event;
import game.client.bacay.libgdx.state.BacayGameState;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SoundManager;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.commander.login.LoginType;
import game.client.core.connector.ServerConfig;
import game.client.core.connector.ServerConnector;
import game.client.core.event.common.CashOutHistoryEvent;
import game.client.core.event.common.ChangePassServerEvent;
import game.client.core.event.common.DailyGiftEvent;
import game.client.core.event.common.GameLeaderBoardEvent;
import game.client.core.event.common.GoldLeaderBoardEvent;
import game.client.core.event.common.GoogleBillingEvent;
import game.client.core.event.common.NewUserMessageEvent;
import game.client.core.event.common.RoomJoinedEvent;
import game.client.core.event.common.TableRef;
import game.client.core.event.common.TaiXiuEventProcessor;
import game.client.core.event.common.TxEvent;
import game.client.core.event.common.UserMessageDeleteEvent;
import game.client.core.event.common.UserMessageEvent;
import game.client.core.event.common.UserMessageSeenEvent;
import game.client.core.event.common.UserMessageSentEvent;
import game.client.core.event.connect.ServerDisconnectEvent;
import game.client.core.event.selectgame.LobbyJoinEvent;
import game.client.core.event.selectgame.popup.AdminMessageEvent;
import game.client.core.event.selectgame.popup.AndroidNetworkEvent;
import game.client.core.event.selectgame.popup.AnnouncementEvent;
import game.client.core.event.selectgame.popup.CashOutEvent;
import game.client.core.event.selectgame.popup.GameErrorEvent;
import game.client.core.event.selectgame.popup.MoneyEvent;
import game.client.core.event.selectgame.popup.TopupHistoryEvent;
import game.client.core.event.selectgame.popup.UserStatsEvent;
import game.client.core.feature.IAPPurchaser;
import game.client.core.feature.IAPPurchaser.PurcharseDataCallBack;
import game.client.core.image.ImageDownloader;
import game.client.core.image.ImageDownloaderListener;
import game.client.core.ui.FramedAvatar;
import game.client.core.ui.LayerScreen;
import game.client.core.ui.component.Alert;
import game.client.core.ui.component.Loading;
import game.client.core.ui.component.Toast;
import game.client.core.ui.screen.AbstractLibgdxState;
import game.client.core.ui.screen.ScreenInfo;
import game.client.core.ui.screen.State;
import game.client.lieng.LiengGameState;
import game.client.maubinh.MauBinhGameState;
import game.client.oe.OEGameState;
import game.client.phom.libgdx.state.PhomGameState;
import game.client.sam.SamGameState;
import game.client.screen.UI;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.MarqueeActor;
import game.client.screen.outgame.UserInfoComponent;
import game.client.screen.outgame.UserInfoComponent.UserInfoUI;
import game.client.screen.outgame.login.LoginState;
import game.client.screen.outgame.selecttable.PopupComment;
import game.client.screen.outgame.selecttable.PopupDaily;
import game.client.screen.outgame.selecttable.PopupSupport;
import game.client.screen.outgame.selecttable.SelectTableState;
import game.client.tlmn.TLMNGameState;
import game.client.tx.TaiXiuGamePopup;
import game.client.util.ManagedPixmapTextureData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements DataRefresher<Token> so that token refreshes reach the avatar frame. The screen's
 * actors live in one Group, which is detached on leave and reattached on enter.
 */
@SuppressWarnings("unchecked")
public class SelectGameState extends AbstractLibgdxState implements DataRefresher<Token> {
	
	/**
	 * Stays null until the first doOnEnter creates it, which is why refreshData checks for null.
	 */
	private FramedAvatar framedAvatar;
	
	final Logger logger = LoggerFactory.getLogger(SelectGameState.class);
	 /**
	  * Inbox messages from the last UserMessageEvent. Seen, delete and new-message events then
	  * change this list in place, and setNewMessage derives the mail badge count from it.
	  */
	 public List<UserMessage> msgs = new ArrayList<>();
	
	private final ServerConnector serverConnector;
	final DataStore dataStore;
	final PopupAnnouncements announcementsPopup;
	private final GameAssetLoader gameAssetLoader;
	final PopupUserDetails userDetailsPopup;
	final PopupNapXu napxuPopup;
	final PopupCashOut cashOutPopup;
	PopupDaily daily;
	final PopupTopGold topGoldPopup;
	private final PopupComment commentPopup;
	private final ScreenInfo screenInfo;
	final Stage stage;
	private final LayerScreen screenLayer;
	final Group group;
	final Toast toast;
	private final Alert alert;

	private MarqueeActor notifyLabel;

	private GiftGroup giftGroup;
	private MailGroup mailGroup;

	public PopupTopGold getTopGoldPopup() {
		return topGoldPopup;
	}

	public MailGroup getMailGroup() {
		return mailGroup;
	}

	public String getMarqueesMessage() {
		return marqueesMessage;
	}

	/**
	 * Announcement marquee text with its separators already widened. clearDataPopup and
	 * serverDisconnect reset it to empty.
	 */
	private String marqueesMessage = "";

	/**
	 * Set when the support icon is tapped. The next network event in resumeOnNetwork then leaves
	 * the popups open and clears the flag.
	 */
	boolean isChat = false;
	/**
	 * Set when the shop button opens the top-up popup. While it is true, resumeOnNetwork never
	 * closes popups.
	 */
	public boolean isNap = false;

	/**
	 * Resolves shared services and popups from Configuration. The announcements, daily, top-gold
	 * and comment popups are created fresh per instance. No actors are built here; that happens on
	 * the first doOnEnter.
	 */
	public SelectGameState(Configuration configuration) {
		super(configuration);
		this.serverConnector = configuration.get(ServerConnector.class);
		this.dataStore = configuration.get(DataStore.class);
		this.announcementsPopup = new PopupAnnouncements(configuration);
		this.gameAssetLoader = configuration.get(GameAssetLoader.class);
		this.userDetailsPopup = configuration.get(PopupUserDetails.class);
		this.napxuPopup = configuration.get(PopupNapXu.class);
		this.cashOutPopup = configuration.get(PopupCashOut.class);
		this.daily = new PopupDaily(configuration);
		this.topGoldPopup = new PopupTopGold(configuration);
		this.commentPopup = new PopupComment(configuration);
		this.screenInfo = configuration.get(ScreenInfo.class);
		this.stage = configuration.get(Stage.class);
		this.screenLayer = configuration.get(LayerScreen.class);
		this.group = new Group();
		this.toast = configuration.get(Toast.class);
		this.alert = configuration.get(Alert.class);
	}

	public PopupComment getCommentPopup() {
		return commentPopup;
	}

	@Override
	public void refreshData(Token data) {
		if (framedAvatar != null) {
			framedAvatar.refreshData(data);
		}
	}

	@Override
	public void clearData() {

	}

	@Override
	public void onLeave() {
		group.remove();
	}

	@Override
	public void back() {
		alert.showWarningYesNo(
				stage,
				Arrays.asList("Bạn có muốn thoát không ?"),
				new Runnable() {
					@Override
					public void run() {
						SoundManager.instance().playChangeScreen();
						disconnect();
						configuration.get(Loading.class).showLoading(2);
						stateContext.setState(configuration
								.get(LoginState.class));
						stateContext.setBack(true);
					}
				});
	}

	@Override
	protected Group getScreenGroup() {
		return group;
	}

	/**
	 * Needs framedAvatar to exist, so the first build calls it only after creating the frame. With
	 * no Token stored it does nothing. The shown name is the full name, or the username when the
	 * full name is null.
	 */
	public void downloadAvatar() {
		if (dataStore.getData(Token.class) != null) {
			String fullname = dataStore.getData(Token.class).getFullname();
			String display = fullname == null ? dataStore
					.getData(Token.class).getUsername() : fullname;
			framedAvatar.setInfo(dataStore.getData(Token.class).getAvatarStr(),
					display);
			userDetailsPopup.downloadAvatar();
		}
	}

	/**
	 * Resets top-up, cash-out and inbox data and zeroes the mail badge. mailGroup is used without
	 * a null check, so this needs the first doOnEnter to have run.
	 */
	public void clearDataPopup() {
		napxuPopup.setTopupHistories(null);
		cashOutPopup.setCashoutHistory(null);
		configuration.get(PopupInbox.class).setUserMessages(null);
		mailGroup.setMessages(0);
		marqueesMessage = "";
	}

	@Override
	public void render() {
		super.render();
		if (dataStore != null && dataStore.getData(TopupData.class) != null
				&& dataStore.getData(TopupData.class).getCashOut() != null) {
			quayThuongImage.setVisible(true);
		}

		if (dataStore != null && dataStore.getData(TopupData.class) != null
				&& dataStore.getData(TopupData.class).getFreeCoin() != null) {
			giftGroup.setVisible(true);
		}
	}

	@Override
	protected void doOnEnter(State lastState) {
		configuration.get(Loading.class).hideLoading();
		screenLayer.addActor(group);
		toast.init();
		alert.init();
		// inited is set only at the end of the build branch, so every entry after the first takes
		// this short path.
		if (inited) {
			SoundManager.instance().playChangeScreen();
			checkPromotion();
			downloadAvatar();
		} else {

			  // Created before the listeners below, because several of them call menuPopup.
			  menuPopup = new PopupSetting(gameAssetLoader);

			PopupGameSetting setting = new PopupGameSetting(configuration);

			Image background = UI.createBackgroundImage(gameAssetLoader,
					stage.getWidth(), stage.getHeight());
			Image topBar = UI.createTopBarImage(gameAssetLoader,
					stage.getWidth(), stage.getHeight());
			Image bottomBar = UI.createBottomBarImage(gameAssetLoader,
					stage.getWidth(), stage.getHeight());
			Image backIcon = UI.createImage(gameAssetLoader.backIcon);
			backIcon.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SelectGameState.this.back();
				}
			});

			giftGroup = new GiftGroup(gameAssetLoader);
			giftGroup.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The free-coin popup opens only on Android or iOS; every other device type
					// gets a toast.
					DeviceType deviceType = configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType();
					
					if (deviceType == DeviceType.ANDROID || deviceType == DeviceType.IOS ) {
						SoundManager.instance().playPopup();
						new PopupFreeXu(configuration).show(stage);
						
					} else{
						toast.showToast("Chức năng sắp ra mắt", 1);
					}
				}
			});

			Image supportIcon = UI.createImage(gameAssetLoader.supportIcon);
			supportIcon.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.instance().playPopup();
					isChat = true;
					// On web it opens the URI decoded from ServerConfig.SUPPORT. Elsewhere it
					// shows the support popup when a hotline is set, or else opens the support
					// link. With no ServerMetaData nothing happens beyond the sound and the isChat
					// flag.
					if (GameUtils.getConfiguration()
							.get(DeviceMetaResolver.class).resolveDeviceMeta()
							.getDeviceType() == DeviceType.WEB) {
						Gdx.net.openURI(Base64Coder
								.decodeString(ServerConfig.SUPPORT));
					} else {
						if (GameUtils.getConfiguration()
								.get(SystemDataStore.class)
								.getData(ServerMetaData.class) != null) {
							if (GameUtils.getConfiguration()
									.get(SystemDataStore.class)
									.getData(ServerMetaData.class).getHotline() != null) {
								configuration.get(PopupSupport.class)
										.showCommentPopup();
							} else {
								Gdx.net.openURI(GameUtils
										.getConfiguration()
										.get(SystemDataStore.class)
										.getData(ServerMetaData.class)
										.getSupportLink());
							}
						}
					}
				}
			});

			mailGroup = new MailGroup(gameAssetLoader);
			mailGroup.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.instance().playPopup();
					configuration.get(PopupInbox.class).show(stage);
				}
			});

			Image settingIcon = UI.createImage(gameAssetLoader.settingIcon);
			settingIcon.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.instance().playPopup();
					menuPopup.show(stage);
				}
			});

			Image top = UI.createImage(gameAssetLoader.top_icon);
			top.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.instance().playPopup();
					topGoldPopup.show(stage);
				}
			});

			// Each menu-table listener hides the menu popup first, so the next popup does not open
			// on top of it.
			menuPopup.getCommentTbl().addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					menuPopup.doHide();
					SoundManager.instance().playPopup();
					announcementsPopup.show(stage);
				}
			});

			menuPopup.getGiftTable().addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					menuPopup.doHide();
					SoundManager.instance().playPopup();
					// This assumes TopupData is stored, but checks the gift part for null. The
					// popup is shown before setData fills it.
					if (GameUtils
							.getConfiguration()
							.get(DataStore.class)
							.getData(TopupData.class)
							.getTopupGift() != null) {
						daily.showCommentPopup();
						daily.setData(GameUtils.getConfiguration()
								.get(DataStore.class).getData(TopupData.class)
								.getTopupGift().getDailyGift());
					} else {
						toast.showToast("Chưa có chương trình tặng thưởng.", 1);
					}
				}
			});

			// This path disconnects and then calls onFinished on the device resolver, with no
			// confirmation, unlike back().
			menuPopup.getBackTbl().addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					menuPopup.doHide();
					disconnect();
					configuration.get(DeviceMetaResolver.class).onFinished();
				}
			});

			menuPopup.getSettingTbl().addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.instance().playPopup();
					setting.showCommentPopup();
				}
			});

			// The grid's height and offset both come from the bottom bar's height.
			ScrollPane gamePane = createGameScrollPane(bottomBar);

			Image settingIconImage = createSettingIconImage(bottomBar);

			Table marqueeTable = new Table();

			napImage = UI.createBottomBarShopIcon(gameAssetLoader);
			// When an IAPPurchaser is configured, its query callback sends the signature and the
			// signed data to the server on Android and iOS. Either way, the top-up popup opens and
			// isNap is set.
			napImage.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (configuration.get(IAPPurchaser.class) != null) {
						configuration.get(IAPPurchaser.class).query(
								new PurcharseDataCallBack() {

									@Override
									public void getData(String signature,
											String signatureString) {
										if (configuration
												.get(DeviceMetaResolver.class)
												.resolveDeviceMeta()
												.getDeviceType() == DeviceType.ANDROID) {
											configuration.get(
													CommonCommandSender.class).googleCharge(
													signature,
													signatureString, 1);
										} else if (configuration
												.get(DeviceMetaResolver.class)
												.resolveDeviceMeta()
												.getDeviceType() == DeviceType.IOS) {
											configuration.get(
													CommonCommandSender.class).googleCharge(
													signature,
													signatureString, 1);
										}

									}
								});
					}

					SoundManager.instance().playPopup();
					isNap = true;
					napxuPopup.show(stage);
				}
			});
			// The marquee row runs left to right: shop button, scrolling text (which takes the
			// spare width), then the cash-out button pushed right.
			marqueeTable.add(napImage).left();

			quayThuongImage = UI.createBottomBarQuayThuongIcon(gameAssetLoader);
			quayThuongImage.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.instance().playPopup();
					cashOutPopup.show(stage);
				}
			});

			LabelStyle notifyLabelStyle = new LabelStyle();
			notifyLabelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
			notifyLabelStyle.fontColor = Color.valueOf("#bbb4e1");
			notifyLabel = new MarqueeActor(notifyLabelStyle);

			notifyLabel
					.setText("Chào mừng bạn đến với game 1102. Chúc bạn chơi game vui vẻ");
			notifyLabel.setCullWidth(160f);

			marqueeTable.add(notifyLabel).expand().fill().padBottom(12).left()
					.padLeft(5).padRight(5);

			marqueeTable.add(quayThuongImage).expand().right();
			marqueeTable.setSize(topBar.getWidth(), 82);
			marqueeTable.setX(0);

			napImage.toFront();
			// The cash-out button starts hidden and is shown here only if cash-out data already
			// exists; render reveals it later otherwise.
			quayThuongImage.setVisible(false);

			// getData(TopupData.class) is not null-checked here, so TopupData must be stored
			// before the first entry.
			if (dataStore.getData(TopupData.class).getCashOut() != null)
				quayThuongImage.setVisible(true);
			if (dataStore.getData(TopupData.class).getFreeCoin() != null) {
				FreeCoinUserDetails freeCoinUserDetails = dataStore.getData(
						TopupData.class).getFreeCoin().getFreeCoinUserDetails();
				// one pending gift for each free-coin task not yet done
				int count = 3;
				// The rated-app check sets the count to 2 rather than subtracting, which gives the
				// same result because it runs first. For example, rated true, liked true and
				// shared false gives 3, then 2, then 1 pending gift.
				if (freeCoinUserDetails != null
						&& freeCoinUserDetails.getRateApp() != null
						&& freeCoinUserDetails.getRateApp()) {
					count = 2;
				}
				if (freeCoinUserDetails != null
						&& freeCoinUserDetails.getLikedFb() != null
						&& freeCoinUserDetails.getLikedFb()) {
					count = count - 1;
				}
				if (freeCoinUserDetails != null
						&& freeCoinUserDetails.getSharedFb() != null
						&& freeCoinUserDetails.getSharedFb()) {
					count = count - 1;
				}
				giftGroup.setMessages(count);
				giftGroup.setVisible(true);
			} else {
				giftGroup.setVisible(false);
			}

			// The frame must exist before downloadAvatar, which writes into it.
			framedAvatar = UI.createFramedAvatar(gameAssetLoader);
			downloadAvatar();

			framedAvatar.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.instance().playPopup();
					userDetailsPopup.show(stage);
				}
			});

			settingIconImage.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.instance().playPopup();
					menuPopup.show(stage);
				}
			});

			UserInfoUI userInfoUI = configuration.get(UserInfoComponent.class)
					.getUserInfoUI(150, bottomBar.getHeight());
			// This x is set before the actor is placed in tableLeft, whose layout then decides the
			// final position.
			userInfoUI.setX(framedAvatar.getX() + framedAvatar.getWidth() + 15);

			Table tableLeft = new Table();
			tableLeft.defaults().space(5).left();
			tableLeft.add(backIcon).size(55, 55).padLeft(5);
			tableLeft.add(framedAvatar);
			tableLeft.add(userInfoUI);

			Table tableRight = new Table();
			tableRight.defaults().space(5).right();
			tableRight.add(giftGroup).size(62, 61).padLeft(5);
			tableRight.add(supportIcon).size(62, 61).padLeft(5);
			tableRight.add(mailGroup).size(62, 61);
			tableRight.add(settingIconImage).size(62, 61);

			// The header is 74 tall and placed at stage height minus 68. On a 720-high stage it
			// sits at y=652.
			Table table = new Table();
			table.add(tableLeft).expand().left().padLeft(5);
			table.add(tableRight).expand().right().padRight(5);
			table.setSize(stage.getWidth(), 74);
			table.setPosition(0, stage.getHeight() - 68);

			// Add order is draw order: background first, then bars, header, game grid, and the
			// marquee strip on top.
			group.addActor(background);
			group.addActor(topBar);
			group.addActor(table);
			group.addActor(gamePane);
			group.addActor(marqueeTable);

			// A promotion image downloaded before the build finished is added now and brought
			// above the other actors.
			if (promoImg != null) {
				group.addActor(promoImg);
				promoImg.toFront();
			}

			checkPromotion();

			// Set last so that an exception during the build leaves the screen to be rebuilt on
			// the next entry.
			inited = true;
			SoundManager.instance().playChangeScreen();
		}
	}

	/**
	 * Skipped on web. It needs ServerMetaData in SystemDataStore, because getServerPromotion is
	 * called on it directly. A promotion starts an asynchronous icon download with "-%d" in the
	 * URL replaced by "128". No promotion removes any promotion image already shown.
	 */
	private void checkPromotion() {
		if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta()
				.getDeviceType() != DeviceType.WEB) {
			if (configuration.get(SystemDataStore.class)
					.getData(ServerMetaData.class).getServerPromotion() != null) {
				try {

					GameUtils
							.getConfiguration()
							.get(ImageDownloader.class)
							.downloadImage(
									configuration
											.get(SystemDataStore.class)
											.getData(ServerMetaData.class)
											.getServerPromotion().getIconUrl()
											.replace("-%d", "128"),
									new ImageDownloaderListener() {

										@Override
										public void onSuccess(
												final Pixmap pixmap) {
											// The download callback may run off the render thread.
											// postRunnable moves Texture creation and actor
											// changes onto the libGDX render thread, where GL
											// resources must be made.
											Gdx.app.postRunnable(new Runnable() {

												@Override
												public void run() {
													promoImg = new Image();
													promoImg.setDrawable(new TextureRegionDrawable(
															new TextureRegion(
																	new Texture(
																			new ManagedPixmapTextureData(
																					pixmap)))));
													promoImg.setSize(62, 61);
													// Pinned 5 from the left and centred vertically. On
													// a 720-high stage a 61-high icon gets y = (720 -
													// 61) / 2 = 329.5.
													promoImg.setPosition(
															5,
															(stage.getHeight() - promoImg
																	.getHeight()) / 2);
													group.addActor(promoImg);
													promoImg.toFront();
													promoImg.addListener(new ClickListener() {
														@Override
														public void clicked(
																InputEvent event,
																float x,
																float y) {
															// Builds webUrl?s=session&i=userId&n=username from
															// the current Token, read at click time rather than
															// at download time.
															StringBuilder url = new StringBuilder();
															url.append(configuration
																	.get(SystemDataStore.class)
																	.getData(
																			ServerMetaData.class)
																	.getServerPromotion()
																	.getWebUrl());
															url.append("?");
															url.append(
																	"s="
																			+ dataStore
																					.getData(
																							Token.class)
																					.getSessionId())
																	.append("&");
															url.append(
																	"i="
																			+ dataStore
																					.getData(
																							Token.class)
																					.getUserId())
																	.append("&");
															url.append(
																	"n="
																			+ dataStore
																					.getData(
																							Token.class)
																					.getUsername());
															SoundManager
																	.instance()
																	.playPopup();
															Gdx.net.openURI(url
																	.toString());
														}
													});
												}
											});
										}

										@Override
										public void onFailure(Throwable e) {
											logger.info("DOWNLOAD AVATAR FAILURE >>>>>:"
													+ e);
										}

										@Override
										public void onCancel() {
											logger.info("DOWNLOAD AVATAR CANCEL >>>>>:");
										}
									});
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (promoImg != null) {
					promoImg.remove();
				}
			}
		}
	}

	/**
	 * The margin centres the icon vertically in the bottom bar and also sets the right inset. With
	 * an 80-high bar and a 60-high icon, the margin is 10, y is 10, and x is stage width - 60 - 10
	 * - 15.
	 */
	private Image createSettingIconImage(Image bottomBar) {
		Image settingIcon = new Image(gameAssetLoader.settingIcon);
		float margin = (bottomBar.getHeight() - settingIcon.getHeight()) / 2;
		settingIcon.setY(margin);
		settingIcon.setX(stage.getWidth() - settingIcon.getWidth() - margin
				- 15);
		return settingIcon;
	}

	/**
	 * Lays out eight game icons as two rows of four, with 38 spacing and 50 to the left. The pane
	 * fills the stage width and leaves one bottom-bar height above and below. On a 720-high stage
	 * with an 80-high bar, it is 560 tall at y=80.
	 */
	private ScrollPane createGameScrollPane(Image bottomBar) {
		Table table = new Table();
		table.defaults().space(38).spaceLeft(50);

		Image phomIcon = UI.createImage(gameAssetLoader.getSG_GamePhom());
		// Each icon is bound to its GameType here; the touch handler sends that type to the
		// server.
		addGameIconListener(phomIcon, GameType.PHOM);

		Image tlmnIcon = new Image(gameAssetLoader.getSG_GameTLMN());
		addGameIconListener(tlmnIcon, GameType.TLMN);

		Image samIcon = UI.createImage(gameAssetLoader.getSG_GameSam());
		addGameIconListener(samIcon, GameType.SAM);

		Image liengIcon = UI.createImage(gameAssetLoader.getSG_GameLieng());
		addGameIconListener(liengIcon, GameType.LIENG);

		Image tlDlIcon = UI.createImage(gameAssetLoader.getSG_GameTLDL());
		addGameIconListener(tlDlIcon, GameType.TLDL);

		Image bacayIcon = UI.createImage(gameAssetLoader.getSG_GameBacay());
		addGameIconListener(bacayIcon, GameType.BACAY);

		Image xocDiaIcon = UI.createImage(gameAssetLoader.getSG_GameXocDia());
		addGameIconListener(xocDiaIcon, GameType.OE);

		Image mauBinhIcon = UI.createImage(gameAssetLoader.getSG_GameMauBinh());
		addGameIconListener(mauBinhIcon, GameType.MB);

		
		table.add(phomIcon).pad(0);
		table.add(tlmnIcon).pad(0);
		table.add(samIcon).pad(0);
		table.add(liengIcon).pad(0);

		table.row();

		table.add(tlDlIcon).pad(0);
		table.add(bacayIcon).pad(0);
		table.add(xocDiaIcon).pad(0);
		table.add(mauBinhIcon).pad(0);

		// The table's width is its preferred width, so the ScrollPane scrolls horizontally when
		// four icons per row are wider than the stage.
		table.setWidth(table.getPrefWidth());
		table.setHeight(stage.getHeight() - bottomBar.getHeight() * 2);

		ScrollPane scrollPane = new ScrollPane(table);
		scrollPane.setHeight(stage.getHeight() - bottomBar.getHeight() * 2);
		scrollPane.setWidth(stage.getWidth());

		scrollPane.setY(bottomBar.getHeight());

		return scrollPane;
	}

	private void addGameIconListener(final Actor gameIcon,
			final GameType gameType) {
		// Origin 1 is libGDX Align.center, so the press pulse scales the icon around its centre.
		gameIcon.setOrigin(1);
		gameIcon.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Scales up by 0.1 and back down by 0.1, each over 0.07 s, so the icon ends at its
				// original size.
				gameIcon.addAction(Actions.sequence(
						Actions.scaleBy(0.1f, 0.1f, 0.07f),
						Actions.scaleBy(-0.1f, -0.1f, 0.07f)));
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// A null type only shows a toast. Every icon in createGameScrollPane passes a
				// non-null type, so these taps send selectGame and show loading until
				// LobbyJoinEvent arrives.
				if (gameType == null) {
					configuration.get(Toast.class).showToast(
							"Game sắp ra mắt!", 2);
				} else {
					configuration.get(CommonCommandSender.class).selectGame(
							gameType);
					configuration.get(Loading.class).showLoading(4);
				}
			}
		});
	}

	@Override
	public String getStateId() {
		// Identifier returned for this state.
		return "SG";
	}

	/**
	 * Applies only receipts whose user id matches the stored Token; others are skipped. Gold and
	 * coin are each updated only when non-null, tagged with the receipt sequence. The avatar's
	 * money is then rebuilt from the token's totals and the token is stored again.
	 */
	protected void moneyEvent(MoneyEvent moneyEvent) {
		SoundManager.instance().playKoinout();
		for (Receipt receipt : moneyEvent.getReceipts()) {
			BalanceSequence balanceSequence = new BalanceSequence(
					receipt.getGold(), receipt.getCoin(),
					receipt.getSequence());
			Token token = dataStore.getData(Token.class);
			if (token.getUserRef().getUserId() == receipt.getUserId()) {
				if (balanceSequence.getGold() != null) {
					token.setGold(balanceSequence.getGold(),
							receipt.getSequence());
				}
				if (balanceSequence.getCoin() != null) {
					token.setCoin(balanceSequence.getCoin(),
							receipt.getSequence());
				}
				token.getAvatar().setMoney(
						new BalanceSequence(token.getGold(), token.getCoin(),
								receipt.getSequence()));
				dataStore.putData(Token.class, token);
			}
		}
	}

	@Override
	public List<Event> processEvent(List<Event> events) {
		for (Event event : events) {
			if (event instanceof LobbyJoinEvent) {
				configuration.get(Loading.class).hideLoading();
				stateContext.setState(configuration
						.get(SelectTableState.class));
				// The switch happens before the tail is returned, so events after the join go back
				// to the caller unprocessed.
				return events.subList(events.indexOf(event), events.size());
			}
			if (event instanceof AnnouncementEvent) {
				SoundManager.instance().playPopup();
				Announcements announcements = new Announcements();
				announcements
						.setAnnouncements(((AnnouncementEvent) event)
								.getAnnouncements());
				announcementsPopup.refreshData(announcements);
				announcementsPopup.show(stage);
				// menuPopup is only set on the first build, so announcement events need the screen
				// to have been entered once.
				menuPopup.setMessage(announcements.getAnnouncements().size());
				if (((AnnouncementEvent) event).getMarquees() != null) {
					// Each "|" in the marquee text becomes a run of spaces, so the joined messages
					// stay apart while scrolling.
					marqueesMessage = ((AnnouncementEvent) event).getMarquees()
							.replace("|", "                  ");
					notifyLabel.setText(marqueesMessage);
				}
			}
			if (event instanceof GameErrorEvent) {
				SoundManager.instance().playChatSound();
				configuration.get(Loading.class).hideLoading();
				toast.showToast(((GameErrorEvent) event).getMessage(), 3f);
			}

			if (event instanceof AdminMessageEvent) {
				SoundManager.instance().playPopup();
				configuration.get(Loading.class).hideLoading();
				alert.showWarning(stage,
						Arrays.asList(((AdminMessageEvent) event).getMessage()));
			}

			if (event instanceof GoogleBillingEvent) {
				// Asks the purchaser to consume the bought item, using the product id and token
				// from the server's billing event.
				configuration.get(IAPPurchaser.class).consumeItem(
						((GoogleBillingEvent) event).getProductid(),
						((GoogleBillingEvent) event).getToken());
				logger.debug("Call consume item");
			}

			if (event instanceof ChangePassServerEvent) {
				configuration.get(Loading.class).hideLoading();
				toast.showToast("Bạn đã đổi mật khẩu thành công.");
			}

			if (event instanceof CashOutHistoryEvent) {
				CashOutHistorys his = new CashOutHistorys();
				his.setCashOutHistories(((CashOutHistoryEvent) event)
						.getCashOuts());
				configuration.get(PopupCashOut.class).setCashoutHistory(his);
			}
			if (event instanceof CashOutEvent) {
				SoundManager.instance().playChatSound();
				CashOutHistory cash = ((CashOutEvent) event).getCashOut();
				Map<String, Runnable> actions = new HashMap<String, Runnable>();
				CashOutHistorys his = new CashOutHistorys();
				his.setCashOutHistories(Arrays.asList(cash));

				// Status 3 or 2 drops every cached CashOutHistory whose code matches, ignoring
				// case, and stores the trimmed list. In both cases the popup then gets a one-item
				// history holding this cash-out.
				if (cash.getStatus() == (int) 3 || cash.getStatus() == 2) {
					CashOutHistorys hisLocal = dataStore
							.getData(CashOutHistorys.class);
					if (hisLocal != null) {
						for (Iterator<CashOutHistory> iterator = hisLocal
								.getCashOutHistories().iterator(); iterator
								.hasNext();) {
							CashOutHistory item = iterator.next();
							if (item.getCode().equalsIgnoreCase(
									cash.getCode())) {
								iterator.remove();
							}
						}
						dataStore.putData(CashOutHistorys.class, hisLocal);
					}
				}

				configuration.get(PopupCashOut.class).setCashoutHistory(his);

				actions.put("Hòm thư", new Runnable() {
					@Override
					public void run() {
						configuration.get(PopupInbox.class).show(stage);
					}
				});
				actions.put("Lịch sử", new Runnable() {
					@Override
					public void run() {
						configuration.get(PopupCashOut.class).show(stage);
						configuration.get(PopupCashOut.class).setTabActive(1);
					}
				});
				// Only status 2 shows the success dialog, with one button opening the inbox and
				// one opening the cash-out history tab.
				if (cash.getStatus() == 2) {
					alert.showChoice(
							stage,
							"KẾT QUẢ ĐỔI THẺ",
							Arrays.asList("Chúc mừng Bạn đã đổi thưởng thành công.\nMã thẻ cào trị giá "
									+ cash.getCardValue()
									+ "\nđã được chúng tôi gửi đến \nHòm thư và Lịch sử nhận thưởng."),
							actions);
				}
			}
			if (event instanceof UserMessageEvent) {
				SoundManager.instance().playChatSound();
				// Replaces the whole list, so earlier seen or delete changes no longer matter; the
				// badge and inbox are then recomputed.
				msgs = ((UserMessageEvent) event).getMessage();
				setNewMessage();
				configuration.get(PopupInbox.class).setUserMessages(msgs);
			}
			if (event instanceof UserMessageSentEvent) {
				toast.showToast("Bạn đã gửi tin nhắn thành công tới ", 2f);
			}
			if (event instanceof UserMessageDeleteEvent) {
				// Removes every message with the deleted id, then updates the inbox and badge. A
				// null list is skipped.
				if (msgs != null) {
					for (Iterator<UserMessage> iterator = msgs.iterator(); iterator
							.hasNext();) {
						UserMessage item = iterator.next();
						if (item.getId().intValue() == ((UserMessageDeleteEvent) event)
								.getId()) {
							iterator.remove();
						}
					}
					configuration.get(PopupInbox.class).setUserMessages(msgs);
					setNewMessage();
				}
			}
			if (event instanceof UserMessageSeenEvent) {
				// Marks matching messages as seen. After that, setNewMessage no longer counts
				// them, because it counts only null seen values.
				for (Iterator<UserMessage> iterator = msgs.iterator(); iterator
						.hasNext();) {
					UserMessage item = iterator.next();
					if (item.getId().intValue() == ((UserMessageSeenEvent) event).getId()) {
						item.setSeen(true);
					}
				}
				configuration.get(PopupInbox.class).setUserMessages(msgs);
				setNewMessage();
			}
			if (event instanceof NewUserMessageEvent) {
				// Appends the new messages to the existing list instead of replacing it.
				msgs.addAll(((NewUserMessageEvent) event).getMessage());
				configuration.get(PopupInbox.class).setUserMessages(msgs);
				setNewMessage();
			}
			// Shows the daily gift only when its show flag is present and true.
			if ((event instanceof DailyGiftEvent)
					&& ((DailyGiftEvent) event).getDailyGift().getShow() != null
					&& (((DailyGiftEvent) event).getDailyGift().getShow())) {
				daily.showCommentPopup();
				daily.setData(((DailyGiftEvent) event).getDailyGift());
			}

			if (event instanceof RoomJoinedEvent) {
				configuration.get(Loading.class).hideLoading();
				// Stores the table and the selected game type before switching, so the next game
				// state can read them from DataStore.
				TableRef table = ((RoomJoinedEvent) event).getTable();
				configuration.get(DataStore.class).putData(TableRef.class,
						table);
				dataStore.putData(SelectedGameType.class,
						new SelectedGameType(GameType.fromIntValue(table
								.getGameType())));

				// TLMN and TLDL both go to TLMNGameState. An unmatched type leaves the state
				// unchanged, but the tail is still returned.
				if (table.getGameType().intValue() == GameType.TLMN
						.getIntValue()) {
					stateContext.setState(configuration
							.get(TLMNGameState.class));
				} else if (table.getGameType().intValue() == GameType.TLDL
						.getIntValue()) {
					stateContext
							.setState(configuration.get(TLMNGameState.class));
				} else if (table.getGameType().intValue() == GameType.SAM
						.getIntValue()) {
					stateContext.setState(configuration.get(SamGameState.class));
				} else if (table.getGameType().intValue() == GameType.PHOM
						.getIntValue()) {
					stateContext.setState(configuration
							.get(PhomGameState.class));
				} else if (table.getGameType().intValue() == GameType.LIENG
						.getIntValue()) {
					stateContext
							.setState(configuration.get(LiengGameState.class));
				} else if (table.getGameType().intValue() == GameType.BACAY
						.getIntValue()) {
					stateContext
							.setState(configuration.get(BacayGameState.class));
				} else if (table.getGameType().intValue() == GameType.OE
						.getIntValue()) {
					stateContext.setState(configuration.get(OEGameState.class));
				} else if (table.getGameType().intValue() == GameType.MB
						.getIntValue()) {
					stateContext
							.setState(configuration.get(MauBinhGameState.class));
				}
				return events.subList(events.indexOf(event), events.size());
			}
			if (event instanceof ServerDisconnectEvent) {
				serverDisconnect();
			}
			if (event instanceof AndroidNetworkEvent) {
				resumeOnNetwork(event);
			}

			if (event instanceof MoneyEvent) {
				moneyEvent((MoneyEvent) event);
			}

			if (event instanceof GoldLeaderBoardEvent) {
				GoldBoardUsers boardUsers = new GoldBoardUsers();
				boardUsers
						.setGoldBoardUsers(((GoldLeaderBoardEvent) event)
								.getGoldBoardUsers());
				topGoldPopup.refreshData(boardUsers);
			}

			if (event instanceof GameLeaderBoardEvent) {
				// Only stored here; getGameBoardUsers exposes it to other code.
				gameBoardUsers = ((GameLeaderBoardEvent) event)
						.getGameBoardUsers();
			}

			if (event instanceof TopupHistoryEvent) {
				TopupHistorys topuHis = new TopupHistorys();
				topuHis.setTopupHistories(((TopupHistoryEvent) event)
						.getTopups());
				napxuPopup.setTopupHistories(topuHis);
			}

			if (event instanceof UserStatsEvent) {
				UserStats stats = new UserStats();
				stats.setUserStats(((UserStatsEvent) event).getUserStats());
				userDetailsPopup.refreshData(stats);
			}
			
			if (event instanceof TxEvent) {
                // Passes the event to the Tai Xiu processor with all other arguments null.
                TaiXiuEventProcessor.processEvent(event, null, null, null);
            }
		}
		return Collections.emptyList();
	}

	/**
	 * A network event of type 3 closes all popups unless the chat or shop flag is set. isChat
	 * lasts for one network event only, while isNap is not cleared here.
	 */
	private void resumeOnNetwork(Event event) {
		if (((AndroidNetworkEvent) event).getType().intValue() == 3 && !isChat && !isNap) {
			closePopup();
		}
		if (isChat)
			isChat = false;
	}

	/**
	 * Tears down the session locally, switches to LoginState, then shows a reconnect choice. The
	 * "Đồng ý" action sets RECONNECT as LoginState's loginType and sets the state again so the new
	 * login type takes effect; "Thoát" only hides loading.
	 */
	private void serverDisconnect() {
		closePopup();
		dataStore.clearData();
		clearDataPopup();
		marqueesMessage = "";
		msgs.clear();
		Map<String, Runnable> actions = new HashMap<String, Runnable>();
		stateContext.setState(configuration.get(LoginState.class));
		actions.put("Thoát", new Runnable() {
			@Override
			public void run() {
				configuration.get(Loading.class).hideLoading();
			}
		});
		actions.put("Đồng ý", new Runnable() {
			@Override
			public void run() {
				configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
				stateContext.setState(configuration.get(LoginState.class));
			}
		});
		alert.showChoice(stage, "MẤT KẾT NỐI",
				Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"),
				actions);
	}

	private void closePopup() {
		// Iterates over a copied array, so removing actors during the loop does not disturb
		// iteration. A Tai Xiu popup also sends leaveTaiXiu to the server; other actor types stay
		// on the stage.
		for (Actor actor : configuration.get(Stage.class).getActors().toArray(Actor.class)) {
			if (actor instanceof TaiXiuGamePopup) {
				actor.remove();
				configuration.get(CommonCommandSender.class).leaveTaiXiu();
			} else if (actor instanceof Dialog) {
				actor.remove();
			} else if (actor instanceof ChatDialogActor) {
				actor.remove();
			}
		}
	}

	/**
	 * Counts messages whose seen value is null. A message with seen set to false is not counted,
	 * so for example two null entries and one false entry give a badge of 2.
	 */
	private void setNewMessage() {
		int count = 0;
		for (UserMessage item : msgs) {
			if (item.getSeen() == null)
				count++;
		}
		mailGroup.setMessages(count);
	}

	/**
	 * Closes the server connection first, then clears the shared DataStore and the popup caches.
	 */
	public void disconnect() {
		serverConnector.disconnect();
		dataStore.clearData();
		clearDataPopup();
	}

	/**
	 * Sets only gold with the given sequence, then rebuilds the avatar money from the token's gold
	 * and current coin.
	 */
	protected void moneyEvent(long newMoney, long sequence) {
		SoundManager.instance().playKoinout();
		Token token = dataStore.getData(Token.class);
		token.setGold(Long.valueOf(newMoney), sequence);
		token.getAvatar().setMoney(
				new BalanceSequence(token.getGold(), token.getCoin(), sequence));
		dataStore.putData(Token.class, token);
	}

	public List<GameBoardUsers> getGameBoardUsers() {
		return gameBoardUsers;
	}

	/**
	 * Filled by GameLeaderBoardEvent; null until the first one arrives.
	 */
	private List<GameBoardUsers> gameBoardUsers;
	private Image napImage;
	/**
	 * Cash-out button. It starts hidden and is made visible by doOnEnter or render once cash-out
	 * data exists.
	 */
	private Image quayThuongImage;
	/**
	 * Set on the render thread by checkPromotion's download callback, so it can appear after the
	 * first build has finished.
	 */
	Image promoImg;
	/**
	 * Settings menu created on the first build. Its tables carry the announcement, gift, exit and
	 * settings listeners, and announcement events update its badge.
	 */
	PopupSetting menuPopup;

}
