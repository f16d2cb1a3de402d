/*
 * Builds a top-up tab panel whose fixed header holds a tab bar and whose body is rebuilt whenever
 * a tab is clicked. showCard fills the body with an SMS section and a gold-to-coin exchange grid,
 * and showSMS replaces that with a grid of in-app purchase packages. Each package widget carries a
 * click listener that either sends an SMS, requests a purchase or asks to confirm a gold transfer.
 * The constructor runs showCard, so the body already has content before setContent places the
 * header and body into a host container.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.topup.TopupCoin;
import game.client.api.data.topup.TopupCoinGoldValue;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupIAP;
import game.client.api.data.topup.TopupIAPValue;
import game.client.api.data.topup.TopupSMSCoinValue;
import game.client.api.data.topup.TopupSMSPlusCoin;
import game.client.api.data.topup.TopupSMSPlusValue;
import game.client.api.data.topup.TopupSmsPlusTelco;
import game.client.api.data.topup.UserMessage;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.dto.Token;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectGameAssets;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.feature.IAPPurchaser;
import game.client.core.feature.IAPPurchaser.PurcharseDataCallBack;
import game.client.core.feature.SMSSender;
import game.client.core.ui.ITabContent;
import game.client.core.ui.component.Alert;
import game.client.core.ui.component.Toast;
import game.client.screen.UI;
import game.client.screen.outgame.selecttable.PopupViewMessage;

import java.util.Arrays;
import java.util.List;

/**
 * Keeps header and body as fields so that setContent can attach the same instances to any
 * container, while tab clicks swap only what the body holds.
 */
public class XuGroup extends Table implements ITabContent {
	GameAssetLoader gameAssetLoader;
	Configuration configuration;
	private CommonCommandSender commandSender;
	Token token;
	private TopupData topupData;
	private CurrencyFormatter currencyFormatter;
	private Table header;
	/**
	 * Cleared and refilled by showCard and showSMS, so its children never outlive a tab switch.
	 */
	private Table body;

	public XuGroup(final Configuration configuration,
			GameAssetLoader gameAssetLoader, TopupData topupData, Token token) {
		this.topupData = topupData;
		// The formatter comes from the global configuration returned by GameUtils, not from the
		// configuration passed to this constructor.
		currencyFormatter = GameUtils.getConfiguration().get(
				CurrencyFormatter.class);
		this.token = token;
		this.configuration = configuration;
		this.gameAssetLoader = gameAssetLoader;
		body = new Table();
		header = new Table();
		// The header's single cell is sized to match the 568 by 58 bar that
		// createSwitchTableButton returns.
		header.add(this.createSwitchTableButton()).size(568, 58);
		// Filling the body here matches the first tab, which starts with the selected background.
		this.showCard();
	}

