package game.client.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.api.GameType;
import game.client.api.data.DataStore;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.SoundData;
import game.client.api.data.selecttable.GamesRoom;
import game.client.core.ui.FramedAvatar;
import game.client.core.ui.component.AdjustableTextField;
import game.client.message.protobuf.message.PB_Message;
import game.client.core.asset.SelectTableAssets;
import game.client.screen.outgame.UserInfoComponent;
import game.client.screen.outgame.login.LoginState;
import game.client.screen.outgame.selectgame.ControlBarGroup;
import game.client.screen.outgame.selectgame.GiftGroup;
import game.client.screen.outgame.selectgame.MailGroup;
import game.client.screen.outgame.selectgame.PopupChangeMK;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.client.screen.outgame.selecttable.PopupSupport;
import game.client.screen.outgame.selecttable.SelectTableState;
import game.client.screen.outgame.topup.IAPIconGroup;
import game.client.screen.outgame.topup.SMSIconGroup;
import game.server.StandInServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The lobby's jobs (SelectGameState and its popups), through AndroidLauncher against the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyJobsTest {

	/**
	 * The order in which the icons are tried; it lists the same eight games that
	 * JobHarness.gameIcon maps, so findImage gets a region for each.
	 */
	private static final GameType[] GAMES = { GameType.PHOM, GameType.TLMN, GameType.SAM, GameType.LIENG, GameType.TLDL,
			GameType.BACAY, GameType.OE, GameType.MB };

	private JobHarness game;

	@Before
	public void start() {
		game = JobHarness.start();
	}

	@After
	public void stop() {
		if (game != null) {
			game.stop();
		}
	}

	/**
	 * The server-side user behind the client's token. Tests read gold and avatar here to check the
	 * server's ledger, not only what the client shows.
	 */
	private StandInServer.User me() {
		return game.server().user(game.token().getUsername());
	}

	/**
	 * findText matches the whole label text exactly and takes the topmost match; runUntil fails
	 * after WAIT_SECONDS.
	 */
	private void waitForText(String text) {
		game.runUntil(() -> game.findText(text) != null);
	}

	@Test
	public void eachGameIconOpensThatGamesTables() {
		game.playNow();
		for (GameType gameType : GAMES) {
			game.click(game.findImage(game.gameIcon(gameType)));
			game.runUntil(() -> game.state() instanceof SelectTableState && game.state().isInited());
			GamesRoom rooms = game.configuration().get(DataStore.class).getData(GamesRoom.class);
			// The table lists reach the data store after the state is built, so counting before
			// this wait could read null.
			game.runUntil(() -> rooms.getGameTables(gameType) != null);
			int listed = rooms.getGameTables(gameType).getGoldTables().size() + rooms.getGameTables(gameType).getCoinTables().size();
			// The game's name is the assertion message, so a failure names the game. The count is
			// the server's ids for both values of the flag, set against gold plus coin tables
			// listed.
			assertEquals(gameType.name(), game.server().tableIds(gameType, false).size()
					+ game.server().tableIds(gameType, true).size(), listed);
			game.click(game.findImage(game.assets().backIcon));
			game.runUntil(() -> game.state() instanceof SelectGameState);
		}
	}

	@Test
	public void announcementsArePushedAndATitleOpensItsLink() {
		game.playNow();
		String name = game.token().getUsername();
		waitForText("Chào mừng " + name);
		assertTrue(((SelectGameState) game.state()).getMarqueesMessage().contains(name));

		game.click("Nạp thẻ nhận thêm vàng");
		// The port comes from the system property that the harness set when the server bound its
		// port.
		String link = "http://127.0.0.1:" + System.getProperty("game.http.port") + "/news/2";
		game.click(link);
		// getNextStartedActivity returns the intent the launcher started, here the view of the
		// link that was tapped.
		Intent opened = shadowOf(game.launcher()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(link, opened.getDataString());
	}

	@Test
	public void inboxReadMarksSeenAndDeleteRemoves() {
		game.playNow();
		// The same list is read again after the delete, so the wait at the end expects the lobby
		// to shorten this very list rather than a copy.
		List<PB_Message> letters = game.server().lobby().letters(me());
		game.click(game.find(MailGroup.class, m -> true));
		waitForText("Chào mừng");
		SelectGameState lobby = (SelectGameState) game.state();

		game.click("Chào mừng");
		// Boolean.TRUE.equals keeps the wait from throwing while the seen flag is still null.
		game.runUntil(() -> Boolean.TRUE.equals(lobby.msgs.get(0).getSeen()));
		assertTrue(letters.get(0).getSeen());

		game.click(game.findImage(game.assets().xoaIcon));
		game.runUntil(() -> letters.isEmpty());
		assertTrue(lobby.msgs.isEmpty());
	}

	@Test
	public void theDetailsShowTheCoinsAndChangePasswordRefusesAnEmptyOrWrongOldPasswordAndTakesTheRightOne() {
		game.click("Đăng ký");
		// findField matches a field's placeholder while the field is empty, so each field is found
		// by its hint.
		game.type(game.findField("Tên tài khoản"), "hoa");
		game.type(game.findField("Mật khẩu"), "pass1");
		game.type(game.findField("Số điện thoại"), "0912345678");
		game.click("Đăng ký");
		game.runUntil(() -> game.state() instanceof SelectGameState && game.state().isInited());
		game.click(game.find(FramedAvatar.class, a -> true));
		// the details show the coins beside the gold
		Label coins = JobHarness.field(game.find(UserInfoComponent.UserDetailsInfoUI.class, d -> d.getStage() != null), "coinLabel");
		assertTrue(coins.getStage() != null);

		// The three attempts run in this order: empty old password, wrong old password, then the
		// right one ("pass1", typed at registration).
		changePassword("", "moi123");
		waitForText("Mật khẩu không được để trống");
		changePassword("sai", "moi123");
		waitForText("Mật khẩu cũ không đúng");
		changePassword("pass1", "moi123");
		waitForText("Bạn đã đổi mật khẩu thành công.");
	}

	/**
	 * Each attempt opens the form again. Fields are found by title and the submit label inside the
	 * form, because the lobby's own "Đổi mật khẩu" label has the same text.
	 */
	private void changePassword(String old, String next) {
		game.click("Đổi mật khẩu");
		PopupChangeMK.PopupGoTableUI form = game.find(PopupChangeMK.PopupGoTableUI.class, p -> true);
		game.type(game.find(AdjustableTextField.class, f -> isIn(f, form) && "Mật khẩu cũ".equals(f.getTitle())), old);
		game.type(game.find(AdjustableTextField.class, f -> isIn(f, form) && "Mật khẩu mới".equals(f.getTitle())), next);
		game.click(game.find(Label.class, l -> isIn(l, form) && "Đổi mật khẩu".contentEquals(l.getText())));
	}

	/**
	 * Also true when the actor is the parent itself.
	 */
	private static boolean isIn(Actor actor, Actor parent) {
		for (Actor a = actor; a != null; a = a.getParent()) {
			if (a == parent) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void dailyGiftIsCreditedOnTheDaysFirstLoginOnly() {
		game.playNow();
		// Gold is read before the message is awaited yet must already include the 500, so the
		// server credits at login itself.
		long gold = me().getGold();
		waitForText("Ngày đăng nhập thứ 1: bạn nhận được 500 vàng.");
		assertEquals(StandInServer.START_GOLD + 500, gold);
		assertEquals(gold, game.token().getGold().longValue());

		// launch keeps the app's preferences, so the second login is the same user on the same
		// day. After 20 frames the message must be absent and gold unchanged.
		game.launch();
		game.playNow();
		game.frames(20);
		assertNull(game.findText("Ngày đăng nhập thứ 1: bạn nhận được 500 vàng."));
		assertEquals(gold, me().getGold());
	}

	@Test
	public void aConnectivityLossClosesEveryOpenPopup() {
		game.playNow();
		waitForText("THÔNG BÁO");
		waitForText("NHẬN THƯỞNG MỖI NGÀY");
		game.click(game.find(FramedAvatar.class, a -> true));
		waitForText("Đổi Avatar");
		ConnectivityManager connectivity = (ConnectivityManager) game.launcher().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network reported, the broadcast makes the app see a connectivity loss.
		// The wait then needs every Dialog gone from the stage.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		game.launcher().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		game.runUntil(() -> game.find(Dialog.class, d -> true) == null);
	}

	@Test
	public void aWrongGiftCodeAnswersErrorAndTheRightOneCreditsOnce() {
		game.playNow();
		long gold = me().getGold();
		game.click(game.find(GiftGroup.class, g -> true));
		AdjustableTextField code = game.find(AdjustableTextField.class, f -> "Mã nhận thưởng".equals(f.getTitle()));
		// The send button is found by its atlas region; region() returns null for other drawables,
		// so those never match.
		Actor send = game.find(ImageButton.class, b -> region(b.getStyle().up) == SelectTableAssets.instance().nhanqua);
		game.type(code, "KHONGCO");
		game.click(send);
		waitForText("Mã quà tặng không đúng");

		game.type(code, "tanthu");
		game.click(send);
		// 2000 is credited once. The token is awaited first and the server's record asserted
		// after.
		game.runUntil(() -> game.token().getGold() == gold + 2000);
		assertEquals(gold + 2000, me().getGold());
		game.click(send);
		// The same code a second time is refused, and the server's gold stays at +2000.
		waitForText("Bạn đã dùng mã quà tặng này");
		assertEquals(gold + 2000, me().getGold());
	}

	@Test
	public void likeShareAndVoteThroughTheSignInStandInCreditOnceTheUserIsBack() {
		game.click("Đăng nhập");
		game.click(game.findImage(game.assets().fbButton));
		game.runUntil(() -> game.state() instanceof SelectGameState && game.state().isInited());
		long gold = me().getGold();
		SelectTableAssets assets = SelectTableAssets.instance();
		// tasks and rewards are parallel arrays: like 1000, share 1000, vote 2000.
		TextureRegion[] tasks = { assets.likeFb, assets.shareFb, assets.vote };
		int[] rewards = { 1000, 1000, 2000 };
		for (int i = 0; i < tasks.length; i++) {
			TextureRegion task = tasks[i];
			game.click(game.find(GiftGroup.class, g -> true));
			game.click(game.find(Button.class, b -> region(b.getStyle().up) == task));
			game.frames(5);
			// Five frames after the tap the gold has not moved: the credit comes only once the
			// user is back from the other app.
			assertEquals(gold, (long) game.token().getGold());
			game.leaveAndReturn();
			gold += rewards[i];
			// gold is reassigned each round, so the lambda needs this effectively final copy.
			// After the three rounds it reaches +4000.
			long credited = gold;
			game.runUntil(() -> game.token().getGold() == credited);
		}
		assertEquals(gold, me().getGold());
		game.click(game.find(GiftGroup.class, g -> true));
		for (TextureRegion task : tasks) {
			// Once each task is done, its button is disabled when the gift popup opens again.
			assertTrue(game.find(Button.class, b -> region(b.getStyle().up) == task).isDisabled());
		}
	}

	@Test
	public void supportCallsTheHotlineAndOpensTheSupportLink() {
		game.playNow();
		game.click(game.findImage(game.assets().supportIcon));
		PopupSupport.PopupGoTableUI popup = game.find(PopupSupport.PopupGoTableUI.class, p -> p.getStage() != null);
		// The call row is a Table found by its background region inside the support popup.
		game.click(game.find(Table.class, t -> isIn(t, popup) && t.getBackground() instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) t.getBackground()).getRegion() == game.assets().goidien));
		game.frames(2);
		Intent call = shadowOf(game.launcher()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		// The dial intent must carry exactly this tel: URI.
		assertEquals("tel:0000000000", call.getDataString());

		game.click(game.find(Image.class, i -> isIn(i, popup) && i.getDrawable() instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) i.getDrawable()).getRegion() == game.assets().chat_facebook));
		game.frames(2);
		Intent link = shadowOf(game.launcher()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://127.0.0.1:" + System.getProperty("game.http.port") + "/support", link.getDataString());
	}

	private static TextureRegion region(Drawable drawable) {
		// Returns null for anything other than a TextureRegionDrawable, so an == against a region
		// simply fails for those.
		return drawable instanceof TextureRegionDrawable ? ((TextureRegionDrawable) drawable).getRegion() : null;
	}

	@Test
	public void topPlayersAreListedFromTheServersLeaderboard() {
		game.playNow();
		game.click(game.findImage(game.gameIcon(GameType.TLMN)));
		game.runUntil(() -> game.state() instanceof SelectTableState && game.state().isInited());
		game.click(game.findImage(game.assets().top_icon));
		// Found by simple class name; the board must be on the stage straight after the tap.
		Actor board = game.find(Actor.class, a -> a.getClass().getSimpleName().equals("TopGoldPopupUI"));
		assertNotNull(board);
		// The board shows the name capitalised (UserMessageGroup.formatName).
		String shown = "K" + game.token().getUsername().substring(1);
		game.runUntil(() -> game.find(Label.class, l -> isIn(l, board) && shown.contentEquals(l.getText())) != null);
	}

	@Test
	public void cardTopUpRefusesEmptyFieldsAndCreditsASoldCard() {
		game.playNow();
		long gold = me().getGold();
		game.click(game.find(Image.class, i -> region(i.getDrawable()) == game.assets().getSG_BarIconNap()
				|| region(i.getDrawable()) == game.assets().getSG_BarIconNap2()));
		game.click("Nạp thẻ");
		// Submitting with both fields empty gets this message before any card exists.
		waitForText("Bạn cần nhập mã thẻ và số serial");

		// The code typed below matches sellCard's third argument, and the serial its second.
		game.server().lobby().sellCard(1, "10000000001", "200000000002", 50000);
		game.type(game.find(AdjustableTextField.class, f -> "Mã thẻ".equals(f.getTitle())), "200000000002");
		game.type(game.find(AdjustableTextField.class, f -> "Số serial".equals(f.getTitle())), "10000000001");
		game.click("Nạp thẻ");
		// A card of value 50000 credits 55000 gold.
		game.runUntil(() -> game.token().getGold() == gold + 55000);
		assertEquals(gold + 55000, me().getGold());

		game.click("Nạp thẻ");
		// The same card a second time is refused, and gold stays at +55000.
		waitForText("Thẻ không hợp lệ hoặc đã được sử dụng");
		assertEquals(gold + 55000, me().getGold());
	}

	@Test
	public void aPickedAvatarIsUploadedAndShown() throws Exception {
		game.playNow();
		File picture = File.createTempFile("avatar", ".png");
		Pixmap pixmap = new Pixmap(8, 8, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.RED);
		pixmap.fill();
		// An 8×8 red PNG is written to a temp file, to stand as the picture the user picks.
		PixmapIO.writePNG(Gdx.files.absolute(picture.getPath()), pixmap);
		pixmap.dispose();

		game.click(game.find(FramedAvatar.class, a -> true));
		game.click("Đổi Avatar");
		game.frames(2);
		// The picker is started for a result; receiveResult hands back the file's URI as if the
		// user picked it.
		Intent picker = shadowOf(game.launcher()).getNextStartedActivityForResult().intent;
		assertNotNull(picker);
		shadowOf(game.launcher()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		game.runUntil(() -> !me().getAvatar().isEmpty());
		// The server's avatar must match the token's; the token's value then names the served
		// file.
		game.runUntil(() -> me().getAvatar().equals(game.token().getAvatarStr()));
		byte[] served;
		try (InputStream in = new URL("http://127.0.0.1:" + System.getProperty("game.http.port") + "/avatar/"
				+ game.token().getAvatarStr() + "80.jpg").openStream()) {
			served = in.readAllBytes();
		}
		// The bytes fetched from the avatar URL must equal the PNG file exactly.
		assertArrayEquals(Files.readAllBytes(picture.toPath()), served);
	}

	@Test
	public void soundIsSwitchedInTheSettingsAndBackLogsOut() {
		game.playNow();
		SystemDataStore system = game.configuration().get(SystemDataStore.class);
		assertTrue(system.getData(SoundData.class).getSound());
		game.click(game.findImage(game.assets().settingIcon));
		game.click("Cài đặt");
		// The trailing spaces are part of the label's text, which findText must match exactly; its
		// parent is the sound row.
		Actor soundRow = game.findText("Âm thanh   ").getParent();
		// The switch is the ControlBarGroup in that row; one tap sets the sound to false.
		game.click(game.find(ControlBarGroup.class, c -> c.getParent() == soundRow));
		assertFalse(system.getData(SoundData.class).getSound());

		// Back closes the settings, the announcements and the daily gift, then asks to leave.
		for (String popup : new String[] { "Âm thanh   ", "THÔNG BÁO", "NHẬN THƯỞNG MỖI NGÀY" }) {
			// Each back press must close one popup, in the order listed, before the next press.
			game.back();
			game.runUntil(() -> game.findText(popup) == null);
		}
		game.back();
		// The last back asks to leave, and "Đồng ý" returns to LoginState.
		game.click("Đồng ý");
		game.runUntil(() -> game.state() instanceof LoginState && game.state().isInited());
	}

	@Test
	public void smsAndSmsPlusOpenTheSmsWindowAndAnUnpaidPurchaseCreditsNothing() {
		// The telephony feature is set before login.
		shadowOf(game.launcher().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		game.playNow();
		long gold = me().getGold();
		String name = game.token().getUsername();
		game.click(game.find(Image.class, i -> region(i.getDrawable()) == game.assets().getSG_BarIconNap()
				|| region(i.getDrawable()) == game.assets().getSG_BarIconNap2()));
		game.click("SMS");
		game.click(game.find(SMSIconGroup.class, g -> true));
		game.frames(2);
		Intent sms = shadowOf(game.launcher()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// Without an operator name the SMS tab sends to 8685, with "NAP " and the username as the
		// body.
		assertEquals("smsto:8685", sms.getDataString());
		assertEquals("NAP " + name, sms.getStringExtra("sms_body"));

		game.click("In App Purchase");
		game.click(game.find(IAPIconGroup.class, g -> true));
		game.frames(20);
		// A purchase that is never paid leaves gold unchanged both on the server and in the token.
		assertEquals(gold, me().getGold());
		assertEquals(gold, game.token().getGold().longValue());

		// On a telco's network the tab offers SMS+ (one short code, a command per value).
		shadowOf(game.launcher().getSystemService(TelephonyManager.class)).setNetworkOperatorName("Viettel");
		game.launch();
		// Set again after launch, before login, on the relaunched activity's package manager.
		shadowOf(game.launcher().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		game.playNow();
		game.click(game.find(Image.class, i -> region(i.getDrawable()) == game.assets().getSG_BarIconNap()
				|| region(i.getDrawable()) == game.assets().getSG_BarIconNap2()));
		game.click("SMS");
		game.click(game.find(SMSIconGroup.class, g -> true));
		game.frames(2);
		sms = shadowOf(game.launcher()).getNextStartedActivity();
		// With the operator set, the short code becomes 9029 and the body takes a value, here
		// "NAP10 " plus the username.
		assertEquals("smsto:9029", sms.getDataString());
		assertEquals("NAP10 " + name, sms.getStringExtra("sms_body"));
	}

	@Test
	public void cashOutChecksGoldTakesItForAPendingCardAndACancelGivesItBack() {
		game.playNow();
		long gold = me().getGold();
		game.click(game.find(Image.class, i -> region(i.getDrawable()) == game.assets().getSG_BarIconQuayThuong()
				|| region(i.getDrawable()) == game.assets().getSG_BarIconQuayThuong2()));
		game.click("Chọn loại thẻ");
		game.click("Viettel");
		game.click("Chọn mệnh giá");
		game.click("50.000");
		game.click("Mua thẻ");
		// A 50.000 card is refused for lack of gold.
		waitForText("Bạn không đủ vàng để đổi thưởng.");

		// The picker, now showing "50.000", is tapped to choose "20.000" instead.
		game.click("50.000");
		game.click("20.000");
		game.click("Mua thẻ");
		game.click("Đồng ý");
		// A 20.000 card takes 25000 gold, deducted once the user confirms.
		game.runUntil(() -> game.token().getGold() == gold - 25000);
		assertEquals(gold - 25000, me().getGold());

		game.click("Thẻ đã mua");
		waitForText("Đang chờ");
		game.click("Huỷ");
		// Cancelling the pending card brings gold back to where it was before the purchase.
		game.runUntil(() -> game.token().getGold() == gold);
		assertEquals(gold, me().getGold());
	}
}