	/**
	 * Builds the tab bar. Each tab's listener first swaps the selected and unselected backgrounds
	 * between the two tabs and then rebuilds the body, so the highlight and the content change
	 * together.
	 */
	private Table createSwitchTableButton() {
		final Table table = new Table();
		table.setBackground(new TextureRegionDrawable(
				gameAssetLoader.barBottem));
		table.setSize(568, 58);
		final Table table1 = new Table();
		table1.setBackground(gameAssetLoader.getOutgameTabSelected());
		final Table table2 = new Table();
		table2.setBackground(gameAssetLoader.getOutgameTabUnselected());
		table1.add(UI.createLabelHeader(gameAssetLoader, "Mua Xu"));
		table1.setTouchable(Touchable.enabled);
		table1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				table1.setBackground(gameAssetLoader.getOutgameTabSelected());
				table2.setBackground(gameAssetLoader.getOutgameTabUnselected());
				showCard();
			}
		});

		table2.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				table2.setBackground(gameAssetLoader.getOutgameTabSelected());
				table1.setBackground(gameAssetLoader.getOutgameTabUnselected());
				showSMS();
			}

		});
		table2.add(UI.createLabelHeader(gameAssetLoader, "Thẻ tín dụng"));
		table2.setTouchable(Touchable.enabled);

		// only the first tab is placed in the header
		table.add(table1).size(200, 48);
		return table;
	}

	/**
	 * Stacks up to two titled sections, SMS first and gold exchange second, in a fresh table that
	 * ends up as the body's only child.
	 */
	public void showCard() {
		this.body.clear();
		this.body.defaults().top();
		Table tableResult = new Table();
		Table smsTitle = new Table();
		smsTitle.setBackground(new NinePatchDrawable(new NinePatch(gameAssetLoader.barBottem)));
		smsTitle.add(UI.createLabelHeader(gameAssetLoader, "Nạp SMS")).padTop(-5);
		TopupCoin topupCoin = topupData.getTopupCoin();
		// SMS Plus is chosen only when the server sent telco data and a registered SMSSender
		// reports SMS Plus support. Otherwise plain SMS packages are shown if any exist, and if
		// neither case holds there is no SMS section at all.
		if (topupCoin != null && topupCoin.getTopupSMSPlusCoin() != null
				&& topupCoin.getTopupSMSPlusCoin().getTopupSmsPlusTelco() != null
				&& this.configuration.get(SMSSender.class) != null 
				&& this.configuration.get(SMSSender.class).hasSMSPlus()) {
			tableResult.add(smsTitle).height(40).width(300).padTop(10);
			tableResult.row();
			tableResult.add(this.createSMSPlusGroup()).padTop(10).top();
			tableResult.row();

		} else  if (topupCoin != null && topupCoin.getTopupSMSCoin() != null
				&& topupCoin.getTopupSMSCoin().getValues().size() > 0) {
			tableResult.add(smsTitle).height(40).width(300).padTop(10);
			tableResult.row();
			tableResult.add(this.createSMSGroup()).padTop(10).top();
			tableResult.row();
		}
		Table bankTitle = new Table();
		bankTitle.setBackground(new NinePatchDrawable(new NinePatch(gameAssetLoader.barBottem, 4, 4, 4, 4)));
		bankTitle.add(UI.createLabelHeader(gameAssetLoader, "Đổi Vàng lấy Xu")).padTop(-5);
		if (topupCoin != null && topupCoin.getTopupCoinGold() != null) {
			tableResult.add(bankTitle).height(40).width(300).padTop(10);
			tableResult.row();
			// The gold grid is the one section wrapped in a scroll pane and given expand and fill,
			// so it takes the remaining height and scrolls when it grows too tall.
			ScrollPane scrollPanelCard = new ScrollPane(this.createBuyGoldGroup());
			tableResult.add(scrollPanelCard).padTop(10).expand().fill().top();
			tableResult.row();
		}
		

		body.add(tableResult).expand().fill().top().center();
	}

	/**
	 * Despite the name, this fills the body with the in-app purchase grid inside a scroll pane
	 * that fills the body.
	 */
	public void showSMS() {
		this.body.clear();
		this.body.defaults().pad(5);
		ScrollPane scrollPannel = new ScrollPane(this.createIAPGroup());
		body.add(scrollPannel).expand().fill();
	}

	/**
	 * Maps the device operator name to a CardType without regard to case, so "Viettel" gives
	 * VIETTEL. An unrecognised or null operator leaves cardType null, no telco entry then matches,
	 * and the returned group is empty.
	 */
	private Table createSMSPlusGroup() {
		Table group = new Table();
		group.defaults().space(5);
		TopupSMSPlusCoin topupSMSPlusCoin = this.topupData.getTopupCoin().getTopupSMSPlusCoin();
		String telco = this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getOperator();
		CardType cardType = null;
		if("viettel".equalsIgnoreCase(telco)){
			cardType = CardType.VIETTEL;
		}else if("mobifone".equalsIgnoreCase(telco)){
			cardType = CardType.MOBILEPHONE;
		}else if("vinaphone".equalsIgnoreCase(telco)){
			cardType = CardType.VINAPHONE;
		}
		if (topupSMSPlusCoin != null && topupSMSPlusCoin.getTopupSmsPlusTelco() != null
				&& topupSMSPlusCoin.getTopupSmsPlusTelco().size() > 0) {
			// One short code, read from the SMS Plus data, is shared by every package button built
			// below.
			final String shortCode = topupSMSPlusCoin.getShortCode();
			for (TopupSmsPlusTelco item : topupSMSPlusCoin.getTopupSmsPlusTelco()) {
				// values offered to the device's own operator
				List<TopupSMSPlusValue> values = null;
				// Within each telco entry, the values are taken once any of its ids equals the
				// device's card type value. Every matching entry adds its own buttons.
				if (item.getTelcos() != null && cardType != null) {
					for (Integer id : item.getTelcos()) {
						if (id.intValue() == cardType.getIntValue()) {
							values = item.getValues();
							break;
						}
					}
				}
				
				if (values != null && values.size() > 0) {
					for (TopupSMSPlusValue smsItem : values) {
						final String command = smsItem.getCommand();
						SMSIconGroup pg = new SMSIconGroup(gameAssetLoader.sms15k, gameAssetLoader.bgnap,
								gameAssetLoader.sf18BoldBitmapFont, gameAssetLoader.sf18BitmapFont);
						pg.setText(smsItem.getValue().intValue(), smsItem.getXu().intValue(), "1");
						group.add(pg).size(112, 69.6f);
						pg.addListener(new ClickListener() {
							@Override
							public void clicked(InputEvent event, float x, float y) {
								SMSSender smsSender = configuration.get(SMSSender.class);
								// The message body is the command, a space and the username, so a
								// command "ABC" for user "u1" gives "ABC u1".
								final String content = command + " " + token.getUsername();
								// There are three outcomes. A sender with SMS support opens the
								// composer, a sender without it shows a two-second toast, and no
								// sender at all opens a popup that tells the user what to type and
								// where to send it.
								if (smsSender != null) {
									if (smsSender.hasSMSFeature()) {
										smsSender.showSMSWindow(content, shortCode);
									} else {
										configuration.get(Toast.class).showToast("Máy bạn không có chức năng SMS ",
												2.0f);
									}
								} else {
									PopupViewMessage pvm = new PopupViewMessage(configuration);
									UserMessage userMsg = new UserMessage();
									userMsg.setTitle("GỬI SMS");
									userMsg.setContent(
											"VUI LÒNG SOẠN TIN NHẮN\n" + content + "\nGỬI TỚI " + shortCode);
									pvm.showCreateTablePopup();
									pvm.refreshData(userMsg);
								}
							}
						});
					}
				}
			}
		}

		return group;
	}

	/**
	 * Builds one button per plain SMS package. All buttons share the command code from the SMS
	 * coin data, while each keeps its own short code.
	 */
	private Table createSMSGroup() {
		Table group = new Table();
		group.defaults().space(8);
		TopupCoin topupCoin = topupData.getTopupCoin();
		if (topupCoin != null && topupCoin.getTopupSMSCoin() != null
				&& topupCoin.getTopupSMSCoin().getValues().size() > 0) {
			for (final TopupSMSCoinValue smsItem : topupCoin.getTopupSMSCoin().getValues()) {
				final String shortCode = smsItem.getShortCode();
				final String command = topupCoin.getTopupSMSCoin().getCommandCode();

				// the price is taken from the second digit of the short code
				int price = 0;
				SMSIconGroup pg = null;
				if (shortCode.charAt(1) == '6') {
					price = 10000;
					pg = new SMSIconGroup(gameAssetLoader.sms15k, gameAssetLoader.bgnap, gameAssetLoader.sf18BitmapFont,
							gameAssetLoader.sf18BitmapFont);
				}
				if (shortCode.charAt(1) == '7') {
					price = 15000;
					pg = new SMSIconGroup(gameAssetLoader.sms15k, gameAssetLoader.bgnap, gameAssetLoader.sf18BitmapFont,
							gameAssetLoader.sf18BitmapFont);
				}
				if (pg == null) {
					continue;
				}
				// The shown price comes from the short code, while the coin amount comes from the
				// package data.
				pg.setText(price, smsItem.getCoin().intValue(), "XU");
				group.add(pg).size(112, 69.6f);
				pg.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						SMSSender smsSender = configuration.get(SMSSender.class);
						final String content = command + " " + token.getUsername();
						if (smsSender != null) {
							if (smsSender.hasSMSFeature()) {
								smsSender.showSMSWindow(content, shortCode);
							} else {
								configuration.get(Toast.class).showToast("Máy bạn không có chức năng SMS ", 2.0f);
							}
						} else {
							PopupViewMessage pvm = new PopupViewMessage(configuration);
							UserMessage userMsg = new UserMessage();
							userMsg.setTitle("GỬI SMS");
							userMsg.setContent("VUI LÒNG SOẠN TIN NHẮN\n" + content + "\nGỬI TỚI " + shortCode);
							pvm.showCreateTablePopup();
							pvm.refreshData(userMsg);
						}
					}
				});
			}
		}
		return group;
	}

	/**
	 * Returns a single row with one tip label, left-aligned with a small left padding, that
	 * expands across the row.
	 */
	private Table createTip() {
		Table table = new Table();
		table.add(UI.createLabeTip(gameAssetLoader, "*Nạp thẻ cào để nhận vàng nhiều hơn")).expand().left().padLeft(3);
		return table;
	}

	/**
	 * Lays out in-app purchase packages two per row, because a row break follows every odd index.
	 * Five packages give rows of two, two and one.
	 */
	private Table createIAPGroup() {
		Table group = new Table();
		group.defaults().space(5);
		TopupIAP iap = this.topupData.getIap();
		if (iap != null && iap.getValues() != null) {
			int index = 0;
			for (final TopupIAPValue value : iap.getValues()) {
				IAPIconGroup pg = new IAPIconGroup(value.getItem(), SelectGameAssets.instance().iapIcon,
						gameAssetLoader.getButtonBitmapFont());
				pg.setCost(value.getItemCost(), "VND");
				pg.setCoin(value.getCoinAmount(), "XU");
				group.add(pg).size(150, 104);
				if (index % 2 == 1) {
					group.row();
				}
				index++;
				pg.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// A purchase is requested only when an IAPPurchaser is registered in the
						// configuration; otherwise the click has no effect.
						IAPPurchaser purchaser = configuration.get(IAPPurchaser.class);
						if (purchaser != null) {
							purchaser.purchaseItem(value.getItem(), "", new PurcharseDataCallBack() {
								@Override
								public void getData(String itemCode, String orderId) {
								}
							});
						}
					}
				});
			}
		}
		return group;
	}

	/**
	 * Lays out gold-to-coin offers five per row. Index starts at 1, so the break falls after the
	 * 5th, 10th and later offers.
	 */
	private Table createBuyGoldGroup() {
		Table group = new Table();
		group.defaults().space(8);
		TopupCoin topupCoin = topupData.getTopupCoin();
		int index = 1;
		if (topupCoin != null && topupCoin.getTopupCoinGold() != null) {
			for (final TopupCoinGoldValue value : topupCoin.getTopupCoinGold().getValues()) {
				BuyXuGroup pg = new BuyXuGroup("", gameAssetLoader.sms10k, gameAssetLoader.sf18BitmapFont);
				pg.setCost(value.getGoldCost().intValue(), "VÀNG");
				pg.setCoin(value.getCoin().intValue(), "XU");
				group.add(pg).size(112, 69.6f).top();
				if (index % 5 == 0) {
					group.row();
				}
				index++;
				pg.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Asks for confirmation first, showing both amounts through the currency
						// formatter. The transfer command is sent only from the runnable that the
						// dialog runs on a yes.
						Alert alert = GameUtils.getConfiguration().get(Alert.class);
						CurrencyFormatter currencyFormatter = GameUtils.getConfiguration()
								.get(CurrencyFormatter.class);
						alert.showWarningYesNo(GameUtils.getConfiguration()
								.get(Stage.class),
								Arrays.asList("Bạn có đồng ý đổi "
										+ currencyFormatter.formatCurrency(value.getGoldCost().intValue()) + " Vàng lấy "
										+ currencyFormatter.formatCurrency(value.getCoin().intValue()) + " Xu ?"),
								new Runnable() {
									@Override
									public void run() {
										// The command receives the coin amount of the chosen
										// offer, not its gold cost.
										GameUtils.getConfiguration().get(CommonCommandSender.class)
												.tranferGold(value.getCoin());
									}
								});
					}
				});
			}
		}
		return group;
	}

	/**
	 * Clears the container and stacks the header above a body that fills the remaining space.
	 * Because the same header and body instances are added each time, a later call moves them into
	 * the new container.
	 */
	@Override
	public void setContent(Table container) {
		container.clear();
		container.top();
		container.add(this.header).pad(5).height(58).top();
		container.row();
		container.add(this.body).expand().fill().top();
		container.pack();
	}

}
